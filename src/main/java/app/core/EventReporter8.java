/*
 * Contract for a registered service that reports events with label, value, duration, id and a JSON
 * payload, plus a check for whether reporting is enabled.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public interface EventReporter8 extends RegisteredService {
    boolean isReportEnabled();

    void onEvent(Context context, String event, String label, String value, long duration, long id, JSONObject item);
}
