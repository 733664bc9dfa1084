/*
 * A singleton over a copy-on-write set: registering the same listener twice keeps one entry, and
 * post iterates a snapshot.
 */
package X;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The process-wide feed message bus. A post reaches every registered listener on the posting
 * thread, in registration order.
 */
public final class EventBus3 {
    private static final EventBus3 INSTANCE = new EventBus3();

    private final CopyOnWriteArraySet<MessageListener> listeners = new CopyOnWriteArraySet<>();

    private EventBus3() {
    }

    public static EventBus3 get() {
        return INSTANCE;
    }

    public void register(MessageListener listener) {
        listeners.add(listener);
    }

    public void unregister(MessageListener listener) {
        listeners.remove(listener);
    }

    public void post(AwemeChangedEvent event) {
        // A listener that throws stops the loop, so later listeners miss that event.
        for (MessageListener listener : listeners) {
            listener.onMessage(event);
        }
    }
}
