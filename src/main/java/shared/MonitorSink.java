/*
 * Single callback for image errors; ImageMonitorListener forwards errors to it unchanged.
 */
package shared;

import org.json.JSONObject;

/**
 * Where the host wants image load errors reported (Lighten's monitor setting).
 */
public interface MonitorSink {
    void onImageError(JSONObject errorJson, String errorMessage, boolean isNetworkError);
}
