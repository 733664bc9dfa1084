/*
 * Rollout rule that buckets the pair of module name and language tag, joined by a colon, through
 * SampleFilter.shouldSample with the rule's priority, and matches when the pair is not sampled.
 * priorityLevel() decides first; a missing module name or tag then rejects.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExclusionCondition extends MatchRule {
    public ExclusionCondition(int i, Set<String> set, Map<String, List<Set<String>>> map, Map<String, List<Map<String, Object>>> map2) {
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
        if (ruleMeta == null || TextUtils.isEmpty(ruleMeta.getModuleName()) || TextUtils.isEmpty(ruleMeta.getLanguageTag())) {
            return false;
        }
        if (!SampleFilter.shouldSample(this.priority, ruleMeta.getModuleName() + ":" + ruleMeta.getLanguageTag())) {
            return true;
        }
        return false;
    }
}
