/*
 * Runnable that builds a duration event from a monitor name, dimensions and metrics with status 0.
 * It logs the event through ImageMonitorLogger under monitorDuration and skips a null payload.
 */
package app.core;

import org.json.JSONObject;

public final class DurationTask implements Runnable {

    public final String monitorName;
    public final JSONObject dimensions;
    public final JSONObject metrics;

    public DurationTask(String monitorName, JSONObject dimensions, JSONObject metrics) {
        this.monitorName = monitorName;
        this.dimensions = dimensions;
        this.metrics = metrics;
    }


    public final void run() {
        // Dimensions fill the third builder slot and metrics the sixth; the fourth and fifth slots
        // are null.
        JSONObject event = (new MonitorPayloadBuilder(this.monitorName, 0, this.dimensions, null, null, this.metrics)).build();
        if (event != null) {
            ImageMonitorLogger.log("monitorDuration", event.toString());
        }

    }
}
