package X;

import java.util.Arrays;
import java.util.Locale;

/**
 * Shared helpers behind the equals and toString of the settings models: each model lists its
 * fields in one array and compares or prints that array.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean deepEquals(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static String format(String pattern, Object[] values) {
        return String.format(Locale.US, pattern, values);
    }

    public static String format(String pattern, Object value) {
        return String.format(Locale.US, pattern, value);
    }
}
