/*
 * One monitor report, kept as a category and JSON text so it can be serialized to disk and
 * replayed later.
 */
package app.core;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class MonitorReportTask implements Runnable, Serializable {
    public final String category;
    public final String json;

    @Override
    public final void run() {
        String category = this.category;
        String json = this.json;
        try {
            // Any failure, such as a null monitor or malformed JSON, is swallowed and the report
            // is dropped.
            SDKMonitorUtils.LB("" + AppContextManager.minSdkVersion)
                .LFFFF(category, new JSONObject(json));
        } catch (Exception e) {
        }
    }

    public MonitorReportTask(String category, String json) {
        this.category = category;
        this.json = json;
    }
}
