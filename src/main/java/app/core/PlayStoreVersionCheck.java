/*
 * Decides whether the installed Play Store is new enough for Install Referrer by reading its
 * version code through the hooked package manager obtained for the app context.
 */
package app.core;

public final class PlayStoreVersionCheck {
    public final AppContext6 appContext;

    public PlayStoreVersionCheck(TaskContext taskContext) {
        this.appContext = taskContext.appContext;
    }

    /**
     * Returns false, after an alert log, when the manager is null or the lookup throws any
     * exception, so callers get false rather than an error.
     */
    public final boolean isPlayStoreCompatible() {
        try {
            HookedPackageManager packageManager = HookedPackageManagerHolder.getInstance(appContext.context);
            if (packageManager == null) {
                appContext.logger().alert.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Minimum Play Store version code accepted for Install Referrer
            return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            appContext.logger().alert.logWithArg(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
