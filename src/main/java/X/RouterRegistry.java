/*
 * A thin static front over SmartRouter and RouteManager. register adds a page's class name to the
 * route table under a path, addInterceptor passes interceptors straight through, and redirects
 * with getRedirect give a lookup from url to bid. getParams parses a url's query into an ordered
 * map.
 */
package X;

import android.net.Uri;

import com.bytedance.router.RouteManager;
import com.bytedance.router.SmartRouter;
import com.bytedance.router.interceptor.IInterceptor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's face of SmartRouter: the route table a page is registered in under its "//host/path" (opened by any
 * scheme, e.g. aweme://main), and the route interceptors, asked in the order they were added.
 */
public final class RouterRegistry {
    public static final RouterRegistry INSTANCE = new RouterRegistry();
    /** Bids registered for hybrid urls. */
    public static final Map<String, String> redirects = new ConcurrentHashMap<>();

    private RouterRegistry() {
    }

    public void register(Class<?> page, String path) {
        // The table stores the class name rather than the class, so pages are resolved by name.
        RouteManager.SingleBuilder.sInstance.addRoute(path, page.getName());
    }

    /** The bid registered for a hybrid url, or null. */
    public static String getRedirect(String url) {
        // The match is on the exact string: a url that differs only in query order or a trailing
        // slash finds nothing.
        return redirects.get(url);
    }

    /** The query params of a url, by name (the first value of each). */
    public static Map<String, String> getParams(String url) {
        // LinkedHashMap keeps the parameters in the order getQueryParameterNames returns them.
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        // getQueryParameterNames throws on opaque uris such as mailto:x, so those uris skip the
        // loop and give an empty map.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // getQueryParameter returns the first value, so a=1&a=2 maps a to 1.
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    public static void addInterceptor(IInterceptor interceptor) {
        SmartRouter.addInterceptor(interceptor);
    }
}
