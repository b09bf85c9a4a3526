/*
 * Lays out the crop growth machine's slots in its screen and exposes its synced progress. The
 * server builds it from the block entity's own handler and data, the client from the buffer with
 * fresh ones.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Crop_Growth_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Crop_Growth_Menu extends Machine_Menu {
    public Crop_Growth_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        // The sizes must match what this menu uses: crop, soil, four outputs and the upgrade slot
        // make 7 slots, and progress and max progress make 2 values.
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(7), new SimpleContainerData(2));
    }

    public Crop_Growth_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.CROP_GROWTH_MENU.get(), containerId, playerInventory, blockEntity, inventory, data);
        // Placement checks go through the handler's isValid, so the menu keeps the handler's slot
        // rules.
        addMachineSlot(Crop_Growth_Block_Entity.CROP_SLOT, 44, 17, stack -> inventory.isValid(Crop_Growth_Block_Entity.CROP_SLOT, ItemResource.of(stack)));
        addMachineSlot(Crop_Growth_Block_Entity.SOIL_SLOT, 44, 53, stack -> inventory.isValid(Crop_Growth_Block_Entity.SOIL_SLOT, ItemResource.of(stack)));
        for (int i = 0; i < 4; i++) {
            // A 2 by 2 grid: i % 2 picks the column and i / 2 the row, so i = 3 sits at x 116, y
            // 44.
            addOutputSlot(Crop_Growth_Block_Entity.OUTPUT_SLOT_1 + i, 98 + i % 2 * 18, 26 + i / 2 * 18);
        }
        addSpeedSlot(Crop_Growth_Block_Entity.UPGRADE_SLOT, 152, 17);
    }

    public int getProgress() {
        return getData(0);
    }

    public int getMaxProgress() {
        return getData(1);
    }
}
