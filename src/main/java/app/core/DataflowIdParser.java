/*
 * Parses optional numeric ids without ever throwing.
 */
package app.core;

public final class DataflowIdParser {
    /**
     * The decimal integer in value, or null when it is null or not a number.
     */
    public static Integer parseInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Trimming lets " 42 " parse as 42, while "" or "3000000000" (beyond int range) throws
            // and gives null.
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
