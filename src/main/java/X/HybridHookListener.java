/*
 * Holds the monitor config it was built with and has no behaviour of its own.
 */
package X;

/**
 * Error hook of the WebView monitor.
 */
public final class HybridHookListener {
    public final WebViewMonitorConfig config;

    public HybridHookListener(WebViewMonitorConfig config) {
        this.config = config;
    }
}
