/*
 * Defines a persistent surface ravager variant whose size, movement speed and maximum health are
 * randomized once in the constructor. Smaller individuals are faster and frailer, and larger ones
 * are slower and tougher. Player targeting is capped at 32 blocks, while hurt marks any living
 * attacker within 64 blocks and makes it the target, which a priority-0 target goal then keeps
 * selected. checkWildRavagerSpawnRules allows spawns only on listed surface blocks at y 62 or
 * above under open sky, away from light-emitting blocks and from other wild ravagers within the
 * configured distance. Loot is supplied by dropCustomDeathLoot alone.
 */
package net.zaldabex.ravagersofthewild.entity;

import java.util.List;

import net.zaldabex.ravagersofthewild.config.Config;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class WildRavagerEntity extends Ravager {

    /**
     * Modifier identifiers are parsed once when the class initializes; an invalid string throws
     * from initializeResourceLocation, and class initialization fails.
     */
    private static final ResourceLocation SCALE_MODIFIER_ID = initializeResourceLocation("ravagersofthewild:wild_ravager_scale");
    private static final ResourceLocation SPEED_MODIFIER_ID = initializeResourceLocation("ravagersofthewild:wild_ravager_speed_scaling");
    private static final ResourceLocation HEALTH_MODIFIER_ID = initializeResourceLocation("ravagersofthewild:wild_ravager_health_scaling");

    private static ResourceLocation initializeResourceLocation(String locationString) {
        // tryParse returns null rather than throwing on malformed input, so the check turns that
        // case into an IllegalArgumentException that names the bad string.
        ResourceLocation location = ResourceLocation.tryParse(locationString);
        if (location == null) {
            throw new IllegalArgumentException("Invalid ResourceLocation: " + locationString);
        }
        return location;
    }

    /**
     * Set by hurt after a hit from a living attacker within 64 blocks, and nothing in this class
     * clears it; the priority-0 target goal requires it.
     */
    private boolean wasDamagedByAttacker = false;

    public WildRavagerEntity(EntityType<? extends Ravager> entityType, Level level) {
        super(entityType, level);
        // Mark as persistent by default
        this.setPersistenceRequired();
        // Apply random scaling and modify speed and health
        applyRandomScaling();
    }

    /**
     * Draws one random scale and derives speed and health from it. For example, a roll of 80 gives
     * scaleModifier 0.3 and baseScale 1.3, and speedModifier is 1.25 + 0.5 × -0.3 = 1.1. The
     * movement modifier therefore adds 0.1 of base speed, taking 0.3 to 0.33, and health becomes
     * 75 × 1.3 = 97.5.
     */
    private void applyRandomScaling() {
        var random = this.getRandom();
        float scaleModifier = (random.nextInt(101) - 50) / 100.0f; // Range: -0.5f to 0.5f
        float baseScale = 1.0f + scaleModifier;

        // Calculate speed modifier (larger ravagers are slower, smaller ones have increased speed)
        float speedModifier = 1.25f + 0.5f * (1.0f - baseScale); // Ranges from 1.0 to 1.5 relative to base speed

        // Calculate health modifier (larger ravagers have more health, smaller ones have less)
        float healthModifier = 1.0f + scaleModifier; // Ranges from 0.5x to 1.5x base health

        // Apply scale modifier
        this.getAttribute(Attributes.SCALE).setBaseValue(baseScale);

        // Apply speed modifier
        this.getAttribute(Attributes.MOVEMENT_SPEED).addPermanentModifier(new AttributeModifier(
                SPEED_MODIFIER_ID,
                speedModifier - 1.0, // Adjust to ADD_MULTIPLIED_BASE operation
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE
        ));

        // Apply health modifier
        double baseHealth = this.getAttribute(Attributes.MAX_HEALTH).getBaseValue();
        // Health is scaled by the same factor as size; with the 75 base from createAttributes,
        // this spans 37.5 to 112.5.
        double newHealth = baseHealth * healthModifier;
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(newHealth);
        // Current health is set to the new maximum so the ravager starts at full health rather
        // than keeping its earlier value.
        this.setHealth((float) newHealth);

        // Force update bounding box to match new scale
        this.refreshDimensions();
    }

    @Override
    protected void registerGoals() {
        // Uses the same movement goals and priorities as the dark variant; only the target goals
        // below differ.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.4));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // HurtByTargetGoal runs at priority 1, below the attacker goal at 0 and above player
        // seeking at 2.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Add NearestAttackableTargetGoal for player targeting
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true, livingEntity -> this.distanceToSqr(livingEntity) <= (32 * 32)));
        // Goal for targeting the attacker
        this.targetSelector.addGoal(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true, entity -> {
            // Accepts a candidate only if it is already the current target and a qualifying hit
            // has occurred, so the attacker chosen by hurt stays targeted ahead of the other
            // target goals.
            return this.getTarget() == entity && this.wasDamagedByAttacker;
        }));
    }

    @Override
    public boolean hurt(DamageSource damageSource, float damage) {
        boolean result = super.hurt(damageSource, damage);
        // getEntity returns the responsible entity, so the shooter of a projectile counts as the
        // attacker; the target only changes when super.hurt reports that damage was taken.
        if (result && damageSource.getEntity() instanceof LivingEntity attacker) {
            double distance = this.distanceToSqr(attacker);
            // Distances are compared as squares to avoid a square root: 64 blocks becomes 4096, so
            // an attacker at 70 blocks (4900) is not targeted.
            double maxDistance = 64 * 64; // 64 blocks
            if (distance <= maxDistance) {
                this.wasDamagedByAttacker = true;
                this.setTarget(attacker);
            }
        }
        return result;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // FOLLOW_RANGE 64 matches the retaliation radius in hurt, while the player goal's
        // predicate still caps player selection at 32 blocks.
        return Ravager.createAttributes()
                .add(Attributes.MAX_HEALTH, 75.0D) // Base health before scaling
                .add(Attributes.MOVEMENT_SPEED, 0.3D) // Base movement speed
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.75D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5D)
                .add(Attributes.SCALE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 64.0D); // Follow range
    }

    public static boolean checkWildRavagerSpawnRules(
            EntityType<WildRavagerEntity> entityType,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Check if the block below is a valid surface for spawning
        boolean canSpawn = level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK) ||
                          level.getBlockState(pos.below()).is(Blocks.DIRT) ||
                          level.getBlockState(pos.below()).is(Blocks.STONE) ||
                          level.getBlockState(pos.below()).is(Blocks.SAND) ||
                          level.getBlockState(pos.below()).is(Blocks.GRAVEL) ||
                          level.getBlockState(pos.below()).is(Blocks.SNOW_BLOCK);
                          
        // The spawn passes this stage only if one of the six listed blocks lies under pos;
        // anything else ends the check here.
        if (!canSpawn) {
            return false;
        }
        
        // Check if we're in an air block (not floor)
        if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()) {
            return false;
        }

        // Check if position is above surface level (y >= 62)
        if (pos.getY() < 62 || !level.canSeeSky(pos)) {
            return false;
        }

        // Check for nearby light sources within 2 blocks
        boolean hasNearbyLightSource = false;
        // Scans a 5x5x5 cube centred on pos, with y from -2 to 2, for any block whose light
        // emission is above 0, so a single torch two blocks away rejects the spawn. Unlike the
        // dark variant, the actual light level is not checked.
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos checkPos = pos.offset(x, y, z);
                    if (level.getLightEmission(checkPos) > 0) {
                        hasNearbyLightSource = true;
                        break;
                    }
                }
            }
        }
        if (hasNearbyLightSource) {
            return false;
        }

        // Check for other ravagers within proximity of this specific ravager type
        double proximityDistance = Config.getWildRavagerProximityDistance();
        // Same cube test as the dark variant but using the wild distance; level 3 gives 128 each
        // way, a 256-block-wide cube, and only WildRavagerEntity instances count.
        AABB boundingBox = new AABB(pos.getX() - proximityDistance, pos.getY() - proximityDistance, pos.getZ() - proximityDistance,
                                   pos.getX() + proximityDistance, pos.getY() + proximityDistance, pos.getZ() + proximityDistance);
        List<WildRavagerEntity> nearbyEntities = level.getEntitiesOfClass(WildRavagerEntity.class, boundingBox, entity -> true);
        if (!nearbyEntities.isEmpty()) {
            return false;
        }

        return true;
    }

    public int getExperienceReward() {
        return 20;
    }

    @Override
    protected void dropFromLootTable(DamageSource damageSource, boolean hitByPlayer) {
        // Prevent vanilla loot table drops
    }

    protected void dropCustomDeathLoot(DamageSource damageSource, int lootingMultiplier, boolean hitByPlayer) {
        // Drop 2-6 beef with looting multiplier, regardless of how it died
        int beefBase = 2;
        // nextInt(5) yields 0 to 4, so beef ranges from 2 to 6 plus lootingMultiplier; a zero
        // multiplier leaves that base range.
        int beefRandom = this.random.nextInt(5);
        int beefCount = beefBase + beefRandom + lootingMultiplier;
        this.spawnAtLocation(new ItemStack(Items.BEEF, beefCount));

        // Drop 2-4 leather with looting multiplier, regardless of how it died
        int leatherBase = 2;
        // Leather uses nextInt(3), giving 0 to 2, for 2 to 4 plus the same looting bonus; it is
        // drawn after the beef roll from the same random source.
        int leatherRandom = this.random.nextInt(3);
        int leatherCount = leatherBase + leatherRandom + lootingMultiplier;
        this.spawnAtLocation(new ItemStack(Items.LEATHER, leatherCount));
    }
}
