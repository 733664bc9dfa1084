/*
 * Builds an event record with tag event_v3, the given category and the optional extra JSON as a
 * string, then hands it to the event engine for the context. The label stays null and both values
 * 0. Any Throwable is swallowed, so a failure only drops the event without notice.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class EventV3Task extends ExecutorTask {
    public final String category;
    public final String tag = "event_v3";
    public final String label = null;
    public final long value = 0L;
    public final long extValue = 0L;
    public final JSONObject extJson;
    public final Context context;

    @Override
    public void run() {
        try {
            EventRecord event = new EventRecord();
            event.tag = tag;
            event.category = category;
            event.label = label;
            event.value = value;
            event.extValue = extValue;

            JSONObject ext = extJson;
            if (ext != null) {
                event.extJson = ext.toString();
            }

            // Initialization runs before the engine is fetched; a null engine means the event is
            // not saved.
            EventModule.init();
            EventEngine engine = EventEngine.get(context);
            if (engine != null) {
                engine.save(event);
            }
        } catch (Throwable ignored) {
        }
    }

    public EventV3Task(Context context, String category, JSONObject extJson) {
        super(null);
        this.category = category;
        this.extJson = extJson;
        this.context = context;
    }
}
