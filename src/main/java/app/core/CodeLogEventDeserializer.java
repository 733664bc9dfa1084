/*
 * Rebuilds a CodeLogEvent from a stored DBEvent by parsing its JSON text. Two optional nested
 * objects are read into ordered maps, keyed by the decimal string of each ParamKey bit mask or
 * RequestField flag. The five scalar fields are required, and org.json throws JSONException if any
 * is missing or has the wrong type. The DBEvent's uuid and creation time are reused, so the
 * rebuilt event keeps its stored identity.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class CodeLogEventDeserializer implements DbEventParser {
    @Override
    public Event parse(DBEvent dBEvent) throws JSONException {
        JSONObject jSONObject = new JSONObject(dBEvent.json);
        JSONObject genericPayload = JsonOptions.optJsonObject(jSONObject, "genericPayloadItems");
        Map<String, String> genericMap;
        if (genericPayload != null) {
            // Only keys matching a known ParamKey are kept, and any other key in the nested object
            // is dropped. The loop follows enum order, which the LinkedHashMap preserves. For
            // example, a constant whose bitMask is 4 is looked up and stored under the key "4".
            ParamKey[] genericKeys = ParamKey.values();
            genericMap = new LinkedHashMap<>();
            for (ParamKey iGenericKey : genericKeys) {
                String genericValue = JsonOptions.optString(
                        genericPayload,
                        String.valueOf(iGenericKey.bitMask));
                // When JsonOptions.optString yields null the key is skipped, so the map never
                // holds null values.
                if (genericValue != null) {
                    genericMap.put(
                            String.valueOf(iGenericKey.bitMask),
                            genericValue);
                }
            }
        } else {
            genericMap = Maps.emptyMap();
        }
        JSONObject payloadObject = JsonOptions.optJsonObject(jSONObject, "specificPayloadItems");
        Map<String, String> payloadMap;
        if (payloadObject != null) {
            RequestField[] payloadParams = RequestField.values();
            payloadMap = new LinkedHashMap<>();
            // Same filtering as for the generic items, but keyed by each RequestField flag.
            for (RequestField payloadParam : payloadParams) {
                String payloadItem = JsonOptions.optString(
                        payloadObject,
                        String.valueOf(payloadParam.flag));
                if (payloadItem != null) {
                    payloadMap.put(
                            String.valueOf(payloadParam.flag),
                            payloadItem);
                }
            }
        } else {
            payloadMap = Maps.emptyMap();
        }
        // Each of these reads throws JSONException on a missing or mistyped key, which aborts the
        // whole parse.
        String bucketId = jSONObject.getString("bucketId");
        String actualBucketId = jSONObject.getString("actualBucketId");
        int frequencyId = jSONObject.getInt("frequencyId");
        int reasonCode = jSONObject.getInt("reasonCode");
        String requestType = jSONObject.getString("requestType");
        LogEventData logEventData =
                new LogEventData(
                        bucketId,
                        actualBucketId,
                        frequencyId,
                        reasonCode,
                        requestType,
                        genericMap,
                        payloadMap);
        return new CodeLogEvent(
                dBEvent.uuid,
                dBEvent.createdAt,
                logEventData);
    }
}
