// Stand-in for NeoForge's ItemResource: an item with its components, without a count.
package net.neoforged.neoforge.transfer.item;

import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class ItemResource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);
    private final ItemStack stack;

    private ItemResource(ItemStack stack) { this.stack = stack; }

    public static ItemResource of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1)); }

    public static ItemResource of(ItemLike item) { return of(new ItemStack(item)); }

    public boolean isEmpty() { return stack.isEmpty(); }

    public boolean is(Item item) { return stack.is(item); }

    public boolean is(TagKey<Item> tag) { return stack.is(tag); }

    public int getMaxStackSize() { return stack.getMaxStackSize(); }

    public boolean test(Predicate<ItemInstance> predicate) { return predicate.test(stack); }

    public ItemStack toStack() { return stack.copy(); }

    public ItemStack toStack(int count) { return stack.copyWithCount(count); }

    @Override
    public boolean equals(Object o) { return o instanceof ItemResource r && ItemStack.isSameItemSameComponents(stack, r.stack); }

    @Override
    public int hashCode() { return stack.getItem().hashCode(); }

    @Override
    public String toString() { return "ItemResource[" + stack.getItem() + "]"; }
}
