// Stand-in of Minecraft's HurtByTargetGoal: targets the last living attacker.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;

    public HurtByTargetGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        // Lacks Minecraft's hurt-timestamp and can-attack checks.
        return mob.getLastHurtByMob() != null && !mob.getLastHurtByMob().isDeadOrDying();
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
    }
}
