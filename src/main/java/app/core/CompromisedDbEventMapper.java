/*
 * Rebuilds a CompromisedDbEvent from a stored DBEvent by parsing its data string as JSON.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class CompromisedDbEventMapper implements EventMapper {
    @Override
    public Event parse(DBEvent dBEvent) throws JSONException {
        UUID uuid = dBEvent.uuid;
        Date date = dBEvent.createdAt;
        JSONObject jSONObject = new JSONObject(dBEvent.data);
        // databaseEventType is required and must name a DatabaseStatus constant, or valueOf
        // throws. message is optional and becomes an empty string when missing.
        return new CompromisedDbEvent(uuid, date, new DatabaseEventMetadata(DatabaseStatus.valueOf(jSONObject.getString("databaseEventType")), jSONObject.optString("message")));
    }
}
