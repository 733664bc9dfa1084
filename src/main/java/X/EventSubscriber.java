/*
 * Single-method callback through which a BusEvent reaches its subscriber.
 */
package X;

/**
 * Receives the named events of EventBus it subscribed to.
 */
public interface EventSubscriber {
    void onEvent(BusEvent event);
}
