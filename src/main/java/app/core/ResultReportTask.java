/*
 * Carries one request's log fields and reports them when run on an executor. run() calls
 * QuicRequestLogger.reportRequestLog when there is no context, or when EventBatcher.shouldReport
 * accepts the context and result code. A JSONException from reporting is printed and dropped, so
 * the task never fails.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultReportTask extends ExecutorTask {

    public final HttpRequestInfo context;
    public final FetchTimings timing;
    public final DictRequestInfo metrics;
    public final JSONObject extra;
    public final String[] ipAddresses;
    public final String[] requestHeaders;
    public final int resultCode;
    public final String method;
    public final String url;
    public final int exceptionCode;

    public ResultReportTask(HttpRequestInfo context, int resultCode, String method, String url,
            String[] requestHeaders, String[] ipAddresses, JSONObject extra,
            FetchTimings timing, int exceptionCode, DictRequestInfo metrics) {
        super(null);
        this.context = context;
        this.resultCode = resultCode;
        this.method = method;
        this.url = url;
        this.requestHeaders = requestHeaders;
        this.ipAddresses = ipAddresses;
        this.extra = extra;
        this.timing = timing;
        this.exceptionCode = exceptionCode;
        this.metrics = metrics;
    }

    @Override
    public final void run() {
        try {
            // A null context skips the EventBatcher check, so such requests are always reported.
            if (this.context == null || EventBatcher.shouldReport(this.context, this.resultCode)) {
                QuicRequestLogger.reportRequestLog(this.method, this.url, this.requestHeaders, this.ipAddresses, this.extra, this.context, this.timing, this.resultCode, this.exceptionCode, this.metrics);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
