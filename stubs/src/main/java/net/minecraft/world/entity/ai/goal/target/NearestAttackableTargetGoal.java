// Stand-in of Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a class in follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final Predicate<LivingEntity> selector;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, entity -> true);
    }

    /**
     * mustSee is dropped, where Minecraft requires line of sight, and Minecraft searches only at
     * random intervals rather than on every call.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public boolean canUse() {
        double range = mob.getAttribute(Attributes.FOLLOW_RANGE).getValue();
        // Minecraft's search box reaches only 4 blocks up and down.
        AABB area = new AABB(mob.getX() - range, mob.getY() - range, mob.getZ() - range,
                mob.getX() + range, mob.getY() + range, mob.getZ() + range);
        found = mob.level().getEntitiesOfClass(targetType, area, entity -> entity != mob && !entity.isDeadOrDying()
                        && mob.distanceToSqr(entity) <= range * range && selector.test(entity))
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return found != null;
    }

    @Override
    public void start() {
        mob.setTarget(found);
    }
}
