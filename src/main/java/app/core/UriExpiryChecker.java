/*
 * Reads the x-expires query parameter of hierarchical URIs and compares it with the current time.
 * recordExpiredUri uses the system clock and, for an expired URI, stores a stack trace of its
 * caller in a shared map keyed by the URI string. isUriExpired uses the configured TimeProvider
 * and returns false when none is set or when the parameter is missing or unparsable.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class UriExpiryChecker {
    /**
     * Recording the same URI again replaces its earlier trace.
     */
    public static final Map<String, String> expiredUriTraces = new HashMap<>();

    public static void recordExpiredUri(Uri uri) {
        if (uri == null) {
            return;
        }
        if (!uri.isHierarchical()) {
            return;
        }
        String expires = uri.getQueryParameter("x-expires");
        if (TextUtils.isEmpty(expires)) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            long expiryTime = Long.parseLong(expires);
            // a 10-digit expiry is given in seconds
            boolean isExpired = (expires.length() == 10 ? now / 1000L : now) > expiryTime;
            if (!isExpired) {
                return;
            }
        } catch (NumberFormatException ignored) {
            return;
        }
        // The new Throwable captures the call stack that reached this method, showing where the
        // expired URI was used.
        String trace = Log.getStackTraceString(new Throwable());
        expiredUriTraces.put(uri.toString(), trace);
    }

    public static boolean isUriExpired(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (!uri.isHierarchical()) {
            return false;
        }
        if (AppSettings.getInstance().config.timeHolder.get() == null) {
            return false;
        }
        String expires = uri.getQueryParameter("x-expires");
        if (TextUtils.isEmpty(expires)) {
            return false;
        }
        long currentTime = ((TimeProvider) AppSettings.getInstance().config.timeHolder.get()).getCurrentTime();
        try {
            long expiryTime = Long.parseLong(expires);
            // For expires "1700000000" (10 digits), currentTime in milliseconds is divided by 1000
            // before comparing; a 13-digit value is compared with milliseconds directly.
            return (expires.length() == 10 ? currentTime / 1000L : currentTime) > expiryTime;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }
}
