/*
 * Runnable that builds an event from a monitor name, a status and one JSON payload, and logs it
 * under monitorStatusRate when the build is not null.
 */
package app.core;

import org.json.JSONObject;

public final class StatusRateTask implements Runnable {

    public final String monitorName;
    public final int status;
    public final JSONObject payload;

    /**
     * The constructor takes status before the name, while the builder call passes the name first.
     */
    public StatusRateTask(int status, String monitorName, JSONObject payload) {
        this.monitorName = monitorName;
        this.status = status;
        this.payload = payload;
    }

    public final void run() {
        // The payload fills the sixth builder slot, and the third through fifth slots are null.
        JSONObject event = (new MonitorPayloadBuilder(this.monitorName, this.status, null, null, null, this.payload)).build();
        if (event != null) {
            ImageMonitorLogger.log("monitorStatusRate", event.toString());
        }
    }
}
