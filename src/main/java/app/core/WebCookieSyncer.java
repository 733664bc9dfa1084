/*
 * Static helper with one shared field. syncCookie stores a cookie string for a URL in the default
 * CookieHandler and records the string only once the store has succeeded.
 */
package app.core;

import android.text.TextUtils;

import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Copies the WebView's cookies for the API host into the app's network cookie store (the default
 * CookieHandler), so requests outside the WebView carry them too. The last value copied is kept,
 * and a value equal to it is not copied again by callers.
 */
public final class WebCookieSyncer {
    private static volatile String lastSyncedCookie;

    public static String getCookieUrl() {
        return ApiBaseUrl.BASE_URL;
    }

    public static String getLastSyncedCookie() {
        return lastSyncedCookie;
    }

    /** cookie is a WebView cookie string "a=1; b=2"; each pair is stored as one Set-Cookie value. */
    public static void syncCookie(String url, String cookie) {
        CookieHandler handler = CookieHandler.getDefault();
        // A null or empty url, a null cookie or no default handler returns early and leaves
        // lastSyncedCookie unchanged.
        if (handler == null || TextUtils.isEmpty(url) || cookie == null) {
            return;
        }
        try {
            List<String> values = new ArrayList<>();
            // Blank pieces are dropped: "a=1;; b=2 " yields "a=1" and "b=2". An empty string
            // yields an empty list, which is still stored.
            for (String pair : cookie.split(";")) {
                String trimmed = pair.trim();
                if (!trimmed.isEmpty()) {
                    values.add(trimmed);
                }
            }
            handler.put(new URI(url), Collections.singletonMap("Set-Cookie", values));
            // Set only after put, so a malformed URI or a failing handler keeps the previous
            // value.
            lastSyncedCookie = cookie;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
