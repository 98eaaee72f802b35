// Stand-in of Minecraft's ResourceLocation: a namespaced id such as minecraft:plains.
package net.minecraft.resources;

import java.util.regex.Pattern;

public record ResourceLocation(String namespace, String path) {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]+");

    /** Returns null for an id with characters an id may not hold; no namespace means minecraft. */
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        // An id that starts with a colon gets an empty namespace here and gives null, where the
        // game reads it as minecraft.
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return NAMESPACE.matcher(namespace).matches() && PATH.matcher(path).matches()
                ? new ResourceLocation(namespace, path) : null;
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation location = tryParse(id);
        if (location == null) {
            // The game throws ResourceLocationException here instead.
            throw new IllegalArgumentException("Invalid id: " + id);
        }
        return location;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return parse(namespace + ":" + path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
