/*
 * Static volatile slots for the shared screen-time SDK and manager; both stay null until assigned.
 */
package X;

public final class ScreenTimeHolder {
    public static volatile ScreenTimeSdk sdk;
    public static volatile ScreenTimeManager manager;
}
