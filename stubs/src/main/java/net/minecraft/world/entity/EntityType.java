// Stand-in for Minecraft's EntityType: makes entities of a kind and names their loot table.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import org.jspecify.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", null, false);
    public static final EntityType<ItemEntity> ITEM = register("item", null, false);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", null, false);
    public static final EntityType<Mob> ZOMBIE = register("zombie", Mob::new, true);
    public static final EntityType<Mob> COW = register("cow", Mob::new, true);
    public static final EntityType<Horse> HORSE = register("horse", Horse::new, true);
    public static final EntityType<Mob> WITHER = register("wither", Mob::new, true);
    private final @Nullable EntityFactory<T> factory;
    private final boolean hasLoot;

    private EntityType(@Nullable EntityFactory<T> factory, boolean hasLoot) {
        this.factory = factory;
        this.hasLoot = hasLoot;
    }

    private static <T extends Entity> EntityType<T> register(String name, @Nullable EntityFactory<T> factory, boolean hasLoot) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>(factory, hasLoot));
    }

    public static Identifier getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    public @Nullable T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }

    /**
     * The reason is ignored and mobs get no finalizeSpawn setup; Minecraft runs finalizeSpawn for
     * mobs it spawns this way.
     */
    public @Nullable T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        if (entity != null) {
            entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            level.addFreshEntity(entity);
        }
        return entity;
    }

    public Optional<ResourceKey<LootTable>> getDefaultLootTable() {
        Identifier id = getKey(this);
        return hasLoot ? Optional.of(ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()))) : Optional.empty();
    }

    public String getDescriptionId() { return "entity." + getKey(this).getNamespace() + "." + getKey(this).getPath(); }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
