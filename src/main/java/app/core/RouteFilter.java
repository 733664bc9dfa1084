/*
 * A pair of callbacks on an OkHttp Route: one to notify, one to decide interception.
 */
package app.core;

import okhttp3.Route;

public interface RouteFilter {
    void onEvent(Route route);

    boolean shouldIntercept(Route route);
}
