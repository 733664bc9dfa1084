/*
 * Adapter from the pipeline's MonitorListener to the host's MonitorSink, passing all three
 * arguments on unchanged.
 */
package shared;

import app.core.MonitorListener;

import org.json.JSONObject;

/**
 * Passes the image errors ImageMonitorReporter reports on to the host's monitor sink, when one is set.
 */
public final class ImageMonitorListener implements MonitorListener {
    public final MonitorSink sink;

    public ImageMonitorListener(MonitorSink sink) {
        this.sink = sink;
    }

    @Override
    public void onImageError(JSONObject errorJson, String errorMessage, boolean isNetworkError) {
        // The sink may be null; errors are then dropped rather than throwing.
        if (sink != null) {
            sink.onImageError(errorJson, errorMessage, isNetworkError);
        }
    }
}
