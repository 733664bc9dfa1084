/*
 * Parses a JSON string into a SignedArtefact.
 */
package app.core;

import kotlin.text.u;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedMessageParser {
   /**
    * The payload, signature, type, version and keyId fields are required: if any is missing or has
    * the wrong type, getString or getInt throws JSONException. keyVersionId is optional.
    */
   public SignedArtefact parse(String message) throws JSONException {
      JSONObject json = new JSONObject(message);
      String payload = json.getString("payload");
      String signature = json.getString("signature");
      // The type name is resolved through ConfigSource4.Companion.fromName rather than being kept
      // as a raw string.
      ConfigSource4 type = ConfigSource4.Companion.fromName(json.getString("type"));
      int version = json.getInt("version");
      String keyId = json.getString("keyId");
      String keyVersionId = null;
      // A missing key or an explicit JSON null both pass this check, leaving keyVersionId null.
      if (!json.isNull("keyVersionId")) {
         String optionalKeyVersionId = json.optString("keyVersionId");
         // A value for which u.LIILI returns true is dropped, so keyVersionId stays null.
         if (!u.LIILI(optionalKeyVersionId)) {
            keyVersionId = optionalKeyVersionId;
         }
      }

      return new SignedArtefact(payload, signature, type, version, keyId, keyVersionId);
   }
}
