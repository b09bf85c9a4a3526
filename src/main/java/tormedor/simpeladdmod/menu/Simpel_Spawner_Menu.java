/*
 * Menu for the spawner. After the player's 36 slots come a spawn egg slot, an XP output, fifteen
 * outputs, a copper slot, a speed slot and an upgrade-tag slot. The client constructor reads the
 * block position from the buffer and starts with a twenty-slot handler and four data values. These
 * are read as progress, max progress, copper level and max copper.
 */
package tormedor.simpeladdmod.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import tormedor.simpeladdmod.block.entitys.Simpel_Spawner_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;

public class Simpel_Spawner_Menu extends Machine_Menu {
    public Simpel_Spawner_Menu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, blockEntityAt(playerInventory, buf), new ItemStacksResourceHandler(20), new SimpleContainerData(4));
    }

    public Simpel_Spawner_Menu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ItemStacksResourceHandler inventory, ContainerData data) {
        super(Mod_Registrys.Mod_Menu.SIMPEL_SPAWNER.get(), containerId, playerInventory, blockEntity, inventory, data);
        // Accepts any item whose class is a spawn egg; no tag is involved.
        addMachineSlot(Simpel_Spawner_Block_Entity.EGGSLOT, 8, 17, stack -> stack.getItem() instanceof SpawnEggItem);
        // This is an output slot, so players can take from it but cannot insert.
        addOutputSlot(Simpel_Spawner_Block_Entity.XPSLOT, 8, 53);
        // The outputs form a 5 by 3 grid starting at (62, 17); i = 7, for example, goes to column
        // 2, row 1, at (98, 35).
        for (int i = 0; i < 15; i++) {
            addOutputSlot(Simpel_Spawner_Block_Entity.OUTPUTSLOT1 + i, 62 + (i % 5) * 18, 17 + (i / 5) * 18);
        }
        addMachineSlot(Simpel_Spawner_Block_Entity.COPPERSLOT, 35, 35, stack -> stack.is(Items.COPPER_INGOT));
        addSpeedSlot(Simpel_Spawner_Block_Entity.SPEEDSLOT, 152, 17);
        // Takes any item in the UPGRADES tag.
        addMachineSlot(Simpel_Spawner_Block_Entity.EFFSLOT, 152, 53, stack -> stack.is(Mod_Tags.Items.UPGRADES));
    }

    public int getProgress() {
        return getData(0);
    }

    public int getMaxProgress() {
        return getData(1);
    }

    public int getCopperLevel() {
        return getData(2);
    }

    public int getMaxCopper() {
        return getData(3);
    }
}
