/*
 * Interface with one method, so a lambda can implement it; CrashAppContext.callback holds one.
 */
package app.core;

import org.json.JSONObject;

public interface CrashEventCallback {
    /**
     * Single-method callback, given an event name and its JSON payload.
     */
    void onEvent(String event, JSONObject object);
}
