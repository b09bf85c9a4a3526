// Stand-in for Minecraft's ServerPlayer: the player's actions as the game runs them (use, use on a block, interact, break, open a menu) and its tick.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import top.theillusivec4.curios.api.CuriosApi;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private int menuCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel level() { return (ServerLevel) level; }

    @Override
    public void tick() {
        super.tick();
        for (int i = 0; i < getInventory().getContainerSize(); i++) {
            ItemStack stack = getInventory().getItem(i);
            if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, level(), this, i == 40 ? EquipmentSlot.OFFHAND : null);
        }
        CuriosApi.tickCurios(this);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
        if (containerMenu != null) containerMenu.broadcastChanges();
    }

    /**
     * No PlayerInteractEvent.RightClickItem is posted here, unlike NeoForge's item use, so
     * handlers cannot see or cancel it.
     */
    public InteractionResult useItem(InteractionHand hand) {
        return getItemInHand(hand).use(level, this, hand);
    }

    /**
     * No PlayerInteractEvent.RightClickBlock is posted here, unlike NeoForge's block use, so
     * handlers cannot see or cancel block clicks.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = getItemInHand(hand);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
        if (!(isCrouching() && (!getMainHandItem().isEmpty() || !getOffhandItem().isEmpty()))) {
            InteractionResult result = level.getBlockState(pos).useItemOn(stack, level, this, hand, hit);
            if (result.consumesAction()) return result;
            if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
                result = level.getBlockState(pos).useWithoutItem(level, this, hit);
                if (result.consumesAction()) return result;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(this, hand, hit));
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        PlayerInteractEvent.EntityInteractSpecific specific = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, target));
        if (specific.isCanceled()) return specific.getCancellationResult();
        PlayerInteractEvent.EntityInteract general = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        if (general.isCanceled()) return general.getCancellationResult();
        // Only mobs get interact here, while the game's interactOn calls interact on every entity
        // before trying the held item.
        if (target instanceof Mob mob) {
            InteractionResult result = mob.interact(this, hand);
            if (result.consumesAction()) return result;
        }
        return target instanceof LivingEntity living && !stack.isEmpty() ? stack.getItem().interactLivingEntity(stack, this, living, hand) : InteractionResult.PASS;
    }

    public boolean breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        TagKey<Block> mineable = getMainHandItem().getItem().properties.mineable;
        // Drops depend only on the held item's mineable tag here, and no BreakEvent is posted,
        // unlike the game's breaking, which applies the tool's own rules and fires that NeoForge
        // event.
        return level.destroyBlock(pos, !isCreative() && (!state.requiresCorrectToolForDrops() || mineable != null && state.is(mineable)), this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Ids keep growing here, while the game cycles menu ids from 1 to 100.
        int id = ++menuCounter;
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu clientMenu = ((MenuType) menu.getType()).create(id, getInventory(), buf);
        menu.setRemote(clientMenu);
        menu.broadcastChanges();
        // Any open menu is replaced without being closed, unlike the game, which closes the
        // current menu first.
        containerMenu = menu;
        Minecraft.getInstance().setScreen(MenuScreens.create(menu.getType(), clientMenu, getInventory(), provider.getDisplayName()));
        return OptionalInt.of(id);
    }
}
