/*
 * Warms one preferences store by reading all of it once, through a single shared instance.
 */
package X;

import app.core.AppContextManager;
import app.core.SafeSharedPreferences;

/**
 * Background start-up work: loads the launch repo from disk before the first screen reads it.
 */
public final class StartupRunnable implements Runnable {
    public static final StartupRunnable INSTANCE = new StartupRunnable();

    @Override
    public void run() {
        // Only the load matters; the returned map is dropped.
        SafeSharedPreferences.getSharedPreferences(AppContextManager.application, 0, "mini_lite_launch").getAll();
    }
}
