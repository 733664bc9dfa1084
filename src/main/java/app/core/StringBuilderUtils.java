/*
 * Appends a string and a single character to a builder and returns the builder's full text.
 */
package app.core;

public final class StringBuilderUtils {
    /**
     * Changes the builder itself and returns all of its content, not only the added part: a
     * builder holding "a" with part "b" and suffix ',' gives "ab,".
     */
    public static String appendWithSuffix(StringBuilder builder, String part, char suffix) {
        builder.append(part);
        builder.append(suffix);
        return builder.toString();
    }
}
