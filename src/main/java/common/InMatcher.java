/*
 * Exact, case-sensitive membership test through List.contains; a null value or a null target list
 * never matches.
 */
package common;

import java.util.List;

/**
 * In operator: the value matches when it is one of the targets.
 */
public final class InMatcher implements OperatorMatcher {
    @Override
    public boolean matches(String value, List<String> targets) {
        return value != null && targets != null && targets.contains(value);
    }
}
