/*
 * Static logging helpers gated by levels from android.util.Log; each asks the shared sink whether
 * its level is enabled. When it is, the format variants build their text with String.format under
 * a null locale, and several variants call cls.getClass(). A null cls or a format string that
 * doesn't match its arguments therefore throws only while that level is enabled.
 */
package app.core;

import android.util.Log;

public final class AppLogger {

    /**
     * Read on every call, so assigning a new sink takes effect at once for all helpers; it starts
     * as NoopLogSink.INSTANCE.
     */
    public static AppLoggerSink logger = NoopLogSink.INSTANCE;

    public static boolean isLoggable(int level) {
        return logger.isLoggable(level);
    }


    /**
     * Takes exactly two arguments, so a format with a third specifier throws
     * MissingFormatArgumentException when verbose is enabled.
     */
    public static void verboseFormat2(Class<?> cls, String format, Object arg1, Object arg2) {
        if (logger.isLoggable(Log.VERBOSE)) {
            cls.getClass();
            String.format(null, format, new Object[]{arg1, arg2});
        }
    }

    /**
     * Formats before checking the level a second time, and cls is dereferenced only if that second
     * check also passes.
     */
    public static void verboseFormat3(Class<?> cls, String format, Object arg1, Object arg2, Object arg3) {
        if (logger.isLoggable(Log.VERBOSE)) {
            String.format(null, format, new Object[]{arg1, arg2, arg3});
            if (logger.isLoggable(Log.VERBOSE)) {
                cls.getClass();
            }
        }
    }

    public static void verboseFormat4(Class<?> cls, String format, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (logger.isLoggable(Log.VERBOSE)) {
            cls.getClass();
            String.format(null, format, new Object[]{arg1, arg2, arg3, arg4});
        }
    }

    /**
     * Unlike the other verbose helpers, this one takes the message first and cls second.
     */
    public static void verboseFormat1(String message, Class cls, Object arg) {
        if (logger.isLoggable(Log.VERBOSE)) {
            cls.getClass();
            String.format(null, message, new Object[]{arg});
        }
    }

    public static void debugMessage(String tag, String message) {
       logger.isLoggable(Log.DEBUG);
    }

    public static void debugFormat(String format, Object arg) {
        if (logger.isLoggable(Log.DEBUG)) {
            String.format(null, format, new Object[]{arg});
        }
    }

    public static void warnIfEnabled(Class<?> cls, String message) {
        if (logger.isLoggable(Log.WARN)) {
            cls.getClass();
        }
    }

    public static void warnWithCause(Class<?> cls, String message, Throwable cause) {
         logger.isLoggable(Log.WARN);
    }

    /**
     * args is passed straight through as the format's argument array.
     */
    public static void warnFormat(Class<?> cls, String format, Object... args) {
        if (logger.isLoggable(Log.WARN)) {
            String.format(null, format, args);
        }
    }

    public static void warnFormatWithCause(Class<?> cls, Throwable cause, String message, Object... args) {
         if (logger.isLoggable(Log.WARN)) {
            String.format(null, message, args);
        }
    }

    public static void errorMessage(Class<?> cls, String message) {
       logger.isLoggable(Log.ERROR);
    }

    public static void errorTagged(String tag, String message) {
       logger.isLoggable(Log.ERROR);
    }

    public static void errorWithCause(Class<?> cls, String message, Throwable cause) {
       logger.isLoggable(Log.ERROR);
    }

    public static void errorTaggedWithCause(String tag, String message, Throwable cause) {
    logger.isLoggable(Log.ERROR);
    }

    /**
     * cls.getClass() runs before the formatting, so a null cls throws NullPointerException when
     * error is enabled, even with a valid format.
     */
    public static void errorFormat(Class<?> cls, String format, Object... args) {
        if (logger.isLoggable(Log.ERROR)) {
            cls.getClass();
            String.format(null, format, args);
        }
    }

    public static void errorTaggedFormat(String tag, String format, Object... args) {
        if (logger.isLoggable(Log.ERROR)) {
            String.format(null, format, args);
        }
    }

    public static void errorFormatWithCause(String message, Throwable e, String format, Object... args) {
        if (logger.isLoggable(Log.ERROR)) {
            String.format(null, format, args);
        }
    }

    public static void errorTaggedFormatted(String tag, String format, Object... args) {
        if (logger.isLoggable(Log.ERROR)) {
            String.format(null, format, args);
        }
    }
}
