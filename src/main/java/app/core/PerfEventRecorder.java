/*
 * Gathers one performance measurement at a time and sends it through PerfReporter.
 * PerfSession.stop supplies the duration, and setScale supplies a scale and cancels the pending
 * timeout task. report supplies the JSON and triggers the send. Tags added by the session travel
 * with the measurement. After each report, the pending fields go back to their -1 and null
 * defaults, so a given measurement is sent at most once.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerfEventRecorder implements PerfReportCallback, DoubleCallback {
    public static volatile boolean enabled;
    public final String name;
    /**
     * Queued measurements, each a PerfEvent holding its own copies; report sends every queued one
     * before the current one.
     */
    public final LinkedList<PerfEvent> pendingEvents = new LinkedList<>();
    /**
     * -1 marks that no duration or scale has arrived yet.
     */
    public long durationMs = -1;
    public double scale = -1.0d;
    public JSONObject pendingJson;
    public final HashMap<String, String> tags = new HashMap<>();
    public final PerfTimeoutTask timeoutTask = new PerfTimeoutTask(this);

    public PerfEventRecorder(String name) {
        this.name = name;
    }

    @Override // app.core.DoubleCallback
    public final void setScale(double scale) {
        this.scale = scale;
        PerfTimeoutHandler.INSTANCE.handler.removeCallbacks(this.timeoutTask);
    }

    @Override // app.core.PerfReportCallback
    public final void report(JSONObject json) {
        this.pendingJson = json;
        enabled = true;
        if (enabled) {
            if (!this.pendingEvents.isEmpty()) {
                Iterator<PerfEvent> it = this.pendingEvents.iterator();
                while (it.hasNext()) {
                    PerfEvent event = it.next();
                    PerfReporter.send(this.name, event.scale, event.durationMs, event.json, event.tags);
                }
            }
            // Example: duration 350 and scale 0.8 with a JSON object are sent. If setScale never
            // arrived, scale stays -1 and nothing is sent for this measurement.
            if (this.durationMs > 0 && this.scale > 0.0d && this.pendingJson != null) {
                PerfReporter.send(this.name, this.scale, this.durationMs, this.pendingJson, this.tags);
            }
            // The queue and tags are cleared after sending, so the next measurement starts empty.
            this.pendingEvents.clear();
            this.tags.clear();
            this.durationMs = -1L;
            this.scale = -1.0d;
            this.pendingJson = null;
            return;
        }
        if (this.durationMs > 0 && this.scale > 0.0d && this.pendingJson != null) {
            LinkedList<PerfEvent> events = this.pendingEvents;
            long durationMs = this.durationMs;
            double scale = this.scale;
            JSONObject source = this.pendingJson;
            // The JSON is copied key by key, and the tags into a new HashMap, so the queued event
            // keeps its values after the fields are reset below.
            JSONObject copy = new JSONObject();
            Iterator<String> keys = source.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    copy.put(key, source.get(key));
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            events.add(new PerfEvent(durationMs, scale, copy, new HashMap(this.tags)));
        }
        this.tags.clear();
        this.durationMs = -1L;
        this.scale = -1.0d;
        this.pendingJson = null;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
