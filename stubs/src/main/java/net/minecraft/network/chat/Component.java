// Stand-in for Minecraft's Component: literal or translatable text, translated from the en_us lang files on the class path.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.ClasspathResources;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, false, new Object[0]); }

    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }

    public static boolean hasTranslation(String key) { return language().containsKey(key); }

    /**
     * Translations come only from the en_us lang files on the class path and are loaded once,
     * unlike the game, which loads its language through resource packs and reloads it when they
     * change.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ClasspathResources.list("assets").stream().filter(n -> n.endsWith("/lang/en_us.json"))
                    .forEach(n -> ClasspathResources.readJson(n).ifPresent(json -> json.getAsJsonObject().entrySet()
                            .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()))));
        }
        return language;
    }

    public String getKey() { return text; }

    public String getString() {
        if (!translatable) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(language().getOrDefault(text, text), shown);
    }

    @Override
    public String toString() { return getString(); }
}
