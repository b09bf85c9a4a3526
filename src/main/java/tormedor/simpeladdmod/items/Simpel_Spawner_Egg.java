/*
 * Reads an entity id string from the held stack's data components, turns it into a registered
 * entity type, and on use spawns that entity, doing so only on the server.
 */
package tormedor.simpeladdmod.items;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;

import tormedor.simpeladdmod.init.Mod_Registrys;

/**
 * A spawn egg for the entity a travel crystal captured: the stack's entity id, else its fallback
 * id. Used on a block it spawns that entity there and is used up.
 */
public class Simpel_Spawner_Egg extends SpawnEggItem {
    public Simpel_Spawner_Egg(Properties properties) {
        super(properties);
    }

    private static Optional<EntityType<?>> getEntityType(ItemStack stack) {
        Optional<EntityType<?>> type = byId(stack.get(Mod_Registrys.Mod_Data_Componet.SIMPEL_SPAWNER_ENTITY.get()));
        // The fallback id is tried only when the primary id is absent, does not parse or is not
        // registered.
        return type.isPresent() ? type : byId(stack.get(Mod_Registrys.Mod_Data_Componet.SIMPEL_SPAWNER_FALLBACK_ENTITY.get()));
    }

    private static Optional<EntityType<?>> byId(String entityId) {
        Identifier id = entityId == null ? null : Identifier.tryParse(entityId);
        // A null component or an id that does not parse gives empty; otherwise the registry lookup
        // yields a holder, mapped to its entity type.
        return id == null ? Optional.empty() : BuiltInRegistries.ENTITY_TYPE.get(id).map(Holder::value);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Optional<EntityType<?>> type = getEntityType(context.getItemInHand());
        // On the client, and for a stack with no usable id, the item does nothing and passes the
        // use on.
        if (!(context.getLevel() instanceof ServerLevel level) || type.isEmpty()) {
            return InteractionResult.PASS;
        }
        // Spawns in the block beside the clicked face, e.g. clicking the top of a block spawns on
        // top of it.
        type.get().spawn(level, context.getClickedPos().relative(context.getClickedFace()), EntitySpawnReason.SPAWN_ITEM_USE);
        // One item is taken whatever the spawn call returns.
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
