// Stand-in of Minecraft's LivingEntity: attributes, health, hurt and death with its drops.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private float health;
    private LivingEntity lastHurtByMob;
    private ItemStack mainHandItem = ItemStack.EMPTY;

    /** Builds the attribute map from the type's supplier, which must exist, and starts at full health. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.7)
                .add(Attributes.SCALE, 1.0);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    @Override
    public float getScale() {
        AttributeInstance scale = getAttribute(Attributes.SCALE);
        return scale == null ? 1.0F : (float) scale.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        this.mainHandItem = stack;
    }

    /** Returns false when nothing landed; records a living attacker; dies at zero health. */
    public boolean hurt(DamageSource source, float amount) {
        // No armor, invulnerability ticks or damage-type immunities apply here, unlike Minecraft.
        if (isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Drops the loot table, then the custom loot with the killing player's looting, then experience. */
    public void die(DamageSource source) {
        boolean hitByPlayer = source.getEntity() instanceof Player;
        int looting = source.getEntity() instanceof Player player
                ? player.getMainHandItem().getEnchantmentLevel(Enchantments.LOOTING) : 0;
        dropFromLootTable(source, hitByPlayer);
        dropCustomDeathLoot(source, looting, hitByPlayer);
        // Minecraft drops experience later in the death animation, normally only after a recent
        // player hit, and drops none for a zero reward; here one orb appears at once whatever the
        // reward.
        level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), getExperienceReward()));
    }

    public int getExperienceReward() {
        return 0;
    }

    protected void dropFromLootTable(DamageSource damageSource, boolean hitByPlayer) {
    }

    protected void dropCustomDeathLoot(DamageSource damageSource, int lootingLevel, boolean hitByPlayer) {
    }
}
