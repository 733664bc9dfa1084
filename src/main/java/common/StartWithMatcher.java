/*
 * A prefix matcher for the OperatorMatcher contract: it scans targets in order and stops at the
 * first one that is a prefix of value.
 */
package common;

import java.util.List;

/**
 * StartWith operator: the value matches when value.startsWith(target) for some target.
 */
public final class StartWithMatcher implements OperatorMatcher {
    @Override
    public boolean matches(String value, List<String> targets) {
        // A null value or a null list never matches, and an empty list also ends with false.
        if (value == null || targets == null) {
            return false;
        }
        for (String target : targets) {
            if (target != null && value.startsWith(target)) {
                return true;
            }
        }
        return false;
    }
}
