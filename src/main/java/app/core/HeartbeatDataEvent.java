/*
 * Wraps heartbeat data with an id and a creation time; the constructor fixes type and retention,
 * so only those three values differ between instances. The Event getters hand back the fields
 * unchanged, and MAPPER turns a stored row back into this class.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

/**
 * Event of type "heartbeat" carrying {@link HeartbeatData}.
 */
public final class HeartbeatDataEvent implements Event {
    public final UUID eventId;
    public final Date timestamp;
    public final HeartbeatData payload;
    public final TimedStrategy retention;
    public final String type;

    /**
     * A single mapper shared through the class; it has no fields of its own.
     */
    public static final HeartbeatEventMapper MAPPER = new HeartbeatEventMapper();

    public HeartbeatDataEvent(final UUID eventId, final Date timestamp, final HeartbeatData heartbeatData) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.payload = heartbeatData;
        type = "heartbeat";
        // seven days in milliseconds
        retention = new TimedStrategy(604800000L);
    }
    @Override
    public Payload getPayload() {
        return payload;
    }

    @Override
    public String getDescription() {
        return type;
    }

    @Override
    public LabeledBase getSource() {
        // The source is the retention strategy, which is the same seven-day TimedStrategy for
        // every heartbeat.
        return retention;
    }

    @Override
    public String toJson() throws JSONException {
        // The JSON form is exactly the payload's token; the event adds none of its own fields.
        return getPayload().getToken();
    }

    @Override
    public Date getCreatedAt() {
        return timestamp;
    }

    @Override
    public UUID getUuid() {
        return eventId;
    }
}
