/*
 * Holds an event's name and an optional parameter map in public final fields. The one-argument
 * constructor leaves params null.
 */
package X;

import java.util.Map;

/**
 * One named event of EventBus, with the parameters it was built with (null when it has none).
 */
public class BusEvent {
    public final String name;
    public final Map<String, ?> params;

    public BusEvent(String name) {
        this(name, null);
    }

    public BusEvent(String name, Map<String, ?> params) {
        this.name = name;
        this.params = params;
    }
}
