/*
 * Decides whether this is the first session from the first-launch flag.
 */
package X;

import app.core.FirstLaunchFlag;

/**
 * One hybrid AB session. The first session is the app's first launch after install.
 */
public final class HybridAbSession {
    public static boolean isFirstSession() {
        // Only Boolean.TRUE itself counts as the first session; false and null both mean it is
        // not.
        return FirstLaunchFlag.isFirstLaunch() == Boolean.TRUE;
    }
}
