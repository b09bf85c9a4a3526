package tormedor.simpeladdmod.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;

class RegistrationTest extends Game {
    @Test
    void creativeTabListsEveryItemAndEachHasAName() {
        List<Item> shown = Mod_Registrys.Mod_Creative_Tab.SIMPEL_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(Mod_Items.ITEMS.getEntries().size(), shown.size());
        Mod_Items.ITEMS.getEntries().forEach(e -> {
            assertTrue(shown.contains(e.get()));
            assertTrue(Component.hasTranslation(e.get().getDescriptionId()), e.getId().toString());
        });
    }

    @Test
    void eatingFleshAndSandwichesFeeds() {
        ServerPlayer player = player("Eater");
        for (DeferredItem<Item> food : List.of(Mod_Items.FLESH, Mod_Items.SANDWICH_BEEF, Mod_Items.SANDWICH_MUT, Mod_Items.SANDWICH_PORK,
                Mod_Items.SANDWICH_CHECKIN, Mod_Items.SANDWICH_VEG, Mod_Items.SANDWICH_MEAT_LOVE, Mod_Items.SANDWICH_MEAT_LOVE_VEG)) {
            player.getFoodData().setFoodLevel(0);
            ItemStack stack = new ItemStack(food.get());
            stack.finishUsingItem(level, player);
            assertEquals(food.get().properties.food.nutrition(), player.getFoodData().getFoodLevel());
            assertTrue(stack.isEmpty());
        }
    }

    @Test
    void oreDropsItsRawShardAndExperienceOnlyToAPickaxe() {
        ServerPlayer player = player("Miner");
        BlockPos pos = new BlockPos(100, 64, 0);
        for (Item tool : List.of(Mod_Items.OBSIDIAN_PICKAXE.get(), Items.AIR)) {
            hold(player, tool, 1);
            level.setBlockAndUpdate(pos, Mod_Blocks.NETHERRACK_DIAMOND_ORE.get().defaultBlockState());
            player.breakBlock(pos);
            List<ItemStack> drops = droppedItems(level);
            int xp = 0;
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ExperienceOrb orb) {
                    xp += orb.getValue();
                }
                if (entity instanceof ExperienceOrb || entity instanceof ItemEntity) {
                    entity.discard();
                }
            }
            boolean pickaxe = tool != Items.AIR;
            assertEquals(pickaxe ? 1 : 0, drops.size());
            assertTrue(!pickaxe || drops.get(0).is(Mod_Items.DIAMOND_SHARD_RAW.get()) && drops.get(0).getCount() == 1);
            assertTrue(pickaxe ? xp >= 3 && xp <= 7 : xp == 0, "xp " + xp);
        }
    }

    @Test
    void armourAndToolTiersGrowStrongerAndRepairWithTheirTag() {
        Item[][] tiers = {{Mod_Items.OBSIDIAN_HELMET.get(), Mod_Items.OBSIDIAN_SWORD.get(), Mod_Items.OBSIDIAN_INGOT.get()},
                {Mod_Items.OBSIDIRITE_HELMET.get(), Mod_Items.OBSIDIRITE_SWORD.get(), Mod_Items.NEHTERITE_SHARD.get()},
                {Mod_Items.UNOBTIAN_OBSIDIRITE_HELMET.get(), Mod_Items.UNOBTIAN_OBSIDIRITE_SWORD.get(), Mod_Items.UNOBTIANIUMSCRAP.get()}};
        for (int i = 0; i < tiers.length; i++) {
            Item helmet = tiers[i][0];
            Item sword = tiers[i][1];
            assertTrue(helmet.properties.fireResistant && sword.properties.fireResistant);
            assertTrue(new ItemStack(helmet).isValidRepairItem(new ItemStack(tiers[i][2])));
            assertTrue(new ItemStack(sword).isValidRepairItem(new ItemStack(tiers[i][2])));
            assertFalse(new ItemStack(sword).isValidRepairItem(new ItemStack(tiers[(i + 1) % 3][2])));
            if (i > 0) {
                Item[] weaker = tiers[i - 1];
                assertTrue(new ItemStack(helmet).getMaxDamage() > new ItemStack(weaker[0]).getMaxDamage());
                assertTrue(helmet.properties.armorMaterial.defense().get(helmet.properties.armorType)
                        >= weaker[0].properties.armorMaterial.defense().get(weaker[0].properties.armorType));
                assertTrue(sword.properties.attackDamage > weaker[1].properties.attackDamage);
            }
        }
    }
}
