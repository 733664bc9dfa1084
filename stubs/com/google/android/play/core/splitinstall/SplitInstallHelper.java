// Stand-in for Google Play Core's SplitInstallHelper: on Android O+ it makes the app's info pick up
// splits installed while the app runs. No split is ever installed on this host (see
// SplitInstallManagerFactory), so there is nothing to pick up.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallHelper {
    private SplitInstallHelper() {
    }

    public static void updateAppInfo(Context context) {
    }
}
