// Stand-in for Minecraft's Mob: a living entity with a loot table and a right-click interaction.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public Optional<ResourceKey<LootTable>> getLootTable() { return getType().getDefaultLootTable(); }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
