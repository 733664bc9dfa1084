/*
 * Keeps a list of subscribers for each event name; post reaches only the list registered under the
 * event's name.
 */
package X;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named events: subscribers register for an event name and get every event posted under it.
 */
public final class EventBus {
    private static final Map<String, List<EventSubscriber>> subscribers = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void subscribe(String name, EventSubscriber subscriber) {
        List<EventSubscriber> list = subscribers.get(name);
        if (list == null) {
            // putIfAbsent followed by a second get means two threads racing to create the list
            // both end up using the one that was stored.
            subscribers.putIfAbsent(name, new CopyOnWriteArrayList<>());
            list = subscribers.get(name);
        }
        // A subscriber already in the list is not added again.
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public static void unsubscribe(String name, EventSubscriber subscriber) {
        List<EventSubscriber> list = subscribers.get(name);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public static void post(BusEvent event) {
        List<EventSubscriber> list = subscribers.get(event.name);
        if (list != null) {
            // Iterates a snapshot, so subscribers added or removed during a post do not affect
            // that post.
            for (EventSubscriber subscriber : list) {
                subscriber.onEvent(event);
            }
        }
    }
}
