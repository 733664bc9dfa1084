/*
 * Turns a stored DBEvent into a SampleEventResult: the id and creation time are copied, and the
 * JSON payload is read into a BucketRequestMetadata. Five fields are required, while o3,
 * requestMetadata, data and clientIdentifier fall back to empty values.
 */
package app.core;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class JsonEventMapper implements DbEventParser {
   @Override
   public Envelope parse(DBEvent ev) throws JSONException {
      UUID id = ev.id;
      Date createdAt = ev.createdAt;
      // Payload text that is not a JSON object throws JSONException from here.
      JSONObject status = new JSONObject(ev.payload);
      JSONObject jsonO3 = JsonOptions.optJsonObject(status, "o3");
      Map o3;
      if (jsonO3 != null) {
         ParamKey[] keys = ParamKey.values();
         LinkedHashMap values = new LinkedHashMap<>();
         o3 = values;
         // Keys are looked up by their bitMask as text, in ParamKey order; e.g. a bitMask of 4
         // reads entry "4", and keys whose lookup yields null are left out.
         for (ParamKey key : keys) {
            String value = JsonOptions.optString(jsonO3, String.valueOf(key.bitMask));
            if (value != null) {
               values.put(String.valueOf(key.bitMask), value);
            }
         }
      } else {
         o3 = EmptyMaps.emptyMap();
      }

      // These five getters throw JSONException when a field is missing or cannot be converted to
      // the type asked for.
      String bucketId = status.getString("bucketId");
      String actualBucketId = status.getString("actualBucketId");
      int frequencyId = status.getInt("frequencyId");
      long startTime = status.getLong("startTime");
      String requestType = status.getString("requestType");
      JSONObject metadataJson = JsonOptions.optJsonObject(status, "requestMetadata");
      Map<String, String> requestMetadata;
      // Falls back to an empty map when the object is absent or its conversion yields null.
      if (metadataJson == null || (requestMetadata = JsonMaps.toStringMap(metadataJson)) == null) {
         requestMetadata = EmptyMaps.emptyMap();
      }

      String data = JsonOptions.optString(status, "data");
      if (data == null) {
         data = "";
      }

      String clientIdentifier = JsonOptions.optString(status, "clientIdentifier");
      if (clientIdentifier == null) {
         clientIdentifier = "";
      }

      BucketRequestMetadata metadata = new BucketRequestMetadata(bucketId, actualBucketId, frequencyId, startTime, requestType, requestMetadata, data, clientIdentifier, o3);
      return new SampleEventResult(id, createdAt, metadata);
   }
}
