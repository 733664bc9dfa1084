/*
 * A static check that callers run before touching instant-app calls. Below O it returns false, so
 * those calls are skipped.
 */
package app.core;

import android.os.Build;

/**
 * Platform version checks. Instant apps are asked through PackageManager.isInstantApp, which exists
 * from API 26 (O) on; InstantAppChecker and HookedPackageManager guard those calls with this check.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
