/*
 * Receives events of type T; EventBus reads T from the implementing class to route events.
 */
package app.core;

public interface Subscriber<T> {
    void deliver(T event);
}
