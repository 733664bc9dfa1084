package app.core;

import java.util.Formatter;

public final class ArrayFormatUtils {
    /**
     * Null-aware comparison over the first array's length. The second array must be at least that
     * long, or indexing throws.
     */
    public static boolean arrayEquals(Object[] objArr, Object[] objArr2) {
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            if (obj == null) {
                if (objArr2[i] != null) {
                    return false;
                }
            } else if (!obj.equals(objArr2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new Formatter on each call, using the default locale.
     */
    public static String format2(String str, Object... objArr) {
        return new Formatter().format(str, objArr).toString();
    }
}
