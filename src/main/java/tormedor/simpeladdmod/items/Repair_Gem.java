/*
 * Repairs the holder's other gear over time, whether the gem sits in the player's inventory or in
 * a Curios slot. Both tick hooks feed tickSteps, which every 100 player ticks runs repairItems.
 * That method does nothing once the gem is worn out. Otherwise it takes 4 damage off each eligible
 * stack in the main inventory and in every curio slot, then adds one point of the gem's own damage
 * per stack repaired. canRepair decides eligibility and keeps both gem types out, so a gem never
 * repairs itself or the totem gem.
 */
package tormedor.simpeladdmod.items;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;

public class Repair_Gem extends Item implements ICurioItem {

    public Repair_Gem(Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack itemStack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        // Only player owners count; a gem ticking in any other entity's inventory does nothing.
        if (owner instanceof Player player) {
            tickSteps(player, itemStack);
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player player) {
            tickSteps(player, stack);
        }
    }

    // Runs a repair pass every 100 ticks, on the server only.
    private void tickSteps(Player player, ItemStack stack) {
        // The check uses the player's tickCount, not a per-stack counter. At tick 200 every gem
        // the player carries fires together, and at tick 201 none does.
        if (!player.level().isClientSide() && player.tickCount % 100 == 0) {
            repairItems(player, stack);
        }
    }

    private void repairItems(Player player, ItemStack stack) {
        if (!canUse(stack)) {
            return;
        }

        // The count is of stacks, not points restored: three damaged stacks cost the gem 3 damage,
        // however many points each one regained.
        int repairedCount = repairInventoryItems(player.getInventory());
        repairedCount += repairCurioItems(player);

        if (repairedCount > 0) {
            brakeItem(stack, repairedCount, Mod_Config.REPAIR_GEM_BRAKES.getAsBoolean());
        }
    }

    private boolean canRepair(ItemStack stack) {
        // Rejects tagged stacks, both gem items, empty and non-damageable stacks, and stacks with
        // no damage to remove.
        if (stack.is(Mod_Tags.Items.REPAIR_NOT_ALLOWED)) {
            return false;
        }

        if (stack.is(Mod_Registrys.Mod_Items.REPAIR_GEM.get())) {
            return false;
        }

        if (stack.is(Mod_Registrys.Mod_Items.TOTEM_GEM.get())) {
            return false;
        }

        if (stack.isEmpty()) {
            return false;
        }

        if (!stack.isDamageableItem()) {
            return false;
        }

        return stack.getDamageValue() > 0;
    }

    private int repairInventoryItems(Inventory inventory) {
        int repairedCount = 0;

        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack invStack = inventory.getItem(i);

            if (canRepair(invStack)) {
                repairedCount++;
                // Damage is clamped at zero, so a stack at damage 2 ends at 0 and still counts as
                // one repair.
                invStack.setDamageValue(Math.max(0, invStack.getDamageValue() - 4));
            }
        }

        return repairedCount;
    }

    private int repairCurioItems(Player player) {

        // A one-element array lets the lambda add to the count. A player without a Curios
        // inventory leaves it at 0.
        int[] repairedCount = {0};
        CuriosApi.getCuriosInventory(player).ifPresent(curiosInventory -> {
            curiosInventory.getCurios().values().forEach((ICurioStacksHandler curioStacksHandler) -> {
                for (int slot = 0; slot < curioStacksHandler.getSlots(); slot++) {
                    ItemStack curioStack = curioStacksHandler.getStacks().getStackInSlot(slot);
                    if (canRepair(curioStack)) {
                        repairedCount[0]++;
                        curioStack.setDamageValue(Math.max(0, curioStack.getDamageValue() - 4));
                    }
                }
            });
        });
        return repairedCount[0];
    }

    /**
     * With breaking allowed, damage is always added and a gem that reaches max is used up;
     * otherwise damage is added only while still usable, and stops at max.
     */
    public static ItemStack brakeItem(ItemStack itemStack, int damage, boolean canBreak) {
        if (canBreak) {
            itemStack.setDamageValue(itemStack.getDamageValue() + damage);
            if (!canUse(itemStack)) {
                itemStack.shrink(1);
            }
        }
        if (canUse(itemStack)) {
            if (!canBreak) {
                // The whole amount is added in one step once the gem is below max. With damage 98
                // of 100 and 3 repairs, damage becomes 101, and canUse then stops any further
                // repairs.
                itemStack.setDamageValue(itemStack.getDamageValue() + damage);
            }
        }
        return itemStack;
    }

    public static boolean canUse(ItemStack itemstack) {
        return itemstack.getDamageValue() < itemstack.getMaxDamage();
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        // The broken line only appears once damage has reached max; a usable gem shows only the
        // base tooltip.
        if (!canUse(itemStack)) {
            builder.accept(Component.translatable("tooltip.simpeladdmod.broken_item"));
        }
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
