/*
 * Menu for the tick accelerator. After the player's 36 slots come a remote slot that takes only
 * the remote upgrade and a speed slot. The client constructor reads the block position from the
 * buffer and starts with a two-slot handler and a single data value, the rate, which the screen
 * prints as text.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Tick_Accelerator_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Tick_Accelerator_Menu extends Machine_Menu {
    public Tick_Accelerator_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(2), new SimpleContainerData(1));
    }

    public Tick_Accelerator_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.TICK_ACCELERATOR.get(), containerId, playerInventory, blockEntity, inventory, data);
        addMachineSlot(Tick_Accelerator_Block_Entity.REMOTE_SLOT, 80, 35, stack -> stack.is(Mod_Registrys.Mod_Items.REMOTE_UPGRADE.get()));
        addSpeedSlot(Tick_Accelerator_Block_Entity.UPGRADE_SLOT, 152, 17);
    }

    /**
     * Data index 0 is the only value; the screen shows it after an x, so 4 appears as x4.
     */
    public int getRate() {
        return getData(0);
    }
}
