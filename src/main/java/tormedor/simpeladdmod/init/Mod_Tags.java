/*
 * Declares the mod's block and item tag keys, each built from a name through Mod_Constants.id, so
 * code can test blocks and items against tags whose members are listed in data files.
 */
package tormedor.simpeladdmod.init;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Mod_Tags {
    public static class Blocks {
        public static final TagKey<Block> PLANTABLE_CROPS = tag("plantable_crops");
        /**
         * The string travail_gem_ban_blocks is the path a tag data file must use; the field name
         * plays no part in the lookup.
         */
        public static final TagKey<Block> TRAVIL_GEM_BAN = tag("travail_gem_ban_blocks");
        private static TagKey<Block> tag(String name){
            return BlockTags.create(Mod_Constants.id(name));
        }
    }

    public static class Items {
        /**
         * As with every key here, changing the name string cuts the key off from existing tag
         * files that use the old path.
         */
        public static final TagKey<Item> GRINDERS = tag("grinder_list");
        public static final TagKey<Item> UPGRADES = tag("upgrades");
        public static final TagKey<Item> REPAIRS_OBSIDIAN = tag("repairs_obsidian");
        public static final TagKey<Item> REPAIRS_OBSIDIRITE = tag("repairs_obsidirite");
        public static final TagKey<Item> REPAIRS_UNOBTIANOBSIDIRITE = tag("repairs_unobtain_obsidirite");
        public static final TagKey<Item> REPAIR_NOT_ALLOWED = tag("repair_not_allowed");
        private static TagKey<Item> tag(String name){
            return ItemTags.create(Mod_Constants.id(name));
        }
    }
}
