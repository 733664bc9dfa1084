/*
 * All four fields are final and set once, but json and tags refer to the objects passed in, so
 * later changes to those objects still show through.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

/**
 * A performance scene's finished measurement kept until reporting is on: duration, frame rate,
 * frame-time histogram and tags.
 */
public final class PerfEvent {
    public final long durationMs;
    public final double scale;
    public final JSONObject json;
    public final Map<String, String> tags;

    public PerfEvent(long durationMs, double scale, JSONObject json, Map<String, String> tags) {
        this.durationMs = durationMs;
        this.scale = scale;
        this.json = json;
        this.tags = tags;
    }
}
