// Stand-in for Minecraft's DamageSources: the damage sources the mod and host use.
package net.minecraft.world.damagesource;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * New source per call; Minecraft caches the ones without an entity.
     */
    private static DamageSource of(String type, Entity entity) { return new DamageSource(Identifier.withDefaultNamespace(type), entity); }

    public DamageSource playerAttack(Player player) { return of("player_attack", player); }

    public DamageSource genericKill() { return of("generic_kill", null); }

    public DamageSource generic() { return of("generic", null); }

    public DamageSource inFire() { return of("in_fire", null); }
}
