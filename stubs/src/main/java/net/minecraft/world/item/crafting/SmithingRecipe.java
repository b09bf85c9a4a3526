// Stand-in for Minecraft's SmithingRecipe: a recipe of the smithing table.
package net.minecraft.world.item.crafting;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
    @Override
    default RecipeType<SmithingRecipe> getType() { return RecipeType.SMITHING; }
}
