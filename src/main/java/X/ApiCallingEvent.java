/*
 * Immutable record of one monitored call; every field is set once in the constructor and never
 * changed.
 */
package X;

import java.util.Map;

/**
 * One sensitive API call: its id, duration, result, time, status fields, call stack and call site.
 */
public final class ApiCallingEvent {
    public final int eventId;
    public final int apiDuration;
    public final Object utilResult;
    public final long timestamp;
    /**
     * The map is stored by reference as given, so later changes made by the caller are visible
     * through this field.
     */
    public final Map<String, Object> fields;
    public final String callStack;
    public final int hashOfClass;
    /**
     * Whether the event was already reported, fixed at creation.
     */
    public final boolean reported;

    public ApiCallingEvent(int eventId, int apiDuration, Object utilResult, long timestamp,
            Map<String, Object> fields, String callStack, int hashOfClass, boolean reported) {
        this.eventId = eventId;
        this.apiDuration = apiDuration;
        this.utilResult = utilResult;
        this.timestamp = timestamp;
        this.fields = fields;
        this.callStack = callStack;
        this.hashOfClass = hashOfClass;
        this.reported = reported;
    }
}
