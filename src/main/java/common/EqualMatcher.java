/*
 * Matches a value against a list of targets by exact equality.
 */
package common;

import java.util.List;

/**
 * Equal operator: the value matches when value.equals(target) for some target.
 */
public final class EqualMatcher implements OperatorMatcher {
    @Override
    public boolean matches(String value, List<String> targets) {
        if (value == null || targets == null) {
            return false;
        }
        for (String target : targets) {
            // The comparison is case-sensitive: Video does not match video. Null targets are
            // skipped, and a null value or list gives false.
            if (target != null && value.equals(target)) {
                return true;
            }
        }
        return false;
    }
}
