/*
 * Immutable envelope for a cleanup event: it pairs an id and creation time with CleanupMetadata,
 * and reports "cleanup" as its description and the shared AlwaysPolicy instance as its source.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class CleanupEvent implements Envelope {

    /**
     * Shared parser that rebuilds these events from stored DBEvent rows.
     */
    public static final CleanupEventParser PARSER = new CleanupEventParser();

    public final UUID eventId;
    public final Date timestamp;
    public final CleanupMetadata details;
    public final String eventType;
    public final AlwaysPolicy category;

    public CleanupEvent(UUID eventId, Date timestamp, CleanupMetadata details) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.details = details;
        this.eventType = "cleanup";
        this.category = AlwaysPolicy.INSTANCE;
    }

    @Override
    public Date getCreatedAt() {
        return timestamp;
    }

    @Override
    public UUID getUuid() {
        return eventId;
    }

    @Override
    public String toJson() throws JSONException {
        // The JSON form is the payload's token, so toJson and getPayload both go through the same
        // details object.
        return getPayload().getToken();
    }

    @Override
    public LabeledBase getSource() {
        return category;
    }

    @Override
    public String getDescription() {
        return eventType;
    }

    @Override
    public ChallengeTokens getPayload() {
        return details;
    }
}
