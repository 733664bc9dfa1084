/*
 * Logger that routes through a static field: INSTANCE holds no state, and every level forwards to
 * whichever TaggedLogger the static delegate holds at call time. TtpLogger is the starting
 * delegate.
 */
package app.core;

/**
 * Every call is forwarded to the static delegate, so assigning a new delegate redirects logging
 * for all users of INSTANCE at once.
 */
public final class DelegatingLogger
    implements TaggedLogger {
    public static final boolean debugEnabled;
    public static final DelegatingLogger INSTANCE;
    public static TaggedLogger delegate;

    static {
        // Fixed at false when the class loads and cannot change afterwards.
        debugEnabled = false;
        INSTANCE = new DelegatingLogger();
        // Assigned after INSTANCE exists; this order causes no problem because each call reads the
        // delegate fresh and never keeps it.
        delegate = new TtpLogger();
    }

    @Override
    public void recordMetric(Long value, String tag, String metricName) {
        delegate.recordMetric(value, tag, metricName);
    }

    @Override
    public void info(String message, String tag, Throwable throwable) {
        delegate.info(message, tag, throwable);
    }

    @Override
    public void debug(String message, String tag, Throwable throwable) {
        delegate.debug(message, tag, throwable);
    }

    @Override
    public void error(String message, String tag, Throwable throwable) {
        delegate.error(message, tag, throwable);
    }

    @Override
    public void warn(String message, String tag, Throwable throwable) {
        delegate.warn(message, tag, throwable);
    }
}
