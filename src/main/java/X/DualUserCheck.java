/*
 * Checks each listed package in turn and returns true at the first one the package manager knows;
 * it returns false when none is found or no application is set.
 */
package X;

import android.app.Application;
import android.content.pm.PackageManager;

import app.core.AppContextManager;

/** A dual user has a full TikTok app installed beside this one. */
public final class DualUserCheck {
    static final String[] TIKTOK_PACKAGES = {"com.ss.android.ugc.trill", "com.talnenia.musically"};

    public static boolean isDualUser() {
        Application application = AppContextManager.application;
        if (application == null) {
            return false;
        }
        for (String packageName : TIKTOK_PACKAGES) {
            try {
                // Throws NameNotFoundException when the package is absent, so reaching the return
                // means the package is installed.
                application.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return false;
    }
}
