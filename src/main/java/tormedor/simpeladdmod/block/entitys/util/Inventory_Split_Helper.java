package tormedor.simpeladdmod.block.entitys.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;

import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

/**
 * Spreads items evenly over a set of slots.
 */
public class Inventory_Split_Helper {
    /**
     * Each kind of item keeps the slots it holds where canWork allows it and shares out the empty
     * ones it is allowed in (in slot order, one kind after another, never more slots than it has
     * items), then its total is spread evenly over its slots, the first slots taking any
     * remainder. A kind's items in other slots join its slots if it has any. Says whether
     * anything moved.
     */
    public static boolean rebalanceByItemGroups(ItemStacksResourceHandler inventory, int[] slots, BiPredicate<Integer, ItemResource> canWork) {
        Map<ItemResource, List<Integer>> groups = new LinkedHashMap<>();
        Map<ItemResource, Integer> totals = new LinkedHashMap<>();
        List<Integer> emptySlots = new ArrayList<>();
        List<Integer> idleSlots = new ArrayList<>();
        for (int slot : slots) {
            ItemResource resource = inventory.getResource(slot);
            if (resource.isEmpty()) {
                emptySlots.add(slot);
                continue;
            }
            List<Integer> group = groups.computeIfAbsent(resource, r -> new ArrayList<>());
            (canWork.test(slot, resource) ? group : idleSlots).add(slot);
            totals.merge(resource, inventory.getAmountAsInt(slot), Integer::sum);
        }
        boolean handedOut = true;
        while (handedOut && !emptySlots.isEmpty()) {
            handedOut = false;
            for (Map.Entry<ItemResource, List<Integer>> group : groups.entrySet()) {
                Optional<Integer> free = emptySlots.stream().filter(slot -> canWork.test(slot, group.getKey())).findFirst();
                if (free.isPresent() && group.getValue().size() < totals.get(group.getKey())) {
                    emptySlots.remove(free.get());
                    group.getValue().add(free.get());
                    handedOut = true;
                }
            }
        }

        boolean moved = false;
        for (int slot : idleSlots) {
            if (!groups.get(inventory.getResource(slot)).isEmpty()) {
                inventory.set(slot, inventory.getResource(slot), 0);
                moved = true;
            }
        }
        for (Map.Entry<ItemResource, List<Integer>> group : groups.entrySet()) {
            List<Integer> groupSlots = group.getValue();
            int total = totals.get(group.getKey());
            for (int i = 0; i < groupSlots.size(); i++) {
                int amount = total / groupSlots.size() + (i < total % groupSlots.size() ? 1 : 0);
                int slot = groupSlots.get(i);
                if (inventory.getAmountAsInt(slot) != amount || !inventory.getResource(slot).equals(group.getKey())) {
                    inventory.set(slot, group.getKey(), amount);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
