/*
 * Runnable that builds an event from a monitor name, an integer status, dimensions and metrics. It
 * logs the event under monitorStatusAndDuration and skips a null payload.
 */
package app.core;

import org.json.JSONObject;

public final class StatusDurationTask implements Runnable {

    public final String monitorName;
    public final int status;
    public final JSONObject dimensions;
    public final JSONObject metrics;

    public StatusDurationTask(String monitorName, int status, JSONObject dimensions, JSONObject metrics) {
        this.monitorName = monitorName;
        this.status = status;
        this.dimensions = dimensions;
        this.metrics = metrics;
    }


    public final void run() {
        // Same slot layout as the duration task, except that the given status is passed instead of
        // 0.
        JSONObject event = (new MonitorPayloadBuilder(this.monitorName, this.status, this.dimensions, null, null, this.metrics)).build();
        if (event != null) {
            ImageMonitorLogger.log("monitorStatusAndDuration", event.toString());
        }

    }
}
