// Stand-in for Minecraft's MobEffectInstance: an effect given to an entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
    }

    public Holder<MobEffect> getEffect() { return effect; }
}
