/*
 * Records the wall-clock time of each return to the foreground, as a listener on app visibility.
 */
package X;

import app.core.AppBackgroundListener;

/**
 * When the current start began. A return to the foreground counts as a new (warm) start.
 */
public final class StartupTimeHolder implements AppBackgroundListener {
    public static final StartupTimeHolder INSTANCE = new StartupTimeHolder();
    /**
     * Volatile, so other threads see the latest value; it stays 0 until the first onForeground.
     */
    public static volatile long startTime;

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
        startTime = System.currentTimeMillis();
    }
}
