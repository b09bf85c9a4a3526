// Stand-in for NeoForge's IConfigSpec: a config layout that can be loaded from a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    void load(Path file);
}
