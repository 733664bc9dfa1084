/*
 * Wraps a cookie store that the "cookie_wrap_disabled" flag can switch off, and that flag is read
 * once at construction. Reads return the store's cookies for a URI together with a side map the
 * store fills. Writes parse each raw cookie string and drop domain cookies whose domain does not
 * cover the request host. Each remaining cookie has its details recorded and is then saved.
 * Failures are swallowed, so callers get null or a skipped cookie rather than an exception.
 */
package app.core;

import android.text.TextUtils;
import android.util.Pair;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CookieManagerWrapper {
    /**
     * Microseconds the last constructor took, -1 until one has run; it is static, so each new
     * instance overwrites it.
     */
    public static long initCostUs = -1;
    /**
     * Null when wrapping is disabled; both methods check this first.
     */
    public final CookieStore cookieStore;

    public CookieManagerWrapper() {
        long nanoTime = System.nanoTime();
        if (!CookieConfigHolder.instance.repo.getBoolean("cookie_wrap_disabled", false)) {
            this.cookieStore = new CookieStore();
        } else {
            this.cookieStore = null;
        }
        initCostUs = (System.nanoTime() - nanoTime) / 1000;
    }

    /**
     * Returns null when disabled or on any failure; otherwise pairs the store's result with the
     * same map handed to it inside ParamMap, so whatever the store records there reaches the
     * caller.
     */
    public final Pair<String, Map<String, Set<Cookie>>> getCookies(URI uri) {
        CookieStore cookieStore = this.cookieStore;
        if (cookieStore == null) {
            return null;
        }
        try {
            HashMap hashMap = new HashMap();
            return new Pair<>(cookieStore.getCookies(uri, new ParamMap(hashMap)), hashMap);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Does nothing for a disabled store, a null URI or an empty list; each string is tried on its
     * own, so a bad one is skipped without stopping the rest.
     */
    public final void setCookies(URI uri, List<String> list) {
        if (this.cookieStore != null && uri != null && !ListUtils.isEmpty(list)) {
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        CookieStore cookieStore = this.cookieStore;
                        if (!TextUtils.isEmpty(str)) {
                            Cookie parse = Cookie.parse(uri, str);
                            // A string that cannot be parsed yields null and is skipped.
                            if (parse == null) {
                                continue;
                            } else {
                                // Domain cookies must match the request host or one of its parent domains
                                if (!parse.hostOnly) {
                                    // Host-only cookies skip this check entirely.
                                    String str2 = parse.domain;
                                    cookieStore.cookiePolicy.getClass();
                                    String host = CookieUriUtils.getHost(uri);
                                    // A cookie with no domain, or a URI with no host, is dropped.
                                    if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(host)) {
                                        continue;
                                    }
                                    String lowerCase = host.toLowerCase(Locale.US);
                                    String lowerCase2 = str2.toLowerCase(Locale.US);
                                    // A leading dot is stripped; the host must then equal the
                                    // domain or end in "." plus the domain. Example: host "a.b.c"
                                    // and domain ".b.c" give "b.c", whose first dot at 1 is
                                    // neither 0 nor last, and "a.b.c" ends with ".b.c", so the
                                    // cookie is kept; domain "c" has no dot and is dropped.
                                    if (lowerCase2.startsWith(".")) {
                                        lowerCase2 = lowerCase2.substring(1);
                                    }
                                    if (!lowerCase.equals(lowerCase2)) {
                                        int indexOf = lowerCase2.indexOf('.');
                                        if (indexOf == -1 || indexOf == 0 || indexOf >= lowerCase2.length() - 1 || !lowerCase.endsWith("." + lowerCase2)) {
                                            continue;
                                        }
                                    }
                                }
                                // Recording details is best-effort; a failure there does not stop
                                // the save.
                                try {
                                    CookieDetailHolder.INSTANCE.recordDetail(parse, uri);
                                } catch (Throwable unused) {
                                }
                                cookieStore.saveCookie(parse);
                            }
                        }
                    } catch (Throwable unused2) {
                    }
                }
            }
        }
    }
}
