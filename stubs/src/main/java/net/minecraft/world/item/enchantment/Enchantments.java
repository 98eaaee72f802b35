// Stand-in of Minecraft's Enchantments: looting, which the death drops read.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment LOOTING = new Enchantment("looting");

    private Enchantments() {
    }
}
