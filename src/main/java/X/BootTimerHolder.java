/*
 * One BootTimerRecorder, created when the class loads and shared by every caller.
 */
package X;

/**
 * Holds the app's boot timer.
 */
public final class BootTimerHolder {
    public static final BootTimerRecorder INSTANCE = new BootTimerRecorder();

    private BootTimerHolder() {
    }
}
