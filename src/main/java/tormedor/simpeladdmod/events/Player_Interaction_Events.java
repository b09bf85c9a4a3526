/*
 * Lets a player use a held Travel Crystal on a horse by sending both entity-interact events to the
 * crystal's own interactLivingEntity. When that returns a result that consumes the action, the
 * event is cancelled and given that result, so the usual horse interaction does not also run.
 * Otherwise the event is left as it was.
 */
package tormedor.simpeladdmod.events;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import tormedor.simpeladdmod.init.Mod_Registrys;

public final class Player_Interaction_Events {
    private Player_Interaction_Events() {}

    @SubscribeEvent
    public static void onEntityInteractSpecific(final PlayerInteractEvent.EntityInteractSpecific event) {
        final InteractionResult result = handleHorseTravelCrystalUse(event, event.getTarget());
        if (!result.consumesAction()) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(result);
    }

    @SubscribeEvent
    public static void onEntityInteract(final PlayerInteractEvent.EntityInteract event) {
        final InteractionResult result = handleHorseTravelCrystalUse(event, event.getTarget());
        if (!result.consumesAction()) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(result);
    }

    private static InteractionResult handleHorseTravelCrystalUse(final PlayerInteractEvent event, final Entity target) {
        // Any target that is not a Horse, or any held item other than the Travel Crystal, yields
        // PASS, and the callers then leave the event alone.
        if (!(target instanceof Horse horse)) {
            return InteractionResult.PASS;
        }

        final Player player = event.getEntity();
        final ItemStack heldStack = event.getItemStack();
        if (!heldStack.is(Mod_Registrys.Mod_Items.TRAVEL_CRYSTAL.get())) {
            return InteractionResult.PASS;
        }

        return heldStack.getItem().interactLivingEntity(heldStack, player, horse, event.getHand());
    }
}
