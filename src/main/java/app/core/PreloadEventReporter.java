/*
 * Besides report, exposes init and two getters returning the reporter's channel and source as
 * strings.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reporting backend; report sends one named event with JSON parameters for a context.
 */
public interface PreloadEventReporter {
    void init();

    void report(Context context, String eventName, JSONObject params);

    String getChannel();

    String getSource();
}
