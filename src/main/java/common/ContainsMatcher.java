/*
 * Matches a value against a list of targets by substring.
 */
package common;

import java.util.List;

/**
 * Contains operator: the value matches when value.contains(target) for some target.
 */
public final class ContainsMatcher implements OperatorMatcher {
    @Override
    public boolean matches(String value, List<String> targets) {
        if (value == null || targets == null) {
            return false;
        }
        for (String target : targets) {
            // Targets are checked in order and the loop stops at the first hit; null targets are
            // skipped, and a null value or list gives false. For example, value video/avc with
            // targets audio and avc matches on the second.
            if (target != null && value.contains(target)) {
                return true;
            }
        }
        return false;
    }
}
