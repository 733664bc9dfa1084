/*
 * Static helpers that write caught throwables to Android's log under one fixed tag; the private
 * constructor leaves the class as a namespace only.
 */
package app.core;

import android.util.Log;

/**
 * Logs errors the crash SDK catches in its own work (tagged by where they happened), so they are
 * not lost.
 */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }

    /**
     * The caller's tag becomes the log message, while the logcat tag stays ExceptionLogger.
     */
    public static void log(String tag, Throwable throwable) {
        Log.e(TAG, tag, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(TAG, tag, throwable);
    }

    /**
     * Only this method logs at warning level; the others log as errors.
     */
    public static void logEvent(String event, Throwable throwable) {
        Log.w(TAG, event, throwable);
    }

    public static void logThrowable(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
