/*
 * A curio-capable gem whose own code covers only wear and its tooltip. brakeItem adds one point of
 * damage per call, and its flag chooses between using up a worn-out gem and keeping it at max. The
 * tooltip adds a broken line once damage reaches max.
 */
package tormedor.simpeladdmod.items;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class Totem_Gem extends Item implements ICurioItem {
    public Totem_Gem(Properties properties) {
        super(properties);
    }

    /**
     * With breaking allowed, a gem that reaches max damage is used up; otherwise it stops at max
     * damage, since it is added only while still below max.
     */
    public static ItemStack brakeItem(ItemStack itemStack, boolean canBrake) {
        if (canBrake) {
            itemStack.setDamageValue(itemStack.getDamageValue() + 1);
            if (!canUse(itemStack)) {
                itemStack.shrink(1);
            }
        }
        if (canUse(itemStack)) {
            if (!canBrake) {
                itemStack.setDamageValue(itemStack.getDamageValue() + 1);
            }
        }
        return itemStack;
    }

    /**
     * Worn out means damage has reached the item's max damage; any lower value counts as usable.
     */
    public static boolean canUse(ItemStack itemStack) {
        return itemStack.getDamageValue() < itemStack.getMaxDamage();
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        if (!canUse(itemStack)) {
            builder.accept(Component.translatable("tooltip.simpeladdmod.broken_item"));
        }
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
