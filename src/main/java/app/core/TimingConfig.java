/*
 * Holds timing and batch limits as mutable statics; TIMEOUT_MS is 120000 ms and MAX_TIMEOUT_MS is
 * 240000 ms.
 */
package app.core;

public final class TimingConfig {

    public static long TIMEOUT_MS = 2 * 60 * 1000;
    public static long MIN_INTERVAL_MS = 5;
    public static long MAX_TIMEOUT_MS = 4 * 60 * 1000;

    public static int MIN_BATCH = 5;
    public static int MAX_BATCH = 10;
}
