/*
 * Thin static wrappers over android.util.Log: the one-argument methods use the fixed tag Upload,
 * the two-argument d and e use the caller's tag, and e(Throwable) forwards to logException, so
 * both print the message exception with the stack trace at error level.
 */
package X;

import android.util.Log;

/**
 * The upload path's log: info and error lines and caught exceptions.
 */
public final class UploadLogger {
    private static final String TAG = "Upload";

    private UploadLogger() {
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(Throwable throwable) {
        logException(throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
