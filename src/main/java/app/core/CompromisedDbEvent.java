/*
 * An event that records a compromised database, holding its id, creation time and database
 * metadata payload. Its description is always compromisedDb, its source is the always-frequency
 * category, and its JSON comes from the payload's token. The static mapper rebuilds these events
 * from stored records.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class CompromisedDbEvent implements Event {

    public static final CompromisedDbEventMapper mapper = new CompromisedDbEventMapper();
    public final DatabaseEventMetadata databaseEventPayload;
    public final Date timestamp;
    public final UUID uuid;
    public final String eventType;

    public final AlwaysFrequency category;

    public CompromisedDbEvent(UUID uuid2, Date date, DatabaseEventMetadata databaseEventMetadata) {
        this.uuid = uuid2;
        this.timestamp = date;
        this.databaseEventPayload = databaseEventMetadata;
        this.eventType = "compromisedDb";
        this.category = AlwaysFrequency.INSTANCE;
    }

    @Override
    public Date getCreatedAt() {
        return this.timestamp;
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public String toJson() throws JSONException {
        // The JSON form comes only from the payload; the id, time and type are not added to it.
        return getPayload().getToken();
    }

    @Override
    public LabeledBase getSource() {
        return this.category;
    }

    @Override
    public String getDescription() {
        return this.eventType;
    }

    @Override
    public Payload getPayload() {
        return this.databaseEventPayload;
    }
}
