/*
 * Receives the JSON reply of a request together with a player error value.
 */
package app.core;

import org.json.JSONObject;

public interface JsonResponseCallback {

    void onResponse(JSONObject response, PlayerError error);
}
