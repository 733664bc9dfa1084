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
}
