/*
 * Checks the gem items. The config gives the repair gem 7 uses and lets the repair and feeding
 * gems break when spent. Gems act whether carried in the inventory or worn in a Curios slot
 * through the wear helper. Each test ticks the server and reads damage values to see exactly when
 * a gem wears or triggers.
 */
package tormedor.simpeladdmod.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;

class GemsTest extends Game {
    @Override
    protected String config() {
        return "[item_uses]\nrepair_gem_uses = 7\n[block_config]\nrepair_gem_breaks = true\nfeeding_gem_breaks = true\n";
    }

    private static ItemStack stack(ItemLike item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(damage);
        return stack;
    }

    private static void wear(ServerPlayer player, int slot, ItemStack stack) {
        // Puts the stack into the given index of the player's "curio" slot group.
        CuriosApi.getCuriosInventory(player).get().getCurios().get("curio").getStacks().setStackInSlot(slot, stack);
    }

    @Test
    void flightGemGivesFlightWearsWhileFlyingAndTakesItAwayWhenDropped() {
        ServerPlayer player = player("Flyer");
        ItemStack gem = stack(Mod_Items.FLIGHT_GEM.get(), 0);
        player.getInventory().setItem(5, gem);
        // One tick in the inventory grants the ability to fly.
        server.tick();
        assertTrue(player.getAbilities().mayfly);
        player.getAbilities().flying = true;
        // 1 + 79 = 80 ticks in all, the last 79 while flying, wear the gem by exactly one point.
        server.tick(79);
        assertEquals(1, gem.getDamageValue());
        // Removing the gem must take away both the ability to fly and the current flight on the
        // next tick.
        player.getInventory().setItem(5, ItemStack.EMPTY);
        server.tick();
        assertFalse(player.getAbilities().mayfly);
        assertFalse(player.getAbilities().flying);
    }

    @Test
    void wornFireGemStopsFireDamageAndBurningAndWearsInLava() {
        ServerPlayer player = player("Burner");
        player.setPos(0.5, 70, 40.5);
        ItemStack gem = stack(Mod_Items.FIRE_GEM.get(), 0);
        wear(player, 0, gem);
        server.tick();
        player.setRemainingFireTicks(100);
        // The worn gem turns the fire damage away, so health stays at 20 and burning is cleared.
        assertFalse(player.hurtServer(level, level.damageSources().inFire(), 2));
        assertEquals(20, player.getHealth());
        assertEquals(0, player.getRemainingFireTicks());
        level.setBlockAndUpdate(player.blockPosition(), Blocks.LAVA.defaultBlockState());
        // 198 ticks in lava leave the gem unworn and the 199th wears one point.
        server.tick(198);
        assertEquals(0, gem.getDamageValue());
        server.tick();
        assertEquals(1, gem.getDamageValue());

        ServerPlayer plain = player("Plain");
        // A player without the gem takes the full 2 damage, which shows the gem made the
        // difference.
        plain.hurtServer(level, level.damageSources().inFire(), 2);
        assertEquals(18, plain.getHealth());
    }

    @Test
    void totemGemSavesFromDeathUntilSpentThenStaysBroken() {
        ServerPlayer player = player("Doomed");
        // The gem starts at damage 3, and a lethal hit leaves the player at 1 health with three
        // effects and the gem at damage 4.
        ItemStack gem = stack(Mod_Items.TOTEM_GEM.get(), 3);
        player.getInventory().setItem(9, gem);
        player.hurtServer(level, level.damageSources().generic(), 100);
        assertFalse(player.isDead());
        assertEquals(1, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.REGENERATION) && player.hasEffect(MobEffects.ABSORPTION) && player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertEquals(4, gem.getDamageValue());
        // The gem stays in the slot as one item instead of being used up like a vanilla totem.
        assertEquals(1, player.getInventory().getItem(9).getCount());
        // A second lethal hit kills, so the gem at damage 4 no longer saves.
        player.hurtServer(level, level.damageSources().generic(), 100);
        assertTrue(player.isDead());
    }

    @Test
    void feedingGemFeedsEachHungryPlayerEvery400TicksButNotAFullOneAndBreaksWhenSpent() {
        ServerPlayer player = player("Hungry"), other = player("OtherHungry");
        // The spent gem starts at damage 799; with breaking on, its next feed empties it.
        ItemStack gem = stack(Mod_Items.FEEDING_GEM.get(), 0), spent = stack(Mod_Items.FEEDING_GEM.get(), 799);
        player.getInventory().setItem(3, gem);
        other.getInventory().setItem(3, spent);
        player.getFoodData().setFoodLevel(5);
        other.getFoodData().setFoodLevel(5);
        server.tick(399);
        assertEquals(5, player.getFoodData().getFoodLevel());
        assertEquals(5, other.getFoodData().getFoodLevel());
        server.tick();
        // At tick 400 both hungry players are fed from 5 up to 20.
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(20, other.getFoodData().getFoodLevel());
        assertTrue(spent.isEmpty());
        assertEquals(1, gem.getDamageValue());
        // Another 400 ticks leave the gem at damage 1 because a full player is not fed.
        server.tick(400);
        assertEquals(1, gem.getDamageValue());
    }

    @Test
    void eachHoldersRepairGemRepairsFourOfEachDamagedItemEvery100TicksButNotGemsOrBannedItemsAndBreaksWhenSpent() {
        ServerPlayer player = player("Mender"), other = player("OtherMender");
        // The repair gems start at 5 and 6, and both end empty; this fits one use per item mended,
        // with 5 + 2 and 6 + 1 each reaching the 7 uses in the config.
        ItemStack gem = stack(Mod_Items.REPAIR_GEM.get(), 5), carriedGem = stack(Mod_Items.REPAIR_GEM.get(), 6);
        ItemStack pick = stack(Items.IRON_PICKAXE, 10), otherPick = stack(Items.IRON_PICKAXE, 10);
        ItemStack wornPick = stack(Items.IRON_PICKAXE, 2);
        ItemStack totem = stack(Mod_Items.TOTEM_GEM.get(), 1);
        ItemStack head = stack(Mod_Items.GRINDER_HEAD.get(), 3);
        wear(player, 0, gem);
        wear(player, 1, wornPick);
        player.getInventory().setItem(0, pick);
        player.getInventory().setItem(1, totem);
        player.getInventory().setItem(2, head);
        other.getInventory().setItem(0, otherPick);
        other.getInventory().setItem(1, carriedGem);
        server.tick(99);
        assertEquals(10, pick.getDamageValue());
        server.tick();
        // 100 ticks mend 4 points: 10 becomes 6 for this player's pickaxe and for the other
        // player's, which has its own carried gem.
        assertEquals(6, pick.getDamageValue());
        assertEquals(6, otherPick.getDamageValue());
        // The worn pickaxe at damage 2 stops at 0 rather than going below it.
        assertEquals(0, wornPick.getDamageValue());
        // The totem gem and the grinder head keep their damage.
        assertEquals(1, totem.getDamageValue());
        assertEquals(3, head.getDamageValue());
        assertTrue(gem.isEmpty() && carriedGem.isEmpty());
    }
}
