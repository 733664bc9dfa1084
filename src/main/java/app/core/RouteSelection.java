/*
 * Route list walked by an external index. Short lists are tripled to match the configured request
 * count, and hasNext restarts from zero once after reaching the end.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Route;

public final class RouteSelection {
    public final List<Route> routes;
    public int index;
    public boolean duplicated;

    public final boolean hasNext() {
        // The reset happens only once, because duplicated is cleared here.
        if (duplicated && index == routes.size()) {
            index = 0;
            duplicated = false;
        }

        return index < routes.size();
    }

    public RouteSelection(List<Route> routes) {
        this.routes = routes;
        if (routes.size() < QuicNetworkConfig.getInstance().requestCount.get()) {
            // Repeat the routes so that enough attempts are available.
            List<Route> copy = new ArrayList<>(routes);
            // Mutates the caller's list, so it must support addAll. Example: two routes with a
            // count of five become six.
            routes.addAll(copy);
            routes.addAll(copy);
            duplicated = true;
        }

        if (routes.size() > 1) {
            duplicated = true;
        }

    }
}
