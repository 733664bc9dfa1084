/*
 * Logs at error level with the throwable attached, so its stack trace is printed under one fixed
 * tag.
 */
package X;

import android.util.Log;

/**
 * Reports caught exceptions that the caller does not rethrow, so they still reach the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
