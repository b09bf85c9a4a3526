/*
 * One grinder recipe. It matches a single input stack against its ingredient and assembles a new
 * stack from its output template, whatever the input. In data the output is stored under the key
 * result while the record component is named output, so CODEC maps between the two. STREAM_CODEC
 * sends the ingredient and then the output. The type and serializer are taken from the mod's
 * registry holders.
 */
package tormedor.simpeladdmod.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

import tormedor.simpeladdmod.init.Mod_Registrys;

/**
 * What the grinders make: one input item gives the result stack.
 */
public record Grinder_Recipe(Ingredient ingredient, ItemStackTemplate output) implements Recipe<SingleRecipeInput> {
    /**
     * The key result maps to the output component, so a data file that uses the key output fails
     * to decode.
     */
    public static final MapCodec<Grinder_Recipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(Grinder_Recipe::ingredient),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(Grinder_Recipe::output)
    ).apply(instance, Grinder_Recipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, Grinder_Recipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, Grinder_Recipe::ingredient,
            ItemStackTemplate.STREAM_CODEC, Grinder_Recipe::output,
            Grinder_Recipe::new);

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // Only the single input item is tested; the ingredient test checks the item, not the stack
        // count.
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        // Ignores the input; each call returns a new stack from the template, so the caller can
        // grow or shrink it without changing the recipe.
        return output.create();
    }

    @Override
    public RecipeSerializer<Grinder_Recipe> getSerializer() {
        return Mod_Registrys.Mod_Recipes.GRINDER_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<Grinder_Recipe> getType() {
        return Mod_Registrys.Mod_Recipes.GRINDER_RECIPE_TYPES.get();
    }

    @Override
    public PlacementInfo placementInfo() {
        // Not placeable, so the recipe book does not fill the input for this recipe.
        return PlacementInfo.NOT_PLACEABLE;
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        // Listed under miscellaneous crafting in the recipe book.
        return RecipeBookCategories.CRAFTING_MISC;
    }

    @Override
    public boolean showNotification() {
        // Unlocking this recipe shows no notification.
        return false;
    }

    @Override
    public String group() {
        return "";
    }
}
