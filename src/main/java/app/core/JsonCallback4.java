/*
 * Callback receiving one JSON object as its result.
 */
package app.core;

import org.json.JSONObject;

public interface JsonCallback4 {
    void onResult(JSONObject result);
}
