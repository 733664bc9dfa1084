/*
 * Synchronized so two callers cannot install at once; a failed install leaves the flag false, so
 * the next call tries again, while success makes later calls return at once.
 */
package app.core;

import com.google.android.play.core.splitcompat.SplitCompat;

/**
 * Makes the homepage module's code reachable before its MainActivity is created.
 */
public final class HomepageLoader {
    private HomepageLoader() {
    }

    public static synchronized void ensureHomepageLoaded() {
        if (!MusicallyApp.homepageLoaded) {
            MusicallyApp.homepageLoaded = SplitCompat.install(AppContextManager.application);
        }
    }
}
