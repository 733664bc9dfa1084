package app.core;

import org.json.JSONObject;

/**
 * Receives the JSON data of each newer payload from UpdateDispatcher.
 */
public interface ResultCallback6 {
    void onResult(JSONObject result);
}
