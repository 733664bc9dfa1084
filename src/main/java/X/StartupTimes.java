/*
 * One shared, volatile uptime value; it stays 0 until something sets it.
 */
package X;

/**
 * Uptime at which the mini app's start began, in the main process.
 */
public final class StartupTimes {
    public static volatile long launchUptimeMillis;
}
