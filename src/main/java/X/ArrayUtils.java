/*
 * Every equality helper delegates to Arrays.deepEquals, so nested arrays compare by content and
 * two nulls count as equal. asList returns a resizable copy, merge concatenates two arrays, and
 * format expands array arguments with deepToString before calling String.format.
 */
package X;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers behind the value classes: equality over their values() arrays and a toString that
 * prints each value (arrays element by element).
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean deepEquals(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean arrayEquals(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean contentEquals(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean valuesEqual(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    /**
     * Because this is a copy in an ArrayList, adds and removes work, and later writes to the array
     * do not show in the list.
     */
    public static <T> List<T> asList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * If one side is null, the other array itself is returned, not a copy. Otherwise the result
     * has first's runtime type: lengths 2 and 3 give a length-5 array with second starting at
     * index 2.
     */
    public static <T> T[] merge(T[] first, T[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        T[] merged = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * Only Object[] values are expanded; a primitive array such as int[] is passed through
     * unchanged and prints as its identity string.
     */
    public static String format(String format, Object... values) {
        Object[] shown = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            shown[i] = value instanceof Object[] ? Arrays.deepToString((Object[]) value) : value;
        }
        return String.format(format, shown);
    }
}
