// Stand-in for Google Play services' GoogleApiAvailability (not on Maven Central): answers from whether the Play services package is installed.
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayServicesHelper {
    public static final PlayServicesHelper apiAvailability = new PlayServicesHelper();

    /** 0 (SUCCESS) when com.google.android.gms is installed, else 1 (SERVICE_MISSING). */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            // Outdated or disabled Play services still give 0 here, unlike GoogleApiAvailability.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
