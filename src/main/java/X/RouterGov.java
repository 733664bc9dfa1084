/*
 * addHandler appends and start sorts by GovEvent.PRIORITY_ORDER, both under the object's lock.
 * dispatch asks the handlers in list order and returns the first RuleResult, or null when none
 * decides. A handler added after start stays at the end until start runs again.
 */
package X;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Handlers of the router governance area; start puts them in priority order, and the first
 * decision on a route wins.
 */
public final class RouterGov {
    public final RouterGovConfig config;
    public final List<GovEvent> handlers = new ArrayList<>();

    public RouterGov(RouterGovConfig config) {
        this.config = config;
    }

    public synchronized void addHandler(GovEvent handler) {
        handlers.add(handler);
    }

    public synchronized void start() {
        CollectionsKt.sortWith(handlers, GovEvent.PRIORITY_ORDER);
    }

    public RuleResult dispatch(RouteContext context) {
        List<GovEvent> current;
        synchronized (this) {
            // Handlers run on a copy outside the lock, so a handler that adds handlers cannot
            // disturb this loop, and other threads are not blocked while handlers run.
            current = new ArrayList<>(handlers);
        }
        for (GovEvent handler : current) {
            Object decision = handler.handle(context);
            // Any other answer, null included, passes the route on to the next handler.
            if (decision instanceof RuleResult) {
                return (RuleResult) decision;
            }
        }
        return null;
    }
}
