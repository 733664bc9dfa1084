/*
 * Turns a stored DBEvent into a CleanupEvent by copying its id and creation time and reading three
 * fields out of the metadata JSON string.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class CleanupEventParser implements DbEventParser {
    @Override
    public Envelope parse(DBEvent rawEvent) throws JSONException {
        UUID eventId = rawEvent.uuid;
        Date timestamp = rawEvent.createdAt;

        JSONObject jsonMetadata = new JSONObject(rawEvent.metadata);

        // A missing key makes these getters throw JSONException, which parse passes on rather than
        // returning a partial event.
        String reasonCode = jsonMetadata.getString("reasonCode");
        int returnCode = jsonMetadata.getInt("returnCode");
        String clientIdentifier = jsonMetadata.getString("clientIdentifier");

        CleanupMetadata metadata = new CleanupMetadata(reasonCode, returnCode, clientIdentifier);
        return new CleanupEvent(eventId, timestamp, metadata);
    }
}
