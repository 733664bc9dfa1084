/*
 * Gates WebViewWarmer.warm behind the volatile enabled flag and posts it to the main looper.
 */
package X;

import android.os.Handler;
import android.os.Looper;

import app.core.AppContext;

/**
 * Starts the web view warm-up; it runs only while enabled, on the main thread (WebViews must be
 * created there).
 */
public final class WarmupController {
    public static volatile boolean enabled;

    private WarmupController() {
    }

    public static void start() {
        if (!enabled) {
            return;
        }
        // Posting queues the warm-up even when already on the main thread, so it runs after the
        // current message.
        new Handler(Looper.getMainLooper()).post(() -> WebViewWarmer.warm(AppContext.context));
    }
}
