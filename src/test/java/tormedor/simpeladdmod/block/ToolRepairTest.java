/*
 * Checks that the tool repair block accepts only damaged, repairable tools through its top face,
 * mends them a point at a time while lit, and then offers the finished tool at its bottom face.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.block.entitys.Tool_Repair_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;
import tormedor.simpeladdmod.menu.screen.Tool_Repair_Screen;

class ToolRepairTest extends Game {
    /**
     * Sets the damage before inserting from above and returns how many items the block accepted, 0
     * for a refusal.
     */
    private static int insert(BlockPos pos, ItemLike item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(damage);
        return insert(pos, Direction.UP, stack);
    }

    @Test
    void repairsDamagedPickaxeAndRefusesOthers() {
        var player = player("Repair");
        BlockPos pos = new BlockPos(0, 64, 0);
        place(player, pos, Mod_Blocks.TOOL_REPAIR_BLOCK);
        var tools = ((Tool_Repair_Block_Entity) level.getBlockEntity(pos)).inventory;
        // A stick, a grinder head and an undamaged pickaxe are all refused, while the same pickaxe
        // at damage 3 is taken.
        assertEquals(0, insert(pos, Items.STICK, 0));
        assertEquals(0, insert(pos, Mod_Items.GRINDER_HEAD.get(), 1));
        assertEquals(0, insert(pos, Items.IRON_PICKAXE, 0));
        assertEquals(1, insert(pos, Items.IRON_PICKAXE, 3));

        server.tick(10);
        // After 10 ticks the repair screen draws three images.
        assertEquals(3, blitsOnScreen(player, pos, Tool_Repair_Screen.class));
        server.tick(10);
        // After 20 ticks in all one point is mended, 3 to 2, so the last point goes somewhere
        // between tick 59 and tick 61.
        assertEquals(2, tools.getResource(0).toStack().getDamageValue());
        assertTrue(level.getBlockState(pos).getValue(BlockStateProperties.LIT));
        server.tick(39);
        assertTrue(tools.getResource(1).isEmpty());
        server.tick(2);
        // After 61 ticks the mended pickaxe is offered through the bottom face, the input is empty
        // and the block is no longer lit.
        assertEquals(ItemResource.of(Items.IRON_PICKAXE), level.getCapability(Capabilities.Item.BLOCK, pos, Direction.DOWN).getResource(0));
        assertTrue(tools.getResource(0).isEmpty());
        assertFalse(level.getBlockState(pos).getValue(BlockStateProperties.LIT));
    }
}
