/*
 * A mutable holder that RouterGov.dispatch passes to each handler, which reads its request and
 * event.
 */
package X;

/**
 * One web route as the router governance handlers see it; event is null when none could be built.
 */
public final class RouteContext {
    public SecurityEventRequest request;
    public RouteEvent event;
}
