/*
 * A process-wide static bus: dispatch hands each event to every registered observer in turn on the
 * calling thread, and returns only after all of them have run.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Observers run synchronously. Copy-on-write lets them unregister during dispatch without breaking
 * the loop.
 */
public final class SynchronousEventBus {
    public static final CopyOnWriteArraySet<EventObserver> observers = new CopyOnWriteArraySet<>();
    public static final Map<String, EventObserver> observerRegistry = new ConcurrentHashMap<>();

    public static void dispatch(AppEvent event) {
        // Skips creating an iterator when nobody is listening.
        if (observers.isEmpty()) {
            return;
        }
        // An exception from one observer ends the loop and reaches the caller, so the observers
        // after it miss the event.
        for (EventObserver observer : observers) {
            observer.onEvent(event);
        }
    }
}
