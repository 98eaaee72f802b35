/*
 * Defines a Ravager variant whose synced type string ("default", "wild" or "dark") shapes its
 * stats at spawn, how it takes damage and how it picks targets. finalizeSpawn reads the type and
 * either randomises scale, speed and health for "wild" or sets fixed stats for "dark". The type
 * and an arrow-hit flag are saved to and loaded from entity data. Static NeoForge event handlers
 * cancel projectile hits on dark ravagers, record arrow hits and aim the ravager at the shooter,
 * and drop beef and leather on death. The inner target goal uses the arrow flag for wild ravagers
 * and clears it when it stops, and the helpers at the end expose stun, celebration and attack
 * values for rendering.
 */
package net.zaldabex.ravagersofthewild.entity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class CustomRavager extends Ravager {
    /**
     * Synced to clients with the default "default"; only "wild" and "dark" change behaviour in
     * this class.
     */
    private static final EntityDataAccessor<String> RAVAGER_TYPE = SynchedEntityData.defineId(CustomRavager.class, EntityDataSerializers.STRING);
    private static final Identifier SCALE_MODIFIER_ID = initializeResourceLocation("ravagersofthewild:wild_ravager_scale");
    private static final Identifier SPEED_MODIFIER_ID = initializeResourceLocation("ravagersofthewild:wild_ravager_speed_scaling");
    private static final Identifier HEALTH_MODIFIER_ID = initializeResourceLocation("ravagersofthewild:wild_ravager_health_scaling");
    /**
     * Set by arrow hits in onLivingIncomingDamage, read by WildRavagerTargetGoal.canUse, cleared
     * in its stop, and persisted with the save data.
     */
    private boolean wasDamagedByAttacker = false;

    public CustomRavager(EntityType<? extends Ravager> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, @Nullable SpawnGroupData spawnData) {
        // The type must already be set before spawn finalisation; if it is still "default",
        // neither branch runs and the attributes stay as createAttributes gives them.
        String ravagerType = getRavagerType();
        if ("wild".equals(ravagerType)) {
            applyRandomScaling();
        } else if ("dark".equals(ravagerType)) {
            // Max health is lowered before setHealth, so the dark ravager starts at full health
            // under its new 50 cap.
            getAttribute(Attributes.MAX_HEALTH).setBaseValue(50.0);
            setHealth(50.0f);
            getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
            getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(12.0);
            getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.75);
            getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(1.5);
        }
        // The parent's spawn logic runs after the type-specific attributes are in place.
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    /**
     * Runs during static initialisation, so an unparsable id here would fail class loading rather
     * than fail later at use.
     */
    private static Identifier initializeResourceLocation(String locationString) {
        Identifier location = Identifier.tryParse(locationString);
        if (location == null) {
            throw new IllegalArgumentException("Invalid ResourceLocation: " + locationString);
        }
        return location;
    }

    private void applyRandomScaling() {
        RandomSource random = this.getRandom();
        // nextInt(101) gives 0..100, so scaleFactor falls in -0.5..0.5 in steps of 0.01 and
        // newScale in 0.5..1.5; the clamp on SCALE therefore never changes the value.
        float scaleFactor = (random.nextInt(101) - 50) / 100.0f;
        float baseScale = 1.0f;
        float newScale = baseScale + scaleFactor;
        float baseSpeed = 0.3f;
        float speedRange = 0.15f;
        // Speed runs opposite to size: scale 0.5 gives 0.3 + 0.15 × 1.0 = 0.45, scale 1.0 gives
        // 0.375, and scale 1.5 gives 0.3.
        float finalSpeed = baseSpeed + speedRange * (1.5f - newScale);
        float baseHealthMultiplier = 1.0f;
        float healthScaleFactor = 1.0f;
        // With both multipliers at 1.0, healthModifier equals newScale, so health scales
        // one-to-one with size.
        float healthModifier = baseHealthMultiplier + scaleFactor * healthScaleFactor;

        this.getAttribute(Attributes.SCALE).setBaseValue((double)Math.max(0.5f, Math.min(1.5f, newScale)));
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue((double)finalSpeed);

        // With a base max health of 75, a scaleFactor of -0.2 gives 75 × 0.8 = 60; the possible
        // range of 37.5..112.5 stays inside the 10..150 clamps.
        double baseHealth = this.getAttribute(Attributes.MAX_HEALTH).getBaseValue();
        double newHealth = baseHealth * healthModifier;
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue((double)Math.max(10, Math.min(150, newHealth)));
        // Current health is set to the same clamped value, so the ravager spawns at full health.
        this.setHealth((float)Math.max(1, Math.min(150, newHealth)));
        // Needed so the hitbox follows the new SCALE value.
        this.refreshDimensions();
    }

    /**
     * These values are added on top of the vanilla Ravager builder and become the base values that
     * finalizeSpawn later reads or overrides.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Ravager.createAttributes()
                .add(Attributes.MAX_HEALTH, 75.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 12.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.75)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5)
                .add(Attributes.SCALE, 1.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // getRavagerType returns "default" until setRavagerType or loaded save data changes it.
        builder.define(RAVAGER_TYPE, "default");
        super.defineSynchedData(builder);
    }

    public String getRavagerType() {
        return (String)this.getEntityData().get(RAVAGER_TYPE);
    }

    public void setRavagerType(String type) {
        // Changing the type after spawn only affects later type checks; the spawn-time stats are
        // not applied again.
        this.getEntityData().set(RAVAGER_TYPE, type);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // These keys must match the ones read in readAdditionalSaveData.
        output.putString("RavagerType", this.getRavagerType());
        output.putBoolean("wasDamagedByAttacker", this.wasDamagedByAttacker);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // If the key is missing, the current synced type is kept; the flag falls back to false.
        input.getString("RavagerType").ifPresent(this::setRavagerType);
        this.wasDamagedByAttacker = input.getBooleanOr("wasDamagedByAttacker", false);
    }

    /**
     * Returning false keeps this ravager from despawning when it is far from players.
     */
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence, so floating comes before melee, strolling and looking.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.5, true));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.4));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, new Class[0]));
        // 1024 is 32 squared, so players are only picked as targets within 32 blocks.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true, (target, level) -> this.distanceToSqr(target) <= 1024.0));
        // Priority 0 puts the wild arrow-response goal ahead of the other target goals, even
        // though it is added last.
        this.targetSelector.addGoal(0, new WildRavagerTargetGoal(this));
    }

    public int getExperienceReward() {
        // A fixed reward that does not depend on type or scale.
        return  20;
    }

    protected void dropCustomDeathLoot(DamageSource source, int lootingLevel, boolean recentlyHit) {
        int beefBase = 2;
        // Beef is 2 + 0..4 + looting, so looting 3 yields 5..9; leather below is 2 + 0..2 +
        // looting.
        int beefRandom = this.random.nextInt(5) + lootingLevel;
        int beefCount = beefBase + beefRandom;
        // Items are spawned only on a server level, so nothing drops on the client.
        if (this.level() instanceof ServerLevel serverLevel) {
            this.spawnAtLocation(serverLevel, new ItemStack(Items.BEEF, beefCount), 0.0F);
        }

        int leatherBase = 2;
        int leatherRandom = this.random.nextInt(3) + lootingLevel;
        int leatherCount = leatherBase + leatherRandom;
        if (this.level() instanceof ServerLevel serverLevel) {
            this.spawnAtLocation(serverLevel, new ItemStack(Items.LEATHER, leatherCount), 0.0F);
        }
    }

    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof CustomRavager ravager) {
            // Cancelling stops the damage from any projectile on a dark ravager, but the check
            // below still runs, so an arrow still sets the flag and the target.
            if ("dark".equals(ravager.getRavagerType()) && event.getSource().getDirectEntity() instanceof Projectile) {
                event.setCanceled(true);
            }

            // Only a direct arrow hit with a living owner counts; other projectiles and melee
            // leave the flag unchanged.
            if (event.getSource().getDirectEntity() instanceof Arrow && event.getSource().getEntity() instanceof LivingEntity attacker) {
                ravager.wasDamagedByAttacker = true;
                ravager.setTarget(attacker);
            }
        }
    }

    /**
     * Runs at highest priority and calls the drop method directly; non-player kills still drop
     * loot, with looting 0.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof CustomRavager ravager) {
            int lootingLevel = 0;
            if (event.getSource().getEntity() instanceof Player player) {
                // lookupOrThrow and getOrThrow throw if the enchantment registry or Looting is
                // absent.
                Holder<Enchantment> lootingHolder = player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING);
                lootingLevel = player.getMainHandItem().getEnchantmentLevel(lootingHolder);
            }
            ravager.dropCustomDeathLoot(event.getSource(), lootingLevel, true);
        }
    }

    /**
     * Makes a wild ravager that was hit by an arrow pursue its current target until the goal
     * stops.
     */
    private class WildRavagerTargetGoal extends Goal {
        private final CustomRavager ravager;
        private LivingEntity target;

        public WildRavagerTargetGoal(CustomRavager ravager) {
            this.ravager = ravager;
            this.setFlags(EnumSet.of(Goal.Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            // The target is not searched for; it is whatever the ravager already targets, usually
            // the shooter set by the damage handler, and creative-mode players are excluded.
            if (this.ravager.getRavagerType().equals("wild") && this.ravager.wasDamagedByAttacker) {
                this.target = this.ravager.getTarget();
                if (this.target instanceof Player player) {
                    return this.target != null && this.target.isAlive() && !this.target.isSpectator() && !player.isCreative() && this.ravager.canAttack(this.target);
                } else {
                    return this.target != null && this.target.isAlive() && !this.target.isSpectator() && this.ravager.canAttack(this.target);
                }
            }
            return false;
        }

        @Override
        public void start() {
            this.ravager.setTarget(this.target);
            if (this.target != null) {
                // The speed modifier of 1.5 matches the melee goal's pursuit speed.
                this.ravager.getNavigation().moveTo(this.target, 1.5);
            }
        }

        @Override
        public void stop() {
            // Clearing the flag means each arrow hit drives only one pursuit, and another arrow is
            // needed to start the goal again.
            this.ravager.setTarget(null);
            this.ravager.wasDamagedByAttacker = false;
        }

        @Override
        public void tick() {
            // Movement continues only while the ravager still targets the entity this goal started
            // with.
            if (this.target != null && this.ravager.getTarget() == this.target) {
                this.ravager.getNavigation().moveTo(this.target, 1.5);
            }
        }
    }

    // Animation state helpers
    // isStunned: true when stunned tick > 0
    // isRoaring: true when celebrating - using celebrating as roar replacement
    public boolean isStunned() {
        return this.getStunnedTick() > 0;
    }

    public boolean isRoaring() {
        return this.isCelebrating();
    }

    // Stunned ticks remaining, or 0.0F if not stunned.
    public float getStunnedTicksRemaining(float partialTick) {
        return this.isStunned() ? (float)this.getStunnedTick() : 0.0F;
    }

    // Attack animation progress, locked to 0.0F while celebrating.
    public float getAttackTicksRemaining(float partialTick) {
        return this.isCelebrating() ? 0.0F : this.getAttackAnim(partialTick);
    }

    // Roar animation value, or 0.0F if not roaring
    public float getRoarAnimation(float partialTick) {
        // Because getRoarAnim returns 0.0F, both branches currently yield 0.0F.
        return this.isRoaring() ? this.getRoarAnim(partialTick) : 0.0F;
    }

    @Override
    public float getAttackAnim(float partialTick) {
        // Only delegates to the parent, exposing the attack animation value through this class.
        return super.getAttackAnim(partialTick);
    }

    // Placeholder; always returns 0.0F.
    private float getRoarAnim(float partialTick) {
        return 0.0F;
    }
}
