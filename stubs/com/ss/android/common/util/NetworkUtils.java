// Stand-in for ByteDance's common NetworkUtils (TTNet glue): TTNet's SharedPreferences cookie store is
// not in this build, so web cookies stay in the platform CookieManager (isIsUseSPCookie is false).
package com.ss.android.common.util;

public final class NetworkUtils {
    private static volatile boolean useSPCookie;

    private NetworkUtils() {
    }

    public static boolean isIsUseSPCookie() {
        return useSPCookie;
    }
}
