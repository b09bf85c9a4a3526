// Stand-in for NeoForge's ResourceHandlerSlot: a menu slot over one index of an item handler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;

public class ResourceHandlerSlot extends Slot {
    private final ResourceHandler<ItemResource> handler;
    private final IndexModifier<ItemResource> modifier;
    private final int index;

    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, IndexModifier<ItemResource> modifier, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.handler = handler;
        this.modifier = modifier;
        this.index = index;
    }

    @Override
    public ItemStack getItem() { return handler.getResource(index).toStack(handler.getAmountAsInt(index)); }

    @Override
    public void set(ItemStack stack) { modifier.set(index, ItemResource.of(stack), stack.getCount()); }

    @Override
    public boolean mayPlace(ItemStack stack) { return handler.isValid(index, ItemResource.of(stack)); }

    /**
     * Always 64 in this stub, whereas NeoForge's slot takes its limit from the handler's capacity.
     */
    @Override
    public int getMaxStackSize() { return 64; }

    @Override
    public void setChanged() {
    }
}
