/*
 * Grants fire immunity on the server to survival and adventure players who carry a usable Fire Gem
 * in the main inventory or in a Curios slot. The tick handler keeps FIRE_GEM_PLAYERS in step with
 * whether such a gem is held. The damage handler cancels fire damage only for UUIDs in that set,
 * so protection starts on the first post-tick after the gem is found and ends on the first one
 * after it is gone. The set lives only in memory, and after a restart the tick handler fills it
 * again.
 */
package tormedor.simpeladdmod.events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;

import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.items.Fire_Gem;

public final class Player_Fire_Gem_Events {
    private static final Set<UUID> FIRE_GEM_PLAYERS = new HashSet<>();

    private Player_Fire_Gem_Events() {
    }

    @SubscribeEvent
    public static void onPlayerTick(final PlayerTickEvent.Post event) {
        final Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        if (!(player instanceof final ServerPlayer serverPlayer)) {
            return;
        }

        final UUID playerId = serverPlayer.getUUID();
        // Creative and spectator players are removed from the set, so a gem they carry gives no
        // damage cancellation while they are in those modes.
        if (serverPlayer.isCreative() || serverPlayer.isSpectator()) {
            disableFireImmunity(serverPlayer, playerId);
            return;
        }

        final boolean hasFireGem = hasUsableFireGem(serverPlayer);
        final boolean trackedFireImmunity = FIRE_GEM_PLAYERS.contains(playerId);

        if (hasFireGem && !trackedFireImmunity) {
            // Burning ticks are cleared only on the tick the player joins the set; after that,
            // flames are handled by cancelling the damage.
            serverPlayer.setRemainingFireTicks(0);
            FIRE_GEM_PLAYERS.add(playerId);
            return;
        }

        if (!hasFireGem && trackedFireImmunity) {
            FIRE_GEM_PLAYERS.remove(playerId);
        }
    }

    @SubscribeEvent
    public static void onLivingIncomingDamage(final LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) {
            return;
        }

        if (!FIRE_GEM_PLAYERS.contains(player.getUUID())) {
            return;
        }

        // Only damage whose type carries the fire tag is cancelled; any other damage still reaches
        // tracked players.
        if (event.getSource().is(DamageTypeTags.IS_FIRE)) {
            event.setCanceled(true);
            player.setRemainingFireTicks(0);
        }
    }

    private static void disableFireImmunity(final ServerPlayer player, final UUID playerId) {
        FIRE_GEM_PLAYERS.remove(playerId);
    }

    /**
     * Main inventory slots are checked before Curios, and the first matching stack that passes
     * canUse ends the search.
     */
    private static boolean hasUsableFireGem(final ServerPlayer player) {
        if (hasUsableFireGemInInventory(player.getInventory())) {
            return true;
        }

        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack ->
                        stack.is(Mod_Registrys.Mod_Items.FIRE_GEM.get()) && Fire_Gem.canUse(stack)
                ).isPresent())
                .orElse(false);
    }

    private static boolean hasUsableFireGemInInventory(final Inventory inventory) {
        for (int slotIndex = 0; slotIndex < inventory.getContainerSize(); slotIndex++) {
            final ItemStack stack = inventory.getItem(slotIndex);
            if (stack.is(Mod_Registrys.Mod_Items.FIRE_GEM.get()) && Fire_Gem.canUse(stack)) {
                return true;
            }
        }

        return false;
    }
}
