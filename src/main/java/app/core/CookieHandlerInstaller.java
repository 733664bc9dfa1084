/*
 * Two static helpers that share no state. One works on the WebView cookie manager, the other on
 * the java.net default handler, and either can be called without the other.
 */
package app.core;

import android.webkit.CookieManager;

import java.net.CookieHandler;
import java.net.CookiePolicy;

/**
 * Readies the cookie stores before cookies are read outside the WebView: initialize makes the WebView
 * cookie manager accept cookies (as CookieInitializer.getCookieManager does) and then runs done, if
 * given; install makes sure the process has a default CookieHandler (the network cookie store),
 * an in-memory one accepting all cookies when none is installed.
 */
public final class CookieHandlerInstaller {
    public static void initialize(Runnable done) {
        // A failure to get or change the WebView cookie manager is swallowed, so done still runs.
        try {
            CookieManager manager = CookieManager.getInstance();
            if (!manager.acceptCookie()) {
                manager.setAcceptCookie(true);
            }
        } catch (Throwable ignored) {
        }
        if (done != null) {
            done.run();
        }
    }

    /**
     * Synchronized on the class, so two callers of this method cannot both see no handler and each
     * install one.
     */
    public static synchronized void install() {
        if (CookieHandler.getDefault() == null) {
            // A null store makes java.net.CookieManager use its in-memory default store.
            CookieHandler.setDefault(new java.net.CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }
}
