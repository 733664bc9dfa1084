/*
 * logTask always logs at info level under the tag LaunchLogger. log passes the priority, tag and
 * message straight to Log.println, so the priority should be a Log level constant.
 */
package X;

import android.util.Log;

/**
 * The start-up log: which start task ran, and free-form lines by priority.
 */
public final class LaunchLogger {
    private LaunchLogger() {
    }

    public static void logTask(String taskName) {
        Log.i("LaunchLogger", "task: " + taskName);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
