/*
 * Menu for the grinder: the 36 player slots come from Machine_Menu, then four machine slots are
 * added here, and the four synced data values are read as progress and grinds. The buffer
 * constructor is the client side. It looks up the block entity at the position in the buffer and
 * starts with an empty four-slot handler and four zeroed data values. The menu sync from the
 * server then fills these in.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Grinder_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;

public class Grinder_Menu extends Machine_Menu {
    public Grinder_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        // On the client, slot contents and the four data values start empty here and are filled by
        // the menu sync from the server.
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(4), new SimpleContainerData(4));
    }

    public Grinder_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.GRINDER_MENU.get(), containerId, playerInventory, blockEntity, inventory, data);
        // These slots are added after the player's 36, so they take menu indices 36 to 39 in this
        // order. The grinding slot takes only items in the GRINDERS tag; the input slot takes any
        // item.
        addMachineSlot(Grinder_Block_Entity.GRINDING_SLOT, 8, 35, stack -> stack.is(Mod_Tags.Items.GRINDERS));
        addMachineSlot(Grinder_Block_Entity.INPUT_SLOT, 56, 35, stack -> true);
        addOutputSlot(Grinder_Block_Entity.OUTPUT_SLOT, 116, 35);
        addSpeedSlot(Grinder_Block_Entity.UPGRADE_SLOT, 152, 17);
    }

    /**
     * Data indices 0 to 3 hold progress, max progress, grinds left and max grinds, in that order,
     * matching the four values the client constructor creates.
     */
    public int getProgress() {
        return getData(0);
    }

    public int getMaxProgress() {
        return getData(1);
    }

    public int getGrindsLeft() {
        return getData(2);
    }

    public int getMaxGrinds() {
        return getData(3);
    }
}
