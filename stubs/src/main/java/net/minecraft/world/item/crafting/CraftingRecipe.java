// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid, which leaves each item's crafting remainder behind.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<CraftingRecipe> getType() { return RecipeType.CRAFTING; }

    CraftingBookCategory category();

    @Override
    default RecipeBookCategory recipeBookCategory() {
        return switch (category()) { case MISC -> RecipeBookCategories.CRAFTING_MISC; };
    }

    default List<ItemStack> getRemainingItems(CraftingInput input) {
        List<ItemStack> remainders = new ArrayList<>();
        for (ItemStack stack : input.items()) {
            ItemStackTemplate remainder = stack.isEmpty() ? null : stack.getItem().getCraftingRemainder(stack);
            remainders.add(remainder == null ? ItemStack.EMPTY : remainder.create());
        }
        return remainders;
    }
}
