/*
 * Turns a stored DBEvent row into an ActivationEvent, keeping its uuid and creation date and
 * parsing its JSON payload into Metadata.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class ActivationEventMapper implements EventMapper {
    @Override
    public Event parse(DBEvent dBEvent) throws JSONException {
        UUID uuid = dBEvent.uuid;
        Date date = dBEvent.createdAt;
        JSONObject jSONObject = new JSONObject(dBEvent.payload);
        // Only activationType uses getString, so a missing key throws JSONException and an unknown
        // SessionError name throws IllegalArgumentException.
        return new ActivationEvent(uuid, date, new Metadata(JsonOpt.optString(jSONObject, "region"), JsonOpt.optString(jSONObject, "userId"), JsonOpt.optString(jSONObject, "deviceId"), JsonOpt.optString(jSONObject, "userAction"), SessionError.valueOf(jSONObject.getString("activationType"))));
    }
}
