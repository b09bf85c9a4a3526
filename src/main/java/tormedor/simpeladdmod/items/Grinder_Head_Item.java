/*
 * Single-stack durable item that, when used as a crafting ingredient, leaves behind a copy of
 * itself with one more point of damage. Once it is worn out and the configured breaking is on, it
 * leaves nothing.
 */
package tormedor.simpeladdmod.items;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.init.Mod_Config;

public class Grinder_Head_Item extends Item {
    public Grinder_Head_Item(Item.Properties properties, int durability) {
        super(properties.stacksTo(1).durability(durability));
    }

    public static ItemStack brakeItem(ItemStack itemstack, boolean canBrake) {
        if (canBrake) {
            // With max damage 64, damage 63 returns EMPTY without touching the stack, while damage
            // 62 becomes 63. With breaking on, damage therefore never reaches max damage.
            if (itemstack.getDamageValue() >= itemstack.getMaxDamage() - 1)
                return ItemStack.EMPTY;
            itemstack.setDamageValue(itemstack.getDamageValue() + 1);
            return itemstack;
        }
        if (Grinder_Head_Item.canUse(itemstack))
            itemstack.setDamageValue(itemstack.getDamageValue() + 1);
        return itemstack;
    }

    @Override
    public @Nullable ItemStackTemplate getCraftingRemainder(ItemInstance instance) {
        if (instance instanceof ItemStack itemStack) {
            // Works on a copy, so the ingredient stack passed in is not changed. An empty result
            // becomes null, which leaves no remainder in the grid.
            ItemStack grinder = Grinder_Head_Item.brakeItem(itemStack.copy(), Mod_Config.GRINDER_BRAKES_MANUAL_GRIND.getAsBoolean());
            return !grinder.isEmpty() ? ItemStackTemplate.fromNonEmptyStack(grinder) : null;
        }
        return null;
    }

    public static boolean canUse(ItemStack itemstack) {
        return itemstack.getDamageValue() < itemstack.getMaxDamage();
    }

    @Override
    public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        if (!Grinder_Head_Item.canUse(itemStack))
            builder.accept(Component.translatable("tooltip.simpeladdmod.broken_item"));
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
