/*
 * Builds cookie header strings and holds a shared enabled flag that starts false.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CookieUtils {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Joins with ';' and no space: ("a", "1", "x=2") gives "x=2;a=1", and a null or empty existing
     * value gives just "a=1".
     */
    public static final String buildCookieHeader(String name, String value, String existing) {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append('=');
        sb.append(value);
        String pair = sb.toString();
        return TextUtils.isEmpty(existing) ? pair : existing + ';' + pair;
    }
}
