/*
 * Rollout rule that parses the language tag as a decimal long and matches when its value modulo
 * 10000 is at or above the priority. For example, tag "1234567" gives 4567 and matches priority
 * 4000. After the priorityLevel() check, an empty or non-numeric tag rejects.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PercentageLongCondition extends MatchRule {
    public PercentageLongCondition(int i, Set<String> set, Map<String, List<Set<String>>> map, Map<String, List<Map<String, Object>>> map2) {
        super(i, set, map, map2);
    }

    @Override
    public final boolean handle(RuleMeta ruleMeta) {
        long j;
        int priorityLevel = priorityLevel();
        if (priorityLevel < 0) {
            return true;
        }
        if (priorityLevel > 0) {
            return false;
        }
        if (ruleMeta == null || TextUtils.isEmpty(ruleMeta.getLanguageTag())) {
            return false;
        }
        try {
            j = Long.parseLong(ruleMeta.getLanguageTag());
        } catch (NumberFormatException e) {
            return false;
        }
        // A negative tag gives a negative remainder, for example -25 % 10000 is -25, so it fails
        // any priority of 0 or more.
        if (j % 10000 >= ((long) this.priority)) {
            return true;
        }
        return false;
    }
}
