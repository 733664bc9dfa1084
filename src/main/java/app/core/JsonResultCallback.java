/*
 * Callback that receives one JSONObject result.
 */
package app.core;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(JSONObject result);
}
