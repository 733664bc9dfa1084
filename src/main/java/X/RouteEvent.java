/*
 * An immutable record of one web route: every field is final and set exactly once by a
 * constructor. RouteContext carries it to the governance handlers next to a request.
 */
package X;

import android.content.Context;
import android.net.Uri;

/**
 * A web route: the URL asked for, the page it finally opens, the runtime, data flow and context,
 * and whether the target is the app's own.
 */
public final class RouteEvent {
    public final SecurityEventRequest request;
    public final String url;
    public final Uri uri;
    public final String targetUrl;
    public final Uri targetUri;
    /**
     * runtime and dataflowId are stored as given; nothing here checks their range.
     */
    public final int runtime;
    public final int dataflowId;
    /**
     * An event keeps this Context reachable for as long as the event itself is held.
     */
    public final Context context;
    public final boolean isInner;
    public final String containerId;
    public final int webUIType;
    public final String runtimeName;

    public RouteEvent(SecurityEventRequest request, String url, Uri uri, String targetUrl, Uri targetUri,
            int runtime, int dataflowId, Context context, boolean isInner) {
        // The short form sets containerId and runtimeName to null and webUIType to 0, so callers
        // without container details still build a complete event.
        this(request, url, uri, targetUrl, targetUri, runtime, dataflowId, context, isInner, null, 0, null);
    }

    public RouteEvent(SecurityEventRequest request, String url, Uri uri, String targetUrl, Uri targetUri,
            int runtime, int dataflowId, Context context, boolean isInner, String containerId,
            int webUIType, String runtimeName) {
        this.request = request;
        this.url = url;
        this.uri = uri;
        this.targetUrl = targetUrl;
        this.targetUri = targetUri;
        this.runtime = runtime;
        this.dataflowId = dataflowId;
        this.context = context;
        this.isInner = isInner;
        this.containerId = containerId;
        this.webUIType = webUIType;
        this.runtimeName = runtimeName;
    }
}
