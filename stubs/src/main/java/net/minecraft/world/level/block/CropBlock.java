// Stand-in for Minecraft's CropBlock: a crop with ages 0 to 7 that grows on random ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {
    public static final Property<Integer> AGE = BlockStateProperties.AGE_7;

    protected CropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }

    public int getMaxAge() { return 7; }

    public int getAge(BlockState state) { return state.getValue(AGE); }

    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }

    public boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }

    /**
     * Moves one age at a time, while the game's version adds a random 2 to 5 ages, capped at the
     * maximum.
     */
    public void growCrops(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, getStateForAge(Math.min(getAge(state) + 1, getMaxAge())), UPDATE_ALL);
    }

    /**
     * Ignores light and the farmland around the crop. The game's growth chance needs enough light
     * and weighs the soil and crop rows nearby.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState soil = level.getBlockState(pos.below());
        boolean moist = soil.getBlock() instanceof FarmlandBlock && soil.getValue(FarmlandBlock.MOISTURE) > 0;
        if (!isMaxAge(state) && random.nextInt(moist ? 3 : 26) == 0) growCrops(level, pos, state);
    }
}
