/*
 * Menu for the harvester. After the player's 36 slots come a staff slot that takes only the grow
 * staff, a 3 by 3 output grid and a speed slot. The client constructor reads the block position
 * from the buffer and starts with an eleven-slot handler and two data values, which the harvester
 * screen reads directly as progress and maximum.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Harvester_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Harvester_Menu extends Machine_Menu {
    public Harvester_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(11), new SimpleContainerData(2));
    }

    public Harvester_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.HARVESTER_MENU.get(), containerId, playerInventory, blockEntity, inventory, data);
        addMachineSlot(Harvester_Block_Entity.STAFF_SLOT, 26, 35, stack -> stack.is(Mod_Registrys.Mod_Items.GROW_STAFF.get()));
        // Slot i lands in column i % 3 and row i / 3 of a grid with 18-pixel spacing starting at
        // (80, 17); slot 4, for example, sits at (98, 35).
        for (int i = 0; i < 9; i++) {
            addOutputSlot(Harvester_Block_Entity.OUTPUT_SLOT_1 + i, 80 + i % 3 * 18, 17 + i / 3 * 18);
        }
        addSpeedSlot(Harvester_Block_Entity.UPGRADE_SLOT, 152, 17);
    }
}
