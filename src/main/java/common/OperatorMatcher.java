/*
 * There is one implementation per operator; InMatcher is the membership case.
 */
package common;

import java.util.List;

/**
 * Tests a value against a condition's targets; true when any target matches.
 */
public interface OperatorMatcher {
    boolean matches(String value, List<String> targets);
}
