// Stand-in of Minecraft's Attribute: a named property of a living entity.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
