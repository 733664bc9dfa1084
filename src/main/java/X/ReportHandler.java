/*
 * One method receives each report's JSON together with how that report is sent.
 */
package X;

import org.json.JSONObject;

/**
 * Receives the WebView monitor's reports.
 */
public interface ReportHandler {
    void report(JSONObject report, ReportOptions options);
}
