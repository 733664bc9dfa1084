/*
 * Immutable record of one call; the params object is stored by reference, so later changes to that
 * JSONObject show through.
 */
package shared;

import org.json.JSONObject;

/**
 * The latest call of one JSB method: page URL, scene, method name, params and time.
 */
public final class JsbCallRecord {
    public final String url;
    public final String scene;
    public final String jsbName;
    public final JSONObject params;
    /**
     * Stored exactly as given, so its unit is whatever the caller passes.
     */
    public final long time;

    public JsbCallRecord(String url, String scene, String jsbName, JSONObject params, long time) {
        this.url = url;
        this.scene = scene;
        this.jsbName = jsbName;
        this.params = params;
        this.time = time;
    }
}
