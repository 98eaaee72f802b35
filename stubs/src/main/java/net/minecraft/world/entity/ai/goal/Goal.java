// Stand-in of Minecraft's Goal: something a mob may do when it can.
package net.minecraft.world.entity.ai.goal;

public class Goal {
    /** A goal that the stand-in does not run never can. */
    public boolean canUse() {
        return false;
    }

    public void start() {
    }
}
