/*
 * Checks registration-level behaviour: the creative tab and item names, eating a sandwich, ore
 * drops and experience with and without a pickaxe, and the repair material of each armour and tool
 * tier.
 */
package tormedor.simpeladdmod.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;

class RegistrationTest extends Game {
    @Test
    void creativeTabListsEveryItemAndEachHasAName() {
        List<Item> shown = Mod_Registrys.Mod_Creative_Tab.SIMPEL_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        // Equal sizes plus the contains check below mean the tab shows each registered item, and
        // with distinct entries nothing else.
        assertEquals(Mod_Items.ITEMS.getEntries().size(), shown.size());
        Mod_Items.ITEMS.getEntries().forEach(e -> {
            assertTrue(shown.contains(e.get()));
            // The item's id is the failure message, so a missing translation names its item.
            assertTrue(Component.hasTranslation(e.get().getDescriptionId()), e.getId().toString());
        });
    }

    @Test
    void eatingASandwichFeeds() {
        ServerPlayer player = player("Eater");
        // Starting from 0 food makes the final food level equal the sandwich's nutrition alone.
        player.getFoodData().setFoodLevel(0);
        ItemStack stack = hold(player, Mod_Items.SANDWICH_BEEF, 2);
        player.useItem(InteractionHand.MAIN_HAND);
        // 32 ticks let the use finish, after which one of the two sandwiches is eaten.
        server.tick(32);
        assertEquals(Mod_Items.SANDWICH_BEEF.get().properties.food.nutrition(), player.getFoodData().getFoodLevel());
        assertEquals(1, stack.getCount());
    }

    @Test
    void oreDropsItsRawShardAndExperienceOnlyToAPickaxe() {
        ServerPlayer player = player("Miner");
        BlockPos pos = new BlockPos(100, 64, 0);
        // The ore is broken once with the obsidian pickaxe and once with an empty hand (air).
        for (Item tool : List.of(Mod_Items.OBSIDIAN_PICKAXE.get(), Items.AIR)) {
            hold(player, tool, 1);
            level.setBlockAndUpdate(pos, Mod_Blocks.NETHERRACK_DIAMOND_ORE.get().defaultBlockState());
            player.breakBlock(pos);
            List<ItemStack> drops = droppedItems(level);
            int xp = 0;
            // Adds up the orbs' experience and discards all orbs and dropped items, so the second
            // round starts with none left over.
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
            // With the pickaxe the experience must fall between 3 and 7; bare-handed there must be
            // none.
            assertTrue(pickaxe ? xp >= 3 && xp <= 7 : xp == 0, "xp " + xp);
        }
    }

    @Test
    void armourAndToolsRepairWithTheirTierTag() {
        // Each row holds a tier's helmet, its sword and its repair material.
        Item[][] tiers = {{Mod_Items.OBSIDIAN_HELMET.get(), Mod_Items.OBSIDIAN_SWORD.get(), Mod_Items.OBSIDIAN_INGOT.get()},
                {Mod_Items.OBSIDIRITE_HELMET.get(), Mod_Items.OBSIDIRITE_SWORD.get(), Mod_Items.NEHTERITE_SHARD.get()},
                {Mod_Items.UNOBTIAN_OBSIDIRITE_HELMET.get(), Mod_Items.UNOBTIAN_OBSIDIRITE_SWORD.get(), Mod_Items.UNOBTIANIUMSCRAP.get()}};
        for (int i = 0; i < tiers.length; i++) {
            assertTrue(new ItemStack(tiers[i][0]).isValidRepairItem(new ItemStack(tiers[i][2])));
            assertTrue(new ItemStack(tiers[i][1]).isValidRepairItem(new ItemStack(tiers[i][2])));
            // (i + 1) % 3 picks the next tier's material and wraps the last row back to the first:
            // for i = 2 it tests against the obsidian ingot.
            assertFalse(new ItemStack(tiers[i][1]).isValidRepairItem(new ItemStack(tiers[(i + 1) % 3][2])));
        }
    }
}
