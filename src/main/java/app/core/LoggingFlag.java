package app.core;

/**
 * Holds one static boolean switch, false until some code sets it.
 */
public final class LoggingFlag {
    public static boolean enabled;
}
