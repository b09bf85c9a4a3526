package tormedor.simpeladdmod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The mod's improved farmland: it keeps its moisture without water near and never turns back to
 * dirt.
 */
public class Simpel_Farm_Land extends FarmlandBlock {
    public Simpel_Farm_Land(Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }
}
