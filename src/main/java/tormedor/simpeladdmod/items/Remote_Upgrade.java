/*
 * Holds one block position in its COORDINATES component. A crouch-use on a block records the
 * clicked position, any other use on a block clears it, and the tooltip prints whatever is stored.
 */
package tormedor.simpeladdmod.items;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

import tormedor.simpeladdmod.init.Mod_Registrys;

public class Remote_Upgrade extends Item {
    public Remote_Upgrade(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        final Player player = context.getPlayer();
        // A use with no player cannot crouch, so it clears the position like a plain use.
        if (player == null || !player.isCrouching()) {
            context.getItemInHand().remove(Mod_Registrys.Mod_Data_Componet.COORDINATES.get());
            return InteractionResult.SUCCESS;
        }
        // Overwrites any earlier value, so only the last crouch-clicked block is kept.
        context.getItemInHand().set(Mod_Registrys.Mod_Data_Componet.COORDINATES.get(), context.getClickedPos());
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        builder.accept(Component.translatable("tooltip.simpeladdmod.remote_upgrade"));
        if (itemStack.get(Mod_Registrys.Mod_Data_Componet.COORDINATES) != null) {
            // Prints the stored position's own string form as literal text, not a translated line.
            builder.accept(Component.literal("" + itemStack.get(Mod_Registrys.Mod_Data_Componet.COORDINATES)));
        }
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
