// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft defines many more loot context keys than these five.
 */
public class LootContextParams {
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");
    public static final ContextKey<Vec3> ORIGIN = new ContextKey<>("origin");
    public static final ContextKey<DamageSource> DAMAGE_SOURCE = new ContextKey<>("damage_source");
    public static final ContextKey<Entity> ATTACKING_ENTITY = new ContextKey<>("attacking_entity");
    public static final ContextKey<Player> LAST_DAMAGE_PLAYER = new ContextKey<>("last_damage_player");
}
