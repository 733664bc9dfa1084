/*
 * One callback receives each failed image load as a JSON object, a message and a network-error
 * flag.
 */
package app.core;

import org.json.JSONObject;

/**
 * Told of each image load error ImageMonitorReporter reports.
 */
public interface MonitorListener {
    void onImageError(JSONObject errorJson, String errorMessage, boolean isNetworkError);
}
