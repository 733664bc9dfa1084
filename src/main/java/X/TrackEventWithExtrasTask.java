/*
 * Merges a string param map and an optional attachment JSON into one object and logs it under
 * eventName through onEventV3.
 */
package X;

import com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway;
import com.ss.android.common.lib.AppLogNewUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one tracking event of the hybrid SDK with its attachments to the app log.
 */
public final class TrackEventWithExtrasTask implements Runnable {
    public final String eventName;
    public final Map<String, String> params;
    public final IHybridExternalGateway gateway;
    public final JSONObject attachments;

    public TrackEventWithExtrasTask(String eventName, Map<String, String> params, IHybridExternalGateway gateway, JSONObject attachments) {
        this.eventName = eventName;
        this.params = params;
        this.gateway = gateway;
        this.attachments = attachments;
    }

    @Override
    public void run() {
        // Params come first, so an attachment with the same key wins: params {a: 1} with
        // attachments {a: 2} log a as 2.
        JSONObject event = new JSONObject(params);
        // Null attachments log the params alone.
        if (attachments != null) {
            // A JSONException ends the copy at that key; keys copied before it stay and the event
            // is still logged.
            try {
                for (Iterator<String> keys = attachments.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    event.put(key, attachments.get(key));
                }
            } catch (JSONException ignored) {
            }
        }
        AppLogNewUtils.onEventV3(eventName, event);
    }
}
