/*
 * Thin static wrapper over Log.println that maps a null message to an empty one before logging.
 */
package app;

import android.util.Log;

/**
 * Writes IM log lines to the Android log at the given priority.
 */
public final class ImLogger {
    private ImLogger() {
    }

    public static void log(int level, String tag, String msg) {
        Log.println(level, tag, msg == null ? "" : msg);
    }
}
