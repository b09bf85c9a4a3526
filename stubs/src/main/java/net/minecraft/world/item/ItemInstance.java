// Stand-in for Minecraft's ItemInstance: an item with a count.
package net.minecraft.world.item;

public interface ItemInstance {
    int count();

    int getMaxStackSize();
}
