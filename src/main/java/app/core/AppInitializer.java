/*
 * Makes sure, once per process, that AppContextManager has an Application before MainActivity goes
 * on.
 */
package app.core;

import android.app.Activity;

/**
 * MainActivity's once-per-process check that the app-level context is set: when the app's own
 * start has not filled it (a process brought back straight into the activity), the activity's
 * application is used.
 */
public final class AppInitializer {
    public static volatile boolean initialized;

    /**
     * Synchronized, so concurrent callers run the body at most once; the volatile flag makes the
     * set value visible to other threads.
     */
    public static synchronized void init(Activity activity) {
        if (initialized) {
            return;
        }
        // An application already set is kept; only an empty slot is filled.
        if (AppContextManager.application == null) {
            AppContextManager.application = activity.getApplication();
        }
        initialized = true;
    }
}
