/*
 * Builds the armour and tool materials of each tier from a few numbers per tier through one helper
 * or constructor. All armour shares enchantment value 15 and the netherite equip sound, and all
 * tools share enchantment value 15 and the same set of blocks they cannot harvest.
 */
package tormedor.simpeladdmod.init;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * Armour and tool tiers. Each tier is stronger than the one before, and each repairs with the
 * items of its own tag.
 */
public class Mod_Armors_Tools {

    public static class Mod_Armor_Material {
        public static final ArmorMaterial OBSIDIAN = armor("obsidian", 30, 3, 6, 8, 3, 2.0F, 0.05F, Mod_Tags.Items.REPAIRS_OBSIDIAN);
        public static final ArmorMaterial OBSIDIRITE = armor("obsidirite", 37, 3, 6, 8, 3, 3.0F, 0.1F, Mod_Tags.Items.REPAIRS_OBSIDIRITE);
        public static final ArmorMaterial UNOBTIAN_OBSIDIRITE = armor("unobtain_obsidirite", 45, 4, 7, 9, 4, 4.0F, 0.15F, Mod_Tags.Items.REPAIRS_UNOBTIANOBSIDIRITE);

        /**
         * Defense values arrive as boots, legs, chest, helmet and are keyed by armour type in the
         * map, so calls must keep that order. The equipment asset key is built from the mod id and
         * the name, e.g. "obsidian" gives simpeladdmod:obsidian.
         */
        private static ArmorMaterial armor(String name, int durability, int boots, int legs, int chest, int helmet,
                                           float toughness, float knockbackResistance, TagKey<Item> repairItems) {
            return new ArmorMaterial(durability,
                    Map.of(ArmorType.BOOTS, boots, ArmorType.LEGGINGS, legs, ArmorType.CHESTPLATE, chest, ArmorType.HELMET, helmet),
                    15, SoundEvents.ARMOR_EQUIP_NETHERITE, toughness, knockbackResistance, repairItems,
                    ResourceKey.create(EquipmentAssets.ROOT_ID, Mod_Constants.id(name)));
        }
    }

    public enum Mod_Tool_Material {
        OBSIDIAN(1800, 9.0F, 4.0F, Mod_Tags.Items.REPAIRS_OBSIDIAN),
        OBSIDIRITE(2400, 10.0F, 5.0F, Mod_Tags.Items.REPAIRS_OBSIDIRITE),
        UNOBTIAN_OBSIDIRITE(3000, 11.0F, 6.0F, Mod_Tags.Items.REPAIRS_UNOBTIANOBSIDIRITE);

        /**
         * Built once per constant in the constructor and handed out unchanged by getMaterial.
         */
        private final ToolMaterial material;

        Mod_Tool_Material(int durability, float speed, float attackDamageBonus, TagKey<Item> repairItems) {
            // INCORRECT_FOR_NETHERITE_TOOL lists the blocks these tools cannot harvest, so they
            // mine the same blocks a netherite tool does.
            this.material = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, durability, speed, attackDamageBonus, 15, repairItems);
        }

        public ToolMaterial getMaterial() {
            return material;
        }
    }
}
