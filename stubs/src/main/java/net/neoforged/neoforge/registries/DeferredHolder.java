// Stand-in for NeoForge's DeferredHolder: a registry entry that can be read once its register has fired.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private final ResourceKey<Registry<R>> registryKey;

    protected DeferredHolder(ResourceKey<Registry<R>> registryKey, ResourceKey<R> key) {
        this.registryKey = registryKey;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        // The value is looked up anew on each call here, while NeoForge binds the holder once and
        // keeps it.
        R value = BuiltInRegistries.byKey(registryKey).getValue(key.identifier());
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) value;
    }

    @Override
    public T get() { return value(); }

    public Identifier getId() { return key.identifier(); }

    public ResourceKey<R> getKey() { return key; }
}
