package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.init.Mod_Registrys;

// PLACEHOLDER: to be written.
public class Harvester_Menu extends Machine_Menu {
    public Harvester_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(1), new SimpleContainerData(0));
    }

    public Harvester_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.HARVESTER_MENU.get(), containerId, playerInventory, blockEntity, inventory, data);
    }
}
