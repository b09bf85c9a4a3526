/*
 * Starts the game with a config that sets the grinder head to 10 uses and turns off four ore
 * options, then checks that those options decide what is registered.
 */
package tormedor.simpeladdmod.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;

class ConfigTest extends Game {
    @Override
    protected String config() {
        // golobal_end_spawn and the other keys are written as the config reads them.
        return """
                [item_uses]
                flint_grinder_uses = 10
                [ore_toggle]
                nether_coal_spawn = false
                golobal_end_spawn = false
                deepslate_debri_spawn = false
                nether_debri_spawn = false
                """;
    }

    @Test
    void userFlagsDecideUsesAndWhichOresRegister() {
        assertEquals(10, new ItemStack(Mod_Registrys.Mod_Items.GRINDER_HEAD.get()).getMaxDamage());
        // A turned-off block leaves its registry field null rather than registering it.
        assertNull(Mod_Registrys.Mod_Blocks.NETHERRACK_COAL_ORE);
        // The toggles act per ore: copper in netherrack stays registered while coal in netherrack
        // is gone.
        assertTrue(BuiltInRegistries.ITEM.containsKey(Mod_Constants.id("copper_ore_netherrack")));
        assertFalse(BuiltInRegistries.ITEM.containsKey(Mod_Constants.id("coal_ore_netherrack")));
        // Only unobtanium_ore_endstone may remain among _endstone blocks; the next line makes sure
        // it does exist, so this allMatch cannot pass on an empty stream.
        assertTrue(BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getPath().endsWith("_endstone"))
                .allMatch(id -> id.getPath().equals("unobtanium_ore_endstone")));
        assertTrue(BuiltInRegistries.BLOCK.containsKey(Mod_Constants.id("unobtanium_ore_endstone")));
        assertNull(Mod_Registrys.Mod_Blocks.RAW_DEBRI_SHARD_BLOCK);
        assertFalse(BuiltInRegistries.BLOCK.containsKey(Mod_Constants.id("raw_debri_block")));
        // Turning off debris leaves other raw blocks such as raw_diamond_block registered.
        assertTrue(BuiltInRegistries.BLOCK.containsKey(Mod_Constants.id("raw_diamond_block")));
    }
}
