/*
 * Contract for an event component that is initialised with a context and parameters. It sends
 * events with or without a duration, keeps a current event and listener, and accepts config maps
 * and JSON responses. It also reports readiness, enabled state and a session id.
 */
package app.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface PushController {
    void sendEvent(PrefsProvider query);

    void sendEventWithDuration(PrefsProvider query, long j, ResultListener resultListener);

    boolean isReady();

    void updateConfig(Map config);

    void bindEvent(AccountCallback loader, PrefsProvider query);

    PrefsProvider getCurrentEvent();

    void setListener(ConfigData callback);

    ConfigData getListener();

    void init(Context context, Map params, boolean immediate);

    boolean handleResponse(JSONObject jsonObject);

    boolean isEnabled();

    String getSessionId();

    void start();
}
