/*
 * Answers from the package manager's live-wallpaper feature check, and returns false while
 * AppContextManager.application is still null.
 */
package X;

import android.app.Application;
import android.content.pm.PackageManager;

import app.core.AppContextManager;

/** Whether this device can show a live wallpaper (what the live-wallpaper service sets). */
public final class WallpaperSupport {
    public static boolean isSupported() {
        Application application = AppContextManager.application;
        return application != null && application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }
}
