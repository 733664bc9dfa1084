/*
 * Runnable that builds an event payload from a monitor name, status 0 and three JSON objects. It
 * logs the payload under monitorEvent and skips a null payload.
 */
package app.core;

import org.json.JSONObject;

public final class EventTask implements Runnable {
    public final JSONObject dimensions;
    public final JSONObject metrics;
    public final JSONObject extras;
    public final String monitorName;
    public EventTask(String monitorName, JSONObject dimensions, JSONObject metrics, JSONObject extras) {
        this.monitorName = monitorName;
        this.dimensions = dimensions;
        this.metrics = metrics;
        this.extras = extras;
    }

    public final void run() {
        // Unlike the duration task, dimensions fill the fourth slot, metrics the fifth and extras
        // the sixth, while the third slot is null.
        JSONObject event = (new MonitorPayloadBuilder(this.monitorName, 0, null, this.dimensions, this.metrics, this.extras)).build();
        if (event != null) {
            ImageMonitorLogger.log("monitorEvent", event.toString());
        }

    }
}
