// Stand-in for Minecraft's ValueInput: reads a block entity's data back from a CompoundTag.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }

    public int getIntOr(String key, int fallback) { return tag.get(key) instanceof Integer i ? i : fallback; }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return tag.get(key) instanceof JsonElement json ? Optional.of(codec.decode(json)) : Optional.empty();
    }

    public Optional<ValueInput> child(String key) {
        return tag.get(key) instanceof CompoundTag child ? Optional.of(new ValueInput(child)) : Optional.empty();
    }
}
