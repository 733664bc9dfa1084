/*
 * A Runnable that captures one injection's details at construction and builds the report only when
 * it runs. The config and its handlers are read from WebViewConfigHolder.config at run time, so a
 * config set or cleared in between decides whether anything is sent.
 */
package X;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports one governed JS injection to the WebView monitor's report handlers.
 */
public final class JsGuardReportTask implements Runnable {
    public final String triggerType;
    public final String injectName;
    public final boolean handled;
    public final PageUrlInfo pageUrl;
    public final String url;
    public final WebView view;
    public final ContainerInfo container;
    public final WebViewMonitorTag monitorTag;
    public final Throwable stackTrace;

    public JsGuardReportTask(String triggerType, String injectName, boolean handled, PageUrlInfo pageUrl,
            String url, WebView view, ContainerInfo container, WebViewMonitorTag monitorTag, Throwable stackTrace) {
        this.triggerType = triggerType;
        this.injectName = injectName;
        this.handled = handled;
        this.pageUrl = pageUrl;
        this.url = url;
        this.view = view;
        this.container = container;
        this.monitorTag = monitorTag;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        WebViewMonitorConfig config = WebViewConfigHolder.config;
        // Without a config or a handler list, the report is dropped silently.
        if (config == null || config.reportHandlers == null) {
            return;
        }
        JSONObject report = new JSONObject();
        try {
            report.put("triggerType", triggerType);
            report.put("injectName", injectName);
            report.put("handled", handled);
            // pageUrl and container are dereferenced without checks, so both must be non-null when
            // run is called.
            report.put("host", pageUrl.host);
            report.put("path", pageUrl.path);
            report.put("url", url);
            report.put("containerName", container.containerName);
            // The stack is added only when a throwable was captured. Log.getStackTraceString
            // renders the full trace text.
            if (stackTrace != null) {
                report.put("stack", android.util.Log.getStackTraceString(stackTrace));
            }
        } catch (JSONException e) {
            return;
        }
        // One options object is shared by every handler for this report.
        ReportOptions options = new ReportOptions(false, true, 1);
        // Handlers run in list order, and all of them receive the same JSONObject instance, so a
        // handler that changes it changes what later handlers see.
        for (ReportHandler handler : config.reportHandlers) {
            handler.report(report, options);
        }
    }
}
