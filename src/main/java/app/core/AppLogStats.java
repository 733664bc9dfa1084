/*
 * Keeps a lazily decoded string in a static cache and opens a private SharedPreferences file named
 * applog_stats through SharedPrefsProvider.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

public final class AppLogStats {
    public static String cachedValue;

    public static SharedPreferences getPrefs(Context context) {
        return SharedPrefsProvider.getSharedPreferences(context, Context.MODE_PRIVATE, "applog_stats");
    }

    public static String loadCachedValue() {
        // An empty cached value, including the empty fallback left by a failed decode, makes the
        // next call decode again.
        if (TextUtils.isEmpty(cachedValue)) {
            String fallback = "";

            try {
                String input = "c25zc2RrX29wZW51ZGlk";

                byte[] bytes = input.getBytes("UTF-8");
                int flags = Base64.NO_WRAP;
                byte[] decoded = Base64.decode(bytes, flags);
                fallback = new String(decoded);
            } catch (Exception unused) {
            }

            cachedValue = fallback;
        }

        return cachedValue;
    }
}
