/*
 * Implements every ActivityLifecycleCallbacks method with an empty body, so registering it with an
 * Application changes no activity behaviour; it only keeps the config reachable.
 */
package X;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity callbacks of the WebView monitor. The hybrid-kit WebViews they would watch are not in
 * this build, so they hold the config and do nothing more.
 */
public final class WebViewLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public final WebViewMonitorConfig config;

    public WebViewLifecycleCallback(WebViewMonitorConfig config) {
        this.config = config;
    }

    /**
     * These callbacks run on the main thread for each activity, so any work added to these bodies
     * delays that activity's own lifecycle step.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
