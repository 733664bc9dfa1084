/*
 * Heartbeat message envelope: each instance gets a fresh random UUID, the type "heartbeat", the
 * timestamp it was built with, an EmptyPayload and a TimedStrategy built from 604800000L as its
 * source.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public final class HeartbeatEvent implements Envelope<ChallengeTokens> {
    public final Date timestamp;

    public final LabeledBase ttl;

    public final ChallengeTokens payload;

    public final UUID messageId = java.util.UUID.randomUUID();
    public final String type = "heartbeat";

    public Date getCreatedAt() {
        return this.timestamp;
    }

    public UUID getUuid() {
        return this.messageId;
    }

    /**
     * Returns the payload's token as it is rather than a JSON object; with EmptyPayload that is
     * the empty string.
     */
    public String toJson() throws JSONException {
        return getPayload().getToken();
    }

    public LabeledBase getSource() {
        return this.ttl;
    }

    public String getDescription() {
        return this.type;
    }

    public ChallengeTokens getPayload() {
        return this.payload;
    }

    public HeartbeatEvent(Date timestamp) {
        this.timestamp = timestamp;
        this.ttl = new TimedStrategy(604800000L);
        this.payload = new EmptyPayload();
    }
}
