/*
 * Argument, state, null and non-negative checks that throw the matching standard exception when
 * violated.
 */
package app.core;

public final class Preconditions4 {
    /**
     * The message comes before the condition; a false expression raises IllegalArgumentException.
     */
    public static void checkArgument(Object message, boolean expression) {
        if (!expression) {
            String.valueOf(message);
            throw new IllegalArgumentException("");
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) {
            String.valueOf(message);
            throw new NullPointerException("");
        }
    }

    /**
     * Throws IllegalStateException when the expected state does not hold.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException("");
        }
    }
}
