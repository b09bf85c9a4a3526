/*
 * Checks that chunk torches keep their chunk force-loaded until the last torch in that chunk is
 * broken. It also checks that the blank upgrade smithing recipe needs an emerald as its addition.
 */
package tormedor.simpeladdmod.block;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;

class ChunkTorchTest extends Game {
    @Test
    void chunkStaysForcedUntilItsLastTorchIsBroken() {
        ServerPlayer player = player("Torch");
        BlockPos first = new BlockPos(33, 64, 17), second = new BlockPos(46, 70, 30);
        // Both torches fall in chunk x 2, z 1: 33 >> 4 = 2 and 17 >> 4 = 1; 46 >> 4 = 2 and 30 >>
        // 4 = 1.
        long chunk = ChunkPos.pack(2, 1);
        place(player, first, Mod_Blocks.CHUNK_TOURCH);
        assertTrue(level.getForcedChunks().contains(chunk));
        place(player, second, Mod_Blocks.CHUNK_TOURCH);
        player.breakBlock(first);
        // The second torch in the same chunk still holds it, so breaking one of two torches must
        // leave the chunk forced.
        assertTrue(level.getForcedChunks().contains(chunk));
        player.breakBlock(second);
        assertFalse(level.getForcedChunks().contains(chunk));
    }

    @Test
    void blankUpgradeSmithingNeedsItsAddition() {
        ItemStack template = new ItemStack(Mod_Items.BLANK_UPGRADE.get()), base = new ItemStack(Mod_Items.BLANK_UPGRADE_RAW.get());
        SmithingRecipeInput input = new SmithingRecipeInput(template, base, new ItemStack(Items.EMERALD));
        assertTrue(level.recipeAccess().getRecipeFor(RecipeType.SMITHING, input, level).orElseThrow().value().assemble(input).is(Mod_Items.REMOTE_UPGRADE.get()));
        // The same template and base with a stick as addition must find no smithing recipe at all.
        assertTrue(level.recipeAccess().getRecipeFor(RecipeType.SMITHING, new SmithingRecipeInput(template, base, new ItemStack(Items.STICK)), level).isEmpty());
    }
}
