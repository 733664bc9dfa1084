/*
 * Runnable that fetches the platform WebView cookie manager and stores it on the given cookie
 * cache; any failure is swallowed, leaving that field unchanged.
 */
package app.core;

import android.webkit.CookieManager;

public final class CookieManagerInitTask implements Runnable {
    public final CookieCache target;

    @Override // java.lang.Runnable
    public final void run() {
        CookieCache cookieCache = this.target;
        cookieCache.getClass();
        try {
            cookieCache.webCookieManager = CookieManager.getInstance();
        } catch (Throwable unused) {
        }
    }

    public CookieManagerInitTask(CookieCache cookieCache) {
        this.target = cookieCache;
    }
}
