package app.core;

/**
 * A logging contract with four levels, each taking a message, a tag and an optional throwable,
 * plus a metric hook keyed by id, screen and phase.
 */
public interface TaggedLogger {

    /**
     * Shared instance passed to the LogUtils helpers, for example by GlobalCoroutineLauncher.
     */
    DefaultLogger DEFAULT = DefaultLogger.INSTANCE;

    /**
     * The id is a boxed Long, so a caller may pass null.
     */
    void recordMetric(Long id, String screenName, String phase);

    void info(String msg, String tag, Throwable throwable);

    void warn(String msg, String tag, Throwable throwable);

    void error(String msg, String tag, Throwable throwable);

    void debug(String msg, String tag, Throwable throwable);
}
