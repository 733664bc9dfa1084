/*
 * Adapts the player kit's IEvent reporting interface to the app's logger: each event name and its
 * JSON params go straight through, with no filtering or transformation.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;

import org.json.JSONObject;

/**
 * Every event is forwarded with its params unchanged to AppLogV3Logger.
 */
public final class PlayerEventReporter implements IEvent {
    @Override
    public final void onEvent(String event, JSONObject params) {
        AppLogV3Logger.logEvent(event, params);
    }
}
