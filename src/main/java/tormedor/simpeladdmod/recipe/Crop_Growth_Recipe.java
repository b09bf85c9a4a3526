/*
 * A recipe for the crop growth machine. It matches when the input's crop passes the crop
 * ingredient and its soil passes the soil ingredient, and it lists the outputs given each cycle.
 * CODEC reads crop, soil and an outputs list from data, and STREAM_CODEC sends the same three
 * fields with the outputs as a length-prefixed list. assemble gives only the first output, so code
 * that needs every output reads outputs().
 */
package tormedor.simpeladdmod.recipe;

import java.util.List;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.recipe.util.Crop_Groth_Recipe_Input;
import tormedor.simpeladdmod.recipe.util.Crop_Growth_Recipes_Builder;

/**
 * A crop grown on a soil gives its outputs each cycle; crop and soil are kept.
 */
public record Crop_Growth_Recipe(Ingredient crop, Ingredient soil, List<ItemStackTemplate> outputs) implements Crop_Growth_Recipes_Builder {
    /**
     * The outputs list may be empty in data, in which case assemble gives an empty stack.
     */
    public static final MapCodec<Crop_Growth_Recipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("crop").forGetter(Crop_Growth_Recipe::crop),
            Ingredient.CODEC.fieldOf("soil").forGetter(Crop_Growth_Recipe::soil),
            ItemStackTemplate.CODEC.listOf().fieldOf("outputs").forGetter(Crop_Growth_Recipe::outputs)
    ).apply(instance, Crop_Growth_Recipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, Crop_Growth_Recipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, Crop_Growth_Recipe::crop,
            Ingredient.CONTENTS_STREAM_CODEC, Crop_Growth_Recipe::soil,
            ItemStackTemplate.STREAM_CODEC.apply(ByteBufCodecs.list()), Crop_Growth_Recipe::outputs,
            Crop_Growth_Recipe::new);

    @Override
    public boolean isCropInput(ItemStack inputItem) {
        // Tests one stack on its own without building a full recipe input; matches uses it for the
        // crop half.
        return crop.test(inputItem);
    }

    @Override
    public boolean isSoilInput(ItemStack inputItem) {
        return soil.test(inputItem);
    }

    @Override
    public boolean matches(Crop_Groth_Recipe_Input input, Level level) {
        // Both halves must match; a crop on a soil outside this recipe's soil ingredient does not
        // match here.
        return isCropInput(input.crop()) && isSoilInput(input.soil());
    }

    /**
     * The first output; the machine inserts every output through outputs().
     */
    @Override
    public ItemStack assemble(Crop_Groth_Recipe_Input input) {
        // Each call builds a new stack from the first template, and an empty list yields EMPTY
        // rather than failing.
        return outputs.isEmpty() ? ItemStack.EMPTY : outputs.get(0).create();
    }

    @Override
    public RecipeSerializer<Crop_Growth_Recipe> getSerializer() {
        return Mod_Registrys.Mod_Recipes.CROP_GROWTH_RECIPE.get();
    }

    @Override
    public RecipeType<Crop_Growth_Recipe> getType() {
        return Mod_Registrys.Mod_Recipes.CROP_GROWTH_RECIPE_TYPES.get();
    }

    @Override
    public PlacementInfo placementInfo() {
        // Not placeable, so the recipe book does not fill the inputs for this recipe.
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
