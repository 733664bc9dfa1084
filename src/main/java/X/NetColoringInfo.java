/*
 * A record of a JSBridge call: its name, the page url, its source and whether it came from a
 * WebView. All fields are set once in the constructor.
 */
package X;

/**
 * The JSBridge call a thread's network requests come from.
 */
public final class NetColoringInfo {
    public final String jsbName;
    public final String url;
    public final String source;
    public final boolean fromWebView;

    public NetColoringInfo(String jsbName, String url, String source, boolean fromWebView) {
        this.jsbName = jsbName;
        this.url = url;
        this.source = source;
        this.fromWebView = fromWebView;
    }
}
