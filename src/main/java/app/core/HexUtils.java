/*
 * Turns a decimal string into a lowercase hex string prefixed with 0x. It also reports whether a
 * result stands for a missing value, -1 or a failed parse.
 */
package app.core;

import kotlin.text.CharsKt;

public final class HexUtils {
    public static final String parseToHex(String number) {
        // Null and empty input return the literal text "null", not a null reference.
        if (number == null || number.length() == 0) {
            return "null";
        }
        try {
            int intVal = Integer.parseInt(number);
            CharsKt.checkRadix(16);
            // Negative values keep their minus sign. For example, -1 gives 0x-1 and 255 gives
            // 0xff.
            return "0x" + Integer.toString(intVal, 16);
        } catch (Exception e) {
            return "Exception";
        }
    }

    public static final boolean isErrorResult(String number) {
        String hex = parseToHex(number);
        if ("null".equals(hex) || "0x-1".equals(hex) || "Exception".equals(hex)) {
            return true;
        }
        return false;
    }
}
