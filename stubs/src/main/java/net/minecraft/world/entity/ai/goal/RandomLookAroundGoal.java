// Stand-in of Minecraft's RandomLookAroundGoal: a movement goal that only needs to exist here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }
}
