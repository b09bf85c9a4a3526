package tormedor.simpeladdmod.block.entitys.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

/**
 * Spreads items evenly over a set of slots.
 */
public class Inventory_Split_Helper {
    /**
     * Each kind of item keeps the slots it holds and shares out the empty ones (in slot order,
     * one kind after another, never more slots than it has items), then its total is spread
     * evenly over its slots, the first slots taking any remainder. Says whether anything moved.
     */
    public static boolean rebalanceByItemGroups(ItemStacksResourceHandler inventory, int[] slots) {
        Map<ItemResource, List<Integer>> groups = new LinkedHashMap<>();
        Map<ItemResource, Integer> totals = new LinkedHashMap<>();
        List<Integer> emptySlots = new ArrayList<>();
        for (int slot : slots) {
            ItemResource resource = inventory.getResource(slot);
            if (resource.isEmpty()) {
                emptySlots.add(slot);
                continue;
            }
            groups.computeIfAbsent(resource, r -> new ArrayList<>()).add(slot);
            totals.merge(resource, inventory.getAmountAsInt(slot), Integer::sum);
        }
        boolean handedOut = true;
        while (handedOut && !emptySlots.isEmpty()) {
            handedOut = false;
            for (Map.Entry<ItemResource, List<Integer>> group : groups.entrySet()) {
                if (!emptySlots.isEmpty() && group.getValue().size() < totals.get(group.getKey())) {
                    group.getValue().add(emptySlots.remove(0));
                    handedOut = true;
                }
            }
        }

        boolean moved = false;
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
