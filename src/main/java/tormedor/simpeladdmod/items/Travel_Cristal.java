/*
 * A consumable crystal that picks things up. A crouch-use on a block, on the server, replaces the
 * block with air and drops one of its item to the player; a vanilla spawner drops the mod's
 * spawner item instead. Using it on a living, non-player entity removes the entity and drops the
 * mod's spawner egg, which records the entity's id and a fallback id taken from a vanilla spawn
 * egg. Each successful pickup consumes one crystal.
 */
package tormedor.simpeladdmod.items;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;

public class Travel_Cristal extends Item {
    public Travel_Cristal(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        final Player player = context.getPlayer();
        final Level level = context.getLevel();

        // On the client, with no player, or when not crouching, the method returns PASS and the
        // crystal is not used.
        if (!level.isClientSide() && player != null && player.isCrouching()) {

            final BlockPos blockPos = context.getClickedPos();
            final BlockState blockState = level.getBlockState(blockPos);
            // Only one plain item of the block is dropped; the block's state values are not
            // carried into it.
            final ItemStack blockDrop = new ItemStack(blockState.getBlock().asItem(), 1);

            // Air and blocks tagged TRAVIL_GEM_BAN are left in place, and the crystal is kept.
            if (!blockState.isAir() && !blockState.is(Mod_Tags.Blocks.TRAVIL_GEM_BAN)) {

                // Vanilla spawners are swapped for the mod's own spawner item.
                if (blockState.is(Blocks.SPAWNER)) {
                    final ItemStack simpelSpawner = new ItemStack(Mod_Registrys.Mod_Blocks.SIMPEL_SPAWNER.asItem(), 1);
                    level.setBlockAndUpdate(blockPos, Blocks.AIR.defaultBlockState());
                    player.drop(simpelSpawner, false);
                    context.getItemInHand().shrink(1);
                    return InteractionResult.SUCCESS;
                }

                level.setBlockAndUpdate(blockPos, Blocks.AIR.defaultBlockState());
                player.drop(blockDrop, false);
                context.getItemInHand().shrink(1);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        final Level level = player.level();

        // Players and entities already dying cannot be captured.
        if (livingEntity instanceof Player || livingEntity.isDeadOrDying()) {
            return InteractionResult.PASS;
        }

        // Looks up the vanilla spawn egg for this entity type to supply the fallback id. Types
        // without one give an empty Optional.
        final Optional<Item> vanillaSpawnEgg = SpawnEggItem.byId(livingEntity.getType()).map(Holder::value);

        // The client reports success without changing anything when the server will capture.
        if (level.isClientSide()) {
            return createSimpelSpawnerEgg(livingEntity, vanillaSpawnEgg).isEmpty() ? InteractionResult.PASS : InteractionResult.SUCCESS;
        }

        final ItemStack spawnEggStack = createSimpelSpawnerEgg(livingEntity, vanillaSpawnEgg);
        if (spawnEggStack.isEmpty()) {
            return InteractionResult.PASS;
        }

        if (livingEntity instanceof Container container) {
            // An entity that is a Container spills each non-empty slot at its position before
            // removal. A copy is dropped and the slot is then emptied, so the items are not lost
            // with the entity.
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                ItemStack stackInSlot = container.getItem(slot);
                if (!stackInSlot.isEmpty()) {
                    Containers.dropItemStack(level, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), stackInSlot.copy());
                    container.setItem(slot, ItemStack.EMPTY);
                }
            }
        }

        // Riders, the entity's own mount and the player riding it are all detached first, so
        // nothing is left riding a removed entity.
        if (livingEntity.isVehicle()) {
            livingEntity.ejectPassengers();
        }
        if (livingEntity.isPassenger()) {
            livingEntity.stopRiding();
        }
        if (player.getVehicle() == livingEntity) {
            player.stopRiding();
        }

        // discard removes the entity outright, so it leaves no death drops.
        livingEntity.discard();
        itemStack.shrink(1);
        player.drop(spawnEggStack, false);
        return InteractionResult.SUCCESS;
    }

    private ItemStack createSimpelSpawnerEgg(LivingEntity livingEntity, Optional<Item> vanillaSpawnEgg) {
        final ItemStack simpelSpawnerEgg = new ItemStack(Mod_Registrys.Mod_Items.SIMPEL_SPAWNER_EGG.get());
        final String entityId = EntityType.getKey(livingEntity.getType()).toString();
        // The exact entity type id is stored even when the fallback comes from another source.
        simpelSpawnerEgg.set(Mod_Registrys.Mod_Data_Componet.SIMPEL_SPAWNER_ENTITY.get(), entityId);

        // The fallback is the vanilla egg's type id. For a Horse with no egg of its own, it is the
        // horse egg's type. Otherwise it is empty and the capture is refused. A zombie, for
        // example, gets minecraft:zombie for both ids.
        final String fallbackEntityId = vanillaSpawnEgg
                .filter(item -> item != Blocks.AIR.asItem())
                .map(item -> {
                    ItemStack stack = new ItemStack(item);
                    EntityType<?> spawnType = SpawnEggItem.getType(stack);
                    return spawnType != null ? EntityType.getKey(spawnType).toString() : "";
                })
                .orElseGet(() -> {
                    if (livingEntity instanceof Horse) {
                        EntityType<?> horseType = SpawnEggItem.getType(new ItemStack(Items.HORSE_SPAWN_EGG));
                        return horseType != null ? EntityType.getKey(horseType).toString() : "";
                    }
                    return "";
                });

        if (fallbackEntityId.isEmpty()) {
            return ItemStack.EMPTY;
        }

        simpelSpawnerEgg.set(Mod_Registrys.Mod_Data_Componet.SIMPEL_SPAWNER_FALLBACK_ENTITY.get(), fallbackEntityId);
        return simpelSpawnerEgg;
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        // Only the translated description is added; the base class's tooltip lines are not
        // appended.
        builder.accept(Component.translatable("tooltip.simpeladdmod.travel_crystal"));
    }
}
