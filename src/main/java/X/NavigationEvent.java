/*
 * A record of one pending WebView navigation, handed to the governance handlers inside
 * NavigationRequestBuilder. Every field is final and set once in the constructor, so an event
 * never changes after it is built.
 */
package X;

import android.webkit.WebView;

/**
 * A WebView about to navigate: from where, to where, in which frame and data flow.
 */
public final class NavigationEvent {
    public final String originUrl;
    public final String url;
    public final WebView webView;
    public final int dataflowId;
    public final boolean fromSpark;
    public final boolean isMainFrame;
    /**
     * The security event request this navigation is tied to, carried along unchanged.
     */
    public final SecurityEventRequest request;

    public NavigationEvent(String originUrl, String url, WebView webView, int dataflowId,
            boolean fromSpark, boolean isMainFrame, SecurityEventRequest request) {
        this.originUrl = originUrl;
        this.url = url;
        this.webView = webView;
        this.dataflowId = dataflowId;
        this.fromSpark = fromSpark;
        this.isMainFrame = isMainFrame;
        this.request = request;
    }
}
