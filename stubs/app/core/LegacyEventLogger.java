// Stand-in for AppLog's legacy (v1) event call: the event goes to the AppLog stand-in as a v3 event named
// by its tag, with category, label, value, ext_value and the extra JSON's fields as parameters.
package app.core;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class LegacyEventLogger {
    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("category", category);
            params.put("label", label);
            params.put("value", value);
            params.put("ext_value", extValue);
            if (extJson != null) {
                Iterator<String> keys = extJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extJson.opt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(tag, params);
    }
}
