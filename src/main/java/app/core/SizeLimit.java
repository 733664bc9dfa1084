/*
 * Holds byte limits and converts a megabyte count in text to bytes.
 */
package app.core;

public final class SizeLimit {
    public long maxBytes;
    public long minBytes;
    public long currentBytes;

    /**
     * Reads digits from startOffset until the first non-digit: for "max=12M" at offset 4, 12 gives
     * 12582912, and no digits gives 0.
     */
    public static long parseMegabytes(int startOffset, String text) {
        int result = 0;
        for (int i = startOffset; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') break;
            result = result * 10 + (c - '0');
        }
        return (long) result * 1024 * 1024;
    }
}
