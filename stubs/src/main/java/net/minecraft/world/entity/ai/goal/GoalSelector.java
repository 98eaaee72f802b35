// Stand-in of Minecraft's GoalSelector: each tick starts the first goal by priority that can run.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private record PrioritizedGoal(int priority, Goal goal) {
    }

    private final List<PrioritizedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new PrioritizedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(PrioritizedGoal::priority));
    }

    public void tick() {
        for (PrioritizedGoal entry : goals) {
            if (entry.goal().canUse()) {
                entry.goal().start();
                return;
            }
        }
    }
}
