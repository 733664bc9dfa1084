/*
 * Static helpers for position-by-position array comparison and printf-style string formatting.
 */
package app.core;

import java.util.Formatter;

public final class ArrayFormatUtils {
    /**
     * Walks only the indices of elements, so other must be at least as long; a null matches only a
     * null, and otherwise equals decides.
     */
    public static boolean arrayEquals(Object[] elements, Object[] other) {
        for (int i = 0; i < elements.length; i++) {
            Object element = elements[i];
            if (element == null) {
                if (other[i] != null) {
                    return false;
                }
            } else if (!element.equals(other[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses a fresh Formatter, which formats in the default locale.
     */
    public static String format2(String format, Object... args) {
        return new Formatter().format(format, args).toString();
    }
}
