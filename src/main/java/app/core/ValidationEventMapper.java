/*
 * Rebuilds a ValidationEvent from a stored DBEvent. The uuid and createdAt fields are taken
 * straight from the DBEvent, and the payload string is parsed into RequestEventMetadata.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class ValidationEventMapper implements EventMapper {
    @Override
    public Event parse(DBEvent event) throws JSONException {
        // A payload that is not a JSON object throws JSONException, as does a missing or
        // non-integer eventType, dataFlowId or codeOffset.
        JSONObject jSONObject = new JSONObject(event.payload);
        JSONObject headers;
        JSONObject metadata;
        // requestMethod and url are optional; absent headers or metadata objects become
        // null maps.
        return new ValidationEvent(
                event.uuid,
                event.createdAt,
                new RequestEventMetadata(
                        jSONObject.getInt("eventType"),
                        jSONObject.getInt("dataFlowId"),
                        jSONObject.getInt("codeOffset"),
                        JsonOptions.optString(jSONObject, "requestMethod"),
                        JsonOptions.optString(jSONObject, "url"),
                        (headers = JsonOptions.optJsonObject(jSONObject, "headers")) != null ? MapConversions.of(headers) : null,
                        (metadata = JsonOptions.optJsonObject(jSONObject, "metadata")) != null ? MapConversions.of(metadata) : null
                )
        );
    }
}
