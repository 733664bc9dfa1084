/*
 * Listener that names the events it wants and receives each one with JSON parameters.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONObject;

public interface EventCallback {
    ArrayList<String> getEventNames();

    void onEvent(String eventName, JSONObject params);
}
