// Stand-in for Minecraft's ServerLevel: runs a level's ticks (block entity tickers, random ticks, players) and forced chunks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Set<Long> forcedChunks = new HashSet<>();
    private final DamageSources damageSources = new DamageSources();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(server, dimension, seed);
    }

    @Override
    public MinecraftServer getServer() { return server; }

    public RecipeManager recipeAccess() { return server.getRecipeManager(); }

    public DamageSources damageSources() { return damageSources; }

    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        return forced ? forcedChunks.add(ChunkPos.pack(chunkX, chunkZ)) : forcedChunks.remove(ChunkPos.pack(chunkX, chunkZ));
    }

    public Set<Long> getForcedChunks() { return forcedChunks; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (getBlockEntity(blockEntity.getBlockPos()) != blockEntity) continue;
            BlockState state = blockEntity.getBlockState();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
        // Each randomly ticking block has a 3-in-4096 chance per tick here, rather than the game's
        // three random positions picked in each 16x16x16 section, which gives the same average
        // rate.
        for (Map.Entry<BlockPos, BlockState> block : new ArrayList<>(blocks.entrySet()))
            if (block.getValue().isRandomlyTicking() && random.nextInt(4096) < 3) getBlockState(block.getKey()).randomTick(this, block.getKey(), random);
        for (Entity entity : getAllEntities()) if (entity.level() == this) entity.tick();
    }

    public void saveAndLoadBlockEntities() {
        for (BlockEntity old : new ArrayList<>(blockEntities.values())) {
            CompoundTag tag = old.saveWithoutMetadata(registryAccess());
            BlockEntity loaded = ((EntityBlock) old.getBlockState().getBlock()).newBlockEntity(old.getBlockPos(), old.getBlockState());
            loaded.setLevel(this);
            loaded.loadWithComponents(tag, registryAccess());
            blockEntities.put(old.getBlockPos(), loaded);
        }
    }
}
