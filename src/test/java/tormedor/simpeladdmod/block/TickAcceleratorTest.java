/*
 * Times a netherite crafter in whole server ticks: first alone, then placed on a tick accelerator,
 * then with a speed upgrade in the accelerator. The test then links the accelerator to a grinder
 * with a remote upgrade and checks that the link survives saving. Finally it takes the remote out,
 * clears it and compares wheat above the accelerator with wheat elsewhere. Each step reuses the
 * same accelerator and player, so the steps must run in this order.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Grinder_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Netherite_Crafter_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;

class TickAcceleratorTest extends Game {
    /**
     * Gives each crafter the same inputs through its north face, so the timings compare like with
     * like.
     */
    private static Netherite_Crafter_Block_Entity fedCrafter(BlockPos pos) {
        insert(pos, Direction.NORTH, new ItemStack(Items.NETHERITE_SCRAP, 2));
        insert(pos, Direction.NORTH, new ItemStack(Items.GOLD_INGOT, 2));
        insert(pos, Direction.NORTH, new ItemStack(Items.BLAZE_POWDER));
        return (Netherite_Crafter_Block_Entity) level.getBlockEntity(pos);
    }

    private static int ticksUntil(Netherite_Crafter_Block_Entity crafter, int ingots) {
        int ticks = 0;
        // Ticks one at a time until the output slot holds the wanted count, stopping at 200 ticks
        // so a stalled crafter cannot loop forever.
        while (crafter.inventory.getAmountAsInt(Netherite_Crafter_Block_Entity.OUTPUT_SLOT) < ingots && ticks < 200) {
            server.tick(1);
            ticks++;
        }
        return ticks;
    }

    private static int age(BlockPos pos) {
        return level.getBlockState(pos).getValue(CropBlock.AGE);
    }

    @Test
    void acceleratorSpeedsTheBlockAboveOrTheRemoteTarget() {
        ServerPlayer player = player("Accelerator");
        BlockPos acc = new BlockPos(4, 64, 0), above = acc.above(), grinder = new BlockPos(8, 64, 0), wheat = new BlockPos(12, 64, 0);
        place(player, new BlockPos(0, 64, 0), Mod_Blocks.NETHERITE_CRAFTER_BLOCK);
        // The baseline crafter stands at the origin, away from the accelerator.
        int alone = ticksUntil(fedCrafter(new BlockPos(0, 64, 0)), 1);
        place(player, acc, Mod_Blocks.TICK_ACCELERATOR_BLOCK);
        // Sneaking lets the held crafter be placed onto the accelerator's top instead of opening
        // it, and fedCrafter(above) then finds it there.
        player.setShiftKeyDown(true);
        hold(player, Mod_Blocks.NETHERITE_CRAFTER_BLOCK, 1);
        player.useItemOn(InteractionHand.MAIN_HAND, acc, Direction.UP);
        player.setShiftKeyDown(false);
        Netherite_Crafter_Block_Entity crafter = fedCrafter(above);
        int accelerated = ticksUntil(crafter, 1);
        assertTrue(accelerated < alone, accelerated + " < " + alone);

        hold(player, Mod_Items.SPEED_UPGRADE_1.get(), 1);
        // Using the upgrade on the accelerator's side opens its menu, and the quick move from slot
        // 27 carries the upgrade in.
        player.useItemOn(InteractionHand.MAIN_HAND, acc, Direction.NORTH);
        player.containerMenu.quickMoveStack(player, 27);
        // The target is 2 because this crafter already made one ingot, so only the time for the
        // second ingot is measured.
        int upgraded = ticksUntil(crafter, 2);
        assertTrue(upgraded < accelerated, upgraded + " < " + accelerated);
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        // The accelerator's screen must draw a text entry starting with "text x2 " once the first
        // speed upgrade is in.
        assertTrue(graphics.drawn.stream().anyMatch(s -> s.startsWith("text x2 ")), graphics.drawn.toString());

        place(player, grinder, Mod_Blocks.GRINDER_BLOCK);
        insert(grinder, Direction.NORTH, new ItemStack(Mod_Items.GRINDER_HEAD.get()));
        insert(grinder, Direction.UP, new ItemStack(Items.RAW_IRON, 3));
        player.setShiftKeyDown(true);
        ItemStack remote = hold(player, Mod_Items.REMOTE_UPGRADE.get(), 1);
        // Sneaking while using the remote on the grinder stores the grinder's position in it
        // before it goes into the accelerator.
        player.useItemOn(InteractionHand.MAIN_HAND, grinder, Direction.UP);
        player.setShiftKeyDown(false);
        insert(acc, Direction.EAST, remote);
        // Saving and reloading the block entities checks that the remote and its target outlive a
        // save round trip.
        level.saveAndLoadBlockEntities();
        server.tick(25);
        assertEquals(1, ((Grinder_Block_Entity) level.getBlockEntity(grinder)).inventory.getAmountAsInt(Grinder_Block_Entity.OUTPUT_SLOT));

        // The remote comes back out through the bottom face, and the extraction only takes effect
        // because the transaction is committed.
        ResourceHandler<ItemResource> bottom = level.getCapability(Capabilities.Item.BLOCK, acc, Direction.DOWN);
        // The stack is read before the extraction, so the test keeps a copy of the remote after
        // the slot is emptied.
        remote = bottom.getResource(0).toStack();
        try (Transaction transaction = Transaction.openRoot()) {
            bottom.extract(0, bottom.getResource(0), 1, transaction);
            transaction.commit();
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, remote);
        level.setBlockAndUpdate(wheat.below(), Blocks.DIRT.defaultBlockState());
        // The test expects this use without sneaking to leave the remote holding no position; the
        // wheat comparison only passes if the accelerator then speeds the block above again.
        player.useItemOn(InteractionHand.MAIN_HAND, wheat.below(), Direction.UP);
        insert(acc, Direction.EAST, remote);
        // The crafter above is broken and replaced with wheat so both crops start at the same age.
        player.breakBlock(above);
        level.setBlockAndUpdate(above, Blocks.WHEAT.defaultBlockState());
        level.setBlockAndUpdate(wheat, Blocks.WHEAT.defaultBlockState());
        server.tick(100);
        assertTrue(age(above) > age(wheat), age(above) + " > " + age(wheat));

        player.breakBlock(acc);
        // Breaking the accelerator must drop the remote that was inside it.
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Mod_Items.REMOTE_UPGRADE.get())));
    }
}
