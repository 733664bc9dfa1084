/*
 * Builds an OkHttp request from the bridge request, runs it synchronously on a shared client, and
 * reports through the callbacks. Errors while building the request reach onFailure before any
 * network work, and IO errors during the call or while reading the body reach onFailure too. When
 * streaming, each chunk goes to the stream callback as it arrives, and the whole body is still
 * collected for the final onResponse.
 */
package X;

import com.zenlafen.jsbridge.network.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One network request of a Lynx page, run on the calling thread: the request's url, method, headers and body are sent;
 * the status, headers and body go to the response callback (a streaming request also gets the body chunk by chunk on
 * the stream callback, then its end); a request that could not be made gets onFailure.
 */
public final class HttpRequestTask implements Runnable {
    /**
     * One client shared by every task, so its connection pool and threads are reused across
     * requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final HttpRequest request;
    public final HttpResponseCallback responseCallback;
    public final HttpStreamCallback streamCallback;
    public final boolean isStream;

    public HttpRequestTask(HttpRequest request, HttpResponseCallback responseCallback, HttpStreamCallback streamCallback,
            boolean isStream) {
        this.request = request;
        this.responseCallback = responseCallback;
        this.streamCallback = streamCallback;
        this.isStream = isStream;
    }

    @Override
    public void run() {
        Request httpRequest;
        try {
            // A missing method defaults to GET. The name is upper-cased because OkHttp compares
            // method names case-sensitively, so a lower-case post would not be treated as needing
            // a body.
            String method = request.method == null ? "GET" : request.method.toUpperCase();
            RequestBody body = null;
            // A body is attached when one is given or when the method requires one; for example, a
            // POST with no body sends an empty array, because OkHttp rejects a POST with a null
            // body.
            if (request.body != null || okhttp3.internal.http.HttpMethod.requiresRequestBody(method)) {
                // The media type comes only from the entry stored under exactly Content-Type;
                // without it, the body is sent with no type.
                String contentType = request.headers.get("Content-Type");
                body = RequestBody.create(request.body == null ? new byte[0] : request.body,
                        contentType == null ? null : MediaType.parse(contentType));
            }
            // A malformed URL, or a body on a method that forbids one such as GET, makes OkHttp
            // throw here, and the catch below reports it.
            Request.Builder builder = new Request.Builder().url(request.LB).method(method, body);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                // addHeader keeps repeated names as separate headers; an invalid name or value
                // throws and is reported as a failure.
                builder.addHeader(header.getKey(), header.getValue());
            }
            httpRequest = builder.build();
        } catch (RuntimeException e) {
            responseCallback.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        // try-with-resources closes the response, which releases the connection even when reading
        // the body fails.
        try (Response response = CLIENT.newCall(httpRequest).execute()) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (String name : response.headers().names()) {
                // header(name) returns only the last value, so a header sent several times ends up
                // as a single map entry.
                headers.put(name, response.header(name));
            }
            ResponseBody responseBody = response.body();
            byte[] bytes;
            // Streaming needs the flag, a stream callback and a body; if any of these is missing,
            // the body is read in one go.
            if (isStream && streamCallback != null && responseBody != null) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                try (InputStream in = responseBody.byteStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        all.write(buffer, 0, n);
                        // Copies exactly n bytes because the buffer is reused on the next read;
                        // for example, a 20000-byte body arrives as chunks of at most 8192 bytes
                        // each, so there are at least three calls.
                        streamCallback.onData(java.util.Arrays.copyOf(buffer, n), n);
                    }
                }
                // onEnd comes after the last chunk and before onResponse; an IOException part way
                // through the stream skips onEnd and goes to onFailure.
                streamCallback.onEnd();
                bytes = all.toByteArray();
            } else {
                // A missing body is reported as an empty array, never as null.
                bytes = responseBody == null ? new byte[0] : responseBody.bytes();
            }
            // Every HTTP status, 4xx and 5xx included, goes to onResponse; only failures to build,
            // connect or read reach onFailure.
            responseCallback.onResponse(response.code(), headers, bytes);
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // the callback.
            responseCallback.onFailure(String.valueOf(e.getMessage()));
        }
    }
}
