/*
 * Starts the game once through ModLoader.main in a new temporary directory while capturing stdout
 * and stderr. It then checks the captured log for setup messages and registry counts, and checks
 * the startup config file written into that directory for three default values.
 */
package tormedor.simpeladdmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class HostTest {
    @Test
    void startLoadsTheModPrintsItsLogLinesAndRegistersAndWritesTheConfig() throws Exception {
        Path gameDir = Files.createTempDirectory("start");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The real streams are saved so that the finally block restores them even when startup
        // throws; otherwise later output would keep going into the buffer.
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            ModLoader.main(new String[]{gameDir.toString()});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String log = printed.toString();
        // Each entry is a substring check, so the trailing space in counts such as "item: 115 "
        // stops a larger count like 1150 from also passing.
        for (String line : new String[]{"HELLO FROM COMMON SETUP", "HELLO from server starting", "SIMPEL ADD CLIENT SETUP",
                "item: 115 ", "block: 33 ", "block_entity_type: 8 ", "menu: 8 ", "recipe_type: 4 ", "data_component_type: 9 ",
                "(Simpel Add): 115 entries", "recipes of type simpeladdmod:grinder: 9"}) {
            assertTrue(log.contains(line), line + " in\n" + log);
        }
        String config = Files.readString(gameDir.resolve("config/simpeladdmod-startup.toml"));
        assertTrue(config.contains("flint_grinder_uses = 256") && config.contains("golobal_end_spawn = true") && config.contains("grinder_breaks_grinder_item = false"), config);
    }
}
