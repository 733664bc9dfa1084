/*
 * Static guards that throw when a condition is false. Argument checks throw
 * IllegalArgumentException, state checks throw IllegalStateException, and the null check throws
 * NullPointerException. When a message is given, String.valueOf turns it into text.
 */
package app.core;

import android.util.Log;

/**
 * Argument and state checks of the image pipeline; a failed check throws with an empty message.
 */
public final class Preconditions {
    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A failure here gives IllegalArgumentException, not IllegalStateException.
     */
    public static void check(boolean expression) {
        requireArgument(expression);
    }

    public static void checkArgument(boolean expression) {
        requireArgument(expression);
    }

    /**
     * The message is turned into text only on failure; a null message becomes "null".
     */
    public static void checkArgument(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns the reference unchanged, so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Logs at error level and throws nothing, though String.format can still throw on a mismatched
     * format.
     */
    public static void logFormatted(String format, Object[] args) {
        Log.e("Preconditions", String.format(format, args));
    }
}
