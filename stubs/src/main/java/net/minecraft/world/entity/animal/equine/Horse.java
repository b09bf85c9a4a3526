// Stand-in for Minecraft's Horse: a mob that a player mounts on interaction.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Horse extends Mob {
    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Always mounts; Minecraft's horse first checks held items and state.
        player.startRiding(this);
        return InteractionResult.SUCCESS;
    }
}
