package app.core;

import org.json.JSONObject;

public final class ServiceMonitorEvent {
    public final JSONObject category;
    public final long crashTime;
    public final JSONObject metric;
    public final String service;
    public final int status;
    public final String threadName;

    /**
     * Parameter order differs from field order: status, crash time, thread name, service,
     * category, metric.
     */
    public ServiceMonitorEvent(int i, long j, String str, String str2, JSONObject jSONObject, JSONObject jSONObject2) {
        this.threadName = str;
        this.crashTime = j;
        this.service = str2;
        this.status = i;
        this.category = jSONObject;
        this.metric = jSONObject2;
    }
}
