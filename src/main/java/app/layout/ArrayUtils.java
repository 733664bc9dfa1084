package app.layout;

import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers for the value classes: equality over their field arrays and their string form.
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

    /**
     * Fills the template's %s slots with the values in order, for example "A:%s,%s" gives "A:1,2".
     */
    public static String format(String template, Object... values) {
        return String.format(Locale.US, template, values);
    }
}
