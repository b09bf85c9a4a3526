// Stand-in for Minecraft's SaplingBlock: bone meal moves it a stage on, and from the last stage it becomes a tree (a log).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class SaplingBlock extends Block {
    public SaplingBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.STAGE); }

    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (state.getValue(BlockStateProperties.STAGE) == 0) level.setBlock(pos, state.setValue(BlockStateProperties.STAGE, 1), UPDATE_ALL);
        else level.setBlockAndUpdate(pos, Blocks.OAK_LOG.defaultBlockState());
    }
}
