// Stand-in of Minecraft's RandomStrollGoal: a movement goal that only needs to exist here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(Mob mob, double speedModifier) {
    }
}
