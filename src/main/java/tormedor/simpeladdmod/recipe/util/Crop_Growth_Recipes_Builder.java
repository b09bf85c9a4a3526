/*
 * Declares a Minecraft recipe type over Crop_Groth_Recipe_Input, adding separate yes-or-no checks
 * for crop and soil item stacks.
 */
package tormedor.simpeladdmod.recipe.util;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public interface Crop_Growth_Recipes_Builder extends Recipe<Crop_Groth_Recipe_Input> {
    boolean isCropInput(ItemStack inputItem);
    boolean isSoilInput(ItemStack inputItem);
}
