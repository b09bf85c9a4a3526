// Stand-in for Minecraft's Item: an item type, its settings and the hooks the game calls on it.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public final Properties properties;

    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.properties = properties;
    }

    @Override
    public Item asItem() { return this; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (properties.food == null) return InteractionResult.PASS;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) { return InteractionResult.PASS; }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (properties.food != null && entity instanceof Player player) {
            player.getFoodData().eat(properties.food);
            stack.shrink(1);
        }
        return stack;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
    }

    public @Nullable ItemStackTemplate getCraftingRemainder(ItemInstance instance) { return null; }

    /**
     * Always false in this stub, unlike Minecraft, which makes an enchanted stack glint.
     */
    public boolean isFoil(ItemStack stack) { return false; }

    public boolean isBarVisible(ItemStack stack) { return stack.isDamaged(); }

    public int getBarWidth(ItemStack stack) { return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage()); }

    /**
     * Always green in this stub, unlike Minecraft, which shifts the bar colour from green towards
     * red as damage grows.
     */
    public int getBarColor(ItemStack stack) { return 0x00FF00; }

    public String getDescriptionId() {
        Identifier id = properties.id.identifier();
        return properties.descriptionPrefix + "." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    public static class Properties {
        ResourceKey<Item> id;
        String descriptionPrefix = "item";
        public int maxStackSize = 64;
        public int maxDamage;
        public @Nullable FoodProperties food;
        public @Nullable TagKey<Item> repairItems;
        public @Nullable TagKey<Block> mineable;
        @Nullable EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public Properties durability(int maxDamage) { this.maxDamage = maxDamage; this.maxStackSize = 1; return this; }

        public Properties food(FoodProperties food) { this.food = food; return this; }

        /**
         * Does nothing in this stub, unlike Minecraft, where it makes the item resist fire damage.
         */
        public Properties fireResistant() { return this; }

        public Properties repairable(TagKey<Item> repairItems) { this.repairItems = repairItems; return this; }

        public Properties useBlockDescriptionPrefix() { descriptionPrefix = "block"; return this; }

        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return durability(type.getDurability(material.durability())).repairable(material.repairIngredient());
        }

        /**
         * The attack damage and speed are ignored in this stub, unlike Minecraft, which turns them
         * into attack modifiers on the item; only durability and repair items are set.
         */
        Properties tool(ToolMaterial material, float attackDamage, float attackSpeed) {
            return durability(material.durability()).repairable(material.repairItems());
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, attackDamage, attackSpeed); }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            mineable = BlockTags.MINEABLE_WITH_PICKAXE;
            return tool(material, attackDamage, attackSpeed);
        }

        public Properties spear(ToolMaterial material, float swingSeconds, float damageMultiplier, float delaySeconds, float dismountMaxSeconds,
                                float dismountMinSpeed, float knockbackMaxSeconds, float knockbackMinSpeed, float damageMaxSeconds, float damageMinSpeed) {
            return tool(material, damageMultiplier, -swingSeconds);
        }
    }
}
