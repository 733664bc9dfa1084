/*
 * Four level-specific wrappers around TaggedLogger that apply default arguments chosen by a
 * bitmask before logging. Each works the same way: a non-null final argument throws
 * UnsupportedOperationException, bit value 2 replaces the tag with null, bit value 4 replaces the
 * throwable with null, and msg is always passed through unchanged.
 */
package app.core;

public final class LogUtils {

    public static void logWarn(TaggedLogger logging, String msg, String tag, Throwable throwable, int defaultConfig, Object defaultScope) {
        // Any non-null value here throws before anything is logged, so callers must pass null.
        if (defaultScope != null) {
            throw new UnsupportedOperationException("");
        } else {
            // Only bit values 2 and 4 are read, so bit 0 and higher bits have no effect. For
            // example, defaultConfig 6 clears both and sends logging.warn(msg, null, null), while
            // 2 keeps the throwable.
            if ((defaultConfig & (1 << 1)) != 0) {
                tag = null;
            }

            if ((defaultConfig & (1 << 2)) != 0) {
                throwable = null;
            }

            logging.warn(msg, tag, throwable);
        }
    }

    /**
     * Masks the arguments exactly as logWarn does, then logs at error level.
     */
    public static void logError(TaggedLogger logging, String msg, String tag, Throwable throwable, int defaultConfig, Object defaultScope) {
        if (defaultScope != null) {
            throw new UnsupportedOperationException("");
        } else {
            if ((defaultConfig & (1 << 1)) != 0) {
                tag = null;
            }

            if ((defaultConfig & (1 << 2)) != 0) {
                throwable = null;
            }

            logging.error(msg, tag, throwable);
        }
    }

    /**
     * Masks the arguments the same way, then logs at debug level.
     */
    public static void logDebug(TaggedLogger logging, String msg, String tag, Throwable throwable, int defaultConfig, Object defaultScope) {
        if (defaultScope != null) {
            throw new UnsupportedOperationException("");
        } else {
            if ((defaultConfig & (1 << 1)) != 0) {
                tag = null;
            }

            if ((defaultConfig & (1 << 2)) != 0) {
                throwable = null;
            }

            logging.debug(msg, tag, throwable);
        }
    }

    /**
     * Masks the arguments the same way, then logs at info level.
     */
    public static void logInfo(TaggedLogger logging, String msg, String tag, Throwable throwable, int defaultConfig, Object defaultScope) {
        if (defaultScope != null) {
            throw new UnsupportedOperationException("");
        } else {
            if ((defaultConfig & (1 << 1)) != 0) {
                tag = null;
            }

            if ((defaultConfig & (1 << 2)) != 0) {
                throwable = null;
            }

            logging.info(msg, tag, throwable);
        }
    }
}
