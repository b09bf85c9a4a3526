/*
 * Shapeless crafting-grid recipe that accepts exactly one stack matching the ingredient plus
 * exactly one usable grinder head, and gives a fresh copy of the result template. matches sorts
 * every non-empty grid stack into heads or inputs and rejects the grid on any other item. assemble
 * never reads the grid. CODEC reads the two fields from recipe data and STREAM_CODEC sends the
 * same two fields to clients; both rebuild the record through its constructor.
 */
package tormedor.simpeladdmod.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;
import tormedor.simpeladdmod.items.Grinder_Head_Item;

/**
 * Grinding by hand in the crafting grid: the input and any grinder head not spent, nothing else.
 * The head stays in the grid through its crafting remainder.
 */
public record Manual_Grind(Ingredient ingredient, ItemStackTemplate result) implements CraftingRecipe {
    /**
     * Both keys are required through fieldOf, so recipe data missing either one fails to decode.
     */
    public static final MapCodec<Manual_Grind> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(Manual_Grind::ingredient),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(Manual_Grind::result)
    ).apply(instance, Manual_Grind::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, Manual_Grind> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, Manual_Grind::ingredient,
            ItemStackTemplate.STREAM_CODEC, Manual_Grind::result,
            Manual_Grind::new);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int inputs = 0;
        int heads = 0;
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) {
                continue;
            }
            // The head check runs before the ingredient test, so a usable head that also matches
            // the ingredient counts as a head. A grinder stack that fails canUse falls through to
            // the ingredient test, and unless it matches, the whole grid is rejected.
            if (stack.is(Mod_Tags.Items.GRINDERS) && Grinder_Head_Item.canUse(stack)) {
                heads++;
            } else if (ingredient.test(stack)) {
                inputs++;
            } else {
                return false;
            }
        }
        // Example: raw gold plus one usable head gives inputs 1 and heads 1, which matches. Two
        // heads, two inputs or an empty grid give other counts and fail.
        return inputs == 1 && heads == 1;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // The grid is not read here; each call builds a new stack from the template.
        return result.create();
    }

    @Override
    public RecipeSerializer<Manual_Grind> getSerializer() {
        return Mod_Registrys.Mod_Recipes.MANUAL_GRIND_SERIALIZER.get();
    }

    @Override
    public CraftingBookCategory category() {
        return CraftingBookCategory.MISC;
    }

    @Override
    public PlacementInfo placementInfo() {
        // NOT_PLACEABLE keeps the recipe book from placing ingredients into the grid for this
        // recipe.
        return PlacementInfo.NOT_PLACEABLE;
    }

    @Override
    public boolean showNotification() {
        return true;
    }

    @Override
    public String group() {
        return "";
    }
}
