// Stand-in for Minecraft's AbstractContainerMenu: slots and data values, shift-click moving and the server-to-client sync.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final @Nullable MenuType<?> menuType;
    public final int containerId;
    private @Nullable AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    public void setData(int id, int value) {
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) {
                data.set(id, value);
                return;
            }
            id -= data.getCount();
        }
    }

    public void setRemote(AbstractContainerMenu remote) { this.remote = remote; }

    /**
     * Copies every slot and data value straight into the linked remote menu on each call;
     * Minecraft sends only changed values to the client over the network.
     */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) remote.getSlot(i).set(slots.get(i).getItem().copy());
        int id = 0;
        for (ContainerData data : dataSlots) for (int i = 0; i < data.getCount(); i++) remote.setData(id++, data.get(i));
    }

    /**
     * Checks mayPlace when merging too and may fill several empty slots; Minecraft's merge pass
     * skips mayPlace and its empty pass stops after one slot.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                if (!slot.mayPlace(stack)) continue;
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
                    if (n > 0) {
                        slot.set(there.copyWithCount(there.getCount() + n));
                        stack.shrink(n);
                        moved = true;
                    }
                } else if (pass == 1 && there.isEmpty()) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
                    slot.set(stack.copyWithCount(n));
                    stack.shrink(n);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
