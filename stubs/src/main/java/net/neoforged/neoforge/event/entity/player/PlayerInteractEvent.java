// Stand-in for NeoForge's PlayerInteractEvent: a player using a hand on an entity, before the entity and the item act.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final InteractionHand hand;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() { return player; }

    public InteractionHand getHand() { return hand; }

    public ItemStack getItemStack() { return player.getItemInHand(hand); }

    public abstract static class EntityTargeted extends PlayerInteractEvent implements ICancellableEvent {
        private final Entity target;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        protected EntityTargeted(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() { return target; }

        public InteractionResult getCancellationResult() { return cancellationResult; }

        public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
    }

    /**
     * No hit position is carried here; NeoForge's EntityInteractSpecific also takes the local hit
     * point and gives it through getLocalPos.
     */
    public static class EntityInteractSpecific extends EntityTargeted {
        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) { super(player, hand, target); }
    }

    public static class EntityInteract extends EntityTargeted {
        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand, target); }
    }
}
