// Stand-in for Minecraft's CompoundTag: a map of saved values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Accepts any object, whereas the real put takes only Tag values.
     */
    public void put(String key, Object value) { values.put(key, value); }

    public Object get(String key) { return values.get(key); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }

    public void remove(String key) { values.remove(key); }

    @Override
    public String toString() { return values.toString(); }
}
