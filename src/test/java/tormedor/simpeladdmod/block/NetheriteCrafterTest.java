/*
 * Tests the netherite crafter, fed through hopper-style inserts on its east face. The crafter
 * helper places the block with a player named after its x coordinate and inserts scrap, gold and
 * blaze powder in the given counts. The first test checks cycle timing, that one blaze powder
 * covers two ingots, output through the bottom face, the screen texture and the drops on breaking.
 * The second checks that a speed upgrade shortens the cycle and that missing blaze powder or gold
 * leaves the scrap untouched.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Netherite_Crafter_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;

class NetheriteCrafterTest extends Game {
    private static Netherite_Crafter_Block_Entity crafter(BlockPos pos, int scrap, int gold, int blaze) {
        place(player("Placer" + pos.getX()), pos, Mod_Blocks.NETHERITE_CRAFTER_BLOCK);
        insert(pos, Direction.EAST, new ItemStack(Items.NETHERITE_SCRAP, scrap));
        insert(pos, Direction.EAST, new ItemStack(Items.GOLD_INGOT, gold));
        insert(pos, Direction.EAST, new ItemStack(Items.BLAZE_POWDER, blaze));
        return (Netherite_Crafter_Block_Entity) level.getBlockEntity(pos);
    }

    @Test
    void makesTwoIngotsFromOneBlazePowder() {
        BlockPos pos = new BlockPos(0, 64, 0);
        Netherite_Crafter_Block_Entity crafter = crafter(pos, 2, 2, 1);
        server.tick(90);
        assertTrue(level.getBlockState(pos).getValue(BlockStateProperties.LIT));
        // The blaze slot is already empty before the first ingot is done, so the powder is used
        // when the first cycle starts.
        assertEquals(0, crafter.inventory.getAmountAsInt(Netherite_Crafter_Block_Entity.BLAZE_SLOT));
        assertTrue(crafter.inventory.getResource(Netherite_Crafter_Block_Entity.OUTPUT_SLOT).isEmpty());
        // The first ingot appears on tick 91 and can be read through the bottom face.
        server.tick(1);
        ResourceHandler<ItemResource> bottom = level.getCapability(Capabilities.Item.BLOCK, pos, Direction.DOWN);
        assertTrue(bottom.getResource(0).is(Items.NETHERITE_INGOT));
        server.tick(90);
        // 90 more ticks make the second ingot without any new blaze powder, so one powder covered
        // both; one more tick and the block is unlit.
        assertEquals(2, bottom.getAmountAsInt(0));
        server.tick(1);
        assertFalse(level.getBlockState(pos).getValue(BlockStateProperties.LIT));

        ServerPlayer player = player("Viewer");
        hold(player, Items.AIR, 0);
        player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        // The first draw call of the screen must use the crafter's background texture.
        assertTrue(graphics.drawn.get(0).contains("netherite_crafter_gui.png"));

        player.breakBlock(pos);
        // The two ingots still in the output drop as a single stack of two.
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Items.NETHERITE_INGOT) && s.getCount() == 2));
    }

    @Test
    void speedUpgradeAndMissingInputs() {
        Netherite_Crafter_Block_Entity fast = crafter(new BlockPos(10, 64, 0), 1, 1, 1);
        // Speed upgrade 1 is set directly into its slot, and this crafter must finish an ingot
        // within 61 ticks instead of the 91 seen above.
        fast.inventory.set(Netherite_Crafter_Block_Entity.UPGRADE_SLOT, ItemResource.of(tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get()), 1);
        Netherite_Crafter_Block_Entity noBlaze = crafter(new BlockPos(20, 64, 0), 1, 1, 0);
        Netherite_Crafter_Block_Entity noGold = crafter(new BlockPos(30, 64, 0), 1, 0, 1);
        server.tick(61);
        assertEquals(1, fast.inventory.getAmountAsInt(Netherite_Crafter_Block_Entity.OUTPUT_SLOT));
        server.tick(200);
        // After 261 ticks the crafters missing blaze powder or gold have made nothing and still
        // hold their single scrap.
        for (Netherite_Crafter_Block_Entity idle : new Netherite_Crafter_Block_Entity[]{noBlaze, noGold}) {
            assertEquals(0, idle.inventory.getAmountAsInt(Netherite_Crafter_Block_Entity.OUTPUT_SLOT));
            assertEquals(1, idle.inventory.getAmountAsInt(Netherite_Crafter_Block_Entity.SCRAP_SLOT));
        }
    }
}
