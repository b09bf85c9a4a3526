/*
 * Gives the mod's machines one shared block: a subclass supplies its block entity type and a
 * ticker, and this class uses them to create the entity and, on the server only, to run it every
 * tick. The block state holds HORIZONTAL_FACING, chosen at placement, and LIT, which starts false
 * and which this class never changes afterwards. Using the block with an empty hand on the server
 * opens the block entity as a menu.
 */
package tormedor.simpeladdmod.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * The machine blocks: each is the one block of its block entity type. It faces away from the
 * placer, shows LIT while its entity works, hands the server tick to the entity, opens the
 * entity's menu on use (writing its position for the client menu).
 */
public abstract class Machine_Block<E extends BlockEntity & MenuProvider> extends BaseEntityBlock {
    private final Supplier<BlockEntityType<E>> type;
    private final BlockEntityTicker<E> ticker;

    /**
     * The type is held as a supplier and is read through get() only when an entity or a ticker is
     * made, so the constructor never reads it.
     */
    protected Machine_Block(Properties properties, Supplier<BlockEntityType<E>> type, BlockEntityTicker<E> ticker) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
        registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.LIT);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Taking the opposite of the placer's horizontal direction makes the front face the
        // placer: looking north while placing gives a block facing south.
        return defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // createTickerHelper yields a ticker only when the requested type equals this block's
        // type. The client never gets one, so entity ticks run on the server only and may cast the
        // level to ServerLevel.
        return level.isClientSide() ? null : createTickerHelper(blockEntityType, type.get(), ticker);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
            serverPlayer.openMenu(menuProvider, buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.SUCCESS;
    }
}
