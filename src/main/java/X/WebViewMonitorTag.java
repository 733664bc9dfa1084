package X;

/**
 * Tag the WebView monitor puts on a WebView it watches.
 */
public final class WebViewMonitorTag {
}
