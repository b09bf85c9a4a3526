// Stand-in for Minecraft's Level: blocks, block entities and entities of one dimension, kept in plain maps.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import org.jspecify.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC = Codec.STRING.xmap(s -> ResourceKey.create(Registries.DIMENSION, Identifier.parse(s)), k -> k.identifier().toString());
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    protected final MinecraftServer server;
    protected final RandomSource random;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        this.server = server;
        this.dimension = dimension;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() { return false; }

    public ResourceKey<Level> dimension() { return dimension; }

    public @Nullable MinecraftServer getServer() { return server; }

    public RandomSource getRandom() { return random; }

    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() { }; }

    /**
     * Always -64 for every dimension, where the game reads the minimum height from the dimension
     * type, so the Nether gives 0 there.
     */
    public int getMinY() { return -64; }

    /**
     * Always 319, where the game takes the minimum height plus the dimension's height, less one
     * (255 in the Nether).
     */
    public int getMaxY() { return 319; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    /**
     * The flags are ignored: all six neighbours are always notified and there is no build-height
     * check. In the game, positions outside the build height give false and the flags decide which
     * updates happen.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        boolean newBlock = old.getBlock() != state.getBlock();
        if (newBlock && blockEntities.containsKey(pos)) blockEntities.get(pos).preRemoveSideEffects(pos, old);
        if (newBlock) blockEntities.remove(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (newBlock && this instanceof ServerLevel serverLevel) old.affectNeighborsAfterRemoval(serverLevel, pos, false);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) blockEntity.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        if (newBlock) state.onPlace(this, pos, old);
        for (Direction d : Direction.values()) getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), state.getBlock());
        return true;
    }

    /**
     * Always leaves air and plays no break effects. The game instead leaves the position's fluid,
     * so a waterlogged block becomes water, and it shows the break particles and sound.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock && this instanceof ServerLevel serverLevel) {
            Block.getDrops(state, serverLevel, pos, getBlockEntity(pos)).forEach(stack -> net.minecraft.world.Containers.dropItemStack(this, pos.getX(), pos.getY(), pos.getZ(), stack));
            state.spawnAfterBreak(serverLevel, pos, ItemStack.EMPTY);
        }
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * True only when a redstone block touches the position, unlike the game, where any powered
     * neighbour, such as a lever or torch, counts.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) if (getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK)) return true;
        return false;
    }

    /**
     * Finds a capability only through a block entity at the position. NeoForge also asks providers
     * that are registered for blocks without one.
     */
    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    /**
     * Always adds the entity and returns true, even when the entity is already in the list, while
     * the game's server level refuses an entity whose UUID is already loaded.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public Iterable<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public List<Player> players() { return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }

    public @Nullable Player getPlayerByUUID(UUID id) { return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }

    /**
     * Only records the sound's name in events; no one hears anything, unlike the game, which sends
     * the sound to nearby players.
     */
    public void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, @Nullable SoundSource source, float volume, float pitch) {
        events.add("sound " + sound.name());
    }

    public void broadcastEntityEvent(Entity entity, byte event) { events.add("entity_event " + event); }
}
