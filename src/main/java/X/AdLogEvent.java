/*
 * Builder for one ad log event: put() chains extra parameters into a JSON object, and send()
 * stamps tag, label and is_ad_event before handing the object to AppLogNewUtils with the label as
 * the event name.
 */
package X;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad log event: its tag (the page or scene, e.g. the enter_from), its label (what happened, e.g.
 * "othershow") and the ad's creative id and log_extra, with extra parameters added by put().
 */
public final class AdLogEvent {
    public final String tag;
    public final String label;
    public final JSONObject params = new JSONObject();

    public AdLogEvent(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    public AdLogEvent put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // keys are strings, so put only fails on a non-finite number: leave it out
        }
        // Returns this so that puts can be chained, as AdLogHelper and AdSheetEventListener do.
        return this;
    }

    public void send() {
        // These are written at send time, so they override any same-named keys put earlier.
        put("tag", tag);
        put("label", label);
        put("is_ad_event", "1");
        AppLogNewUtils.onEventV3(label, params);
    }
}
