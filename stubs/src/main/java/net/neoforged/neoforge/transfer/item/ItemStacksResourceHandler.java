// Stand-in for NeoForge's ItemStacksResourceHandler: item stacks in numbered slots, with transactions and save/load.
package net.neoforged.neoforge.transfer.item;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemStacksResourceHandler implements ResourceHandler<ItemResource>, IndexModifier<ItemResource>, ValueIOSerializable {
    private final ItemStack[] stacks;

    public ItemStacksResourceHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    protected void onContentsChanged(int index, ItemStack previousContents) {
    }

    @Override
    public int size() { return stacks.length; }

    @Override
    public ItemResource getResource(int index) { return ItemResource.of(stacks[index]); }

    @Override
    public long getAmountAsLong(int index) { return stacks[index].getCount(); }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) { return resource.isEmpty() ? 64 : resource.getMaxStackSize(); }

    @Override
    public boolean isValid(int index, ItemResource resource) { return true; }

    @Override
    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = stacks[index];
        stacks[index] = resource.isEmpty() || amount <= 0 ? ItemStack.EMPTY : resource.toStack(amount);
        // The change hook runs at once on every set here, rollbacks included; NeoForge calls it
        // only after the root transaction commits.
        onContentsChanged(index, previous);
    }

    private void change(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack previous = stacks[index];
        transaction.onRollback(() -> set(index, ItemResource.of(previous), previous.getCount()));
        set(index, resource, amount);
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        if (resource.isEmpty() || amount <= 0 || !isValid(index, resource)) return 0;
        if (!stacks[index].isEmpty() && !getResource(index).equals(resource)) return 0;
        int moved = (int) Math.min(amount, getCapacityAsLong(index, resource) - stacks[index].getCount());
        if (moved <= 0) return 0;
        change(index, resource, stacks[index].getCount() + moved, transaction);
        return moved;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        if (resource.isEmpty() || amount <= 0 || !getResource(index).equals(resource)) return 0;
        int moved = Math.min(amount, stacks[index].getCount());
        change(index, resource, stacks[index].getCount() - moved, transaction);
        return moved;
    }

    @Override
    public void serialize(ValueOutput output) {
        for (int i = 0; i < stacks.length; i++) if (!stacks[i].isEmpty()) output.store("slot_" + i, ItemStack.CODEC, stacks[i]);
    }

    @Override
    public void deserialize(ValueInput input) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = input.read("slot_" + i, ItemStack.CODEC).orElse(ItemStack.EMPTY);
    }
}
