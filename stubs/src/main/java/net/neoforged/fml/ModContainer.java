// Stand-in for NeoForge's ModContainer: a loaded mod, its bus and its configs (read at once from config/<modid>-<type>.toml).
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final Path configDir;

    public ModContainer(String modId, IEventBus eventBus, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
