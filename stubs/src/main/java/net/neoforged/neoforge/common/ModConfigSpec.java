// Stand-in for NeoForge's ModConfigSpec: config values with comments and ranges, read and written as TOML through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    @Override
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            if (Files.exists(file)) config.load();
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                Object read = raw == null ? null : value.accept(raw);
                if (read == null) {
                    config.set(value.path, value.defaultValue);
                    read = value.defaultValue;
                }
                value.cached = read;
                // Writes only the given comment, whereas NeoForge also adds a numeric value's
                // range to it.
                if (value.comment != null) config.setComment(value.path, value.comment);
            }
            sectionComments.forEach((path, comment) -> config.setComment(path, comment));
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String text) {
            comment = comment == null ? text : comment + "\n" + text;
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            value.path = path;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(name, new IntValue(defaultValue, min, max)); }

        public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(defaultValue)); }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments)); }
    }

    public abstract static class ConfigValue<T> {
        List<String> path;
        String comment;
        final T defaultValue;
        Object cached;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; }

        abstract T accept(Object raw);

        @SuppressWarnings("unchecked")
        public T get() {
            if (cached == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return (T) cached;
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer accept(Object raw) {
            // An out-of-range number falls back to the default here, whereas NeoForge clamps it to
            // the nearest bound.
            return raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null;
        }

        @Override
        public int getAsInt() { return get(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(boolean defaultValue) { super(defaultValue); }

        @Override
        Boolean accept(Object raw) { return raw instanceof Boolean b ? b : null; }

        @Override
        public boolean getAsBoolean() { return get(); }
    }
}
