package app.core;

public final class AppLogger {

    /**
     * Defaults to the no-op sink. Assigning another sink changes every isLoggable answer below.
     */
    public static LogSink2 logger = NoopLogSink.INSTANCE;

    public static boolean isLoggable(int i) {
        return logger.isLoggable(i);
    }


    /**
     * Formatting happens only when the level is enabled. A format string that does not match its
     * arguments then throws IllegalFormatException.
     */
    public static void verboseFormat2(Class<?> cls, String str, Object obj, Object obj2) {
        if (logger.isLoggable(2)) {
            cls.getClass();
            // A null Locale means String.format applies no localization. The formatted result is
            // not kept.
            String.format(null, str, new Object[]{obj, obj2});
        }
    }

    /**
     * The level is checked twice, so a sink that changes its answer between calls skips the second
     * branch.
     */
    public static void verboseFormat3(Class<?> cls, String str, Object obj, Object obj2, Object obj3) {
        if (logger.isLoggable(2)) {
            String.format(null, str, new Object[]{obj, obj2, obj3});
            if (logger.isLoggable(2)) {
                cls.getClass();
            }
        }
    }

    public static void verboseFormat4(Class<?> cls, String str, Object obj, Object obj2, Object obj3, Object obj4) {
        if (logger.isLoggable(2)) {
            cls.getClass();
            String.format(null, str, new Object[]{obj, obj2, obj3, obj4});
        }
    }

    public static void verboseFormat1(String message, Class cls, Object obj) {
        if (logger.isLoggable(2)) {
            cls.getClass();
            String.format(null, message, new Object[]{obj});
        }
    }

    /**
     * Only queries the level. The strings are not used.
     */
    public static void debugMessage(String str, String str2) {
       logger.isLoggable(3);
    }

    public static void debugFormat(String str, Object obj) {
        if (logger.isLoggable(3)) {
            String.format(null, str, new Object[]{obj});
        }
    }

    public static void warnIfEnabled(Class<?> cls, String str) {
        if (logger.isLoggable(5)) {
            cls.getClass();
        }
    }

    public static void warnWithCause(Class<?> cls, String str, Throwable th) {
         logger.isLoggable(5);
    }

    public static void warnFormat(Class<?> cls, String str, Object... objArr) {
        if (logger.isLoggable(5)) {
            String.format(null, str, objArr);
        }
    }

    public static void warnFormatWithCause(Class<?> cls, Throwable th, String message, Object... objArr) {
         if (logger.isLoggable(5)) {
            String.format(null, message, objArr);
        }
    }

    public static void errorMessage(Class<?> cls, String str) {
       logger.isLoggable(6);
    }

    public static void errorTagged(String str, String str2) {
       logger.isLoggable(6);
    }

    public static void errorWithCause(Class<?> cls, String str, Throwable th) {
       logger.isLoggable(6);
    }

    public static void errorTaggedWithCause(String str, String str2, Throwable th) {
    logger.isLoggable(6);
    }

    public static void errorFormat(Class<?> cls, String str, Object... objArr) {
        if (logger.isLoggable(6)) {
            cls.getClass();
            String.format(null, str, objArr);
        }
    }

    /**
     * A null format throws NullPointerException only when level 6 is enabled.
     */
    public static void errorTaggedFormat(String tag, String format, Object... args) {
        if (logger.isLoggable(6)) {
            String.format(null, format, args);
        }
    }

    public static void errorFormatWithCause(String message, Throwable e, String format, Object... args) {
        if (logger.isLoggable(6)) {
            String.format(null, format, args);
        }
    }

    public static void errorTaggedFormatted(String str, String str2, Object... objArr) {
        if (logger.isLoggable(6)) {
            String.format(null, str2, objArr);
        }
    }
}
