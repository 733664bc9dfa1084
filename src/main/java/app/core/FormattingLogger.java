/*
 * Static logging helpers gated on one shared LogSink field. log, logWarning and logWithDetail each
 * call format only while logger is non-null. logSimple reaches format through logWithDetail.
 * format alone builds the bracketed line.
 */
package app.core;

/**
 * Messages are formatted only when a sink is set.
 */
public final class FormattingLogger {
    /**
     * Public, static and not volatile; while it is null, every logging call returns without
     * formatting.
     */
    public static LogSink logger;

    /**
     * Level 0 omits the level, as in "[[t::m]]  d". Level 2 gives "[[t::m::2]]  d".
     */
    public static String format(int level, String tag, String message, String detail) {
        if (level == 0) {
            return "[[" + tag + "::" + message + "]]  " + detail;
        }
        // Any non-zero level, negatives included, is written inside the brackets as given, so -1
        // gives [[t::m::-1]]  d.
        return "[[" + tag + "::" + message + "::" + level + "]]  " + detail;
    }

    public static void log(int level, String tag, String message, String detail) {
        if (logger != null) {
            format(level, tag, message, detail);
        }
    }

    public static void logWarning(int level, String tag, String message, String detail) {
        if (logger != null) {
            format(level, tag, message, detail);
        }
    }

    /**
     * Passes an empty detail.
     */
    public static void logSimple(int level, String tag, String message) {
        logWithDetail(level, tag, message, "");
    }

    public static void logWithDetail(int level, String tag, String message, String detail) {
        if (logger != null) {
            format(level, tag, message, detail);
        }
    }
}
