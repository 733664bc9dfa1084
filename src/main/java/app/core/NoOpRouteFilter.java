/*
 * Route filter that never intercepts any route and ignores every route event.
 */
package app.core;

import okhttp3.Route;

public final class NoOpRouteFilter implements RouteFilter {
    @Override
    public final boolean shouldIntercept(Route route) {
        return false;
    }

    @Override
    public final void onEvent(Route route) {
    }
}
