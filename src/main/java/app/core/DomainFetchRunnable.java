/*
 * Performs the fallback retry of a domain-config probe on the thread that runs it. It appends
 * bypass headers to the task's shared ProbeRequest and builds a RawRequest from those headers. It
 * executes the request synchronously through the client from NetworkStackState, joins a successful
 * body into one string, and passes body and response headers to DomainFetchTask.handleResponse.
 * When bypassQuic is set, the earlier failure code and DNS duration are first attached to the
 * call's request info.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public final class DomainFetchRunnable extends ExecutorTask {
    public final DomainFetchTask task;
    /**
     * When true, adds the QUIC bypass header and records fallback details in the call's request
     * info; DomainFetchTask.onComplete creates this runnable with true.
     */
    public final boolean bypassQuic;

    public DomainFetchRunnable(DomainFetchTask task, boolean bypassQuic) {
        super(null);
        this.task = task;
        this.bypassQuic = bypassQuic;
    }

    @Override
    public final void run() {
        // The new headers are appended to the set requestDomains built. Writing the result back
        // into the task is what makes them reach the request built below.
        Headers.Builder headersBuilder = this.task.result.headers.newBuilder();
        headersBuilder.add("x-metasec-bypass-okhttp-cookie", "1");

        if (this.bypassQuic) {
            headersBuilder.add("x-metasec-bypass-quic", "1");
        }

        this.task.result.headers = headersBuilder.build();
        DomainFetchTask domainFetchTask = this.task;
        ProbeRequest request = domainFetchTask.result;
        boolean isBypassQuic = this.bypassQuic;
        StringBuilder bodyBuilder = new StringBuilder();
        // Created for this call only and released in the finally block, whichever way the request
        // ends.
        CachePolicy configRegistry = new CachePolicy();

        Call okCall = null;
        RawResponse response = null;
        InputStream bodyStream = null;
        BufferedReader buffReader = null;
        try {
            ArrayList<HttpHeaderField> headerList = new ArrayList<>();
            for (String headerName : request.headers.names()) {
                // Entries with an empty name or value are dropped. Headers.get returns the last
                // value for a name, so a name added twice ends up as a single field.
                if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(request.headers.get(headerName))) {
                    String fullValue = request.headers.get(headerName);
                    headerList.add(new HttpHeaderField(headerName, fullValue));
                }
            }
            RawRequestBuilder requestBuilder = new RawRequestBuilder();
            requestBuilder.url(request.url);
            requestBuilder.headers = headerList;
            RawRequest httpRequest = requestBuilder.build();
            httpRequest.cachePolicy = configRegistry;
            okCall = NetworkStackState.create(((AppConfig) NetworkStackState.appConfig).environment.getContext()).newCall(httpRequest);

            if (isBypassQuic) {
                // The cast assumes the client returns this call type. reqInfo is only extended
                // when it already exists; it is never created here.
                HttpRequestInfo baseRegistry = ((SsOkHttpClient.OkCall) okCall).requestInfo;
                if (baseRegistry != null) {
                    JSONObject extraJson = baseRegistry.reqInfo;
                    if (extraJson != null) {
                        JSONObject aioJson = new JSONObject();
                        try {
                            ProbeRequest probe = domainFetchTask.result;
                            int errCode = probe.errorCode;
                            // Uses the recorded error code, or the HTTP status when no error code
                            // was set (-1). For example, status 503 with error -1 gives 503.
                            aioJson.put("fallback_reason", errCode == -1 ? probe.statusCode : errCode);
                            aioJson.put("aio_duration", domainFetchTask.result.durationMs);
                            extraJson.put("tnc_aio", aioJson);
                        } catch (JSONException aioError) {
                            aioError.printStackTrace();
                        }
                    }
                }
            }
            // Blocking call; this runnable is expected to run off the main thread.
            response = okCall.execute();
            if (response != null && response.isSuccessful()) {
                ContentSource outBody = response.body;
                if (outBody != null) {
                    bodyStream = outBody.openStream();
                    buffReader = new BufferedReader(new InputStreamReader(bodyStream, "UTF-8"));
                    String line;
                    // readLine strips line terminators, so the body is joined with its line breaks
                    // removed.
                    while ((line = buffReader.readLine()) != null) {
                        bodyBuilder.append(line);
                    }
                }
            }
        } catch (IOException ioe) {
            // Failures are only logged; the outcome below is decided by whether a response object
            // was obtained.
            ioe.printStackTrace();
        } finally {
            if (okCall != null) {
                // The call is cancelled only after reading has finished or failed, so it never
                // cuts off a body still being read.
                okCall.cancel();
            }
            try {
                if (buffReader != null) {
                    buffReader.close();
                }
                if (bodyStream != null) {
                    bodyStream.close();
                }
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
            configRegistry.releaseAll();
        }

        String bodyText;
        HashMap<String, List<String>> headerMap = null;
        if (response != null && response.isSuccessful()) {
            bodyText = bodyBuilder.toString();
        } else {
            // Non-success and missing responses both report the error marker that handleResponse
            // checks for. With no response there are no headers to collect, so the map stays null.
            bodyText = "ttnet_ok3_tnc_error";
            if (response == null) {
                domainFetchTask.handleResponse(bodyText, headerMap, request);
                return;
            }
        }
        // Fields with the same name are grouped into one list in arrival order, and empty names or
        // values are skipped. If none survive, the map is empty rather than null.
        List<HttpHeaderField> responseHeaders = response.headers;
        if (responseHeaders != null && !responseHeaders.isEmpty()) {
            headerMap = new HashMap<>();
            for (HttpHeaderField header : responseHeaders) {
                if (header != null) {
                    String name = header.name;
                    String value = header.value;
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        if (headerMap.get(name) == null) {
                            headerMap.put(name, new ArrayList<>());
                        }
                        headerMap.get(name).add(value);
                    }
                }
            }
        }
        // A non-success response still passes its headers, so handleResponse can see
        // x-tt-tnc-control and override the failure.
        domainFetchTask.handleResponse(bodyText, headerMap, request);
    }
}
