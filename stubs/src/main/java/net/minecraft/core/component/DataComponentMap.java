// Stand-in for Minecraft's DataComponentMap: read access to a stack's components.
package net.minecraft.core.component;

import org.jspecify.annotations.Nullable;

public interface DataComponentMap {
    <T> @Nullable T get(DataComponentType<? extends T> type);
}
