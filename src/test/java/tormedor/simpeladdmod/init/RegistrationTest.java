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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.network.chat.Component;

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
    void eatingASandwichFeeds() {
        ServerPlayer player = player("Eater");
        player.getFoodData().setFoodLevel(0);
        ItemStack stack = hold(player, Mod_Items.SANDWICH_BEEF, 2);
        player.useItem(InteractionHand.MAIN_HAND);
        server.tick(32);
        assertEquals(Mod_Items.SANDWICH_BEEF.get().properties.food.nutrition(), player.getFoodData().getFoodLevel());
        assertEquals(1, stack.getCount());
    }

    @Test
    void oresCarryTheirStrengthAndExperience() {
        ServerPlayer player = player("Miner");
        Object[][] ores = {{Mod_Blocks.DEEPSLATE_DEBRI_ORE, 4.5F, 2, 6}, {Mod_Blocks.NETHERRACK_COAL_ORE, 4.8F, 3, 7}, {Mod_Blocks.END_IRON_ORE, 5.2F, 4, 8}};
        for (Object[] ore : ores) {
            Block block = ((net.neoforged.neoforge.registries.DeferredBlock<?>) ore[0]).get();
            assertEquals((float) ore[1], block.defaultDestroyTime());
            assertEquals(3.0F, block.getExplosionResistance());
            BlockPos pos = new BlockPos(100, 64, 0);
            level.setBlockAndUpdate(pos, block.defaultBlockState());
            player.breakBlock(pos);
            int xp = 0;
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ExperienceOrb orb) {
                    xp += orb.getValue();
                    orb.discard();
                }
            }
            assertTrue(xp >= (int) ore[2] && xp <= (int) ore[3], "xp " + xp);
        }
    }

    @Test
    void armourAndToolsRepairWithTheirTierTag() {
        Item[][] tiers = {{Mod_Items.OBSIDIAN_HELMET.get(), Mod_Items.OBSIDIAN_SWORD.get(), Mod_Items.OBSIDIAN_INGOT.get()},
                {Mod_Items.OBSIDIRITE_HELMET.get(), Mod_Items.OBSIDIRITE_SWORD.get(), Mod_Items.NEHTERITE_SHARD.get()},
                {Mod_Items.UNOBTIAN_OBSIDIRITE_HELMET.get(), Mod_Items.UNOBTIAN_OBSIDIRITE_SWORD.get(), Mod_Items.UNOBTIANIUMSCRAP.get()}};
        for (int i = 0; i < tiers.length; i++) {
            assertTrue(new ItemStack(tiers[i][0]).isValidRepairItem(new ItemStack(tiers[i][2])));
            assertTrue(new ItemStack(tiers[i][1]).isValidRepairItem(new ItemStack(tiers[i][2])));
            assertFalse(new ItemStack(tiers[i][1]).isValidRepairItem(new ItemStack(tiers[(i + 1) % 3][2])));
        }
    }
}
