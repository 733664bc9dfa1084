/*
 * Event reporter that discards every event name and JSON payload it receives.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;

import org.json.JSONObject;

public final class NoOpEventReporter implements IEvent {
    @Override
    public void onEvent(String eventName, JSONObject eventJson) {

    }
}
