/*
 * Immutable event that carries a code-log payload, built by CodeLogRecorder or rebuilt by
 * CodeLogEventDeserializer from a stored DBEvent. The constructor fixes the description and the
 * retention policy, so callers supply only the id, creation time and payload. Each getter returns
 * one of these fields as stored.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class CodeLogEvent implements Event {

    public static final CodeLogEventDeserializer deserializer = new CodeLogEventDeserializer();

    public final UUID uuid;

    public final Date date;

    public final LogEventData payload;

    public final String description;

    public final AlwaysPolicy retentionPolicy;

    public CodeLogEvent(UUID uuid,
                        Date date,
                        LogEventData payload) {
        super();
        this.uuid = uuid;
        this.date = date;
        this.payload = payload;
        this.description = "orbuCodeLog";
        this.retentionPolicy = AlwaysPolicy.INSTANCE;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public Date getCreatedAt() {
        return date;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public EventPayload getPayload() {
        return payload;
    }

    @Override
    public String toJson() throws JSONException {
        // The JSON form is just the payload's token, so what gets stored depends entirely on
        // LogEventData.
        return getPayload().getToken();
    }

    @Override
    public RetentionPolicy getSource() {
        return retentionPolicy;
    }
}
