// Stand-in for TTNet's process-wide cookie handler (TTNet is not published): keeps cookies in the WebView cookie
// manager when it has one, so the network and the WebViews share them, else in an in-memory store.
package app.core;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stores cookies in the given WebView CookieManager, or in an in-memory store accepting all
 * cookies when it is null; put copies only Set-Cookie and Set-Cookie2 values, and get returns one
 * Cookie header or an empty map.
 */
public final class CookieHandlerImpl extends CookieHandler {
    public final Context context;
    public final CookieManager cookieManager;
    public final CookieInitMode mode;
    public final CookieCallbackWrapper callback;
    private final java.net.CookieManager memoryStore = new java.net.CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public CookieHandlerImpl(Context context, CookieManager cookieManager, CookieInitMode mode,
            CookieCallbackWrapper callback) {
        this.context = context;
        this.cookieManager = cookieManager;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if (cookieManager == null) {
            return memoryStore.get(uri, requestHeaders);
        }
        String cookie = cookieManager.getCookie(uri.toString());
        if (cookie == null || cookie.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Cookie", Collections.singletonList(cookie));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (cookieManager == null) {
            memoryStore.put(uri, responseHeaders);
            return;
        }
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String name = entry.getKey();
            if (name != null && (name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2"))) {
                for (String value : entry.getValue()) {
                    cookieManager.setCookie(uri.toString(), value);
                }
            }
        }
    }
}
