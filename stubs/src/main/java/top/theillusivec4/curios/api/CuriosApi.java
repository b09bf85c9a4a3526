// Stand-in for Curios' CuriosApi: a curio inventory (slot type "curio", 4 slots) per living entity, and the ticking of worn curios.
package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    /**
     * An inventory is always present here, for any entity; Curios gives an empty Optional for an
     * entity that has no curio inventory.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> inventory(e)));
    }

    public static void tickCurios(LivingEntity entity) {
        getCuriosInventory(entity).ifPresent(inventory -> inventory.getCurios().forEach((id, handler) -> {
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStacks().getStackInSlot(i);
                if (stack.getItem() instanceof ICurioItem curio) curio.curioTick(new SlotContext(id, entity, i, false, true), stack);
            }
        }));
    }

    private static ICuriosItemHandler inventory(LivingEntity entity) {
        // There are four slots of one type, held only in memory; Curios sizes slots from its slot
        // configuration.
        ItemStack[] stacks = new ItemStack[4];
        Arrays.fill(stacks, ItemStack.EMPTY);
        IDynamicStackHandler dynamic = new IDynamicStackHandler() {
            public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
            public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
        };
        ICurioStacksHandler curio = new ICurioStacksHandler() {
            public int getSlots() { return stacks.length; }
            public IDynamicStackHandler getStacks() { return dynamic; }
        };
        return new ICuriosItemHandler() {
            public Map<String, ICurioStacksHandler> getCurios() { return Map.of("curio", curio); }

            public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
                for (int i = 0; i < stacks.length; i++)
                    if (filter.test(stacks[i])) return Optional.of(new SlotResult(new SlotContext("curio", entity, i, false, true), stacks[i]));
                return Optional.empty();
            }
        };
    }
}
