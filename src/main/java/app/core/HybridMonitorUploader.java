/*
 * Sends container monitoring JSON as one event with a fixed name through ImageMonitorLogger, then
 * writes a log line. Any Throwable from either step goes to ErrorReporter instead of propagating
 * to the caller.
 */
package app.core;

import org.json.JSONObject;

/**
 * 容器监控数据窗口上报实现器
 */
public final class HybridMonitorUploader implements MonitorDataUploader {
    @Override
    public final void upload(JSONObject json) {
        try {
            ImageMonitorLogger.logEvent("bd_hybrid_monitor_service_all_in_one", null, null, json);
            Logger8.log("WebViewMonitorDefault", "apm upload: bd_hybrid_monitor_service_all_in_one");
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }
}
