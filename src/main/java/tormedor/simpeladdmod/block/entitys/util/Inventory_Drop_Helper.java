package tormedor.simpeladdmod.block.entitys.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

/**
 * Drops a machine's inventory where it stood.
 */
public class Inventory_Drop_Helper {
    /**
     * Server only. Each slot is copied with its amount into a plain container, which the world's
     * drop helper scatters; empty slots stay empty.
     */
    public static void dropContents(Level level, BlockPos pos, ItemStacksResourceHandler inventory) {
        if (level == null || level.isClientSide()) {
            return;
        }
        SimpleContainer inv = new SimpleContainer(inventory.size());
        for (int i = 0; i < inventory.size(); i++) {
            inv.setItem(i, inventory.getResource(i).toStack(inventory.getAmountAsInt(i)));
        }
        Containers.dropContents(level, pos, inv);
    }
}
