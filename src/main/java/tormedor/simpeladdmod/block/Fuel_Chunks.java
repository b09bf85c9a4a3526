/*
 * Forces the chunk holding this block to stay loaded on the server when the block is placed. On
 * removal it scans the whole chunk column for another block of this kind and releases the force
 * only if it finds none.
 */
package tormedor.simpeladdmod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The chunk torch: keeps the chunk it stands in loaded while it stands. The chunk is let go
 * when the last chunk torch in it is removed.
 */
public class Fuel_Chunks extends Block {
    public Fuel_Chunks(Properties properties) {
        super(properties);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Client levels are skipped, and a change to another state of the same block does not
        // force the chunk again.
        if (level instanceof ServerLevel serverLevel && !oldState.is(this)) {
            ChunkPos chunk = ChunkPos.containing(pos);
            serverLevel.setChunkForced(chunk.x(), chunk.z(), true);
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        if (!hasOtherTorch(level, pos)) {
            ChunkPos chunk = ChunkPos.containing(pos);
            level.setChunkForced(chunk.x(), chunk.z(), false);
        }
    }

    private boolean hasOtherTorch(Level level, BlockPos removed) {
        ChunkPos chunk = ChunkPos.containing(removed);
        BlockPos from = new BlockPos(chunk.getMinBlockX(), level.getMinY(), chunk.getMinBlockZ());
        // Offset 15 on x and z covers the chunk's 16 by 16 columns. With a minimum Y of -64 and a
        // maximum of 319, the box is 16×16×384 = 98,304 positions.
        for (BlockPos pos : BlockPos.betweenClosed(from, from.offset(15, level.getMaxY() - level.getMinY(), 15))) {
            if (!pos.equals(removed) && level.getBlockState(pos).is(this)) {
                return true;
            }
        }
        return false;
    }
}
