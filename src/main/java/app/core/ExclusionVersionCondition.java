/*
 * Rollout rule keyed on module name, getNullValue() and version joined as "module:value_version",
 * passed with the priority to SampleFilter.shouldSample; it matches when that key is not sampled.
 * priorityLevel() decides first.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExclusionVersionCondition extends MatchRule {
    public ExclusionVersionCondition(int i, Set<String> set, Map<String, List<Set<String>>> map, Map<String, List<Map<String, Object>>> map2) {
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
        // All three parts must be non-empty; a RuleContext returns null from getNullValue(), so
        // for it this check always rejects.
        if (ruleMeta == null || TextUtils.isEmpty(ruleMeta.getModuleName()) || TextUtils.isEmpty(ruleMeta.getVersion()) || TextUtils.isEmpty(ruleMeta.getNullValue())) {
            return false;
        }
        if (!SampleFilter.shouldSample(this.priority, ruleMeta.getModuleName() + ":" + ruleMeta.getNullValue() + "_" + ruleMeta.getVersion())) {
            return true;
        }
        return false;
    }
}
