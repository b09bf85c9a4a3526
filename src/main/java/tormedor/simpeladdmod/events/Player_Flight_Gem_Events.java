package tormedor.simpeladdmod.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;

import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.items.Flight_Gem;

/**
 * Tracks only players whose flight came from a Flight Gem. Players without that tracking keep any
 * flight they got elsewhere, and this class never takes it away. The mark is kept in the player's
 * saved data, so it outlives a logout or a server restart.
 */
public final class Player_Flight_Gem_Events {
    private static final String FLIGHT_GEM_PLAYER = "simpeladdmod:flight_gem_flight";

    private Player_Flight_Gem_Events() {}

    @SubscribeEvent
    public static void onPlayerTick(final PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Creative and spectator modes grant flight themselves, so the player is only untracked
        // here and their abilities are left as they are.
        final boolean creativeOrSpectator = serverPlayer.isCreative() || serverPlayer.isSpectator();
        if (creativeOrSpectator) {
            serverPlayer.getPersistentData().remove(FLIGHT_GEM_PLAYER);
            return;
        }

        boolean hasFlightGem = hasUsableFlightGem(serverPlayer);
        boolean trackedFlight = serverPlayer.getPersistentData().getBooleanOr(FLIGHT_GEM_PLAYER, false);

        // Checks mayfly rather than the tracking mark. If flight is already allowed by another
        // source, the player is re-added only when mayfly was false, so such a player is never
        // tracked.
        if (hasFlightGem && !serverPlayer.getAbilities().mayfly) {
            serverPlayer.getAbilities().mayfly = true;
            serverPlayer.onUpdateAbilities();
            serverPlayer.getPersistentData().putBoolean(FLIGHT_GEM_PLAYER, true);
            return;
        }

        if (!hasFlightGem && trackedFlight) {
            // Clearing flying as well as mayfly drops a player who is in the air.
            // onUpdateAbilities sends the change to the client.
            serverPlayer.getAbilities().mayfly = false;
            serverPlayer.getAbilities().flying = false;
            serverPlayer.onUpdateAbilities();
            serverPlayer.getPersistentData().remove(FLIGHT_GEM_PLAYER);
        }
    }

    private static boolean hasUsableFlightGem(final ServerPlayer player) {
        if (hasUsableFlightGemInInventory(player.getInventory())) {
            return true;
        }

        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack ->
                        stack.is(Mod_Registrys.Mod_Items.FLIGHT_GEM.get()) && Flight_Gem.canUse(stack)
                ).isPresent()).orElse(false);
    }

    private static boolean hasUsableFlightGemInInventory(final Inventory inventory) {
        for (int slotIndex = 0; slotIndex < inventory.getContainerSize(); slotIndex++) {
            final ItemStack stack = inventory.getItem(slotIndex);
            if (stack.is(Mod_Registrys.Mod_Items.FLIGHT_GEM.get()) && Flight_Gem.canUse(stack)) {
                return true;
            }
        }

        return false;
    }
}
