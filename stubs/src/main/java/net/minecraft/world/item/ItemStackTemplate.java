// Stand-in for Minecraft's ItemStackTemplate: an unchangeable description of a stack that creates copies.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class ItemStackTemplate {
    public static final Codec<ItemStackTemplate> CODEC = Codec.of(json -> {
        JsonObject o = json.getAsJsonObject();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(o.get("id").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + o.get("id"));
        return new ItemStackTemplate(item, o.has("count") ? o.get("count").getAsInt() : 1);
    }, template -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(template.item()).toString());
        o.addProperty("count", template.count());
        return o;
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = StreamCodec.of(
            (buf, t) -> { buf.writeUtf(BuiltInRegistries.ITEM.getKey(t.item()).toString()); buf.writeVarInt(t.count()); },
            buf -> new ItemStackTemplate(BuiltInRegistries.ITEM.getValue(Identifier.parse(buf.readUtf())), buf.readVarInt()));
    private final ItemStack stack;

    public ItemStackTemplate(Item item, int count) { this.stack = new ItemStack(item, count); }

    private ItemStackTemplate(ItemStack stack) { this.stack = stack; }

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack");
        return new ItemStackTemplate(stack.copy());
    }

    public Item item() { return stack.getItem(); }

    public int count() { return stack.getCount(); }

    public ItemStack create() { return stack.copy(); }
}
