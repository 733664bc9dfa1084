/*
 * Calling initAppsFlyer sets the volatile started flag, which other threads see at once. Only when
 * firstLaunch is true does it ask the tracker to mark the first launch done, so later launches
 * leave the tracker untouched.
 */
package X;

import android.app.Application;

/**
 * Starts attribution (AppsFlyer). The attribution SDK is an ad service and is not part of this
 * build: starting it only records that the first launch has been handled.
 */
public final class AppsFlyerHelper {
    public static volatile AppsFlyerEventListener eventListener;
    public static volatile boolean started;

    private AppsFlyerHelper() {
    }

    public static void initAppsFlyer(Application application, PreinstallTracker tracker, boolean firstLaunch) {
        started = true;
        if (firstLaunch) {
            tracker.markFirstLaunchDone();
        }
    }
}
