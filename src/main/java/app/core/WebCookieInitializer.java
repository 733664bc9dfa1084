/*
 * Sets up WebView cookie handling: it creates the CookieSyncManager with the context from
 * MiniDynamicFeatureManager, then obtains the CookieManager instance. Any throwable is swallowed,
 * and Unit is returned either way.
 */
package app.core;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.play.core.splitcompat.MiniDynamicFeatureManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebCookieInitializer extends Lambda implements Function0 {
    public WebCookieInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            // getClass throws NullPointerException if L is null, and the catch turns that into a
            // silent return.
            MiniDynamicFeatureManager.L.getClass();
            CookieSyncManager.createInstance(MiniDynamicFeatureManager.LC());
            CookieManager.getInstance();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            return Unit.INSTANCE;
        }
    }
}
