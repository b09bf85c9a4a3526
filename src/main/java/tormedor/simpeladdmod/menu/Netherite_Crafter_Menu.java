/*
 * Menu for the netherite crafter. After the player's 36 slots come scrap, gold and blaze slots
 * that each take one vanilla item, then an output slot and a speed slot. The client constructor
 * reads the block position from the buffer and starts with a five-slot handler and four data
 * values. These are read as progress, max progress, blaze uses and max blaze uses, in data order.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Netherite_Crafter_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Netherite_Crafter_Menu extends Machine_Menu {
    public Netherite_Crafter_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(5), new SimpleContainerData(4));
    }

    public Netherite_Crafter_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.NETHERITE_CRAFTER_MENU.get(), containerId, playerInventory, blockEntity, inventory, data);
        // Machine slots take menu indices from 36 in the order added: scrap 36, gold 37, blaze 38,
        // output 39 and speed 40. The handler indices come from the block entity's constants.
        addMachineSlot(Netherite_Crafter_Block_Entity.SCRAP_SLOT, 44, 17, stack -> stack.is(Items.NETHERITE_SCRAP));
        addMachineSlot(Netherite_Crafter_Block_Entity.GOLD_SLOT, 44, 53, stack -> stack.is(Items.GOLD_INGOT));
        addMachineSlot(Netherite_Crafter_Block_Entity.BLAZE_SLOT, 8, 53, stack -> stack.is(Items.BLAZE_POWDER));
        addOutputSlot(Netherite_Crafter_Block_Entity.OUTPUT_SLOT, 116, 35);
        addSpeedSlot(Netherite_Crafter_Block_Entity.UPGRADE_SLOT, 152, 17);
    }

    public int getProgress() {
        return getData(0);
    }

    public int getMaxProgress() {
        return getData(1);
    }

    /**
     * Index 2; the screen draws it as a thin bar against getMaxBlazeUses.
     */
    public int getBlazeUses() {
        return getData(2);
    }

    public int getMaxBlazeUses() {
        return getData(3);
    }
}
