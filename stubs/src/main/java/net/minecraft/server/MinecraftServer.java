// Stand-in for Minecraft's MinecraftServer: the three levels, the recipes and loot tables from data, and the server tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();

    public MinecraftServer(long seed) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, seed));
        // Each level gets its own seed here, while in the game every level of a world shares one
        // seed.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, seed + 1));
        levels.put(Level.END, new ServerLevel(this, Level.END, seed + 2));
    }

    public void start() {
        recipeManager.load();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }

    public void tick() { levels.values().forEach(ServerLevel::tick); }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) tick(); }
}
