/*
 * Immutable record of one service-monitor event, queued per crash registration until
 * ServiceMonitorUploader turns it into JSON. The constructor order (status, crashTime, threadName,
 * service, category, metric) differs from the field order.
 */
package app.core;

import org.json.JSONObject;

public final class ServiceMonitorEvent {
    public final JSONObject category;
    public final long crashTime;
    public final JSONObject metric;
    public final String service;
    public final int status;
    public final String threadName;

    public ServiceMonitorEvent(int status, long crashTime, String threadName, String service, JSONObject category, JSONObject metric) {
        this.threadName = threadName;
        this.crashTime = crashTime;
        this.service = service;
        this.status = status;
        this.category = category;
        this.metric = metric;
    }
}
