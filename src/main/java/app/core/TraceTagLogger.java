package app.core;

import android.os.Build;

public final class TraceTagLogger {
    public static void logTrace(String name) {
        // Only API levels below 26 are handled; the tag is "TRuntime." plus name, e.g. "TRuntime.x"
        // (10 chars).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String tag = "TRuntime.".concat(name);
            if (tag.length() > 23) {
                tag.substring(0, 23);
            }
        }
    }
}
