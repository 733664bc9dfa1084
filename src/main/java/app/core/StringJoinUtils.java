/*
 * Appends two strings to a builder in order and returns its full text.
 */
package app.core;

public final class StringJoinUtils {
    /**
     * Changes the builder itself; a builder holding "x" with "a" and "b" returns "xab".
     */
    public static String appendPair(StringBuilder builder, String prefixValue, String suffixValue) {
        builder.append(prefixValue);
        builder.append(suffixValue);
        return builder.toString();
    }
}
