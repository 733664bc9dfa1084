/*
 * One volatile static string, so a name written on any thread is visible to readers.
 */
package X;

/**
 * Name of the hybrid container the WebView monitor reports under.
 */
public final class WebViewMonitorSettings {
    public static volatile String name = "";

    private WebViewMonitorSettings() {
    }
}
