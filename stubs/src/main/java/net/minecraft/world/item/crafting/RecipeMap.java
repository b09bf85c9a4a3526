// Stand-in for Minecraft's RecipeMap: the loaded recipes by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeMap {
    final List<RecipeHolder<?>> recipes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        List<RecipeHolder<T>> found = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) if (holder.value().getType() == type) found.add((RecipeHolder<T>) holder);
        return found;
    }
}
