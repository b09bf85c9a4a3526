// Stand-in for Minecraft's BlockBehaviour: block settings and the hooks the game calls on a block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import org.jspecify.annotations.Nullable;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Block id not set");
        this.properties = properties;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
    }

    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
    }

    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    public static class Properties {
        ResourceKey<Block> id;
        public boolean requiresCorrectToolForDrops;
        boolean randomTicks;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }

        /**
         * Both values are dropped, so obsidian's 50 and bedrock's -1 have no effect here, unlike
         * the game, where they set how long breaking takes and the explosion resistance.
         */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }

        /**
         * The sound set is dropped, unlike the game, which keeps it for breaking, stepping and
         * placing sounds.
         */
        public Properties sound(SoundType soundType) { return this; }

        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }

        public Properties randomTicks() { randomTicks = true; return this; }

    }
}
