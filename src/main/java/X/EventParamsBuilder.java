/*
 * Static factory wrapping an event name and its parameter map into a BusEvent; the private
 * constructor blocks instances.
 */
package X;

import java.util.Map;

/**
 * Builds an EventBus event from its name and parameter map.
 */
public final class EventParamsBuilder {
    private EventParamsBuilder() {
    }

    public static BusEvent build(String name, Map<String, ?> params) {
        return new BusEvent(name, params);
    }
}
