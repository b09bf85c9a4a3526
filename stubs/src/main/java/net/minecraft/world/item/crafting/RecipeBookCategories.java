// Stand-in for Minecraft's RecipeBookCategories: vanilla recipe book tabs.
package net.minecraft.world.item.crafting;

public class RecipeBookCategories {
    public static final RecipeBookCategory CRAFTING_MISC = new RecipeBookCategory();
    public static final RecipeBookCategory SMITHING = new RecipeBookCategory();
}
