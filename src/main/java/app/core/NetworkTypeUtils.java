/*
 * Queries ConnectivityManager on each call and reduces the active network to two labels, so any
 * type other than Wi-Fi, such as Ethernet, is reported as "mobile".
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current connection's type as sent with events: "wifi", "mobile", or "" when offline or unknown.
 */
public final class NetworkTypeUtils {
    public static String getNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextManager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "";
        }
    }
}
