/*
 * Performs the network fetch for an HttpRequestTask. The constructor prepares the request headers,
 * and send() hands a RequestSpec with the candidate IPs to a shared RequestExecutor. writeBody
 * appends body chunks to bodyBuffer. onResponseComplete or onError then decodes or drops the body,
 * copies result code, headers, body and metrics into the task, and re-enters its runStateMachine.
 * Both callbacks cast the listener, so it must be an HttpRequestTask.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class ResponseFetcher implements ResponseCallback {
    /**
     * Shared by every fetcher; send() submits each request to this one instance.
     */
    public static final RequestExecutor REQUEST_EXECUTOR = new RequestExecutor();
    public final OutputBuffer bodyBuffer = new OutputBuffer();
    public final HttpUrl request;
    /**
     * Scratch array that writeBody reuses for each read from the response body.
     */
    public final byte[] buffer = new byte[4096];
    public final Executor executor;
    public final FetchListener listener;
    public final List<String> ipAddresses;
    public final String method;
    public final RequestClient client;
    public final Map<String, List<String>> requestHeaders;
    public NetResponse response;
    /**
     * IP list reported by the callbacks; HttpRequestTask logs it in finish.
     */
    public List<String> resolvedIps;

    public ResponseFetcher(RequestClient client, HttpUrl request, List<String> ipAddresses, String method,
            Headers headers, DecodedStream encoding, Executor executor, FetchListener listener) {
        if (client == null || request == null || TextUtils.isEmpty(method) || executor == null || listener == null) {
            throw new IllegalArgumentException("");
        } else {
            this.client = client;
            this.request = request;
            this.ipAddresses = ipAddresses;
            this.method = method;

            // The headers are copied into a mutable map, so the encoding and user-agent entries
            // can be set without changing the caller's Headers.
            Map<String, List<String>> httpHeaders = new HashMap<>(headers.toMultimap());
            HashMap<String, List<String>> headerMap = (HashMap<String, List<String>>) httpHeaders;

            // GZIP requests advertise gzip under a lower-case accept-encoding key; NONE adds
            // nothing.
            if (encoding == DecodedStream.GZIP) {
                List<String> headerValue = Collections.singletonList("gzip");
                headerMap.put("accept-encoding", headerValue);
            }

            // The entry under the lower-case user-agent key is always set to
            // NetworkStackState.userAgent().
            String userAgent = NetworkStackState.userAgent();

            List<String> headerValue = Collections.singletonList(userAgent);
            headerMap.put("user-agent", headerValue);

            this.requestHeaders = httpHeaders;
            this.executor = executor;
            this.listener = listener;
        }
    }

    public final void onError(IOException e, List<String> list) {
        this.resolvedIps = list;
        // A NetCodeException supplies its own code, and any other IOException is recorded as -1.
        // The result code here is always -356.
        int exceptionCode = e instanceof NetCodeException ? ((NetCodeException) e).getCode() : -1;
        FetchListener listener = this.listener;
        // Headers are reported only if a response had already been received.
        Map<String, List<String>> headers = this.response == null ? null : response.headers();
        HttpRequestTask task = (HttpRequestTask) listener;
        task.exceptionCode = exceptionCode;
        task.resultCode = -356;
        task.responseHeaders = headers;
        task.responseBody = null;
        task.metrics = null;
        // The fetch step left the task's state at completion, so this ends in finish(-356).
        task.runStateMachine(-356);
    }

    /**
     * Appends the given chunk, then keeps reading into the scratch buffer until read returns zero
     * or less. For example, a first chunk of 100 bytes followed by reads of 4096 and -1 leaves
     * 4196 bytes in bodyBuffer. Each write holds the bodyBuffer lock.
     */
    public final void writeBody(int offset, byte[] data, int length) {
        // Keep writing while the response body yields more data
        while (length > 0) {
            OutputBuffer buffer = this.bodyBuffer;
            synchronized (buffer) {
                buffer.buffer.write(data, offset, length);
            }
            length = response.body().read(this.buffer);
            data = this.buffer;
            offset = 0;
        }
    }

    public final void onResponseComplete(List<String> resolvedIps) {
        this.resolvedIps = resolvedIps;

        // With no response, the task gets -356 with exceptionCode 0.
        if (response == null) {
            HttpRequestTask task = (HttpRequestTask) listener;
            task.exceptionCode = 0;
            task.resultCode = -356;
            task.responseHeaders = null;
            task.responseBody = null;
            task.metrics = null;
            task.runStateMachine(-356);
            return;
        }

        String responseBody = null;
        DictRequestInfo metrics = new DictRequestInfo();

        OutputBuffer responseBuffer = bodyBuffer;
        // The content-encoding header is looked up ignoring case. Any value equal to gzip, in any
        // case, selects decompression.
        List<String> values = TncConfigUpdater.getValueIgnoreCase("content-encoding", response.headers());
        boolean isGziped = false;
        if (values != null && !TextUtils.isEmpty("gzip")) {
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                if ("gzip".equalsIgnoreCase(iterator.next())) {
                    isGziped = true;
                    break;
                }
            }
        }

        // Uncompressed bodies are decoded as UTF-8 directly, and their metrics keep default
        // values.
        if (!isGziped)
            try {
                responseBody = responseBuffer.buffer.toString("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        else {

            // Metrics record the compressed size, the decompressed size and the decode time in
            // elapsedRealtime milliseconds. The finally block fills the last two even when
            // decompression fails.
            long start = SystemClock.elapsedRealtime();
            metrics.type = DecodedStream.GZIP;
            metrics.compressedBytes = responseBuffer.buffer.size();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean decompressed = false;
            try {
                ByteArrayInputStream in = new ByteArrayInputStream(responseBuffer.buffer.toByteArray());
                try (GZIPInputStream zipIn = new GZIPInputStream(in)) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = zipIn.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                decompressed = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                metrics.rawBytes = out.size();
                metrics.duration = (SystemClock.elapsedRealtime() - start);
            }
            // A failed decompression leaves responseBody null.
            if (decompressed) {
                try {
                    responseBody = out.toString("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        FetchListener listener = this.listener;
        // A null body, from a failed gzip decode or a charset error, is reported as -330 instead
        // of the HTTP status.
        int resultCode = responseBody == null ? -330 : response.statusCode();
        Map<String, List<String>> responseHeaders = response.headers();
        HttpRequestTask task = (HttpRequestTask) listener;
        task.exceptionCode = 0;
        task.resultCode = resultCode;
        task.responseHeaders = responseHeaders;
        task.responseBody = responseBody;
        task.metrics = metrics;
        task.runStateMachine(resultCode);
    }

    /**
     * Builds the spec from the prepared IPs, URL, method and headers, and registers this fetcher
     * as listener on the given executor. It is then submitted through the shared executor, and
     * results arrive via the callbacks.
     */
    public final void send() {
        RequestSpec.Builder builder = new RequestSpec.Builder();
        builder.ipAddresses(this.ipAddresses);
        builder.url(this.request.toString());
        builder.method(this.method);
        builder.headers(this.requestHeaders);
        builder.applyDefaults();
        builder.listener(this);
        builder.executor(this.executor);
        RequestSpec spec = builder.build();
        REQUEST_EXECUTOR.execute(this.client, spec);

    }
}
