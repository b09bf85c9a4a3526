package tormedor.simpeladdmod.items;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

import tormedor.simpeladdmod.init.Mod_Config;

/**
 * Curio item whose wearer, every 400 of its own ticks, is refilled to full hunger if not already
 * full, wearing the gem down by one point each time.
 */
public class Feeding_Gem extends Item implements ICurioItem {
    private static final int FEED_INTERVAL_TICKS = 400;

    public Feeding_Gem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack itemStack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        if (!(owner instanceof Player player))
            return;
        // Stacks worn in a curio slot are already ticked by curioTick
        if (this.isEquippedAsCurio(player, itemStack))
            return;

        this.tickSteps(level, player, itemStack);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        Level level = entity.level();
        if (!(entity instanceof Player player))
            return;

        this.tickSteps(level, player, stack);
    }

    private void tickSteps(Level level, Player player, ItemStack stack) {
        if (level.isClientSide() || !Feeding_Gem.canUse(stack) || player.isCreative() || player.isSpectator())
            return;

        // 400 of the holder's ticks is about 20 seconds at the normal 20 ticks per second.
        if (player.tickCount % Feeding_Gem.FEED_INTERVAL_TICKS == 0) {
            // A full bar of 20 skips feeding, so no durability is spent when nothing is eaten.
            if (player.getFoodData().getFoodLevel() < 20) {
                player.getFoodData().eat(20, 20.0f);
                Feeding_Gem.brakeItem(stack, Mod_Config.FEEDING_GEM_BRAKES.getAsBoolean());
            }
        }
    }

    /**
     * Compares by reference, so only this exact stack instance counts as worn, not an equal copy
     * in another slot.
     */
    private boolean isEquippedAsCurio(Player player, ItemStack targetStack) {
        return CuriosApi.getCuriosInventory(player).map(handler -> handler.getCurios().values().stream().anyMatch(curioStacksHandler -> {
            for (int slotIndex = 0; slotIndex < curioStacksHandler.getSlots(); slotIndex++) {
                if (curioStacksHandler.getStacks().getStackInSlot(slotIndex) == targetStack)
                    return true;
            }

            return false;
        })).orElse(false);
    }

    /**
     * With breaking enabled the item is used up at max damage; otherwise it stops at max, leaving
     * the item broken but kept.
     */
    public static ItemStack brakeItem(ItemStack itemStack, boolean canBreak) {
        if (canBreak)
            itemStack.setDamageValue(itemStack.getDamageValue() + 1);
        if (Feeding_Gem.canUse(itemStack) && !canBreak)
            itemStack.setDamageValue(itemStack.getDamageValue() + 1);
        if (canBreak && !Feeding_Gem.canUse(itemStack))
            itemStack.shrink(1);
        return itemStack;
    }

    /**
     * Broken once damage reaches max damage; with breaking off the item stays but its effect stops.
     */
    public static boolean canUse(ItemStack itemStack) {
        return itemStack.getDamageValue() < itemStack.getMaxDamage();
    }

    @Override
    public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        if (!Feeding_Gem.canUse(itemStack))
            builder.accept(Component.translatable("tooltip.simpeladdmod.broken_item"));
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
