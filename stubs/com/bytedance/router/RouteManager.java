// Stand-in for ByteDance SmartRouter's core: its route table ("//host/path" -> page class: a URL is looked up without
// its scheme and query; the app registers its routes at start-up, RouterInitTask) and the SAF navigation that opens a route intent.
package com.bytedance.router;

import android.content.Context;

import com.bytedance.router.saf.SAFNavigationRoute;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RouteManager {
    public static final class SingleBuilder {
        public static final RouteManager sInstance = new RouteManager();
    }

    private final Map<String, String> routes = new ConcurrentHashMap<>();

    public void addRoute(String url, String targetClass) {
        routes.put(stripQuery(url), targetClass);
    }

    public String findTarget(String url) {
        return url == null ? null : routes.get(stripQuery(url));
    }

    public void safNavigation(Context context, RouteIntent intent) {
        SAFNavigationRoute route = new SAFNavigationRoute();
        route.setRouteIntent(intent);
        route.open(context);
    }

    private static String stripQuery(String url) {
        int end = url.indexOf('?');
        String path = end < 0 ? url : url.substring(0, end);
        int scheme = path.indexOf("://");
        return scheme < 0 ? path : path.substring(scheme + 1);
    }
}
