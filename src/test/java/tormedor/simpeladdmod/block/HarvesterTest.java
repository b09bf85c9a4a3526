/*
 * Tests the harvester against a small set of crops planted around it. The static helpers plant a
 * crop on farmland at a given age, sum crop ages over positions, and count one item across
 * inventory slots 1 to 9 through the shared harvester field. The single test goes through
 * harvesting and replanting ripe crops, using a grow staff until it is worn out, and stopping when
 * the outputs are full until freed space and a speed upgrade let it run again.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Harvester_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;
import tormedor.simpeladdmod.menu.screen.Harvester_Screen;

class HarvesterTest extends Game {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * These four positions are checked together by age; a fifth ripe wheat at x offset 5 is
     * planted separately and must stay ripe, so it lies outside the harvested area.
     */
    static final BlockPos[] CROPS = {POS.offset(1, 0, 0), POS.offset(2, 0, 0), POS.offset(0, 0, 2), POS.offset(-4, 0, -4)};
    /**
     * Set inside the test after the block is placed; count reads it, so count only works after
     * that assignment.
     */
    static Harvester_Block_Entity harvester;

    static void plant(BlockPos pos, Block crop, int age) {
        level.setBlockAndUpdate(pos.below(), Blocks.FARMLAND.defaultBlockState());
        // The cast requires a crop block; age 7 is the ripe age for wheat and carrots.
        level.setBlockAndUpdate(pos, ((CropBlock) crop).getStateForAge(age));
    }

    static int age(BlockPos... crops) {
        int n = 0;
        for (BlockPos pos : crops) {
            n += level.getBlockState(pos).getValue(CropBlock.AGE);
        }
        return n;
    }

    static int count(Item item) {
        int n = 0;
        // Slots 1 to 9 are counted as outputs; slot 0 holds the staff and slot 10 the upgrade, as
        // used further down.
        for (int i = 1; i <= 9; i++) {
            n += harvester.inventory.getResource(i).is(item) ? harvester.inventory.getAmountAsInt(i) : 0;
        }
        return n;
    }

    @Test
    void harvestsReplantsGrowsWithTheStaffAndStopsWhenFull() {
        ServerPlayer player = player("Farmer");
        place(player, POS, Mod_Blocks.HARVESTER_BLOCK);
        harvester = (Harvester_Block_Entity) level.getBlockEntity(POS);
        plant(CROPS[0], Blocks.WHEAT, 7);
        plant(CROPS[1], Blocks.WHEAT, 7);
        plant(CROPS[2], Blocks.CARROTS, 7);
        plant(CROPS[3], Blocks.WHEAT, 3);
        plant(POS.offset(5, 0, 0), Blocks.WHEAT, 7);

        server.tick(50);
        assertEquals(2, blitsOnScreen(player, POS, Harvester_Screen.class));
        server.tick(50);
        // The two ripe wheat gave one wheat each, and seeds and carrots came out as well.
        assertEquals(2, count(Items.WHEAT));
        assertTrue(count(Items.WHEAT_SEEDS) > 0 && count(Items.CARROT) > 0);
        assertTrue(level.getBlockState(POS).getValue(BlockStateProperties.LIT));
        assertTrue(level.getBlockState(CROPS[1]).is(Blocks.WHEAT) && level.getBlockState(CROPS[2]).is(Blocks.CARROTS));
        // Ripe crops are replanted at age 0 and the age-3 wheat is left alone, so the four ages
        // sum to 0+0+0+3 = 3.
        assertEquals(3, age(CROPS));
        assertEquals(7, age(POS.offset(5, 0, 0)));

        ItemStack staff = new ItemStack(Mod_Items.GROW_STAFF.get());
        // The staff has three uses left. After 100 ticks the ages have gained three in total (sum
        // 6), and the staff in slot 0 is at maximum damage.
        staff.setDamageValue(staff.getMaxDamage() - 3);
        insert(POS, Direction.NORTH, staff);
        server.tick(100);
        assertEquals(6, age(CROPS));
        assertEquals(staff.getMaxDamage(), harvester.inventory.getResource(0).toStack().getDamageValue());
        server.tick(100);
        // With the staff used up the ages stop rising, and the machine goes dark.
        assertEquals(6, age(CROPS));
        assertFalse(level.getBlockState(POS).getValue(BlockStateProperties.LIT));

        for (int i = 1; i <= 9; i++) {
            // With all nine outputs full of stone, the harvester stops: the ripe wheat replanted
            // below stays at age 7.
            harvester.inventory.set(i, ItemResource.of(Items.STONE), 64);
        }
        plant(CROPS[0], Blocks.WHEAT, 7);
        server.tick(100);
        assertEquals(7, age(CROPS[0]));
        harvester.inventory.set(8, ItemResource.EMPTY, 0);
        harvester.inventory.set(9, ItemResource.EMPTY, 0);
        // Freeing two output slots and adding speed upgrade 4 lets it harvest within 8 ticks, and
        // the crop is replanted at age 0.
        harvester.inventory.set(10, ItemResource.of(Mod_Items.SPEED_UPGRADE_4.get()), 1);
        server.tick(8);
        assertEquals(0, age(CROPS[0]));
    }
}
