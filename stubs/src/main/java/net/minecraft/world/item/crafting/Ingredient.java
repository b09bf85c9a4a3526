// Stand-in for Minecraft's Ingredient: matches stacks by item or by item tag ("#ns:tag").
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::fromJson, ingredient -> {
        JsonArray array = new JsonArray();
        ingredient.values.forEach(array::add);
        return array.size() == 1 ? array.get(0) : array;
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.<List<String>>apply(ByteBufCodecs.list()).map(Ingredient::new, i -> i.values);
    private final List<String> values;

    /**
     * An empty list is accepted here and then matches nothing, unlike Minecraft, which rejects an
     * empty ingredient.
     */
    private Ingredient(List<String> values) {
        for (String value : values) {
            if (!value.startsWith("#") && !BuiltInRegistries.ITEM.containsKey(Identifier.parse(value))) throw new IllegalArgumentException("Unknown item " + value);
        }
        this.values = values;
    }

    private static Ingredient fromJson(JsonElement json) {
        List<String> values = new ArrayList<>();
        if (json instanceof JsonPrimitive) values.add(json.getAsString());
        else json.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        return new Ingredient(values);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        for (String value : values) {
            if (value.startsWith("#") ? TagKey.create(Registries.ITEM, Identifier.parse(value.substring(1))).contains(id) : Identifier.parse(value).equals(id)) return true;
        }
        return false;
    }
}
