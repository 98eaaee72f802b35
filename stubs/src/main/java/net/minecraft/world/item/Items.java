// Stand-in of Minecraft's Items: the items the mod and the vanilla ravager drop, and a weapon.
package net.minecraft.world.item;

public final class Items {
    public static final Item BEEF = new Item("beef");
    public static final Item LEATHER = new Item("leather");
    public static final Item SADDLE = new Item("saddle");
    public static final Item IRON_SWORD = new Item("iron_sword");

    private Items() {
    }
}
