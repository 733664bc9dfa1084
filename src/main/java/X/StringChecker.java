/*
 * Static string checks; a string of only whitespace still counts as non-empty.
 */
package X;

/** String checks. */
public final class StringChecker {
    private StringChecker() {
    }

    /** True for a non-null string with at least one character. */
    public static boolean isNonEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
