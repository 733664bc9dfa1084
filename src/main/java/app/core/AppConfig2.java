package app.core;

/**
 * Cronet start-up state: status is the code of the first check that turned Cronet down (see
 * CronetAbiChecker), stackTrace where that was first seen.
 */
public final class AppConfig2 {
    public static volatile int status;
    public static volatile String stackTrace;
}
