/*
 * Declares the mod's items, blocks with their block items, block entity types, menus, recipe
 * serializers and types, a creative tab and item data components, and attaches them to NeoForge
 * deferred registries. Each nested class owns one or two DeferredRegister instances, and its
 * static fields hold lazy handles whose factories run only when the mod event bus fires
 * registration for that registry, so no handle may be resolved with get() before then. Blocks add
 * a same-named block item to the item register, block entity types resolve their blocks inside
 * their suppliers, and the creative tab lists every entry of the item register.
 * register(IEventBus) must run before the bus fires registration, since it is what subscribes all
 * of these registers.
 */
package tormedor.simpeladdmod.init;

import com.mojang.serialization.Codec;

import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import tormedor.simpeladdmod.block.Crop_Growth_Block;
import tormedor.simpeladdmod.block.Fuel_Chunks;
import tormedor.simpeladdmod.block.Grinder_Block;
import tormedor.simpeladdmod.block.Grinder_Netherite_Block;
import tormedor.simpeladdmod.block.Harvester_Block;
import tormedor.simpeladdmod.block.Netherite_Crafter_Block;
import tormedor.simpeladdmod.block.Simpel_Farm_Land;
import tormedor.simpeladdmod.block.Simpel_Spwaner_Block;
import tormedor.simpeladdmod.block.Tick_Accelerator_Block;
import tormedor.simpeladdmod.block.Tool_Repair_Block;
import tormedor.simpeladdmod.block.entitys.Crop_Growth_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Grinder_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Grinder_Netherite_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Harvester_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Netherite_Crafter_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Simpel_Spawner_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Tick_Accelerator_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Tool_Repair_Block_Entity;
import tormedor.simpeladdmod.items.Feeding_Gem;
import tormedor.simpeladdmod.items.Fire_Gem;
import tormedor.simpeladdmod.items.Flight_Gem;
import tormedor.simpeladdmod.items.Grinder_Head_Item;
import tormedor.simpeladdmod.items.Grow_Staff_Item;
import tormedor.simpeladdmod.items.Home_Wand;
import tormedor.simpeladdmod.items.Remote_Upgrade;
import tormedor.simpeladdmod.items.Repair_Gem;
import tormedor.simpeladdmod.items.Simpel_Spawner_Egg;
import tormedor.simpeladdmod.items.Totem_Gem;
import tormedor.simpeladdmod.items.Travel_Cristal;
import tormedor.simpeladdmod.items.XP_Crystal;
import tormedor.simpeladdmod.menu.Crop_Growth_Menu;
import tormedor.simpeladdmod.menu.Grinder_Menu;
import tormedor.simpeladdmod.menu.Grinder_Netherite_Menu;
import tormedor.simpeladdmod.menu.Harvester_Menu;
import tormedor.simpeladdmod.menu.Netherite_Crafter_Menu;
import tormedor.simpeladdmod.menu.Simpel_Spawner_Menu;
import tormedor.simpeladdmod.menu.Tick_Accelerator_Menu;
import tormedor.simpeladdmod.menu.Tool_Repair_Menu;
import tormedor.simpeladdmod.recipe.Blank_Upgrade_Recipe;
import tormedor.simpeladdmod.recipe.Crop_Growth_Recipe;
import tormedor.simpeladdmod.recipe.Grinder_Recipe;
import tormedor.simpeladdmod.recipe.Manual_Grind;

/**
 * Acts only as a container: the nested classes share no state except that Mod_Blocks writes into
 * Mod_Items.ITEMS and the later groups read handles from Mod_Items and Mod_Blocks.
 */
public class Mod_Registrys {

    // Item Registry
    public class Mod_Items {
        /**
         * Every item handle in this class is created through this register, and so are the block
         * items added by Mod_Blocks.registerBlockItem, so its entry list is the full set of items
         * the creative tab shows.
         */
        public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(
                "simpeladdmod");
        // ORE Dust
        public static final DeferredItem<Item> COPPER_DUST = iRegister(Mod_Constants.getDustName("copper"));
        /**
         * The dust items are plain Items whose registry path comes from Mod_Constants.getDustName,
         * so renaming the string passed in changes the id that recipes and saved worlds refer to.
         */
        public static final DeferredItem<Item> DIAMOND_SHARD_DUST = iRegister(Mod_Constants.getDustName("diamond_shard"));
        public static final DeferredItem<Item> EMERALD_SHARD_DUST = iRegister(Mod_Constants.getDustName("emerald_shard"));
        public static final DeferredItem<Item> GOLD_DUST = iRegister(Mod_Constants.getDustName("gold"));
        public static final DeferredItem<Item> IRON_DUST = iRegister(Mod_Constants.getDustName("iron"));
        public static final DeferredItem<Item> NETHERITE_DUST = iRegister(Mod_Constants.getDustName("netherite"));
        public static final DeferredItem<Item> NEHTERITE_SHARD_DUST = iRegister(Mod_Constants.getDustName("netherite_shard"));
        public static final DeferredItem<Item> OBSIDIAN_DUST = iRegister(Mod_Constants.getDustName("obsidian"));
        public static final DeferredItem<Item> UNOBTIANIUM_DUST = iRegister(Mod_Constants.getDustName("unobtanium"));

        // Raw Items
        public static final DeferredItem<Item> DIAMOND_SHARD = iRegister("diamond_shard");
        /**
         * Raw variants get their path from Mod_Constants.getRawName, while the finished shards
         * beside them use the literal string as their id.
         */
        public static final DeferredItem<Item> DIAMOND_SHARD_RAW = iRegister(Mod_Constants.getRawName("diamond_shard"));
        public static final DeferredItem<Item> EMERALD_SHARD = iRegister("emerald_shard");
        public static final DeferredItem<Item> EMERALD_SHARD_RAW = iRegister(Mod_Constants.getRawName("emerald_shard"));
        public static final DeferredItem<Item> NEHTERITE_SHARD = iRegister("netherite_shard");
        public static final DeferredItem<Item> NEHTERITE_SHARD_RAW = iRegister(Mod_Constants.getRawName("netherite_shard"));
        public static final DeferredItem<Item> OBSIDIAN_INGOT = iRegister("obsidian_ingot");

        /**
         * A plain item with no behaviour of its own; its id is "unobtanium_scrap" even though the
         * field is spelled differently.
         */
        public static final DeferredItem<Item> UNOBTIANIUMSCRAP = iRegister("unobtanium_scrap");

        // Grinder heads
        public static final DeferredItem<Item> GRINDER_HEAD = iRegister("grinder_head",
                p -> new Grinder_Head_Item(p, Mod_Config.FLINT_GRINDER_USES.getAsInt()));
        /**
         * The number of uses is read from Mod_Config inside the factory, so it is read when the
         * item registry builds the item, not when this class loads, and that value is what the
         * Grinder_Head_Item constructor receives.
         */
        public static final DeferredItem<Item> GRINDER_HEAD_NETHERITE = iRegister("grinder_head_netherite",
                p-> new Grinder_Head_Item(p,Mod_Config.NETHERITE_GRINDER_USES.getAsInt()));
        public static final DeferredItem<Item> GRINDER_HEAD_UNOBTIANIUM = iRegister("grinder_head_unobtanium",
                p -> new Grinder_Head_Item(p,Mod_Config.UNOBTIANIUM_GRINDER_USES.getAsInt()));

        // Foods
        public static final DeferredItem<Item> FLESH = iRegister("flesh",
                p -> new Item(p.food(Mod_Foods.FLESH)));

        /**
         * A constructor reference works here because iRegister passes a single Item.Properties
         * that already carries the item's id.
         */
        public static final DeferredItem<Item> GROW_STAFF = iRegister("grow_staff", Grow_Staff_Item::new);

        // Gear
        public static final DeferredItem<Item> SIMPEL_ELITRA_HALF = iRegister("simpel_elitra_half");
        /**
         * Elytra parts are plain items with no extra properties.
         */
        public static final DeferredItem<Item> SIMPEL_ELITRA_PART1 = iRegister("simpel_elitra_part1");
        public static final DeferredItem<Item> SIMPEL_ELITRA_PART2 = iRegister("simpel_elitra_part2");

        // Items
        public static final DeferredItem<Item> WOOD_FIBER = iRegister("wood_fiber");

        /**
         * Travel_Cristal receives the id-carrying properties unchanged, so any stack size or
         * durability has to come from inside that class.
         */
        public static final DeferredItem<Item> TRAVEL_CRYSTAL = iRegister("travel_crystal",
                Travel_Cristal::new);

        // Gems
        public static final DeferredItem<Item> REPAIR_GEM =  iRegister("repair_gem",
                p -> new Repair_Gem(p.durability(Mod_Config.REPAIR_GEM_USES.getAsInt())));
        /**
         * Item.Properties.durability sets the maximum damage from the config value read at
         * registration; for example, a FLIGHT_GEM_USES of 64 gives a gem with 64 points of
         * durability.
         */
        public static final DeferredItem<Item> FLIGHT_GEM =  iRegister("flight_gem",
                p -> new Flight_Gem(p.durability(Mod_Config.FLIGHT_GEM_USES.getAsInt()).stacksTo(1)));
        public static final DeferredItem<Item> FIRE_GEM =  iRegister("fire_gem",
                p -> new Fire_Gem(p.durability(Mod_Config.FIRE_GEM_USES.getAsInt()).stacksTo(1)));
        public static final DeferredItem<Item> TOTEM_GEM = iRegister("totem_gem",
                p -> new Totem_Gem(p.durability(Mod_Config.TOTEM_GEM_USES.getAsInt()).stacksTo(1)));
        public static final DeferredItem<Item> FEEDING_GEM = iRegister("feeding_gem",
                p -> new Feeding_Gem(p.durability(Mod_Config.FEEDING_GEM_USES.getAsInt()).stacksTo(1)));

        // Wand
        public static final DeferredItem<Item> HOME_WAND = iRegister("home_wand",
                p -> new Home_Wand(p.durability(Mod_Config.HOME_WAND_USES.getAsInt())));

        // XP items
        public static final DeferredItem<Item> XP_CRYSTAL = iRegister("xp_crystal",
                XP_Crystal::new);

        // Upgrades
        public static final DeferredItem<Item> SPEED_UPGRADE_1 = iRegister("speed_upgrade_1",
                p -> new Item(p.stacksTo(1)));
        /**
         * Each speed tier is a plain item limited to one per stack.
         */
        public static final DeferredItem<Item> SPEED_UPGRADE_2 = iRegister("speed_upgrade_2",
                p -> new Item(p.stacksTo(1)));
        public static final DeferredItem<Item> SPEED_UPGRADE_3 = iRegister("speed_upgrade_3",
                p -> new Item(p.stacksTo(1)));
        public static final DeferredItem<Item> SPEED_UPGRADE_4 = iRegister("speed_upgrade_4",
                p -> new Item(p.stacksTo(1)));


        /**
         * Unlike the speed tiers, boost upgrades stack up to 3.
         */
        public static final DeferredItem<Item> BOOST_UPGRADE = iRegister("boost_upgrade",
                p -> new Item(p.stacksTo(3)));


        /**
         * Remote_Upgrade and Simpel_Spawner_Egg set their own behaviour from the properties they
         * are handed.
         */
        public static final DeferredItem<Item> REMOTE_UPGRADE = iRegister("remote_upgrade",
                Remote_Upgrade::new);
        /**
         * Its stack data presumably uses the SIMPEL_SPAWNER_ENTITY components below, but that link
         * lies in the egg class, not here.
         */
        public static final DeferredItem<Item> SIMPEL_SPAWNER_EGG = iRegister("simpel_spawner_egg",
                Simpel_Spawner_Egg::new);


        /**
         * Each sandwich is a plain Item made edible by p.food with its own Mod_Foods constant, so
         * nutrition and effects are changed in Mod_Foods, not here.
         */
        public static final DeferredItem<Item> SANDWICH_BEEF = iRegister("sandwich_beef",
                p -> new Item(p.food(Mod_Foods.SANDWICH_BEEF)));
        public static final DeferredItem<Item> SANDWICH_MUT = iRegister("sandwich_mut",
                p -> new Item(p.food(Mod_Foods.SANDWICH_MUT)));
        public static final DeferredItem<Item> SANDWICH_PORK = iRegister("sandwich_pork",
                p -> new Item(p.food(Mod_Foods.SANDWICH_PORK)));
        /**
         * The field name and the registered id differ; the id "sandwich_chicken" is what recipes,
         * models and saved stacks use.
         */
        public static final DeferredItem<Item> SANDWICH_CHECKIN = iRegister("sandwich_chicken",
                p -> new Item(p.food(Mod_Foods.SANDWICH_CHICKEN)));
        public static final DeferredItem<Item> SANDWICH_VEG = iRegister("sandwich_veg",
                p -> new Item(p.food(Mod_Foods.SANDWICH_VEG)));
        public static final DeferredItem<Item> SANDWICH_MEAT_LOVE = iRegister("sandwich_meat_love",
                p -> new Item(p.food(Mod_Foods.SANDWICH_MEAT_LOVE)));
        public static final DeferredItem<Item> SANDWICH_MEAT_LOVE_VEG = iRegister("sandwich_meat_love_veg",
                p -> new Item(p.food(Mod_Foods.SANDWICH_MEAT_LOVE_VEG)));

        // Blank upgrades
        public static final DeferredItem<Item> BLANK_UPGRADE = iRegister("blank_upgrade");
        /**
         * Raw and finished blank upgrades are both plain items with no behaviour of their own.
         */
        public static final DeferredItem<Item> BLANK_UPGRADE_RAW = iRegister("blank_upgrade_raw");


        /**
         * Both are plain items; what they do in smithing is decided by recipe data, not by this
         * registration.
         */
        public static final DeferredItem<Item> OBSIDIAN_UPGRADE_SMITHING = iRegister("obsidian_upgrade_smithing");
        public static final DeferredItem<Item> UNOBTANIUM_UPGRADE_SMITHING = iRegister("unobtanium_upgrade_smithing");


        // Armor obsidian

        public static final DeferredItem<Item> OBSIDIAN_HELMET = iRegister(Mod_Constants.getToolNames("obsidian", "helmet"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIAN, ArmorType.HELMET).fireResistant()));
        /**
         * humanoidArmor derives the armour attributes and equipment slot from the material and the
         * ArmorType, and fireResistant keeps the dropped item from burning in fire or lava; the
         * other pieces follow the same pattern.
         */
        public static final DeferredItem<Item> OBSIDIAN_CHESTPLATE = iRegister(Mod_Constants.getToolNames("obsidian", "chest"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIAN, ArmorType.CHESTPLATE).fireResistant()));
        public static final DeferredItem<Item> OBSIDIAN_LEGGINGS = iRegister(Mod_Constants.getToolNames("obsidian", "legs"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIAN, ArmorType.LEGGINGS).fireResistant()));
        public static final DeferredItem<Item> OBSIDIAN_BOOTS = iRegister(Mod_Constants.getToolNames("obsidian", "boots"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIAN, ArmorType.BOOTS).fireResistant()));
        // Tools obsidian
        public static final DeferredItem<Item> OBSIDIAN_SWORD = iRegister(Mod_Constants.getToolNames("obsidian", "sword"),
                p -> new Item(p.sword(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIAN.getMaterial(), 3.0F, -2.4F).fireResistant()));
        /**
         * ShovelItem, AxeItem and HoeItem take material, damage and speed as constructor
         * arguments, not through Properties helpers, which keeps their right-click actions of
         * making paths, stripping logs and tilling.
         */
        public static final DeferredItem<Item> OBSIDIAN_SHOVEL = iRegister(Mod_Constants.getToolNames("obsidian", "spade"),
                p -> new ShovelItem(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIAN.getMaterial(), 1.5F, -3.0F, p.fireResistant()));
        /**
         * Attack speed is an offset from the player's base of 4.0, so -2.8 gives 1.2 attacks per
         * second and the swords' -2.4 gives 1.6.
         */
        public static final DeferredItem<Item> OBSIDIAN_PICKAXE = iRegister(Mod_Constants.getToolNames("obsidian", "pickaxe"),
                p -> new Item(p.pickaxe(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIAN.getMaterial(), 1.0F, -2.8F).fireResistant()));
        /**
         * With -3.0 the axe swings at 4.0 - 3.0 = 1.0 attacks per second, the slowest of this set
         * along with the shovel and hoe.
         */
        public static final DeferredItem<Item> OBSIDIAN_AXE = iRegister(Mod_Constants.getToolNames("obsidian", "axe"),
                p -> new AxeItem(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIAN.getMaterial(), 5.0F, -3.0F, p.fireResistant()));
        public static final DeferredItem<Item> OBSIDIAN_HOE = iRegister(Mod_Constants.getToolNames("obsidian", "hoe"),
                p -> new HoeItem(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIAN.getMaterial(), 0F, -3F, p.fireResistant()));
        public static final DeferredItem<Item> OBSIDIAN_SPEAR = iRegister(Mod_Constants.getToolNames("obsidian", "spear"),
                p -> new Item(p.spear(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIAN.getMaterial(), 1.07F, 1.079F,0.52F, 3.1F, 9.80F, 6.4F, 5.1F,10.0F, 4.6F)));



        // Armor obsidirite
        public static final DeferredItem<Item> OBSIDIRITE_HELMET = iRegister(Mod_Constants.getToolNames("obsidirite", "helmet"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIRITE, ArmorType.HELMET).fireResistant()));
        /**
         * The chestplate id uses the "chest" part name, as in the obsidian set, so the resource
         * files must use that name too.
         */
        public static final DeferredItem<Item> OBSIDIRITE_CHEST = iRegister(Mod_Constants.getToolNames("obsidirite", "chest"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIRITE, ArmorType.CHESTPLATE).fireResistant()));
        public static final DeferredItem<Item> OBSIDIRITE_LEGGINGS = iRegister(Mod_Constants.getToolNames("obsidirite", "legs"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIRITE, ArmorType.LEGGINGS).fireResistant()));
        public static final DeferredItem<Item> OBSIDIRITE_BOOTS = iRegister(Mod_Constants.getToolNames("obsidirite", "boots"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.OBSIDIRITE, ArmorType.BOOTS).fireResistant()));
        // Tools obsidirite
        public static final DeferredItem<Item> OBSIDIRITE_SWORD = iRegister(Mod_Constants.getToolNames("obsidirite", "sword"),
                p -> new Item(p.sword(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIRITE.getMaterial(), 3.0F,  -2.4F).fireResistant()));
        /**
         * The obsidirite tools repeat the obsidian damage and speed values; only the tool material
         * differs, so durability and mining tier come from Mod_Armors_Tools.
         */
        public static final DeferredItem<Item> OBSIDIRITE_SHOVEL = iRegister(Mod_Constants.getToolNames("obsidirite", "spade"),
                p -> new ShovelItem(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIRITE.getMaterial(), 1.5F, -3.0F, p.fireResistant()));
        public static final DeferredItem<Item> OBSIDIRITE_PICKAXE = iRegister(Mod_Constants.getToolNames("obsidirite", "pickaxe"),
                p -> new Item(p.pickaxe(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIRITE.getMaterial(), 1.0F, -2.8F).fireResistant()));
        public static final DeferredItem<Item> OBSIDIRITE_AXE = iRegister(Mod_Constants.getToolNames("obsidirite", "axe"),
                p -> new AxeItem(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIRITE.getMaterial(), 5.0F, -3.0F, p.fireResistant()));
        public static final DeferredItem<Item> OBSIDIRITE_HOE = iRegister(Mod_Constants.getToolNames("obsidirite", "hoe"),
                p -> new HoeItem(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIRITE.getMaterial(), 0F, -3F, p.fireResistant()));
        /**
         * The spear takes nine tuning values that are passed straight to Item.Properties.spear,
         * and each tier supplies its own set.
         */
        public static final DeferredItem<Item> OBSIDIRITE_SPEAR = iRegister(Mod_Constants.getToolNames("obsidirite", "spear"),
                p -> new Item(p.spear(Mod_Armors_Tools.Mod_Tool_Material.OBSIDIRITE.getMaterial(), 1.25F, 1.24F,  0.30F,  2.2F, 8.50F, 5.2F, 5.1F, 8.56F, 4.6F)));

        // Armor unobtain obsidirite
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_HELMET = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "helmet"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.UNOBTIAN_OBSIDIRITE, ArmorType.HELMET).fireResistant()));
        /**
         * The unobtain_obsidirite set uses the material prefix "unobtain_obsidirite" for every id,
         * independent of the field spelling.
         */
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_CHESTPLATE = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "chest"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.UNOBTIAN_OBSIDIRITE, ArmorType.CHESTPLATE).fireResistant()));
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_LEGGINGS = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "legs"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.UNOBTIAN_OBSIDIRITE, ArmorType.LEGGINGS).fireResistant()));
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_BOOTS = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "boots"),
                p -> new Item(p.humanoidArmor(Mod_Armors_Tools.Mod_Armor_Material.UNOBTIAN_OBSIDIRITE, ArmorType.BOOTS).fireResistant()));
        // Tools unobtain obsidirite
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_SWORD = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "sword"),
                p -> new Item(p.sword(Mod_Armors_Tools.Mod_Tool_Material.UNOBTIAN_OBSIDIRITE.getMaterial(), 3.0F, -2.4F).fireResistant()));
        /**
         * This field's name has no underscore between the two words, but its id is built the same
         * way as the rest of the set.
         */
        public static final DeferredItem<Item> UNOBTIANOBSIDIRITE_SHOVEL = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "spade"),
                p -> new ShovelItem(Mod_Armors_Tools.Mod_Tool_Material.UNOBTIAN_OBSIDIRITE.getMaterial(), 1.5F, -3.0F,  p.fireResistant()));
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_PICKAXE = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "pickaxe"),
                p -> new Item(p.pickaxe(Mod_Armors_Tools.Mod_Tool_Material.UNOBTIAN_OBSIDIRITE.getMaterial(), 1.0F, -2.8F).fireResistant()));
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_AXE = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite","axe"),
                p -> new AxeItem(Mod_Armors_Tools.Mod_Tool_Material.UNOBTIAN_OBSIDIRITE.getMaterial(), 5.0F, -3.0F, p.fireResistant()));
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_HOE = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "hoe"),
                p -> new HoeItem(Mod_Armors_Tools.Mod_Tool_Material.UNOBTIAN_OBSIDIRITE.getMaterial(), 0F, -3F, p.fireResistant()));
        /**
         * Like the other pieces in this set, the spear's stats come only from its material and the
         * numbers passed here.
         */
        public static final DeferredItem<Item> UNOBTIAN_OBSIDIRITE_SPEAR = iRegister(Mod_Constants.getToolNames("unobtain_obsidirite", "spear"),
                p -> new Item(p.spear(Mod_Armors_Tools.Mod_Tool_Material.UNOBTIAN_OBSIDIRITE.getMaterial(),  1.3F, 1.3F, 0.2F,  1.8F, 7.5F, 4.8F,  5.1F,  8.2F,  4.6F)));

        /**
         * Registers an item with no behaviour beyond an id.
         */
        private static DeferredItem<Item> iRegister(String name) {

            // The lambda ignores the properties it is given and builds new ones whose id is set
            // from Mod_Constants.id(name), so the Item is constructed with properties that already
            // carry its registry key.
            return ITEMS.registerSimpleItem(name, p ->
                    new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Mod_Constants.id(name))
                    )
            );
        }

        /**
         * Used for items that need a custom class or extra properties: the factory gets properties
         * that already carry the id and may chain more settings onto them before building the
         * item.
         */
        private static DeferredItem<Item> iRegister(String name, Function<Item.Properties, ? extends Item> itemFactory) {

                // The id is set before itemFactory runs, so anything the factory chains, such as
                // durability or food, is added to properties that already carry their key.
                return ITEMS.registerItem(name, p ->
                       itemFactory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Mod_Constants.id(name))
                        ))
                );
            }
    }
    /**
     * Each block here is registered together with a same-named BlockItem in Mod_Items.ITEMS;
     * blocks passed a config flag may be left unregistered, and their fields then stay null.
     */
    public class Mod_Blocks {
        /**
         * Block entity types in Mod_Block_Entity call get() on handles from this register, so
         * those blocks must exist before block entity types are built.
         */
        public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(
                "simpeladdmod");

        // Ores items Stuff
        public static final DeferredBlock<Block> DEEPSLATE_DEBRI_ORE = bRegister(Mod_Constants.getBlockNameForOre("debri", "_deepslate"),
                p -> new DropExperienceBlock(UniformInt.of(2, 6),p
                        .strength(4.5F, 3.0F)
                        .sound(SoundType.DEEPSLATE)
                        .requiresCorrectToolForDrops()), Mod_Config.DEEPSLATE_DEBRI.getAsBoolean());

        /**
         * The flag is read when Mod_Blocks is first initialised, not when the registry event
         * fires; with NETHER_ORE_ENABLE false every nether ore is skipped whatever its own switch
         * says.
         */
        public static final DeferredBlock<Block> NETHERRACK_COAL_ORE = bRegister(Mod_Constants.getBlockNameForOre("coal", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_COAL.getAsBoolean());

        public static final DeferredBlock<Block> NETHERRACK_COPPER_ORE = bRegister(Mod_Constants.getBlockNameForOre("copper", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_COPPER.getAsBoolean());

        /**
         * The debri nether ore is switched by NEHTER_DEBRI, a config field spelled differently
         * from the other nether switches.
         */
        public static final DeferredBlock<Block> NETHERRACK_DEBRI_ORE = bRegister(Mod_Constants.getBlockNameForOre("debri", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NEHTER_DEBRI.getAsBoolean());

        /**
         * Nether ores drop 3 to 7 experience, one more than deepslate debri at each end of the
         * range, and take 4.8 to break instead of 4.5.
         */
        public static final DeferredBlock<Block> NETHERRACK_DIAMOND_ORE = bRegister(Mod_Constants.getBlockNameForOre("diamond", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_DIAMOND.getAsBoolean());

        public static final DeferredBlock<Block> NETHERRACK_EMERALD_ORE = bRegister(Mod_Constants.getBlockNameForOre("emerald", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_EMERALD.getAsBoolean());

        public static final DeferredBlock<Block> NETHERRACK_GOLD_ORE = bRegister(Mod_Constants.getBlockNameForOre("gold", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_GOLD.getAsBoolean());

        public static final DeferredBlock<Block> NETHERRACK_IRON_ORE = bRegister(Mod_Constants.getBlockNameForOre("iron", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_IRON.getAsBoolean());

        public static final DeferredBlock<Block> NETHERRACK_LAPIS_ORE = bRegister(Mod_Constants.getBlockNameForOre("lapis", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_LAPIS.getAsBoolean());

        public static final DeferredBlock<Block> NETHERRACK_REDSTONE_ORE = bRegister(Mod_Constants.getBlockNameForOre("redstone", "_netherrack"),
                p -> new DropExperienceBlock(UniformInt.of(3, 7),p
                        .strength(4.8F, 3.0F)
                        .sound(SoundType.NETHERRACK)
                        .requiresCorrectToolForDrops()), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_REDSTONE.getAsBoolean());
        // End stone ores
        public static final DeferredBlock<Block> END_COAL_ORE = bRegister(Mod_Constants.getBlockNameForOre("coal","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8), p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_COAL.getAsBoolean());

        /**
         * End ores set no sound, so they keep the default from BlockBehaviour.Properties.of();
         * they drop 4 to 8 experience and take 5.2 to break.
         */
        public static final DeferredBlock<Block> END_COPPER_ORE = bRegister(Mod_Constants.getBlockNameForOre("copper","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8), p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_COPPER.getAsBoolean());

        /**
         * As with the nether ores, END_ORE_ENABLE must be true as well as the per-ore switch.
         */
        public static final DeferredBlock<Block> END_DEBRI_ORE = bRegister(Mod_Constants.getBlockNameForOre("debri","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8), p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_DEBRI.getAsBoolean());

        public static final DeferredBlock<Block> END_DIAMOND_ORE = bRegister(Mod_Constants.getBlockNameForOre("diamond","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8),p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_DIAMOND.getAsBoolean());

        public static final DeferredBlock<Block> END_EMERALD_ORE = bRegister(Mod_Constants.getBlockNameForOre("emerald","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8),p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_EMERALD.getAsBoolean());

        public static final DeferredBlock<Block> END_GOLD_ORE = bRegister(Mod_Constants.getBlockNameForOre("gold","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8),p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_GOLD.getAsBoolean());

        public static final DeferredBlock<Block> END_IRON_ORE = bRegister(Mod_Constants.getBlockNameForOre("iron","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8),p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_IRON.getAsBoolean());

        public static final DeferredBlock<Block> END_LAPIS_ORE = bRegister(Mod_Constants.getBlockNameForOre("lapis","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8),p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_LAPIS.getAsBoolean());

        /**
         * The last switched ore; every ore above is null whenever its flag was false when
         * Mod_Blocks was initialised.
         */
        public static final DeferredBlock<Block> END_REDSTONE_ORE = bRegister(Mod_Constants.getBlockNameForOre("redstone","_endstone"),
                p -> new DropExperienceBlock(UniformInt.of(4, 8),p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_REDSTONE.getAsBoolean());

        // Ore without an overworld version, always registered
        public static final DeferredBlock<Block> UNOBTANIUM_ORE = bRegister(Mod_Constants.getBlockNameForOre("unobtanium", "_endstone"),
                p -> new Block(p
                        .strength(5.2F, 3.0F)
                        .requiresCorrectToolForDrops()));

        //Useful Block
        public static final DeferredBlock<Block> SIMPEL_FARM_LAND = bRegister("simpel_farmland",
                Simpel_Farm_Land::new);

        /**
         * The field name differs from the registered id "fuel_chunks"; Fuel_Chunks builds its own
         * behaviour from the properties with the id.
         */
        public static final DeferredBlock<Block> CHUNK_TOURCH = bRegister("fuel_chunks",
                Fuel_Chunks::new);


        /**
         * The raw debri block is registered if any of the three debri ores is enabled; for example
         * deepslate off, nether on with NEHTER_DEBRI off, and end on with END_DEBRI on gives
         * false, false, true and so it is registered.
         */
        public static final DeferredBlock<Block> RAW_DEBRI_SHARD_BLOCK = bRegister(Mod_Constants.getRawOreBlockName("debri"),
                        p-> new Block(p.strength(5F, 6F).sound(SoundType.IRON)),
                shouldRegisterRawShardBlock(Mod_Config.DEEPSLATE_DEBRI.getAsBoolean(), Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NEHTER_DEBRI.getAsBoolean(), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_DEBRI.getAsBoolean()));

        /**
         * Diamond and emerald shard ores exist only in the nether and end, so only those two flags
         * decide; with both worlds' ores disabled the field is null.
         */
        public static final DeferredBlock<Block> RAW_DIAMOND_SHARD_BLOCK = bRegister(Mod_Constants.getRawOreBlockName("diamond"),
                p-> new Block(p.strength(5F, 6F).sound(SoundType.IRON)),
                shouldRegisterRawShardBlock(Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_DIAMOND.getAsBoolean(), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_DIAMOND.getAsBoolean()));

        /**
         * The same two-flag rule as diamond; the flags are the same expressions that decide the
         * matching ore blocks above.
         */
        public static final DeferredBlock<Block> RAW_EMERALD_SHARD_BLOCK = bRegister(Mod_Constants.getRawOreBlockName("emerald"),
                p-> new Block(p.strength(5F, 6F).sound(SoundType.IRON)),
                shouldRegisterRawShardBlock(Mod_Config.NETHER_ORE_ENABLE.getAsBoolean() && Mod_Config.NETHER_EMERALD.getAsBoolean(), Mod_Config.END_ORE_ENABLE.getAsBoolean() && Mod_Config.END_EMERALD.getAsBoolean()));

        /// Useful Blocks
        public static final DeferredBlock<Block> GRINDER_BLOCK = bRegister("grinder",
                p -> new Grinder_Block(p.strength(2F, 6F).sound(SoundType.METAL)));
        /**
         * The machine blocks all use strength 2 with explosion resistance 6 and the metal sound,
         * and they are registered without a flag because Mod_Block_Entity calls get() on each of
         * them.
         */
        public static final DeferredBlock<Block> GRINDER_NETHERITE_BLOCK = bRegister("grinder_netherite",
                p -> new Grinder_Netherite_Block(p.strength(2F, 6F).sound(SoundType.METAL)));
        /**
         * Each machine class takes the finished properties and supplies its own behaviour;
         * strength and sound are set only here.
         */
        public static final DeferredBlock<Block> NETHERITE_CRAFTER_BLOCK = bRegister("netherite_crafter",
                p -> new Netherite_Crafter_Block(p.strength(2F, 6F).sound(SoundType.METAL)));
        public static final DeferredBlock<Block> CROP_GROWTH_BLOCK = bRegister("crop_growth",
                p -> new Crop_Growth_Block(p.strength(2F, 6F).sound(SoundType.METAL)));
        public static final DeferredBlock<Block> HARVESTER_BLOCK = bRegister("harvester",
                p -> new Harvester_Block(p.strength(2F, 6F).sound(SoundType.METAL)));
        /**
         * Its block entity type is TICK_ACCELERATOR_BLOCK_ENTITY, which names this block as its
         * only valid block.
         */
        public static final DeferredBlock<Block> TICK_ACCELERATOR_BLOCK = bRegister("tick_accelerator",
                p -> new Tick_Accelerator_Block(p.strength(2F,6F).sound(SoundType.METAL)));

        public static final DeferredBlock<Block> TOOL_REPAIR_BLOCK = bRegister("tool_repair",
                p-> new Tool_Repair_Block(p.strength(2F,6F).sound(SoundType.METAL)));

        /**
         * The block class is Simpel_Spwaner_Block, while the registry id and the matching menu and
         * block entity use "simpel_spawner".
         */
        public static final DeferredBlock<Block> SIMPEL_SPAWNER = bRegister("simpel_spawner",
                p-> new Simpel_Spwaner_Block(p.strength(2F,6F).sound(SoundType.METAL)));


        /**
         * Always registers; the properties handed to the factory already carry the block's
         * registry key, built from the same name that the block item will use.
         */
        private static <T extends Block> DeferredBlock<T> bRegister(String name, Function<BlockBehaviour.Properties, ? extends T> blockFactory) {

            // Building the properties inside the supplier means nothing is constructed until the
            // block registry fires.
            return registerBlockWithItem(name, () -> blockFactory.apply(BlockBehaviour.Properties.of().setId(
                    ResourceKey.create(Registries.BLOCK, Mod_Constants.id(name)))));
        }

        // Returns null when the block is disabled in the config
        private static <T extends Block> DeferredBlock<T> bRegister(String name, Function<BlockBehaviour.Properties, ? extends T> blockFactory, boolean should_register) {
            // should_register is evaluated by the caller while Mod_Blocks is being initialised, so
            // config values changed later do not add or remove blocks in the same session.
            if (should_register){
                return registerBlockWithItem(name, () -> blockFactory.apply(BlockBehaviour.Properties.of().setId(
                        ResourceKey.create(Registries.BLOCK, Mod_Constants.id(name)))));
            }
            // When disabled neither the block nor its item is registered, so the field is null,
            // the creative tab never sees it, and any caller must test for null before calling
            // get().
            return null;
        }

        /**
         * Keeps every block paired with an item of the same name, so the pair shares one id in
         * both registries.
         */
        private static <T extends Block> DeferredBlock<T> registerBlockWithItem(String name, Supplier<? extends T> blockSupplier) {

            // BLOCKS.register only stores the supplier; the returned handle resolves once the
            // block registry has been filled.
            DeferredBlock<T> registeredBlock = BLOCKS.register(name, blockSupplier);

            // The item is registered right after its block so that each call adds both entries to
            // their registers.
            registerBlockItem(name, registeredBlock);

            // The caller gets the block handle; the item handle is reachable only through
            // Mod_Items.ITEMS.
            return registeredBlock;
        }


        /**
         * The block item is added to the item register of Mod_Items, so adding a block here also
         * adds an entry to the creative tab.
         */
        private static <T extends  Block> DeferredItem<BlockItem> registerBlockItem(String name, DeferredBlock<T> block){
            // block.get() sits inside the item factory so it runs during item registration, after
            // blocks exist; useBlockDescriptionPrefix makes the item use the block's translation
            // key.
            return Mod_Items.ITEMS.registerItem(name, p ->
                    new BlockItem(block.get(), p.useBlockDescriptionPrefix()));
        }

        /**
         * Returns true when at least one of the two ore flags is set, for example false and true
         * gives true, and only false and false gives false.
         */
        private static boolean shouldRegisterRawShardBlock(boolean first, boolean second){
            if (first || second){
                return  true;
            }else{
                return false;
            }
        }

        /**
         * Same rule for three flags: any single true registers the raw block.
         */
        private static boolean shouldRegisterRawShardBlock(boolean first, boolean second, boolean third){
            if (first || second || third){
                return true;
            }else {
                return false;
            }
        }

    }

    /**
     * Each recipe kind pairs a serializer and a type under the same path in two separate
     * registries, so sharing a name does not clash.
     */
    public class Mod_Recipes {
        /**
         * The serializer reads recipe JSON with the recipe's CODEC and sends recipes to clients
         * with its STREAM_CODEC.
         */
        public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
                DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "simpeladdmod");

        /**
         * Recipe types carry no data; their handles are used to look recipes up by kind.
         */
        public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
                DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "simpeladdmod");


        // blank upgrade smithing
        public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<Blank_Upgrade_Recipe>> BLANK_UPGRADE_SMITHING_SERIALIZER =
                SERIALIZERS.register("blank_upgrade", () -> new RecipeSerializer<>(Blank_Upgrade_Recipe.CODEC, Blank_Upgrade_Recipe.STREAM_CODEC));

        /**
         * toString returns the same string as the registry path, which keeps log output matching
         * the id.
         */
        public static final DeferredHolder<RecipeType<?>, RecipeType<Blank_Upgrade_Recipe>> BLANK_UPGRADE_SMITHING_TYPES =
                RECIPE_TYPES.register("blank_upgrade", () -> new RecipeType<>() {
                    @Override
                    public String toString() {
                        return "blank_upgrade";
                    }
                });

        // Manual grinder
        public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<Manual_Grind>> MANUAL_GRIND_SERIALIZER =
                SERIALIZERS.register("manual_grind", () -> new RecipeSerializer<>(Manual_Grind.CODEC, Manual_Grind.STREAM_CODEC));

        /**
         * The manual grind type and its serializer share the path "manual_grind".
         */
        public static final DeferredHolder<RecipeType<?>, RecipeType<Manual_Grind>> MANUAL_GRIND_TYPES =
                RECIPE_TYPES.register("manual_grind", () -> new RecipeType<>() {
                    @Override
                    public String toString() {
                        return "manual_grind";
                    }
                });

        // Grinder
        public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<Grinder_Recipe>> GRINDER_RECIPE_SERIALIZER =
                SERIALIZERS.register("grinder", ()-> new RecipeSerializer<>(Grinder_Recipe.CODEC, Grinder_Recipe.STREAM_CODEC));

        /**
         * Grinder recipes are registered under "grinder", the same path as the grinder block, but
         * in different registries.
         */
        public static final DeferredHolder<RecipeType<?>, RecipeType<Grinder_Recipe>> GRINDER_RECIPE_TYPES =
                RECIPE_TYPES.register("grinder", () -> new RecipeType<>() {
                    @Override
                    public String toString() {
                        return "grinder";
                    }
                });

        //Crop Recipe
        public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<Crop_Growth_Recipe>> CROP_GROWTH_RECIPE =
                SERIALIZERS.register("crop_growth", () -> new RecipeSerializer<>(Crop_Growth_Recipe.CODEC, Crop_Growth_Recipe.STREAM_CODEC));

        /**
         * The serializer field has no SERIALIZER suffix, unlike the other three, but it registers
         * the serializer for "crop_growth".
         */
        public static final DeferredHolder<RecipeType<?>, RecipeType<Crop_Growth_Recipe>> CROP_GROWTH_RECIPE_TYPES =
                RECIPE_TYPES.register("crop_growth", () -> new RecipeType<>(){
                    @Override
                    public String toString(){
                        return "crop_growth";
                    }
                });
    }

    /**
     * Each menu type is created through IMenuTypeExtension, so the client-side menu is built from
     * a window id, the player inventory and a buffer of extra data the server writes when it opens
     * the screen.
     */
    public class Mod_Menu {
        /**
         * Menu types are registered under paths from Mod_Constants.getMenuName, not under the bare
         * machine names.
         */
        public static final DeferredRegister<MenuType<?>> MENUS =
                DeferredRegister.create(Registries.MENU, "simpeladdmod");




        /**
         * Grinder_Menu::new must match IContainerFactory, that is, it takes the window id, the
         * inventory and the extra-data buffer.
         */
        public static final DeferredHolder<MenuType<?>, MenuType<Grinder_Menu>> GRINDER_MENU =
                registerMenuType(Mod_Constants.getMenuName("grinder"), Grinder_Menu::new);

        /**
         * Each machine with a menu has one entry here; the block entity and screen classes that
         * open them are elsewhere.
         */
        public static final DeferredHolder<MenuType<?>, MenuType<Grinder_Netherite_Menu>> GRINDER_NETHERITE_MENU =
                registerMenuType(Mod_Constants.getMenuName("grinder_netherite"), Grinder_Netherite_Menu::new);

        public static final DeferredHolder<MenuType<?>, MenuType<Netherite_Crafter_Menu>> NETHERITE_CRAFTER_MENU =
                registerMenuType(Mod_Constants.getMenuName("netherite_crafter"), Netherite_Crafter_Menu::new);

        public static final DeferredHolder<MenuType<?>, MenuType<Crop_Growth_Menu>> CROP_GROWTH_MENU =
                registerMenuType(Mod_Constants.getMenuName("crop_growth"), Crop_Growth_Menu::new);

        public static final DeferredHolder<MenuType<?>, MenuType<Harvester_Menu>> HARVESTER_MENU =
                registerMenuType(Mod_Constants.getMenuName("harvester"), Harvester_Menu::new);

        /**
         * The field names TICK_ACCELERATOR, TOOL_REPAIR and SIMPEL_SPAWNER drop the _MENU suffix
         * used by the earlier entries.
         */
        public static final DeferredHolder<MenuType<?>, MenuType<Tick_Accelerator_Menu>> TICK_ACCELERATOR =
                registerMenuType(Mod_Constants.getMenuName("tick_accelerator"), Tick_Accelerator_Menu::new);

        public static final DeferredHolder<MenuType<?>, MenuType<Tool_Repair_Menu>> TOOL_REPAIR =
                registerMenuType(Mod_Constants.getMenuName("tool_repair"), Tool_Repair_Menu::new);

        public static final DeferredHolder<MenuType<?>, MenuType<Simpel_Spawner_Menu>> SIMPEL_SPAWNER =
                registerMenuType(Mod_Constants.getMenuName("simpel_spawner"), Simpel_Spawner_Menu::new);


        /**
         * Wraps a factory in a supplier so the MenuType is created only when the menu registry
         * fires.
         */
        private static <T extends AbstractContainerMenu> DeferredHolder<MenuType<?>, MenuType<T>> registerMenuType(String name,
                                                                                                                   IContainerFactory<T> factory) {
            // IMenuTypeExtension.create produces a MenuType that passes the network buffer to the
            // factory, which a plain MenuType does not.
            return MENUS.register(name, () -> IMenuTypeExtension.create(factory));
        }

    }

    /**
     * Every block entity type is bound to exactly one block from Mod_Blocks, and all of those
     * blocks are registered without a flag, so their get() calls cannot hit null.
     */
    public class Mod_Block_Entity {
        /**
         * Paths come from Mod_Constants.getBlockNameForEntity, so they may differ from the block
         * ids.
         */
        public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
                DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "simpeladdmod");


        /**
         * The block is looked up inside the supplier, so it resolves when the block entity type
         * registry fires, by which time the block registry has been filled.
         */
        public static final Supplier<BlockEntityType<Grinder_Block_Entity>> GRINDER_BLOCK_ENTITY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("grinder"),
                        () -> new BlockEntityType<>(Grinder_Block_Entity::new, Mod_Blocks.GRINDER_BLOCK.get()));

       /**
        * The constructor reference must accept a position and a block state, which is the form
        * BlockEntityType expects.
        */
       public static final Supplier<BlockEntityType<Grinder_Netherite_Block_Entity>>  GRINDER_NETHERITE_BLOCK_ENTITY =
               BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("grinder_netherite"),
                       ()-> new BlockEntityType<>(Grinder_Netherite_Block_Entity::new, Mod_Blocks.GRINDER_NETHERITE_BLOCK.get()));

        public static final Supplier<BlockEntityType<Netherite_Crafter_Block_Entity>> NETHERITE_CRAFTER_BLOCK_ENTITY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("netherite_crafter"),
                        () -> new BlockEntityType<>(Netherite_Crafter_Block_Entity::new, Mod_Blocks.NETHERITE_CRAFTER_BLOCK.get()));


        /**
         * A block entity of this type is valid only on CROP_GROWTH_BLOCK; placing it on another
         * block would fail the type's validity check.
         */
        public static final Supplier<BlockEntityType<Crop_Growth_Block_Entity>> CROP_GROWTH_BLOCK_ENTITY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("crop_growth"),
                        () -> new BlockEntityType<>(Crop_Growth_Block_Entity::new, Mod_Blocks.CROP_GROWTH_BLOCK.get()));

        public static final Supplier<BlockEntityType<Harvester_Block_Entity>> HARVESTER_BLOCK_ENTITY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("harvester"),
                        () -> new BlockEntityType<>(Harvester_Block_Entity::new, Mod_Blocks.HARVESTER_BLOCK.get()));

        public static final Supplier<BlockEntityType<Tick_Accelerator_Block_Entity>> TICK_ACCELERATOR_BLOCK_ENTITY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("tick_accelerator"),
                        () -> new BlockEntityType<>(Tick_Accelerator_Block_Entity::new, Mod_Blocks.TICK_ACCELERATOR_BLOCK.get()));

        /**
         * The field name TOOL_REPAIR_BLOCK_ENTTY is spelled as it stands; callers must use that
         * spelling.
         */
        public static final Supplier<BlockEntityType<Tool_Repair_Block_Entity>> TOOL_REPAIR_BLOCK_ENTTY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("tool_repair"),
                        () -> new BlockEntityType<>(Tool_Repair_Block_Entity::new, Mod_Blocks.TOOL_REPAIR_BLOCK.get()));

        /**
         * The block handle here is Mod_Blocks.SIMPEL_SPAWNER, which registers a
         * Simpel_Spwaner_Block.
         */
        public static final Supplier<BlockEntityType<Simpel_Spawner_Block_Entity>> SIMPEL_SPAWNER_BLOCK_ENTTY =
                BLOCK_ENTITIES.register(Mod_Constants.getBlockNameForEntity("simpel_spawner"),
                        () -> new BlockEntityType<>(Simpel_Spawner_Block_Entity::new, Mod_Blocks.SIMPEL_SPAWNER.get()));

    }

    /**
     * One tab holds every item in Mod_Items.ITEMS, including all block items, with no manual list
     * to keep in sync.
     */
    public class Mod_Creative_Tab {
        public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
                DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "simpeladdmod");

        /**
         * The title is a translation key, so the shown name comes from the language files, and the
         * icon supplier builds a grinder head stack only when the tab is drawn.
         */
        public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SIMPEL_TAB =
                CREATIVE_MODE_TABS.register("simpel_tab",
                        () -> CreativeModeTab.builder()
                        .title(Component.translatable("creativetab.simpeladdmod.simpel_tab")
                        ).icon(() -> new ItemStack(Mod_Items.GRINDER_HEAD.get()))
                        .displayItems((itemDisplayParameters, output) -> {
                            // displayItems runs when the tab contents are built, long after
                            // registration, so each entry's get() is safe to call here; disabled
                            // ores were never added and so never appear.
                            Mod_Items.ITEMS.getEntries().forEach(e ->{
                                Item item = e.get();
                                output.accept(item);
                            });
                        }).build());
    }

    /**
     * Each component pairs a codec for saving with item stacks and a stream codec for sending them
     * to clients; a component registered with both is written to disk and synced.
     */
    public class Mod_Data_Componet{
        /**
         * Components are keyed by the string passed to register, so that string, not the field
         * name, is what saved stacks refer to.
         */
        public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "simpeladdmod");

        /**
         * Stores a block position on an item stack, both on disk and over the network.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> COORDINATES =
                register("coordinates",
                        (builder) -> builder.persistent(BlockPos.CODEC).networkSynchronized(BlockPos.STREAM_CODEC)
                );

        /**
         * Pairs with COORDINATES to hold a full location; the stream codec encodes the key against
         * the dimension registry.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceKey<Level>>> DIMENSION =
                register("dimension", (builder -> builder.persistent(Level.RESOURCE_KEY_CODEC)
                        .networkSynchronized(ResourceKey.streamCodec(Registries.DIMENSION))));

        /**
         * The registered id is "ueser_uuid"; changing it would leave values saved under the old id
         * unread as this component.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> USER_UUID =
                register("ueser_uuid", (b -> b.persistent(UUIDUtil.CODEC)
                        .networkSynchronized(UUIDUtil.STREAM_CODEC)));

        /**
         * Plain text component, encoded as a UTF-8 string on the network.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> USER_NAME =
                register("ueser_name", (b -> b.persistent(Codec.STRING)
                        .networkSynchronized(ByteBufCodecs.STRING_UTF8)));

        /**
         * ExtraCodecs.POSITIVE_FLOAT rejects any value at or below zero when the stack is saved or
         * loaded, while the network codec sends any float.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<Float>> XP_PERCENT =
                register("xp_precent", (b -> b.persistent(ExtraCodecs.POSITIVE_FLOAT)
                        .networkSynchronized(ByteBufCodecs.FLOAT)));

        /**
         * POSITIVE_INT accepts only values of 1 or more on disk, while VAR_INT on the network
         * takes any int, so a stored 0 is outside what the persistent codec allows.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> XP_LEVELS =
                register("xp_levels", (b -> b.persistent(ExtraCodecs.POSITIVE_INT)
                        .networkSynchronized(ByteBufCodecs.VAR_INT)));

        /**
         * The same positive-int rule applies: a cooldown value must be at least 1 to pass the
         * persistent codec.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> HOME_WAND_COOLDOWN =
                register("home_wand_cooldown", (b -> b.persistent(ExtraCodecs.POSITIVE_INT)
                        .networkSynchronized(ByteBufCodecs.VAR_INT)));

        /**
         * Stores an entity identifier as a plain string; nothing here checks that it names a real
         * entity.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> SIMPEL_SPAWNER_ENTITY =
                register("simpel_spawner_entity", (b -> b.persistent(Codec.STRING)
                        .networkSynchronized(ByteBufCodecs.STRING_UTF8)));
        /**
         * Same encoding as SIMPEL_SPAWNER_ENTITY, kept as a separate component so both values can
         * sit on one stack.
         */
        public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> SIMPEL_SPAWNER_FALLBACK_ENTITY =
                register("simpel_spawner_fallback_entity", (b -> b.persistent(Codec.STRING)
                        .networkSynchronized(ByteBufCodecs.STRING_UTF8)));

        /**
         * The caller's operator configures a fresh builder, so each component states its own
         * persistence and sync.
         */
        static private <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name,
                                                                                               UnaryOperator<DataComponentType.Builder<T>> builderOperator){

           // The builder is made and built inside the supplier, so the component type exists only
           // once the data component registry fires.
           return DATA_COMPONENT_TYPES.register(name, () -> builderOperator.apply(DataComponentType.builder()).build());
        }
    }



    /**
     * Only subscribes each register to the bus; entries are created later, when the bus fires
     * registration for each registry, in the game's own order rather than the order of these
     * calls.
     */
    public static void register(IEventBus eventBus) {
        // Touching each nested class here forces its static fields to initialise if they have not
        // already, so the config flags read in Mod_Blocks must be readable before this method
        // runs.
        Mod_Block_Entity.BLOCK_ENTITIES.register(eventBus);
        // Initialising Mod_Blocks also initialises Mod_Items, since every block adds its item to
        // Mod_Items.ITEMS.
        Mod_Blocks.BLOCKS.register(eventBus);
        Mod_Items.ITEMS.register(eventBus);
        Mod_Menu.MENUS.register(eventBus);
        Mod_Recipes.SERIALIZERS.register(eventBus);
        Mod_Recipes.RECIPE_TYPES.register(eventBus);
        // The creative tab register goes on the same bus; its contents depend on ITEMS being
        // filled by the time the tab is shown.
        Mod_Creative_Tab.CREATIVE_MODE_TABS.register(eventBus);
        // Data components are attached last, but they are registered on their own registry event,
        // not after the others.
        Mod_Data_Componet.DATA_COMPONENT_TYPES.register(eventBus);
    }

}
