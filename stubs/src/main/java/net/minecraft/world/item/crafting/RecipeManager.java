// Stand-in for Minecraft's RecipeManager: reads data/<ns>/recipe/*.json with the registered serializers' codecs and finds the recipe for an input.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.ClasspathResources;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;

public class RecipeManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final RecipeMap recipes = new RecipeMap();

    /**
     * Reads only the classpath here, unlike Minecraft, which loads recipes from the enabled data
     * packs through its resource manager.
     */
    public void load() {
        for (String name : ClasspathResources.list("data")) {
            String[] parts = name.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("recipe") || !name.endsWith(".json")) continue;
            Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try {
                JsonObject json = ClasspathResources.readJson(name).orElseThrow().getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Unknown recipe type " + json.get("type"));
                recipes.recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.codec().decode(json)));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
        LOGGER.info("Loaded {} recipes", recipes.recipes.size());
    }

    public RecipeMap recipeMap() { return recipes; }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.byType(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}
