/*
 * Extends the shared machine block with a POWERED property. Placement reads the redstone signal at
 * the new position, neighbor updates keep the property current, and after placement the placing
 * entity's UUID is handed to the spawner entity. Ticking, facing, LIT and the menu come from the
 * machine block.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.block.entitys.Simpel_Spawner_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

/**
 * The spawner also carries POWERED, kept in step with the redstone signal it receives, and
 * records the player who placed it as the owner of its loot.
 */
public class Simpel_Spwaner_Block extends Machine_Block<Simpel_Spawner_Block_Entity> {
    public static final MapCodec<Simpel_Spwaner_Block> CODEC = simpleCodec(Simpel_Spwaner_Block::new);

    public Simpel_Spwaner_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.SIMPEL_SPAWNER_BLOCK_ENTTY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
        // The machine constructor has already made LIT false, and this adds POWERED false to that
        // default. This works because the state definition, POWERED included, is built before
        // either constructor body runs.
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.POWERED, false));
    }

    @Override
    protected MapCodec<Simpel_Spwaner_Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps HORIZONTAL_FACING and LIT; without those properties, the
        // inherited default state and placement would fail when they set them.
        super.createBlockStateDefinition(builder);
        builder.add(BlockStateProperties.POWERED);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        return super.getStateForPlacement(context).setValue(BlockStateProperties.POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (placer != null && level.getBlockEntity(pos) instanceof Simpel_Spawner_Block_Entity spawner) {
            spawner.setOwner(placer.getUUID());
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        boolean powered = level.hasNeighborSignal(pos);
        // The state is written only when the signal flips, so repeated neighbor updates with
        // unchanged power cause no block update.
        if (state.getValue(BlockStateProperties.POWERED) != powered) {
            level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.POWERED, powered));
        }
    }
}
