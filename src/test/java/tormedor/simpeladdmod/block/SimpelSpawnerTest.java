/*
 * Drives the spawner block on a simulated server. A shared helper places a spawner, opens its
 * menu, moves an egg into it and feeds copper through the top face, and each test then ticks the
 * server and counts output items. The first test covers the recorded owner, upgrades, the lit and
 * powered states, the screen and what breaking drops. The second shows that a missing egg, missing
 * copper or full output keeps the spawner idle. The third catches a cow into an egg with the
 * travel crystal and uses that egg both in a spawner and on the ground.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Simpel_Spawner_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;
import tormedor.simpeladdmod.menu.screen.Simpel_Spawner_Screen;

class SimpelSpawnerTest extends Game {
    /** Places a spawner, shift-clicks the egg in through its menu and feeds copper from above. */
    private static Simpel_Spawner_Block_Entity spawner(ServerPlayer player, BlockPos pos, ItemStack egg, int copper) {
        place(player, pos, Mod_Blocks.SIMPEL_SPAWNER);
        // The hand is emptied before the click so that the use on the block opens its menu rather
        // than acting with a held item.
        hold(player, Items.AIR, 0);
        player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        // Relies on menu slot 27 holding the stack just put in the main hand, so the quick move
        // carries it into the spawner; the assertions in the first test show the egg and later the
        // boost upgrade arriving this way.
        player.containerMenu.quickMoveStack(player, 27);
        // Copper goes in through the top face; a count of 0 is allowed, which the idle test uses
        // for its spawner without copper.
        insert(pos, Direction.UP, new ItemStack(Items.COPPER_INGOT, copper));
        return (Simpel_Spawner_Block_Entity) level.getBlockEntity(pos);
    }

    /**
     * Sums an item over every slot except the copper slot, so fed ingots never count as output.
     */
    private static int count(Simpel_Spawner_Block_Entity spawner, Item item) {
        int count = 0;
        for (int slot = 0; slot < spawner.inventory.size(); slot++) {
            if (slot != Simpel_Spawner_Block_Entity.COPPERSLOT && spawner.inventory.getResource(slot).is(item)) {
                count += spawner.inventory.getAmountAsInt(slot);
            }
        }
        return count;
    }

    @Test
    void turnsAZombieEggAndCopperIntoZombieLoot() {
        ServerPlayer player = player("Owner");
        BlockPos pos = new BlockPos(0, 64, 0);
        Simpel_Spawner_Block_Entity spawner = spawner(player, pos, new ItemStack(Items.ZOMBIE_SPAWN_EGG), 64);
        // The player who placed and opened the spawner is stored as its owner by UUID.
        assertEquals(player.getUUID(), spawner.owner);
        assertTrue(spawner.inventory.getResource(Simpel_Spawner_Block_Entity.EGGSLOT).is(Items.ZOMBIE_SPAWN_EGG));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Mod_Items.BOOST_UPGRADE.get()));
        player.containerMenu.quickMoveStack(player, 27);
        assertTrue(spawner.inventory.getResource(Simpel_Spawner_Block_Entity.EFFSLOT).is(Mod_Items.BOOST_UPGRADE.get()));
        // 799 ticks without a speed upgrade are not enough for any rotten flesh, which sets the
        // baseline before the upgrade goes in.
        server.tick(799);
        assertEquals(0, count(spawner, Items.ROTTEN_FLESH));
        // The speed upgrade is written straight into its slot rather than moved through the menu.
        spawner.inventory.set(Simpel_Spawner_Block_Entity.SPEEDSLOT, ItemResource.of(Mod_Items.SPEED_UPGRADE_4.get()), 1);
        // 40 * 60 = 2400 ticks with the fourth speed upgrade must yield loot, experience bottles
        // and the lit state.
        server.tick(40 * 60);
        assertTrue(count(spawner, Items.ROTTEN_FLESH) > 0);
        assertTrue(count(spawner, Items.EXPERIENCE_BOTTLE) > 0);
        assertTrue(level.getBlockState(pos).getValue(BlockStateProperties.LIT));
        GuiGraphics graphics = new GuiGraphics();
        // The screen opened by the helper's click is still current, and rendering it records its
        // draw calls in graphics.drawn.
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.size() > 3);
        int copper = ((Simpel_Spawner_Screen) Minecraft.getInstance().screen).getMenu().getCopperLevel();
        // A value strictly between 0 and 64 shows that some of the 64 ingots were used up and some
        // remain.
        assertTrue(copper > 0 && copper < 64, "copper " + copper);

        // A redstone block beside the spawner powers it, and while powered the flesh count must
        // not rise over 400 ticks.
        level.setBlockAndUpdate(pos.relative(Direction.EAST), Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertTrue(level.getBlockState(pos).getValue(BlockStateProperties.POWERED));
        int flesh = count(spawner, Items.ROTTEN_FLESH);
        server.tick(400);
        assertEquals(flesh, count(spawner, Items.ROTTEN_FLESH));

        // Breaking the block must give back the remaining copper and the egg as dropped items.
        player.breakBlock(pos);
        List<ItemStack> drops = droppedItems(level);
        assertTrue(drops.stream().anyMatch(s -> s.is(Items.COPPER_INGOT) && s.getCount() > 0));
        assertTrue(drops.stream().anyMatch(s -> s.is(Items.ZOMBIE_SPAWN_EGG)));
    }

    @Test
    void idleWithoutEggCopperOrRoom() {
        // Each spawner gets its own position ten blocks apart and its own player, so the three
        // cases do not share state.
        Simpel_Spawner_Block_Entity noEgg = spawner(player("A"), new BlockPos(10, 64, 0), ItemStack.EMPTY, 10);
        Simpel_Spawner_Block_Entity noCopper = spawner(player("B"), new BlockPos(20, 64, 0), new ItemStack(Items.COW_SPAWN_EGG), 0);
        Simpel_Spawner_Block_Entity full = spawner(player("C"), new BlockPos(30, 64, 0), new ItemStack(Items.COW_SPAWN_EGG), 10);
        // Filling every output slot from OUTPUTSLOT1 to OUTPUTSLOT15 with full stone stacks leaves
        // the spawner no room for loot.
        for (int slot = Simpel_Spawner_Block_Entity.OUTPUTSLOT1; slot <= Simpel_Spawner_Block_Entity.OUTPUTSLOT15; slot++) {
            full.inventory.set(slot, ItemResource.of(Items.STONE), 64);
        }
        for (Simpel_Spawner_Block_Entity spawner : List.of(noEgg, noCopper, full)) {
            spawner.inventory.set(Simpel_Spawner_Block_Entity.SPEEDSLOT, ItemResource.of(Mod_Items.SPEED_UPGRADE_4.get()), 1);
        }
        server.tick(400);
        // Counts are never negative, so a sum of 0 means each of the four counts is 0.
        assertEquals(0, count(noCopper, Items.BEEF) + count(full, Items.BEEF) + count(full, Items.LEATHER) + count(noEgg, Items.EXPERIENCE_BOTTLE));
        // Clearing one output slot gives the full spawner room again, and beef must then appear
        // within 400 ticks.
        full.inventory.set(Simpel_Spawner_Block_Entity.OUTPUTSLOT1, ItemResource.EMPTY, 0);
        server.tick(400);
        assertTrue(count(full, Items.BEEF) > 0);
    }

    @Test
    void travelCrystalTurnsACowIntoAnEggThatSpawnsAndFeedsTheSpawner() {
        ServerPlayer player = player("Catcher");
        Mob cow = EntityType.COW.spawn(level, new BlockPos(40, 64, 0), EntitySpawnReason.COMMAND);
        hold(player, Mod_Items.TRAVEL_CRYSTAL.get(), 1);
        // Using the crystal on the cow removes it and drops a spawner egg, which the next line
        // picks from the dropped items.
        player.interactOn(cow, InteractionHand.MAIN_HAND);
        assertTrue(cow.isRemoved());
        ItemStack egg = droppedItems(level).stream().filter(s -> s.is(Mod_Items.SIMPEL_SPAWNER_EGG.get())).findFirst().orElseThrow();

        // A copy goes into the spawner so the dropped egg stays whole for the ground test below.
        Simpel_Spawner_Block_Entity spawner = spawner(player, new BlockPos(50, 64, 0), egg.copy(), 10);
        spawner.inventory.set(Simpel_Spawner_Block_Entity.SPEEDSLOT, ItemResource.of(Mod_Items.SPEED_UPGRADE_4.get()), 1);
        server.tick(100);
        assertTrue(count(spawner, Items.BEEF) > 0);

        BlockPos ground = new BlockPos(60, 63, 0);
        level.setBlockAndUpdate(ground, Blocks.STONE.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, egg.copy());
        // Using the egg on stone consumes it and must spawn exactly one cow on the block above,
        // counted by the loop that follows.
        player.useItemOn(InteractionHand.MAIN_HAND, ground, Direction.UP);
        assertTrue(player.getMainHandItem().isEmpty());
        long cows = 0;
        for (Entity entity : level.getAllEntities()) {
            if (entity.getType() == EntityType.COW && entity.blockPosition().equals(ground.above())) cows++;
        }
        assertEquals(1, cows);

        BlockPos vanilla = new BlockPos(70, 64, 0);
        level.setBlockAndUpdate(vanilla, Blocks.SPAWNER.defaultBlockState());
        hold(player, Mod_Items.TRAVEL_CRYSTAL.get(), 1);
        // Sneaking while using the crystal on a vanilla spawner removes it, drops the mod's
        // spawner item and leaves no block entity behind.
        player.setShiftKeyDown(true);
        player.useItemOn(InteractionHand.MAIN_HAND, vanilla, Direction.UP);
        assertTrue(level.getBlockState(vanilla).isAir());
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Mod_Blocks.SIMPEL_SPAWNER.asItem())));
        assertNull(level.getBlockEntity(vanilla));
    }
}
