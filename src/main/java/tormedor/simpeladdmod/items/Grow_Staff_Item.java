/*
 * Staff that, on the server, advances a clicked sapling or crop the way bone meal does, or turns
 * vanilla farmland into this mod's farmland, spending one point of durability per successful use.
 * Its number of uses is read from config when the item is constructed. useOn picks the case by
 * block type. It returns SUCCESS after a change, FAIL when the staff is broken or the crop is
 * fully grown, and PASS otherwise, including on the client.
 */
package tormedor.simpeladdmod.items;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;

import tormedor.simpeladdmod.block.Simpel_Farm_Land;
import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Grow_Staff_Item extends Item {
    /**
     * Keys are the farmland blocks the staff may convert, each mapped to its replacement. The map
     * is built once, when the class loads.
     */
    private static final Map<Block, Block> FARMLAND_MAP = Map.of(Blocks.FARMLAND, Mod_Registrys.Mod_Blocks.SIMPEL_FARM_LAND.get());

    public Grow_Staff_Item(Item.Properties properties) {
        super(properties.stacksTo(1).durability(Mod_Config.GROW_STAFF_USES.getAsInt()));
    }

    /**
     * With breaking enabled the item is used up at max damage; otherwise it stops at max, leaving
     * the item broken but kept.
     */
    public static ItemStack brakeItem(ItemStack itemstack, boolean canBrake) {
        // Breaking on: damage 9 of 10 becomes 10, and the stack shrinks by one. Breaking off:
        // damage stops at max damage, and the staff is kept but returns FAIL in useOn.
        if (canBrake)
            itemstack.setDamageValue(itemstack.getDamageValue() + 1);
        if (Grow_Staff_Item.canUse(itemstack) && !canBrake)
            itemstack.setDamageValue(itemstack.getDamageValue() + 1);
        if (canBrake && !Grow_Staff_Item.canUse(itemstack))
            itemstack.shrink(1);
        return itemstack;
    }

    public static boolean canUse(ItemStack itemstack) {
        return itemstack.getDamageValue() < itemstack.getMaxDamage();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (!level.isClientSide()) {
            ItemStack staff = context.getItemInHand();
            BlockPos blockPos = context.getClickedPos();
            BlockState blockState = context.getLevel().getBlockState(blockPos);
            Block block = blockState.getBlock();

            // A broken staff returns FAIL for any clicked block, even blocks it would otherwise
            // pass on.
            if (!Grow_Staff_Item.canUse(staff))
                return InteractionResult.FAIL;

            if (block instanceof SaplingBlock saplingBlock) {
                // The ServerLevel cast relies on the isClientSide check above. Unlike the crop
                // case, no sound is played here.
                saplingBlock.performBonemeal((ServerLevel) level, level.getRandom(), blockPos, blockState);
                Grow_Staff_Item.brakeItem(staff, Mod_Config.GROW_STAFF_BRAKES.getAsBoolean());
                return InteractionResult.SUCCESS;
            }

            if (block instanceof CropBlock cropBlock) {
                // Checked before growing, so clicking a fully grown crop spends no durability.
                if (cropBlock.isMaxAge(blockState))
                    return InteractionResult.FAIL;
                cropBlock.growCrops((ServerLevel) context.getLevel(), blockPos, blockState);
                level.playSound(null, blockPos, SoundEvents.BONE_MEAL_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
                Grow_Staff_Item.brakeItem(staff, Mod_Config.GROW_STAFF_BRAKES.getAsBoolean());
                return InteractionResult.SUCCESS;
            }

            // Only farmland with a conversion target is converted, so reuse on converted land or
            // use on another mod's farmland spends nothing.
            if (block instanceof FarmlandBlock && FARMLAND_MAP.containsKey(block)) {
                // Moisture is carried over so the converted land stays as wet as it was. The
                // target block must define a MOISTURE property that accepts this value, or
                // setValue fails.
                int blockValue = blockState.getValue(FarmlandBlock.MOISTURE);

                level.setBlockAndUpdate(blockPos, FARMLAND_MAP.get(block).defaultBlockState().setValue(Simpel_Farm_Land.MOISTURE, blockValue));
                level.playSound(null, blockPos, SoundEvents.HOE_TILL, SoundSource.PLAYERS, 1.0f, 1.0f);
                Grow_Staff_Item.brakeItem(staff, Mod_Config.GROW_STAFF_BRAKES.getAsBoolean());
                return InteractionResult.SUCCESS;
            }
        }
        // Reached on the client and for any other block type, so the click falls through to other
        // handling.
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        if (!Grow_Staff_Item.canUse(itemStack))
            builder.accept(Component.translatable("tooltip.simpeladdmod.broken_item"));
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }
}
