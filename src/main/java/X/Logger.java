/*
 * Static wrappers over android.util.Log. The two-argument forms pass the caller's tag through, the
 * one-argument forms use a fixed tag, and log writes at info level.
 */
package X;

import android.util.Log;

/**
 * The app's tagged log lines, written to android.util.Log.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The untagged forms log under "Logger". */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * Log.w takes the throwable last, so the arguments are reordered here. The stack trace is
     * written after the message.
     */
    public static void warn(String tag, Throwable t, String msg) {
        Log.w(tag, msg, t);
    }
}
