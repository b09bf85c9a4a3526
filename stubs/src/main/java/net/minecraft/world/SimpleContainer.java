// Stand-in for Minecraft's SimpleContainer: a plain array of slots.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    /**
     * This neither caps the stack size nor calls setChanged, unlike the game's SimpleContainer.
     */
    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
