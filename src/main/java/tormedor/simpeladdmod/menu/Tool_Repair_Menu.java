/*
 * Menu for the tool repair machine. After the player's 36 slots come a tool slot, an output slot
 * and a speed slot. The client constructor reads the block position from the buffer and starts
 * with a three-slot handler and four data values: progress, max progress, damage and max damage.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Tool_Repair_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Tool_Repair_Menu extends Machine_Menu {
    public Tool_Repair_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(3), new SimpleContainerData(4));
    }

    public Tool_Repair_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.TOOL_REPAIR.get(), containerId, playerInventory, blockEntity, inventory, data);
        // The filter for the tool slot is whatever the block entity's canRepair accepts.
        addMachineSlot(Tool_Repair_Block_Entity.TOOL_SLOT, 56, 35, Tool_Repair_Block_Entity::canRepair);
        addOutputSlot(Tool_Repair_Block_Entity.OUTPUT_SLOT, 116, 35);
        addSpeedSlot(Tool_Repair_Block_Entity.UPGRADE_SLOT, 152, 17);
    }

    public int getProgress() {
        return getData(0);
    }

    public int getMaxProgress() {
        return getData(1);
    }

    /**
     * Indices 2 and 3 feed the screen's thin bar under the tool slot.
     */
    public int getDamage() {
        return getData(2);
    }

    public int getMaxDamage() {
        return getData(3);
    }
}
