/*
 * A single-method interface, so a lambda can take each JSON report.
 */
package app.core;

import org.json.JSONObject;

public interface PerfReportCallback {
    void report(JSONObject json);
}
