// Stand-in for Minecraft's FarmlandBlock: dries out away from water and turns to dirt when dry with no crop on it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class FarmlandBlock extends Block {
    public static final Property<Integer> MOISTURE = BlockStateProperties.MOISTURE;

    public FarmlandBlock(Properties properties) {
        super(properties.randomTicks());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(MOISTURE); }

    /**
     * Rain never keeps the soil moist here, unlike the game. Only a crop block above stops the
     * change to dirt, where the game accepts every block in its farmland-keeping tag.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int moisture = state.getValue(MOISTURE);
        if (isNearWater(level, pos)) {
            if (moisture < 7) level.setBlock(pos, state.setValue(MOISTURE, 7), UPDATE_ALL);
        } else if (moisture > 0) {
            level.setBlock(pos, state.setValue(MOISTURE, moisture - 1), UPDATE_ALL);
        } else if (!(level.getBlockState(pos.above()).getBlock() instanceof CropBlock)) {
            level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
        }
    }

    /**
     * Counts only water blocks, so a waterlogged block does not wet the farmland, unlike the game,
     * which checks for water fluid.
     */
    private static boolean isNearWater(Level level, BlockPos pos) {
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-4, 0, -4), pos.offset(4, 1, 4)))
            if (level.getBlockState(p).is(Blocks.WATER)) return true;
        return false;
    }
}
