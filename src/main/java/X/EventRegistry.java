/*
 * Process-wide singleton holding pending security requests in a ConcurrentHashMap, so request
 * threads can add, look up and remove entries at the same time without locking.
 */
package X;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The pending Spark security events of hybrid-page network requests, by the channel id a request carries in its
 * "sss-network-channel" URL marker.
 */
public final class EventRegistry {
    public static final EventRegistry INSTANCE = new EventRegistry();

    public final ConcurrentHashMap<String, SecurityEventRequest> events = new ConcurrentHashMap<>();

    private EventRegistry() {
    }

    /** The event of the channel id, or null when none is registered. */
    public SecurityEventRequest get(String channelId) {
        // ConcurrentHashMap throws NullPointerException for a null channel id rather than
        // returning null.
        return events.get(channelId);
    }
}
