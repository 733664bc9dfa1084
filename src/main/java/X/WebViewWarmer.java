/*
 * Keeps at most one WebView in a static field, created lazily by warm; both methods lock on the
 * class.
 */
package X;

import android.content.Context;
import android.webkit.WebView;

/**
 * Holds one WebView created ahead of time, so the first touch point web page opens faster.
 */
public final class WebViewWarmer {
    private static WebView warmedWebView;

    private WebViewWarmer() {
    }

    public static synchronized boolean isReady() {
        return warmedWebView != null;
    }

    static synchronized void warm(Context context) {
        // A second warm call, or one with a null context, leaves the field unchanged.
        if (warmedWebView == null && context != null) {
            warmedWebView = new WebView(context);
        }
    }
}
