// Stand-in of Minecraft's Attributes: the attributes the mod uses.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Here each is a plain Attribute; Minecraft's Attributes constants are registered
     * Holder<Attribute> references.
     */
    public static final Attribute MAX_HEALTH = new Attribute("max_health");
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed");
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance");
    public static final Attribute ATTACK_KNOCKBACK = new Attribute("attack_knockback");
    public static final Attribute SCALE = new Attribute("scale");
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range");

    private Attributes() {
    }
}
