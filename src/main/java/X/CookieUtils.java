/*
 * Pulls one token from the platform cookie store. getCookie fetches the raw cookie string for a
 * url, and valueOf scans it for a named pair. The primary name is tried first, then a fallback.
 */
package X;

import android.text.TextUtils;
import android.webkit.CookieManager;

/** Reads the passport CSRF token that the cookie store holds for a url. */
public final class CookieUtils {
    private CookieUtils() {
    }

    /**
     * The passport_csrf_token cookie of the url, or passport_csrf_token_default when that is empty (the order the
     * account interceptors fill the x-tt-passport-csrf-token header in); "" when neither is set. caller names who asks.
     */
    public static String getCookie(String url, String caller) {
        String cookies;
        try {
            // Any failure here, for example no usable WebView, counts as no cookies, so the result
            // becomes "".
            cookies = CookieManager.getInstance().getCookie(url);
        } catch (Throwable t) {
            cookies = null;
        }
        String token = valueOf(cookies, "passport_csrf_token");
        // isEmpty covers both a missing and an empty value, so "passport_csrf_token=" also falls
        // back.
        if (TextUtils.isEmpty(token)) {
            token = valueOf(cookies, "passport_csrf_token_default");
        }
        return token == null ? "" : token;
    }

    private static String valueOf(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        // Example: "a=1; passport_csrf_token=xyz" splits into "a=1" and "
        // passport_csrf_token=xyz". The trimmed name matches, so "xyz" is returned.
        for (String part : cookies.split(";")) {
            int eq = part.indexOf('=');
            // eq > 0 skips parts with no name. Only the first '=' splits the part, so a value
            // containing '=' stays whole.
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }
}
