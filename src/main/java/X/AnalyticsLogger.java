/*
 * Static helpers: log writes an info line tagged AnalyticsLogger in the form key=value, so ("a",
 * "1") gives a=1, while logAction forwards to the given provider.
 */
package X;

import android.util.Log;

import java.util.Map;

/**
 * Writes single analytics key/value pairs to the log, beside the event that carries them.
 */
public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    private AnalyticsLogger() {
    }

    public static void log(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void logAction(AnalyticsLoggerProvider logger, String action, Map<String, String> params) {
        logger.logAction(action, params);
    }
}
