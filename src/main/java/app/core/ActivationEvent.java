/*
 * Immutable Event for an activation: the id, creation time and Metadata payload come from the
 * constructor, while the description is the fixed string "activation" and the source is a
 * per-instance SampleFrequency. ACTIVATION_MAPPER rebuilds instances from stored rows.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class ActivationEvent implements Event {
    public static final ActivationEventMapper ACTIVATION_MAPPER = new ActivationEventMapper();
    public final UUID eventId;
    public final Metadata payload;
    public final Date timestamp;
    public final String eventType = "activation";
    public final SampleFrequency retention = new SampleFrequency(100);

    @Override
    public final Date getCreatedAt() {
        return this.timestamp;
    }

    @Override
    public final String getDescription() {
        return this.eventType;
    }

    @Override
    public final ChallengeTokens getPayload() {
        return this.payload;
    }

    @Override
    public final LabeledBase getSource() {
        return this.retention;
    }

    @Override
    public final UUID getEventId() {
        return this.eventId;
    }

    @Override
    public final String toJson() throws JSONException {
        return getPayload().getToken();
    }

    public ActivationEvent(UUID uuid, Date date, Metadata metadata) {
        this.eventId = uuid;
        this.timestamp = date;
        this.payload = metadata;
    }
}
