package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.init.Mod_Registrys;

// PLACEHOLDER: to be written.
public class Tool_Repair_Menu extends Machine_Menu {
    public Tool_Repair_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(1), new SimpleContainerData(0));
    }

    public Tool_Repair_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.TOOL_REPAIR.get(), containerId, playerInventory, blockEntity, inventory, data);
    }
}
