// Stand-in of Minecraft's Registry: values by id, in order of registration, with tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/**
 * Tags are filled by addToTag rather than loaded from data. An unknown tag gives an empty set,
 * where the game gives an empty Optional.
 */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final Map<ResourceLocation, Set<T>> tags = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        keys.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    public Stream<T> stream() {
        return byId.values().stream();
    }

    public void addToTag(ResourceLocation tag, T value) {
        tags.computeIfAbsent(tag, key -> new HashSet<>()).add(value);
    }

    public Set<T> getTag(ResourceLocation tag) {
        return tags.getOrDefault(tag, Set.of());
    }
}
