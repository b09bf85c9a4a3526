// Stand-in for Minecraft's ResourceKey: an entry name within a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Equal keys are equal records but separate objects here, while the game interns keys so that
 * equal ones are also the same instance.
 */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
        return new ResourceKey<>(registryKey.identifier(), id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, ResourceKey<T>> streamCodec(ResourceKey<? extends Registry<T>> registryKey) {
        return ByteBufCodecs.STRING_UTF8.map(s -> create(registryKey, Identifier.parse(s)), key -> key.identifier().toString());
    }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
