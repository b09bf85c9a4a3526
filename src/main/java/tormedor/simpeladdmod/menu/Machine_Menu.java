/*
 * Shared base for the machine menus. The constructor lays out the player's inventory first, each
 * subclass then adds machine slots backed by a resource handler with an item filter, and the
 * machine's integer data is registered for syncing. quickMoveStack relies on that order: indices
 * below 36 are player slots and the rest are machine slots. Subclasses must therefore add their
 * machine slots only after this constructor has run. stillValid ties the menu to the block at the
 * block entity's position.
 */
package tormedor.simpeladdmod.menu;

import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

import tormedor.simpeladdmod.init.Mod_Registrys;

/**
 * The machine menus: the player's inventory takes menu slots 0 to 35, the machine's slots follow
 * from 36. Shift-click moves a stack between the two parts; the machine's data values are synced
 * for the screen.
 */
public abstract class Machine_Menu extends AbstractContainerMenu {
    /**
     * The number of player slots added first, 27 main plus 9 hotbar; machine slots start at this
     * menu index.
     */
    protected static final int MACHINE_SLOTS_START = 36;
    /**
     * stillValid reads the level, position and block from this.
     */
    public final BlockEntity blockEntity;
    protected final ItemStacksResourceHandler inventory;
    protected final ContainerData data;

    protected Machine_Menu(MenuType<?> type, int containerId, Inventory playerInventory, BlockEntity blockEntity,
                           ItemStacksResourceHandler inventory, ContainerData data) {
        super(type, containerId);
        this.blockEntity = blockEntity;
        this.inventory = inventory;
        this.data = data;
        // Main inventory rows use container indices 9 to 35, laid out from (8, 84) in 18-pixel
        // steps; row 1, column 2, for example, is index 20 at (44, 102).
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(playerInventory, 9 + row * 9 + column, 8 + column * 18, 84 + row * 18));
            }
        }
        // The hotbar uses container indices 0 to 8 on a row at y 142, below the main rows; in the
        // menu these become indices 27 to 35.
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
        // Registers every data value so the server sends changes to the client and getData reads
        // the synced numbers.
        addDataSlots(data);
    }

    /**
     * The client menu finds its block entity at the position the block wrote into the buffer.
     */
    protected static BlockEntity blockEntityAt(Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        return playerInventory.player.level().getBlockEntity(buf.readBlockPos());
    }

    protected void addMachineSlot(int index, int x, int y, Predicate<ItemStack> mayPlace) {
        // Each machine slot is backed by the shared handler and writes through inventory::set.
        // mayPlace is overridden so the given predicate decides what both the player and
        // shift-click may put in.
        addSlot(new ResourceHandlerSlot(inventory, inventory::set, index, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return mayPlace.test(stack);
            }
        });
    }

    /**
     * A speed upgrade slot takes the four speed upgrades, the only items the machines read there.
     */
    protected void addSpeedSlot(int index, int x, int y) {
        addMachineSlot(index, x, y, stack -> stack.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get()) || stack.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())
                || stack.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get()) || stack.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get()));
    }

    /**
     * An output slot takes nothing from the player; items only leave it.
     */
    protected void addOutputSlot(int index, int x, int y) {
        // Because moveItemStackTo checks mayPlace, shift-click never fills these slots either.
        addMachineSlot(index, x, y, stack -> false);
    }

    /**
     * The index must lie within the data the subclass created; each subclass names its own indices
     * through its getters.
     */
    public int getData(int index) {
        return data.get(index);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // index is the menu slot that was shift-clicked.
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        // The copy is taken first because moveItemStackTo shrinks stack in place; the copy is what
        // gets returned as the moved stack.
        ItemStack original = stack.copy();
        // Player slots try the machine slots from first to last. Machine slots go back into menu
        // slots 0 to 35 starting from the end, so the hotbar (menu 27 to 35) fills first.
        boolean moved = index < MACHINE_SLOTS_START
                ? moveItemStackTo(stack, MACHINE_SLOTS_START, slots.size(), false)
                : moveItemStackTo(stack, 0, MACHINE_SLOTS_START, true);
        // Nothing fitted, for example because every machine filter refused the item, so the slot
        // is left as it was.
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // Writes the remainder back through the slot so the backing handler sees the change; an
        // emptied stack is stored as EMPTY.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks the player against the block at the block entity's position, so the menu stops
        // being valid once that block is replaced or the player is out of reach.
        return stillValid(ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos()), player, blockEntity.getBlockState().getBlock());
    }
}
