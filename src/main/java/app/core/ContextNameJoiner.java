/*
 * Fold step that joins names into a comma-separated string; when the accumulator is empty the name
 * is returned alone, so no leading separator appears.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class ContextNameJoiner implements Function2 {

    @Override
    public final Object invoke(Object joinedSoFar, Object name) {
        String joined = (String) joinedSoFar;
        if (joined.length() != 0) {
            return joined + ", " + name;
        }
        return name.toString();
    }
}
