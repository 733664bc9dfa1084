/*
 * Two static long slots, zero until assigned.
 */
package app.core;

public final class TimeRecord {
    public static long lastShown;
    public static long lastChecked;
}
