// Stand-in for Minecraft's ReloadableServerRegistries: loot tables read from data/<ns>/loot_table.
package net.minecraft.server;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.ClasspathResources;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            Identifier id = key.identifier();
            // Reads JSON each call; Minecraft uses tables loaded at reload.
            return ClasspathResources.readJson("data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json").map(LootTable::fromJson).orElse(LootTable.EMPTY);
        }
    }
}
