/*
 * Menu for the netherite grinder. After the player's 36 slots come one grinding slot, four input
 * lanes each above its own output, a speed slot and a boost slot. The client constructor reads the
 * block position from the buffer and starts with an eleven-slot handler and eight data values.
 * Data indices 0 to 3 hold each lane's progress, and 4 to 6 hold the shared maximum, grinds left
 * and max grinds.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Grinder_Netherite_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;

public class Grinder_Netherite_Menu extends Machine_Menu {
    public Grinder_Netherite_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(11), new SimpleContainerData(8));
    }

    public Grinder_Netherite_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.GRINDER_NETHERITE_MENU.get(), containerId, playerInventory, blockEntity, inventory, data);
        addMachineSlot(Grinder_Netherite_Block_Entity.GRINDING_SLOT, 8, 35, stack -> stack.is(Mod_Tags.Items.GRINDERS));
        // Each pass adds an input at x = 44 + i*18 on row 17 and its output below at row 53; lane
        // 2, for example, sits at x 80. Menu indices therefore alternate input, output, input,
        // output, instead of following the handler index order.
        for (int i = 0; i < 4; i++) {
            addMachineSlot(Grinder_Netherite_Block_Entity.INPUT_SLOT_1 + i, 44 + i * 18, 17, stack -> true);
            addOutputSlot(Grinder_Netherite_Block_Entity.OUTPUT_SLOT_1 + i, 44 + i * 18, 53);
        }
        addSpeedSlot(Grinder_Netherite_Block_Entity.UPGRADE_SLOT, 152, 17);
        // Takes only the boost upgrade item.
        addMachineSlot(Grinder_Netherite_Block_Entity.BOOST_SLOT, 152, 53, stack -> stack.is(Mod_Registrys.Mod_Items.BOOST_UPGRADE.get()));
    }

    /**
     * Progress of input lane 0 to 3 out of the ticks each item takes.
     */
    public int getProgress(int lane) {
        // The lane number is used directly as the data index, so lane must be 0 to 3; indices 4
        // and up hold the shared values below.
        return getData(lane);
    }

    /**
     * One maximum serves all four lanes.
     */
    public int getMaxProgress() {
        return getData(4);
    }

    public int getGrindsLeft() {
        return getData(5);
    }

    public int getMaxGrinds() {
        return getData(6);
    }
}
