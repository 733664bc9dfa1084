/*
 * One static volatile field, so a config set on one thread is seen by others.
 */
package X;

/**
 * The WebView monitor config in force, null until the monitor is configured.
 */
public final class WebViewConfigHolder {
    public static volatile WebViewMonitorConfig config;

    private WebViewConfigHolder() {
    }
}
