/*
 * Drives the crop growth machine with hopper-style inserts and server ticks, and drives the grow
 * staff with a player's click on farmland. The first test checks which items the top face takes,
 * that nothing grows without soil, the length of the first cycle, filling the outputs to their cap
 * with a speed upgrade, and the menu slot's item check. The second test checks that farmland made
 * with the staff stays moist without water while plain farmland next to it changes.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Crop_Growth_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;
import tormedor.simpeladdmod.menu.screen.Crop_Growth_Screen;

class CropGrowthTest extends Game {
    @Test
    void wheatOnDirtFillsTheOutputsAndStopsWhenFull() {
        ServerPlayer player = player("Grower");
        BlockPos pos = new BlockPos(0, 64, 0);
        place(player, pos, Mod_Blocks.CROP_GROWTH_BLOCK);
        Crop_Growth_Block_Entity machine = (Crop_Growth_Block_Entity) level.getBlockEntity(pos);
        assertEquals(1, insert(pos, Direction.UP, new ItemStack(Items.WHEAT_SEEDS)));
        // Stone is refused at the top face while seeds were accepted, so only valid crops go in
        // there.
        assertEquals(0, insert(pos, Direction.UP, new ItemStack(Items.STONE)));
        server.tick(400);
        // Seeds alone give no output in 400 ticks; without soil the machine does no work.
        assertTrue(machine.inventory.getResource(2).isEmpty());

        assertEquals(1, insert(pos, Direction.UP, new ItemStack(Items.DIRT)));
        // After the dirt goes in, the machine is lit at tick 199 with no output yet, and one more
        // tick completes the first output. That makes the first cycle 200 ticks long.
        server.tick(199);
        assertTrue(level.getBlockState(pos).getValue(BlockStateProperties.LIT) && machine.inventory.getResource(2).isEmpty());
        // The screen is expected to draw exactly two blits at this point in the cycle.
        assertEquals(2, blitsOnScreen(player, pos, Crop_Growth_Screen.class));
        server.tick(1);
        assertTrue(machine.inventory.getResource(2).is(Items.WHEAT) && machine.inventory.getResource(3).is(Items.WHEAT_SEEDS));

        machine.inventory.set(Crop_Growth_Block_Entity.UPGRADE_SLOT, ItemResource.of(Mod_Items.SPEED_UPGRADE_4.get()), 1);
        // 20 * 130 = 2600 ticks with speed upgrade 4 should fill output slots 2 to 5 with 64 items
        // each. After that the machine stops and is no longer lit.
        server.tick(20 * 130);
        for (int slot = 2; slot <= 5; slot++) assertEquals(64, machine.inventory.getAmountAsInt(slot));
        // The crop and soil are not used up: the single seed and single dirt are still in slots 0
        // and 1 between them.
        assertEquals(2, machine.inventory.getAmountAsInt(0) + machine.inventory.getAmountAsInt(1));
        assertFalse(level.getBlockState(pos).getValue(BlockStateProperties.LIT));

        // Slot 36 of the menu opened by blitsOnScreen must refuse stone and accept seeds.
        assertFalse(player.containerMenu.getSlot(36).mayPlace(new ItemStack(Items.STONE)));
        assertTrue(player.containerMenu.getSlot(36).mayPlace(new ItemStack(Items.WHEAT_SEEDS)));
    }

    @Test
    void growStaffMakesFarmlandThatStaysMoistWithoutWater() {
        ServerPlayer player = player("Farmer");
        BlockPos pos = new BlockPos(20, 64, 20);
        BlockState wet = Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 7);
        level.setBlockAndUpdate(pos, wet);
        level.setBlockAndUpdate(pos.offset(1, 0, 0), wet);
        level.setBlockAndUpdate(pos.above(), Blocks.WHEAT.defaultBlockState());
        hold(player, Mod_Items.GROW_STAFF.get(), 1);
        player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        BlockState modWet = Mod_Blocks.SIMPEL_FARM_LAND.get().defaultBlockState().setValue(FarmlandBlock.MOISTURE, 7);
        assertEquals(modWet, level.getBlockState(pos));

        // 20000 ticks gives time for random ticks. The block made with the staff keeps moisture 7
        // and its wheat, while the vanilla farmland beside it, with no water, leaves its wet
        // state.
        server.tick(20000);
        assertEquals(modWet, level.getBlockState(pos));
        assertTrue(level.getBlockState(pos.above()).is(Blocks.WHEAT));
        assertNotEquals(wet, level.getBlockState(pos.offset(1, 0, 0)));
    }
}
