/*
 * Turns a stored DBEvent into an InvalidSignatureEvent by keeping its id and timestamp and reading
 * its JSON payload into EventMetadata.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class DbEventMapper implements EventMapper {
    @Override
    public Event parse(DBEvent event) throws JSONException {
        UUID uuid = event.id;
        Date date = event.timestamp;
        String payload = event.payload;
        JSONObject jSONObject = new JSONObject(payload);
        // signatureType and version are required, since org.json's getString and getInt throw
        // JSONException when a key is missing.
        SignatureType signature = SignatureType.Companion.bind(jSONObject.getString("signatureType"));
        int metadata = jSONObject.getInt("version");
        String type = JsonUtils.optStringOrNull(jSONObject, "reason");
        // A missing reason falls back to signatureVerificationFailed, the same default
        // EventMetadata writes for a null reason.
        SignatureError valueOf = SignatureError.valueOf(type == null ? "signatureVerificationFailed" : type);
        EventMetadata eventMetadata = new EventMetadata(signature, metadata, valueOf);
        return new InvalidSignatureEvent(uuid, date, eventMetadata);
    }
}
