/*
 * Rollout rule that draws a new uniform number from 0 to 9999 on every call and matches when it is
 * at or above the priority. Priority 2500 matches about 75% of calls, and repeated calls with the
 * same metadata can differ.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class PercentageRandomCondition extends MatchRule {
    public PercentageRandomCondition(int i, Set<String> set, Map<String, List<Set<String>>> map, Map<String, List<Map<String, Object>>> map2) {
        super(i, set, map, map2);
    }

    @Override
    public final boolean handle(RuleMeta ruleMeta) {
        int priorityLevel = priorityLevel();
        if (priorityLevel < 0) {
            return true;
        }
        if (priorityLevel > 0) {
            return false;
        }
        if (new Random().nextInt(10000) >= this.priority) {
            return true;
        }
        return false;
    }
}
