// Stand-in for Minecraft's SmithingRecipe: a recipe of the smithing table.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import net.minecraft.world.level.Level;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
    @Override
    default RecipeType<SmithingRecipe> getType() { return RecipeType.SMITHING; }

    @Override
    default RecipeBookCategory recipeBookCategory() { return RecipeBookCategories.SMITHING; }

    Optional<Ingredient> templateIngredient();

    Ingredient baseIngredient();

    Optional<Ingredient> additionIngredient();

    @Override
    default boolean matches(SmithingRecipeInput input, Level level) {
        return templateIngredient().map(i -> i.test(input.template())).orElse(input.template().isEmpty())
                && baseIngredient().test(input.base())
                && additionIngredient().map(i -> i.test(input.addition())).orElse(input.addition().isEmpty());
    }
}
