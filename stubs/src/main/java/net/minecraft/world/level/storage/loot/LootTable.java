// Stand-in for Minecraft's LootTable, in a plain form: each pool gives its first entry's item, with a count drawn from its set_count range (1 without).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    private final List<Entry> entries;

    private LootTable(List<Entry> entries) { this.entries = entries; }

    public static LootTable fromJson(JsonElement json) {
        List<Entry> entries = new ArrayList<>();
        for (JsonElement pool : json.getAsJsonObject().getAsJsonArray("pools")) {
            // Only each pool's first entry counts; rolls, conditions, weights and further
            // functions, all of which Minecraft applies, are not read.
            JsonObject entry = pool.getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
            JsonObject count = entry.has("functions") ? entry.getAsJsonArray("functions").get(0).getAsJsonObject().getAsJsonObject("count") : null;
            entries.add(new Entry(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())),
                    count == null ? 1 : count.get("min").getAsInt(), count == null ? 1 : count.get("max").getAsInt()));
        }
        return new LootTable(entries);
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> items = new ArrayList<>();
        for (Entry entry : entries) {
            int count = params.getLevel().getRandom().nextIntBetweenInclusive(entry.min, entry.max);
            if (count > 0) items.add(new ItemStack(entry.item, count));
        }
        return items;
    }

    private record Entry(Item item, int min, int max) {
    }
}
