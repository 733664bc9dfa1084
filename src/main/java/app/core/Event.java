/*
 * Contract for an event that has a UUID, a source, a creation date, a description and a
 * ChallengeTokens-bounded payload.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public interface Event<TPayload extends ChallengeTokens> {

    UUID getUuid();

    LabeledBase getSource();

    Date getCreatedAt();

    String getDescription();

    TPayload getPayload();

    /**
     * Serialization can fail with JSONException.
     */
    String toJson() throws JSONException;
}
