// Stand-in for ByteDance's common-utility Logger: debug output goes to android.util.Log when the "Logger" tag is loggable at DEBUG; throwException logs the exception as a warning.
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static boolean debug() {
        return Log.isLoggable("Logger", Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        if (debug()) {
            Log.d(tag, msg);
        }
    }

    public static void throwException(Throwable t) {
        Log.w("Logger", t);
    }
}
