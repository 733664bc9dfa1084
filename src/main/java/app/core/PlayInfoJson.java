/*
 * Converts a PlayInfo into a JSON object whose keys are decimal numbers written as strings,
 * covering startup timings and network details.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayInfoJson {
    public static JSONObject toJson(final PlayInfo info) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // With no extra map the result is empty, even though the network fields below do not
        // depend on it.
        if (info.extra == null) {
            return jsonObject;
        }
        String s = PlayInfoKeys.EXTRA_PLAY_INFO;
        // The stored value must be a JSONObject, or the cast throws. Each timing missing from
        // ffr_state_obj is written as 0. The entry is removed afterwards, so a second call on the
        // same PlayInfo writes no timing keys.
        if (info.extra.keySet().contains(s)) {
            final JSONObject optJSONObject = ((JSONObject) info.extra.get(s)).optJSONObject("ffr_state_obj");
            if (optJSONObject != null) {
                jsonObject.put(String.valueOf(100), optJSONObject.optLong("feed_request_play", 0L));
                jsonObject.put(String.valueOf(199), optJSONObject.optLong("simkit_playermanger_start_ses", 0L));
                jsonObject.put(String.valueOf(200), optJSONObject.optLong("simkit_simplifypayer_prepare", 0L));
                jsonObject.put(String.valueOf(210), optJSONObject.optLong("ttmp_prepare", 0L));
                jsonObject.put(String.valueOf(310), optJSONObject.optLong("ttmp_on_prepare", 0L));
            }
            info.extra.remove(s);
        }
        jsonObject.put(String.valueOf(320), info.fbT);
        jsonObject.put(String.valueOf(330), info.serverTiming);
        jsonObject.put(String.valueOf(340), info.taskType);
        jsonObject.put(String.valueOf(350), info.tlsVer);
        jsonObject.put(String.valueOf(360), info.urlIdx);
        jsonObject.put(String.valueOf(370), info.socketReuse);
        jsonObject.put(String.valueOf(380), info.tlsResume);
        return jsonObject;
    }

}
