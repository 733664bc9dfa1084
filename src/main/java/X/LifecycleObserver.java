/*
 * Only holds the config it was made with, in a final field set at construction.
 */
package X;

/**
 * Observer the WebView monitor adds to ActivityLifecycleManager, with the config it monitors by.
 */
public final class LifecycleObserver {
    public final WebViewMonitorConfig config;

    public LifecycleObserver(WebViewMonitorConfig config) {
        this.config = config;
    }
}
