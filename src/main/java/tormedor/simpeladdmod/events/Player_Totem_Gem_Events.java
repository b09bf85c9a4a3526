/*
 * Stops a server player's death when a usable Totem Gem is found, checking the main inventory
 * before Curios slots. The death event is cancelled, health is set to 1 and every active effect is
 * removed. Three effects are then applied, and the gem is handed to Totem_Gem.brakeItem together
 * with the totem_gem_breaks setting. With no usable gem, the death goes ahead unchanged.
 */
package tormedor.simpeladdmod.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.items.Totem_Gem;

public final class Player_Totem_Gem_Events {
    private Player_Totem_Gem_Events() {
    }

    @SubscribeEvent
    public static void onLivingDeath(final LivingDeathEvent event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) {
            return;
        }

        final ItemStack totemGem = findUsableTotemGem(player);
        if (totemGem.isEmpty()) {
            return;
        }

        event.setCanceled(true);
        // Leaves the player at 1 health, half a heart, with the effects below to carry them.
        player.setHealth(1.0F);
        player.removeAllEffects();

        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 1));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 2400, 3));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 6000, 0));

        player.level().broadcastEntityEvent(player, (byte) 35);

        Totem_Gem.brakeItem(totemGem, Mod_Config.TOTEM_GEM_BRAKES.getAsBoolean());
    }

    private static ItemStack findUsableTotemGem(final ServerPlayer player) {
        final ItemStack inventoryGem = findUsableTotemGemInInventory(player.getInventory());
        if (!inventoryGem.isEmpty()) {
            return inventoryGem;
        }

        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.findFirstCurio(stack ->
                        stack.is(Mod_Registrys.Mod_Items.TOTEM_GEM.get()) && Totem_Gem.canUse(stack)))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }

    private static ItemStack findUsableTotemGemInInventory(final Inventory inventory) {
        for (int slotIndex = 0; slotIndex < inventory.getContainerSize(); slotIndex++) {
            final ItemStack stack = inventory.getItem(slotIndex);
            if (stack.is(Mod_Registrys.Mod_Items.TOTEM_GEM.get()) && Totem_Gem.canUse(stack)) {
                return stack;
            }
        }

        return ItemStack.EMPTY;
    }
}
