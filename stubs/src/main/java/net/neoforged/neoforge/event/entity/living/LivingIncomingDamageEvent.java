// Stand-in for NeoForge's LivingIncomingDamageEvent: damage about to hit an entity; cancelling stops it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingIncomingDamageEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    private final DamageSource source;
    /**
     * The amount is fixed here; NeoForge's event also lets listeners change it with setAmount.
     */
    private final float amount;

    public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    public float getAmount() { return amount; }
}
