/*
 * Immutable envelope for an invalid-signature event, built from an id, a creation time and
 * EventMetadata; its description is fixed to "invalidSignature" and its source to the shared
 * AlwaysPolicy instance.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class InvalidSignatureEvent implements Envelope {

    /**
     * Shared DbEventMapper instance, created once with the class.
     */
    public static final DbEventMapper MAPPER = new DbEventMapper();

    public final UUID eventId;
    public final Date timestamp;
    public final EventMetadata payload;
    public final String reason;
    public final AlwaysPolicy category;

    public InvalidSignatureEvent(UUID eventId, Date timestamp, EventMetadata payload) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.payload = payload;
        this.reason = "invalidSignature";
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
        // Serializes as the payload's token, the same object that getPayload exposes.
        return getPayload().getToken();
    }

    @Override
    public LabeledBase getSource() {
        return category;
    }

    @Override
    public String getDescription() {
        return reason;
    }

    @Override
    public ChallengeTokens getPayload() {
        return payload;
    }
}
