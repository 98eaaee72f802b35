// Stand-in of Minecraft's SpawnPlacementType: where a type may be placed when it spawns.
package net.minecraft.world.entity;

public enum SpawnPlacementType {
    ON_GROUND,
    NO_RESTRICTIONS
}
