/*
 * Declares two logging calls: one taking context, tags and numeric values, and one taking a name
 * and JSON parameters.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public interface EventLogger {
    void onEvent(Context context, String name, String tag, String label, long value, long extValue, JSONObject extra);

    void onEventV3(String eventName, JSONObject params);
}
