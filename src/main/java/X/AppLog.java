/*
 * Passes priority straight to Log.println, so any Log priority constant works, such as Log.WARN.
 */
package X;

import android.util.Log;

/**
 * The app's log lines at an android.util.Log priority (4 info, 6 error).
 */
public final class AppLog {
    private AppLog() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
