// Stand-in of NeoForge's ModConfigSpec: typed values with defaults, ranges and comments, kept in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig file;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Reads the file, or makes it; a value that is missing, of another type or out of range is corrected; then saves it with comments. */
    public void load(Path path) throws IOException {
        Files.createDirectories(path.toAbsolutePath().getParent());
        CommentedFileConfig config = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().build();
        if (Files.exists(path)) {
            config.load();
        }
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.correct(config.get(value.path)));
            if (!value.comment.isEmpty()) {
                config.setComment(value.path, value.comment);
            }
        }
        sectionComments.forEach(config::setComment);
        config.save();
        file = config;
    }

    private CommentedFileConfig loaded() {
        if (file == null) {
            throw new IllegalStateException("Config read before it was loaded");
        }
        return file;
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        protected final T defaultValue;
        private final String comment;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        @SuppressWarnings("unchecked")
        T correct(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : defaultValue;
        }

        public T get() {
            return correct(spec.loaded().get(path));
        }

        /** Writes through to the file. */
        public void set(T value) {
            // NeoForge's set only changes the value in memory and needs a separate save; this stub
            // saves the file at once.
            spec.loaded().set(path, value);
            spec.file.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        /** A number out of range is clamped into it. */
        @Override
        Integer correct(Object raw) {
            return raw instanceof Number number ? Math.max(min, Math.min(max, number.intValue())) : defaultValue;
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            if (!comment.isEmpty()) {
                sectionComments.put(List.copyOf(currentPath), takeComment());
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, takeComment(), min, max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue, takeComment()));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
            values.forEach(value -> value.spec = spec);
            return Pair.of(result, spec);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        private String takeComment() {
            String taken = comment;
            comment = "";
            return taken;
        }
    }
}
