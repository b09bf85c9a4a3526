// Stand-in for Minecraft's CraftingBookCategory: a crafting recipe's book group.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory { MISC }
