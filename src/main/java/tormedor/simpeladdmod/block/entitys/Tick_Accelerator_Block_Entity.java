/*
 * Each tick it finds a target, the coordinates stored on the item in slot 0 or else the block
 * directly above, and runs that block's own update rate more times. The speed upgrade in slot 1
 * sets rate at the start of every tick, and the menu reads rate through the container data. A
 * target with a block entity is ticked through its block's ticker; a target without one gets
 * random ticks only if its state takes them.
 */
package tormedor.simpeladdmod.block.entitys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.RangedResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.block.entitys.util.Inventory_Drop_Helper;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.menu.Tick_Accelerator_Menu;

/**
 * Gives extra ticks to the block at the position stored on the remote upgrade, else to the
 * block above. Two slots: 0 remote upgrade, 1 speed upgrade.
 */
public class Tick_Accelerator_Block_Entity extends BlockEntity implements MenuProvider {
    /**
     * Two slots; any change marks the block entity dirty so the world saves it.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(2) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }
    };
    private final ResourceHandler<ItemResource> sideHandler = RangedResourceHandler.ofSingleIndex(inventory, REMOTE_SLOT);

    public static int REMOTE_SLOT = 0;
    public static int UPGRADE_SLOT = 1;

    /**
     * Built in the constructor, as its methods read and write rate.
     */
    protected final ContainerData data;
    /**
     * Not saved: setUpGrades sets it from the upgrade slot on every tick before the loop uses it.
     */
    private int rate = 1;

    public Tick_Accelerator_Block_Entity(BlockPos pos, BlockState state) {
        super(Mod_Registrys.Mod_Block_Entity.TICK_ACCELERATOR_BLOCK_ENTITY.get(), pos, state);
        // Index 0 is the extra ticks per tick the menu reads.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                // Any index other than 0 reads as 0.
                return index == 0 ? rate : 0;
            }

            @Override
            public void set(int index, int value) {
                if (index == 0) {
                    rate = value;
                }
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.tick_accelerator");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new Tick_Accelerator_Menu(containerId, inventory, this, this.inventory, data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Only the inventory is saved; rate follows from the upgrade slot.
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        input.child("inventory").ifPresent(inventory::deserialize);
    }

    /**
     * The target's block entity ticker runs rate more times, or a block without one gets rate
     * random ticks. Another accelerator (or this one) is never a target.
     */
    @SuppressWarnings("unchecked")
    public void tick(Level level, BlockPos pos, BlockState state) {
        setUpGrades();
        // An empty slot or an item without coordinates gives null, which falls back to the block
        // above.
        BlockPos target = inventory.getResource(REMOTE_SLOT).toStack().get(Mod_Registrys.Mod_Data_Componet.COORDINATES);
        if (target == null) {
            target = pos.above();
        }
        // With a level 2 upgrade rate is 4, so a ticking target runs its ticker four extra times
        // per game tick on top of its own.
        for (int i = 0; i < rate; i++) {
            // State and block entity are read again on each pass, since a tick of the target may
            // change or remove it.
            BlockState targetState = level.getBlockState(target);
            BlockEntity blockEntity = level.getBlockEntity(target);
            if (blockEntity instanceof Tick_Accelerator_Block_Entity) {
                // Returning ends every remaining pass for this tick, so two accelerators aimed at
                // each other, or one aimed at itself, never tick each other in a loop.
                return;
            }
            if (blockEntity != null) {
                // The ticker is asked for with the block entity's own type; a null ticker means
                // that block entity does not tick, and the pass does nothing.
                BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) ((EntityBlock) targetState.getBlock()).getTicker(level, targetState, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(level, target, targetState, blockEntity);
                }
            } else if (targetState.isRandomlyTicking()) {
                // Random ticks draw on the level's random source.
                targetState.randomTick((ServerLevel) level, target, level.getRandom());
            }
        }
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        drops();
    }

    public void drops() {
        Inventory_Drop_Helper.dropContents(level, worldPosition, inventory);
    }

    /**
     * A null side gives every slot; every face reaches the remote slot, none the upgrade slot.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        return direction == null ? inventory : sideHandler;
    }

    /**
     * Extra ticks per tick: 1 with no upgrade, and 2, 4, 8 or 16 with speed upgrades 1 to 4.
     */
    private void setUpGrades() {
        // The checks are independent and a slot holds one kind of item, so at most one branch
        // applies; any other item leaves rate at 1.
        ItemResource upgrade = inventory.getResource(UPGRADE_SLOT);
        rate = 1;
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())) {
            rate = 2;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())) {
            rate = 4;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())) {
            rate = 8;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())) {
            rate = 16;
        }
    }
}
