// Stand-in for Minecraft's Items: the vanilla items the mod, its data and its tests name.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", Item::new);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item BEDROCK = block(Blocks.BEDROCK);
    public static final Item SPAWNER = block(Blocks.SPAWNER);
    public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_SAPLING = block(Blocks.OAK_SAPLING);
    public static final Item REDSTONE_BLOCK = block(Blocks.REDSTONE_BLOCK);
    public static final Item FARMLAND = block(Blocks.FARMLAND);
    public static final Item WHEAT_SEEDS = register("wheat_seeds", p -> new BlockItem(Blocks.WHEAT, p));
    /**
     * Carrot and potato lack food settings in this stub, unlike Minecraft, where both can be
     * eaten; the same holds for beef and rotten flesh below.
     */
    public static final Item CARROT = register("carrot", p -> new BlockItem(Blocks.CARROTS, p));
    public static final Item POTATO = register("potato", p -> new BlockItem(Blocks.POTATOES, p));
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", p -> new BlockItem(Blocks.BEETROOTS, p));
    public static final Item WHEAT = register("wheat", Item::new);
    public static final Item BEETROOT = register("beetroot", Item::new);
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", Item::new);
    public static final Item NETHERITE_INGOT = register("netherite_ingot", Item::new);
    public static final Item GOLD_INGOT = register("gold_ingot", Item::new);
    public static final Item IRON_INGOT = register("iron_ingot", Item::new);
    public static final Item COPPER_INGOT = register("copper_ingot", Item::new);
    public static final Item BLAZE_POWDER = register("blaze_powder", Item::new);
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", Item::new);
    public static final Item NETHER_STAR = register("nether_star", Item::new);
    public static final Item RAW_IRON = register("raw_iron", Item::new);
    public static final Item RAW_GOLD = register("raw_gold", Item::new);
    public static final Item RAW_COPPER = register("raw_copper", Item::new);
    public static final Item DIAMOND = register("diamond", Item::new);
    public static final Item EMERALD = register("emerald", Item::new);
    public static final Item COAL = register("coal", Item::new);
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", Item::new);
    public static final Item REDSTONE = register("redstone", Item::new);
    public static final Item FLINT = register("flint", Item::new);
    public static final Item STICK = register("stick", Item::new);
    public static final Item ROTTEN_FLESH = register("rotten_flesh", Item::new);
    public static final Item BEEF = register("beef", Item::new);
    public static final Item LEATHER = register("leather", Item::new);
    /**
     * A plain durable item in this stub, unlike Minecraft's iron pickaxe, which also has the
     * pickaxe's mining, attack and repair settings.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", p -> new Item(p.durability(250)));
    public static final Item ZOMBIE_SPAWN_EGG = register("zombie_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(EntityType.ZOMBIE)));
    public static final Item COW_SPAWN_EGG = register("cow_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(EntityType.COW)));
    public static final Item HORSE_SPAWN_EGG = register("horse_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(EntityType.HORSE)));

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), p -> new BlockItem(block, p.useBlockDescriptionPrefix()));
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.ITEM.register(id, factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
