/*
 * Defines an event through abstract getters and adds typed lookups over its params map, plus a
 * conversion into an EventRecord3. Subclasses supply the values, and toRecord copies them into a
 * new record.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class EventBase {

    public abstract String getName();

    public abstract Integer getCode();

    public abstract long getTimestamp();

    public abstract EncodedPayload getPayload();

    public abstract Map<String, String> getParams();

    /**
     * A missing key yields an empty string rather than null; getParams must not return null, or
     * the lookup throws a NullPointerException.
     */
    public final String getString(String key) {
        Map<String, String> params = getParams();
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /**
     * A missing key yields 0; a present but non-numeric value such as "abc" makes Integer.valueOf
     * throw NumberFormatException.
     */
    public final int getInt(String key) {
        Map<String, String> params = getParams();
        String value = params.get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }

    public abstract long getDuration();

    public final EventRecord3 toRecord() {
        EventRecord3 eventRecord = new EventRecord3();
        eventRecord.setName(getName());
        eventRecord.code = getCode();
        eventRecord.setPayload(getPayload());
        eventRecord.timestamp = getTimestamp();
        eventRecord.duration = getDuration();
        // Params are copied into a fresh HashMap, so later edits to the record's map never reach
        // this event's map.
        eventRecord.params = new HashMap<String, String>(getParams());
        return eventRecord;
    }
}
