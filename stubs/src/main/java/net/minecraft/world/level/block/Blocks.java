// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, its data and its tests name.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", Block::new);
    public static final Block STONE = register("stone", Block::new);
    public static final Block DIRT = register("dirt", Block::new);
    public static final Block BEDROCK = register("bedrock", p -> new Block(p.strength(-1, 3600000)));
    public static final Block SPAWNER = register("spawner", Block::new);
    public static final Block OBSIDIAN = register("obsidian", p -> new Block(p.strength(50, 1200)));
    public static final Block OAK_LOG = register("oak_log", Block::new);
    /**
     * Water and lava are plain blocks here, with no fluid, while in the game they are liquid
     * blocks.
     */
    public static final Block WATER = register("water", Block::new);
    public static final Block LAVA = register("lava", Block::new);
    public static final Block REDSTONE_BLOCK = register("redstone_block", Block::new);
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new);
    public static final Block OAK_SAPLING = register("oak_sapling", SaplingBlock::new);
    public static final Block WHEAT = register("wheat", p -> new CropBlock(p.randomTicks()));
    public static final Block CARROTS = register("carrots", p -> new CropBlock(p.randomTicks()));
    public static final Block POTATOES = register("potatoes", p -> new CropBlock(p.randomTicks()));
    /**
     * A plain crop with ages 0 to 7, while the game's beetroots stop at age 3.
     */
    public static final Block BEETROOTS = register("beetroots", p -> new CropBlock(p.randomTicks()));

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id, factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
