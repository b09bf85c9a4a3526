// Stand-in for Minecraft's SpawnEggItem: an egg that spawns its entity where it is used.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;
import org.jspecify.annotations.Nullable;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new HashMap<>();

    public SpawnEggItem(Properties properties) {
        super(properties);
        if (properties.spawnEgg != null) BY_ID.put(properties.spawnEgg, this);
    }

    public static Optional<Holder<Item>> byId(EntityType<?> type) {
        return Optional.ofNullable(BY_ID.get(type)).map(Holder::direct);
    }

    public static @Nullable EntityType<?> getType(ItemStack stack) {
        return stack.getItem() instanceof SpawnEggItem egg ? egg.properties.spawnEgg : null;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        EntityType<?> type = getType(context.getItemInHand());
        // Off the server this gives PASS; Minecraft gives SUCCESS there.
        if (type == null || !(context.getLevel() instanceof ServerLevel level)) return InteractionResult.PASS;
        type.spawn(level, context.getClickedPos().relative(context.getClickedFace()), EntitySpawnReason.SPAWN_ITEM_USE);
        // Shrinks whatever spawn returns; Minecraft shrinks only when an entity spawned.
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
