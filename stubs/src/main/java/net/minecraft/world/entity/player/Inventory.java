// Stand-in for Minecraft's Inventory: 36 main slots, 4 armour slots and the off hand (slot 40).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Slots past 40 throw here; Minecraft reads them as empty and ignores writes.
 */
public class Inventory implements Container {
    public static final int OFFHAND_SLOT = 40;
    public final Player player;
    public int selected;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public ItemStack getSelectedItem() { return items[selected]; }
}
