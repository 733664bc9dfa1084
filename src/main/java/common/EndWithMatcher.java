/*
 * Matches a value against a list of targets by suffix.
 */
package common;

import java.util.List;

/**
 * EndWith operator: the value matches when value.endsWith(target) for some target.
 */
public final class EndWithMatcher implements OperatorMatcher {
    @Override
    public boolean matches(String value, List<String> targets) {
        if (value == null || targets == null) {
            return false;
        }
        for (String target : targets) {
            // Targets are checked in order and the loop stops at the first hit; null targets are
            // skipped. For example, clip.mp4 against .mov and .mp4 matches on the second.
            if (target != null && value.endsWith(target)) {
                return true;
            }
        }
        return false;
    }
}
