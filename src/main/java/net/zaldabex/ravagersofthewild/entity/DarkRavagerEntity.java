/*
 * Defines a persistent underground ravager variant with its own goals, fixed attribute overrides,
 * a custom spawn predicate, hard-coded drops and immunity to damage delivered directly by
 * projectiles. checkDarkRavagerSpawnRules runs a chain of checks, each of which can return false
 * early: floor material, headroom, depth and sky, light, spacing from other dark ravagers using
 * the distance cached in Config, and finally a fully empty 5x5x5 volume. Loot comes only from
 * dropCustomDeathLoot, because the loot table hook is overridden to do nothing.
 */
package net.zaldabex.ravagersofthewild.entity;

import java.util.List;

import net.zaldabex.ravagersofthewild.config.Config;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class DarkRavagerEntity extends Ravager {

    public DarkRavagerEntity(EntityType<? extends Ravager> entityType, Level level) {
        super(entityType, level);
        // Mark as persistent by default
        this.setPersistenceRequired();
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence, so floating in liquid wins over attacking, which wins
        // over strolling and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.4));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // Retaliating against whoever hurt it is preferred over seeking out the nearest player.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the vanilla ravager attributes and replaces five of them; for example,
        // MAX_HEALTH becomes 50.
        return Ravager.createAttributes()
                .add(Attributes.MAX_HEALTH, 50.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.75D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5D);
    }

    public static boolean checkDarkRavagerSpawnRules(
            EntityType<DarkRavagerEntity> entityType,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Check if the block below is deepslate or tuff (floor check)
        boolean onDeepslateOrTuff = level.getBlockState(pos.below()).is(Blocks.DEEPSLATE) || 
                                   level.getBlockState(pos.below()).is(Blocks.TUFF);
                                   
        if (!onDeepslateOrTuff) {
            return false;
        }
        
        // Check if we're in an air block (not floor check)
        if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()) {
            return false;
        }

        // Check if position is underground
        if (pos.getY() >= 0 || level.canSeeSky(pos)) {
            return false;
        }

        // Check light level (darker is better)
        int lightLevel = level.getRawBrightness(pos, 0);
        // Reads light with no sky darkening subtracted; levels 0 to 7 pass, and 8 or above rejects
        // the spawn.
        if (lightLevel > 7) {
            return false;
        }

        // Check for other ravagers within proximity of this specific ravager type
        double proximityDistance = Config.getDarkRavagerProximityDistance();
        // The box is a cube centred on the spawn position that extends the configured distance
        // each way; at level 3 that is 40 blocks, giving an 80-block-wide cube. Any dark ravager
        // inside it blocks the spawn, while other ravager types do not.
        AABB boundingBox = new AABB(pos.getX() - proximityDistance, pos.getY() - proximityDistance, pos.getZ() - proximityDistance,
                                   pos.getX() + proximityDistance, pos.getY() + proximityDistance, pos.getZ() + proximityDistance);
        List<DarkRavagerEntity> nearbyEntities = level.getEntitiesOfClass(DarkRavagerEntity.class, boundingBox, entity -> true);
        if (!nearbyEntities.isEmpty()) {
            return false;
        }

        // Check if there's enough room for the ravager (5x5x5 space)
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y <= 4; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos checkPos = pos.offset(x, y, z);
                    if (!level.getBlockState(checkPos).isAir() ||
                        level.getBlockState(checkPos).is(Blocks.WATER) ||
                        level.getBlockState(checkPos).is(Blocks.LAVA)) {
                        return false;
                    }
                }
            }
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
        // Drop 2-6 beef with looting multiplier
        int beefBase = 2;
        // nextInt(5) yields 0 to 4, so beef is 2 to 6 before the looting bonus; with
        // lootingMultiplier 2, the stack holds 4 to 8.
        int beefRandom = this.random.nextInt(5);
        int beefCount = beefBase + beefRandom + lootingMultiplier;
        this.spawnAtLocation(new ItemStack(Items.BEEF, beefCount));

        // Drop 2-4 leather with looting multiplier
        int leatherBase = 2;
        // nextInt(3) yields 0 to 2, giving 2 to 4 leather plus the same looting bonus.
        int leatherRandom = this.random.nextInt(3);
        int leatherCount = leatherBase + leatherRandom + lootingMultiplier;
        this.spawnAtLocation(new ItemStack(Items.LEATHER, leatherCount));
    }

    @Override
    public boolean hurt(DamageSource damageSource, float damage) {
        // Immune to projectile damage
        if (damageSource.getDirectEntity() instanceof Projectile) {
            return false;
        }
        return super.hurt(damageSource, damage);
    }
}
