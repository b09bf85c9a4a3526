// Stand-in for Minecraft's TagKey: a named tag of a registry whose members come from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.ClasspathResources;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<String, Set<Identifier>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(Identifier id) {
        return members(registry, location).contains(id);
    }

    private static synchronized Set<Identifier> members(ResourceKey<?> registry, Identifier tag) {
        String file = "data/" + tag.getNamespace() + "/tags/" + registry.identifier().getPath() + "/" + tag.getPath() + ".json";
        Set<Identifier> members = MEMBERS.get(file);
        if (members == null) {
            members = new HashSet<>();
            MEMBERS.put(file, members);
            // Only one file per tag is read here, its replace field is ignored and missing
            // required entries are still added, while the game merges the tag from every pack.
            for (JsonElement value : ClasspathResources.readJson(file).map(j -> j.getAsJsonObject().getAsJsonArray("values")).orElseGet(com.google.gson.JsonArray::new)) {
                JsonElement id = value.isJsonObject() ? value.getAsJsonObject().get("id") : value;
                String name = id.getAsString();
                if (name.startsWith("#")) members.addAll(members(registry, Identifier.parse(name.substring(1))));
                else if (id == value || BuiltInRegistries.REGISTRIES.get(registry).containsKey(Identifier.parse(name))) members.add(Identifier.parse(name));
            }
        }
        return members;
    }
}
