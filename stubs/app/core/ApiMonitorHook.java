// Stand-in for TTNet's API monitor hook (the process hook TTNet calls after each request): the network event
// dependency TTNet is started with; subclasses report each request's failure or success.
package app.core;

import org.json.JSONObject;

public abstract class ApiMonitorHook implements CronetDependency {
    public abstract void reportError(long duration, long sendTime, String url, String traceCode, String ip,
            BaseRequestInfo requestInfo, Throwable error, JSONObject extra);

    public abstract void reportSuccess(long duration, long sendTime, String url, String traceCode, String ip,
            BaseRequestInfo requestInfo, JSONObject extra);

    public abstract void addTimingInfo(BaseRequestInfo requestInfo, JSONObject extra);
}
