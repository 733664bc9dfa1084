/*
 * Forwards each JSON event to the event bus only while the APM host is enabled; otherwise it is
 * dropped.
 */
package app.core;

import org.json.JSONObject;

public final class JsonEventListener implements JsonEventSink {
    @Override
    public final void onEvent(JSONObject jSONObject) {
        if (ApmHost.isEnabled()) {
            EventBus6.getInstance().post(new JsonEvent(jSONObject));
        }
    }
}
