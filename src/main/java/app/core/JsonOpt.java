package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonOpt {
    /**
     * Returns null if the field is missing or JSON-null.
     */
    public static final String optString(JSONObject json, String key) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getString(key) : null;
    }

    /**
     * Returns null if the field is missing or JSON-null.
     */
    public static final Boolean optBoolean(JSONObject json, String key) throws JSONException {
        // getBoolean still throws JSONException when the value is not a boolean or the strings
        // "true" or "false".
        return json.has(key) && !json.isNull(key) ? json.getBoolean(key) : null;
    }

    /**
     * Returns null if the field is missing, JSON-null or cannot be read as an array.
     */
    public static final JSONArray optJsonArray(JSONObject json, String key) {
        JSONArray fallback;
        fallback = null;
        Object value;
        try {
            // getJSONArray throws when the value is not an array. Any Throwable here ends as a
            // null return instead.
            value = json.has(key) && !json.isNull(key) ? json.getJSONArray(key) : null;
        } catch (Throwable e) {
            // The failure is wrapped so the next check can tell it apart from a real array and
            // swap in the fallback.
            value = new CoroutineFailure(e);
        }

        if (value instanceof CoroutineFailure) {
            value = fallback;
        }

        return (JSONArray) value;
    }

    /**
     * Returns null if the field is missing or JSON-null.
     */
    public static final JSONObject optJsonObject(JSONObject json, String key) throws JSONException {
        // Unlike optJsonArray, a value that is not an object throws JSONException instead of
        // returning null.
        return json.has(key) && !json.isNull(key) ? json.getJSONObject(key) : null;
    }
}
