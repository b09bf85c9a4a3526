/*
 * Lets a player save one home position and teleport back to it, even across dimensions. The
 * position and dimension are stored as data components on the wand's own stack. A crouch-use sets
 * or clears the home. A plain use passes cooldown, wear and home checks, then goes to tellaport
 * for the same dimension or changeDim for another one. Either path sets the cooldown, which
 * inventoryTick counts down, and then use adds wear through brakeItem.
 */
package tormedor.simpeladdmod.items;

import java.util.EnumSet;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Home_Wand extends Item {
    /**
     * Cooldown length in ticks. Both teleport paths set it, inventoryTick counts it down, and
     * clearing the home removes it.
     */
    private static final int MAX_COOLDOWN = 240;

    public Home_Wand(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public void inventoryTick(ItemStack itemStack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        super.inventoryTick(itemStack, level, owner, slot);
        Integer cooldown = itemStack.get(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get());
        if (cooldown != null) {
            // A value of 1 or less removes the component instead of storing 0. A cooldown set to
            // 240 counts down to 1 on the 239th tick and is gone on the 240th, after which
            // isOnCooldown sees no value.
            if (cooldown <= 1) {
                itemStack.remove(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get());
            } else {
                itemStack.set(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get(), cooldown - 1);
            }
        }
    }

    /**
     * The wand is usable while its damage is below max. At max, use refuses to teleport, but a
     * crouch-use can still set or clear the home.
     */
    public boolean isUseable(ItemStack itemstack) {
        return itemstack.getDamageValue() < itemstack.getMaxDamage();
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        final ItemStack itemStack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // Crouching is checked first, so the home can be set or cleared even while the wand is
            // on cooldown or broken. Clearing also drops any running cooldown.
            if (player.isCrouching()) {
                if (!hasData(itemStack)) {
                    setData(player, level, hand);
                    player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.homeset"));
                } else {
                    removeData(itemStack);
                    player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.homeclear"));
                }
                return InteractionResult.SUCCESS;
            }

            // The checks run in this order: cooldown, broken, no home. Each sends its own overlay
            // message and still returns SUCCESS.
            if (isOnCooldown(itemStack)) {
                player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.cooldown"));
                return InteractionResult.SUCCESS;
            }

            if (!isUseable(itemStack)) {
                player.sendOverlayMessage(Component.translatable("tooltip.simpeladdmod.broken_item"));
                return InteractionResult.SUCCESS;
            }

            if (!hasData(itemStack)) {
                player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.homeless"));
                return InteractionResult.SUCCESS;
            }

            final ResourceKey<Level> savedDimension = itemStack.get(Mod_Registrys.Mod_Data_Componet.DIMENSION.get());
            // A home in the current dimension teleports within this level. Anything else goes
            // through changeDim's server-side level lookup.
            if (savedDimension != null && savedDimension.equals(level.dimension())) {
                tellaport(player, itemStack);
            } else {
                changeDim(player, itemStack);
            }

            // One point of wear is added for each use that passes the checks above. The config
            // flag decides whether a wand reaching max damage is used up or kept.
            brakeItem(itemStack, Mod_Config.HOME_WAND_BRAKES.getAsBoolean());

            return InteractionResult.SUCCESS;
        }
        return super.use(level, player, hand);
    }

    private boolean hasData(ItemStack stack) {
        // Both components must be present. A stack holding only one of them counts as homeless, so
        // a crouch-use then writes both.
        return stack.get(Mod_Registrys.Mod_Data_Componet.COORDINATES.get()) != null
                && stack.get(Mod_Registrys.Mod_Data_Componet.DIMENSION.get()) != null;
    }

    private boolean isOnCooldown(ItemStack stack) {
        final Integer cooldown = stack.get(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get());
        return cooldown != null && cooldown > 0;
    }

    private void setData(Player player, Level level, InteractionHand hand) {
        final ItemStack itemStack = player.getItemInHand(hand);
        // Stores the block the player stands in, taken from their floored coordinates, together
        // with the current dimension.
        final BlockPos blockPos = new BlockPos(player.getBlockX(), player.getBlockY(), player.getBlockZ());

        itemStack.set(Mod_Registrys.Mod_Data_Componet.COORDINATES.get(), blockPos);
        itemStack.set(Mod_Registrys.Mod_Data_Componet.DIMENSION.get(), level.dimension());
    }

    private void removeData(ItemStack itemStack) {
        itemStack.remove(Mod_Registrys.Mod_Data_Componet.COORDINATES.get());
        itemStack.remove(Mod_Registrys.Mod_Data_Componet.DIMENSION.get());
        itemStack.remove(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get());
    }

    private void tellaport(Player player, ItemStack itemStack) {
        final BlockPos blockPos = itemStack.get(Mod_Registrys.Mod_Data_Componet.COORDINATES.get());

        if (blockPos == null) {
            player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.homeless"));
            return;
        }

        // Plays the teleport sound at the player's position before moving them.
        player.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0f, 1.0f);
        itemStack.set(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get(), MAX_COOLDOWN);
        final double centerX = blockPos.getCenter().x();
        final double centerZ = blockPos.getCenter().z();
        // The player lands on the block's centre, 0.02 above its floor: a home saved at (10, 64,
        // -3) teleports to (10.5, 64.02, -2.5).
        final double yPos = blockPos.getY() + 0.02;
        player.teleportTo(centerX, yPos, centerZ);
        clearTeleportFallState(player);
    }

    private void changeDim(Player player, ItemStack itemStack) {
        final Level level = player.level();
        final BlockPos blockPos = itemStack.get(Mod_Registrys.Mod_Data_Componet.COORDINATES.get());
        final ResourceKey<Level> targetDimension = itemStack.get(Mod_Registrys.Mod_Data_Componet.DIMENSION.get());
        if (blockPos == null || targetDimension == null || level.getServer() == null) {
            player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.homeless"));
            return;
        }

        final ServerLevel serverLevel = level.getServer().getLevel(targetDimension);
        // If the server has no level for the saved key, the player is told they have no home, and
        // no cooldown is set.
        if (serverLevel == null) {
            player.sendOverlayMessage(Component.translatable("player_message.simpeladdmod.homewand.homeless"));
            return;
        }

        itemStack.set(Mod_Registrys.Mod_Data_Componet.HOME_WAND_COOLDOWN.get(), MAX_COOLDOWN);
        final double centerX = blockPos.getCenter().x();
        final double centerZ = blockPos.getCenter().z();
        final double yPos = blockPos.getY() + 0.02;
        // Uses absolute coordinates, since the Relative set is empty, and keeps the player's
        // current yaw and pitch.
        player.teleportTo(serverLevel, centerX, yPos, centerZ, EnumSet.noneOf(Relative.class), player.getYRot(),
                player.getXRot(), false);
        clearTeleportFallState(player);
    }

    private void clearTeleportFallState(Player player) {
        player.resetFallDistance();
        // Fall distance and vertical speed are cleared while horizontal motion is kept. This way a
        // player teleported mid-fall does not take fall damage or keep dropping on arrival.
        player.setDeltaMovement(player.getDeltaMovement().x, 0.0, player.getDeltaMovement().z);
    }

    private Component getDimensionName(ResourceKey<Level> dimension) {
        // Shows the raw dimension identifier, such as minecraft:overworld, rather than a
        // translated name.
        return Component.literal(dimension.identifier().toString());
    }

    // When breaking is disabled, damage stops accumulating once the item reaches its max damage.
    public static ItemStack brakeItem(ItemStack itemstack, boolean canBrake) {
        // With breaking allowed, damage is always added; a wand at max damage is used up.
        if (canBrake) {
            // With a max of 10 and damage 9 and breaking on, damage becomes 10 and the stack
            // shrinks away. With breaking off, damage also becomes 10, but later calls add nothing
            // because canUse is then false.
            itemstack.setDamageValue(itemstack.getDamageValue() + 1);
            if (!canUse(itemstack)) {
                itemstack.shrink(1);
            }
        }
        if (canUse(itemstack)) {
            if (!canBrake) {
                itemstack.setDamageValue(itemstack.getDamageValue() + 1);
            }
        }
        return itemstack;
    }

    public static boolean canUse(ItemStack itemstack) {
        return itemstack.getDamageValue() < itemstack.getMaxDamage();
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        // Tooltip lines appear in this order: broken, position, dimension, then anything the base
        // class adds.
        if(!this.isUseable(itemStack)) {
            builder.accept(Component.translatable("tooltip.simpeladdmod.broken_item"));
        }
        final BlockPos location = itemStack.get(Mod_Registrys.Mod_Data_Componet.COORDINATES.get());
        if (location != null) {
            builder.accept(Component.translatable("tooltip.simpeladdmod.homewand.location", location.getX(), location.getY(), location.getZ()));
        }

        final ResourceKey<Level> dimension = itemStack.get(Mod_Registrys.Mod_Data_Componet.DIMENSION.value());

        if (dimension != null) {
            builder.accept(Component.translatable("tooltip.simpeladdmod.homewand.dimension", getDimensionName(dimension)));
        }
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
