/*
 * Keeps the application and a preferences object, and writes false under the first-launch key once
 * the first launch is done.
 */
package X;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Keeps the pre-install (AppsFlyer) state in the "preinstall_appsflyer" preferences.
 */
public final class PreinstallTracker {
    public final Application application;
    public final SharedPreferences prefs;

    public PreinstallTracker(Application application, SharedPreferences prefs) {
        this.application = application;
        this.prefs = prefs;
    }

    public void markFirstLaunchDone() {
        // With apply, the new value is visible in memory at once, while the disk write finishes
        // later.
        prefs.edit().putBoolean("is_appsflyer_first_launch", false).apply();
    }
}
