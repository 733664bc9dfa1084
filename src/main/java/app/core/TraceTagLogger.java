package app.core;

import android.os.Build;

public final class TraceTagLogger {
    public static void logTrace(String str) {
        // Only API levels below 26 are handled; the tag is "TRuntime." plus str, e.g. "TRuntime.x"
        // (10 chars).
        if (Build.VERSION.SDK_INT < 26) {
            String concat = "TRuntime.".concat(str);
            if (concat.length() > 23) {
                concat.substring(0, 23);
            }
        }
    }
}
