/*
 * Maps the four log levels straight onto android.util.Log; the interface passes the message first
 * and the tag second, and each call swaps them into Log's tag-first order. recordMetric has an
 * empty body, so metrics sent here go nowhere.
 */
package app.core;

import android.util.Log;

/**
 * The default TaggedLogger: writes to logcat under the given tag; metrics are not recorded.
 */
public final class DefaultLogger implements TaggedLogger {
    /**
     * Stateless, so one shared INSTANCE serves every caller.
     */
    public static final DefaultLogger INSTANCE = new DefaultLogger();

    @Override
    public void recordMetric(Long id, String screenName, String phase) {
    }

    @Override
    public void info(String msg, String tag, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    @Override
    public void warn(String msg, String tag, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    @Override
    public void error(String msg, String tag, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    @Override
    public void debug(String msg, String tag, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }
}
