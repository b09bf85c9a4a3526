/*
 * A smithing table recipe whose template, base and addition are all required ingredients and whose
 * result is a fixed item template. CODEC reads it from data with the four named fields, and
 * STREAM_CODEC sends the same fields to clients. assemble ignores the input and creates a fresh
 * result stack. getSerializer links the recipe to the serializer registered in Mod_Registrys.
 */
package tormedor.simpeladdmod.recipe;

import java.util.Optional;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

import tormedor.simpeladdmod.init.Mod_Registrys;

/**
 * A smithing table recipe: template, base and addition give the result.
 */
public record Blank_Upgrade_Recipe(Ingredient template, Ingredient base, Ingredient addition, ItemStackTemplate result) implements SmithingRecipe {
    /**
     * In the data form, template, base, addition and result are all required keys, so a recipe
     * missing any of them fails to decode.
     */
    public static final MapCodec<Blank_Upgrade_Recipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("template").forGetter(Blank_Upgrade_Recipe::template),
            Ingredient.CODEC.fieldOf("base").forGetter(Blank_Upgrade_Recipe::base),
            Ingredient.CODEC.fieldOf("addition").forGetter(Blank_Upgrade_Recipe::addition),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(Blank_Upgrade_Recipe::result)
    ).apply(instance, Blank_Upgrade_Recipe::new));

    /**
     * The network form writes the fields in the same order as the constructor's arguments, and
     * each ingredient is sent by its contents.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Blank_Upgrade_Recipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, Blank_Upgrade_Recipe::template,
            Ingredient.CONTENTS_STREAM_CODEC, Blank_Upgrade_Recipe::base,
            Ingredient.CONTENTS_STREAM_CODEC, Blank_Upgrade_Recipe::addition,
            ItemStackTemplate.STREAM_CODEC, Blank_Upgrade_Recipe::result,
            Blank_Upgrade_Recipe::new);

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // Nothing from the base item is carried over; each call builds a new stack from the result
        // template.
        return result.create();
    }

    @Override
    public RecipeSerializer<Blank_Upgrade_Recipe> getSerializer() {
        return Mod_Registrys.Mod_Recipes.BLANK_UPGRADE_SMITHING_SERIALIZER.get();
    }

    @Override
    public Optional<Ingredient> templateIngredient() {
        // Always present, so the smithing table tests the template slot against it.
        return Optional.of(template);
    }

    @Override
    public Ingredient baseIngredient() {
        return base;
    }

    @Override
    public Optional<Ingredient> additionIngredient() {
        return Optional.of(addition);
    }

    @Override
    public PlacementInfo placementInfo() {
        // Not placeable, so the recipe book does not fill the inputs for this recipe.
        return PlacementInfo.NOT_PLACEABLE;
    }

    @Override
    public boolean showNotification() {
        // Unlocking this recipe shows a notification.
        return true;
    }

    @Override
    public String group() {
        return "";
    }
}
