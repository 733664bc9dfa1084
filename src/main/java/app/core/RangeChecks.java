/*
 * Validates an offset and two counts: all must be non-negative, offset plus destLexpected must be
 * within srcIndexEnd, and offset plus destLactual must be within destLength. For example, srcIndex
 * 4 with both counts 6 passes only when both limits are at least 10.
 */
package app.core;

public final class RangeChecks {

    public static void checkRange(int destLexpected, int destLength,
            int destLactual, int srcIndex, int srcIndexEnd) {
        Preconditions.checkArgument(srcIndex >= 0);
        Preconditions.checkArgument(destLexpected >= 0);
        Preconditions.checkArgument(destLactual >= 0);
        Preconditions.checkArgument(destLexpected + srcIndex <= srcIndexEnd);
        Preconditions.checkArgument(destLactual + srcIndex <= destLength);
    }
}
