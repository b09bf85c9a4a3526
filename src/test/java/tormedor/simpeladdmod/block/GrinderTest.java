/*
 * Tests the basic and netherite grinder blocks and the manual grinding recipe. Each machine test
 * places the block and fills the head and input slots, either by hopper-style inserts or by
 * setting inventory slots directly. It then advances the server a fixed number of ticks and reads
 * slot contents, the LIT state, the bottom-face capability and the screen's blit count. The recipe
 * test builds a 2x1 crafting grid and checks the result, the worn head left as a remainder, and
 * that a fully worn head no longer matches.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Grinder_Block_Entity;
import tormedor.simpeladdmod.block.entitys.Grinder_Netherite_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;
import tormedor.simpeladdmod.menu.screen.Grinder_Netherite_Screen;
import tormedor.simpeladdmod.menu.screen.Grinder_Screen;

class GrinderTest extends Game {
    @Test
    void grinderGrindsRawIronOneByOneWearingTheHead() {
        ServerPlayer player = player("Grinder");
        BlockPos pos = new BlockPos(0, 64, 0);
        place(player, pos, Mod_Blocks.GRINDER_BLOCK);
        Grinder_Block_Entity grinder = (Grinder_Block_Entity) level.getBlockEntity(pos);
        // The head goes in through the north face and the raw iron through the top, so each face
        // is expected to feed its own slot.
        insert(pos, Direction.NORTH, new ItemStack(Mod_Items.GRINDER_HEAD.get()));
        insert(pos, Direction.UP, new ItemStack(Items.RAW_IRON, 3));

        // The first dust appears on tick 60, not 59. Each later item takes 60 more ticks, so 120
        // more ticks finish the other two of the three.
        server.tick(59);
        assertTrue(grinder.inventory.getResource(Grinder_Block_Entity.OUTPUT_SLOT).isEmpty());
        assertTrue(level.getBlockState(pos).getValue(BlockStateProperties.LIT));
        assertEquals(3, blitsOnScreen(player, pos, Grinder_Screen.class));
        server.tick(1);
        assertEquals(1, grinder.inventory.getAmountAsInt(Grinder_Block_Entity.OUTPUT_SLOT));
        // One finished grind leaves the head in the grinding slot with damage 1, so each grind
        // wears the head by one.
        assertEquals(1, grinder.inventory.getResource(Grinder_Block_Entity.GRINDING_SLOT).toStack().getDamageValue());
        server.tick(120);
        assertEquals(3, grinder.inventory.getAmountAsInt(Grinder_Block_Entity.OUTPUT_SLOT));
        assertTrue(grinder.inventory.getResource(Grinder_Block_Entity.OUTPUT_SLOT).is(Mod_Items.IRON_DUST.get()));
        // Once the input is used up, the block is no longer lit.
        assertFalse(level.getBlockState(pos).getValue(BlockStateProperties.LIT));

        // The bottom face exposes the output slot, so a hopper below can pull the dust.
        ResourceHandler<ItemResource> bottom = level.getCapability(Capabilities.Item.BLOCK, pos, Direction.DOWN);
        assertTrue(bottom.getResource(0).is(Mod_Items.IRON_DUST.get()));

        // Breaking the block drops its output as a stack of three dust along with the grinder item
        // itself.
        player.breakBlock(pos);
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Mod_Items.IRON_DUST.get()) && s.getCount() == 3));
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Mod_Blocks.GRINDER_BLOCK.asItem())));
    }

    @Test
    void noHeadNoGrinding() {
        BlockPos pos = new BlockPos(4, 64, 0);
        place(player("NoHead"), pos, Mod_Blocks.GRINDER_BLOCK);
        insert(pos, Direction.UP, new ItemStack(Items.RAW_IRON, 3));
        server.tick(200);
        // Without a head, the three raw iron stay untouched in the input slot after 200 ticks.
        assertEquals(3, ((Grinder_Block_Entity) level.getBlockEntity(pos)).inventory.getAmountAsInt(Grinder_Block_Entity.INPUT_SLOT));
    }

    /**
     * Places a netherite grinder and sets the netherite head and boost upgrade directly into their
     * slots, skipping insertion rules, so each test only has to add input.
     */
    private Grinder_Netherite_Block_Entity netheriteGrinderWithBoost(String owner, BlockPos pos) {
        place(player(owner), pos, Mod_Blocks.GRINDER_NETHERITE_BLOCK);
        Grinder_Netherite_Block_Entity grinder = (Grinder_Netherite_Block_Entity) level.getBlockEntity(pos);
        grinder.inventory.set(Grinder_Netherite_Block_Entity.GRINDING_SLOT, ItemResource.of(Mod_Items.GRINDER_HEAD_NETHERITE.get()), 1);
        grinder.inventory.set(Grinder_Netherite_Block_Entity.BOOST_SLOT, ItemResource.of(Mod_Items.BOOST_UPGRADE.get()), 1);
        return grinder;
    }

    @Test
    void netheriteGrinderWithBoostSplitsOneStackOverFourLanes() {
        BlockPos pos = new BlockPos(8, 64, 0);
        Grinder_Netherite_Block_Entity grinder = netheriteGrinderWithBoost("Netherite", pos);
        // Eight raw gold go in through the top. After 61 ticks each of the four lanes holds one
        // input and one output, so the stack was spread two per lane and each lane has ground one.
        insert(pos, Direction.UP, new ItemStack(Items.RAW_GOLD, 8));
        server.tick(61);
        for (int lane = 0; lane < 4; lane++) {
            assertEquals(1, grinder.inventory.getAmountAsInt(Grinder_Netherite_Block_Entity.INPUT_SLOT_1 + lane));
            assertEquals(1, grinder.inventory.getAmountAsInt(Grinder_Netherite_Block_Entity.OUTPUT_SLOT_1 + lane));
        }
        // The transaction is closed without a commit, so the extraction of four gold dust through
        // the bottom face is rolled back. The outputs stay in place for the save-and-load check
        // below.
        try (Transaction transaction = Transaction.openRoot()) {
            assertEquals(4, level.getCapability(Capabilities.Item.BLOCK, pos, Direction.DOWN).extract(ItemResource.of(Mod_Items.GOLD_DUST.get()), 4, transaction));
        }
        assertTrue(blitsOnScreen(player("Viewer"), pos, Grinder_Netherite_Screen.class) > 4);
        // After the block entities are saved and reloaded, the fourth lane's output is still
        // there, so lane slots survive serialization.
        level.saveAndLoadBlockEntities();
        Grinder_Netherite_Block_Entity loaded = (Grinder_Netherite_Block_Entity) level.getBlockEntity(pos);
        assertEquals(1, loaded.inventory.getAmountAsInt(Grinder_Netherite_Block_Entity.OUTPUT_SLOT_4));
    }

    @Test
    void netheriteGrinderWithBoostGrindsTwoKindsOnlyInLanesWhoseOutputTakesThem() {
        BlockPos pos = new BlockPos(12, 64, 0);
        Grinder_Netherite_Block_Entity grinder = netheriteGrinderWithBoost("TwoKinds", pos);
        // With speed upgrade 3 on top of the boost, all eight raw items must be ground within 61
        // ticks, leaving every lane input empty.
        grinder.inventory.set(Grinder_Netherite_Block_Entity.UPGRADE_SLOT, ItemResource.of(Mod_Items.SPEED_UPGRADE_3.get()), 1);
        insert(pos, Direction.UP, new ItemStack(Items.RAW_IRON, 5));
        insert(pos, Direction.UP, new ItemStack(Items.RAW_COPPER, 3));
        server.tick(61);
        int[] dust = new int[2];
        for (int lane = 0; lane < 4; lane++) {
            assertTrue(grinder.inventory.getResource(Grinder_Netherite_Block_Entity.INPUT_SLOT_1 + lane).isEmpty());
            ItemResource output = grinder.inventory.getResource(Grinder_Netherite_Block_Entity.OUTPUT_SLOT_1 + lane);
            // Each lane's output is counted as iron dust or as the other kind. The totals must be
            // five and three, so every lane has held only one kind of dust.
            dust[output.is(Mod_Items.IRON_DUST.get()) ? 0 : 1] += grinder.inventory.getAmountAsInt(Grinder_Netherite_Block_Entity.OUTPUT_SLOT_1 + lane);
        }
        assertEquals(5, dust[0]);
        assertEquals(3, dust[1]);
    }

    @Test
    void rawGoldAndAHeadInTheCraftingGridGiveGoldDustAndKeepTheHead() {
        // Raw gold in the first cell and an unworn grinder head in the second: one input and one
        // head, the combination the manual grinding recipe accepts.
        CraftingInput grid = CraftingInput.of(2, 1, List.of(new ItemStack(Items.RAW_GOLD), new ItemStack(Mod_Items.GRINDER_HEAD.get())));
        CraftingRecipe recipe = level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow().value();
        assertTrue(recipe.assemble(grid).is(Mod_Items.GOLD_DUST.get()));
        // The remainder at index 1 is the head with damage 1, so the head stays in the grid and
        // wears by one per craft.
        ItemStack head = recipe.getRemainingItems(grid).get(1);
        assertTrue(head.is(Mod_Items.GRINDER_HEAD.get()));
        assertEquals(1, head.getDamageValue());
        // At maximum damage the head is expected to fail the usable-head check, so the same grid
        // finds no crafting recipe.
        head.setDamageValue(head.getMaxDamage());
        assertTrue(level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(2, 1, List.of(new ItemStack(Items.RAW_GOLD), head)), level).isEmpty());
    }
}
