/*
 * Reports success for any non-null application and failure for null; it does no other work.
 */
package X;

import android.app.Application;

/**
 * Starts the hybrid AB client. No hybrid AB SDK ships with this build, so there is nothing to
 * start and it reports done.
 */
public final class HybridAbInitializer {
    private HybridAbInitializer() {
    }

    public static boolean init(Application application) {
        return application != null;
    }
}
