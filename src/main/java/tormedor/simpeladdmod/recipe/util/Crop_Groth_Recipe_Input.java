/*
 * Two-slot recipe input that holds a crop stack and a soil stack, so machine recipes can read both
 * through the index-based RecipeInput interface.
 */
package tormedor.simpeladdmod.recipe.util;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * The crop growth machine's input: index 0 the crop, index 1 the soil.
 */
public record Crop_Groth_Recipe_Input(ItemStack crop, ItemStack soil) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return switch (index) {
            case 0 -> crop;
            case 1 -> soil;
            // Any index other than 0 or 1 throws instead of returning an empty stack, so callers
            // must keep indexes below size().
            default -> throw new IllegalArgumentException("No item for index " + index);
        };
    }

    @Override
    public int size() {
        return 2;
    }
}
