/*
 * A one-method interface, so a lambda can receive each result object.
 */
package app.core;

import org.json.JSONObject;

/**
 * Receives the JSON data of each newer payload from UpdateDispatcher.
 */
public interface PayloadUpdateCallback {
    void onResult(JSONObject result);
}
