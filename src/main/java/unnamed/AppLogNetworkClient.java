/*
 * All three entry points build OkHttp requests and pass them to execute, which runs them on one
 * shared static OkHttpClient. execute returns the response body as text when the status is 2xx. It
 * throws HttpTransportException with the status code otherwise, and with code 0, keeping the
 * cause, when the call itself fails.
 */
package unnamed;

import android.util.Pair;

import app.core.HttpTransport;
import app.core.HttpTransportException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The network client AppLog sends its requests with (see MiniLiteApplogServiceImpl.getNetworkClientForAppLog).
 */
public final class AppLogNetworkClient extends HttpTransport {
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public String requestWithParams(String requestUrl, List<Pair<String, String>> params) throws HttpTransportException {
        HttpUrl url = HttpUrl.parse(requestUrl);
        if (url == null) {
            // A URL that HttpUrl cannot parse fails with code 0 before any request is sent.
            throw new HttpTransportException(0);
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Pair<String, String> param : params) {
                // Parameters are added in list order, and the URL builder encodes them.
                builder.addQueryParameter(param.first, param.second);
            }
        }
        return execute(new Request.Builder().url(builder.build()).build());
    }

    @Override
    public String post(String requestUrl, byte[] body, Map<String, String> headers) throws HttpTransportException {
        Request.Builder builder = new Request.Builder().url(requestUrl);
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
                // The header name is matched ignoring case, and the same value also sets the
                // body's media type; if several keys match, the last one read wins.
                if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue();
                }
            }
        }
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        // A null body is sent as an empty array, and an unparsed or missing Content-Type leaves
        // the media type null.
        return execute(builder.post(RequestBody.create(body == null ? new byte[0] : body, mediaType)).build());
    }

    @Override
    public String buildUrl(String url) {
        try {
            // Despite its name, this sends a GET to the URL and returns the response body; any
            // transport failure gives null instead of an exception.
            return execute(new Request.Builder().url(url).build());
        } catch (HttpTransportException e) {
            return null;
        }
    }

    private static String execute(Request request) throws HttpTransportException {
        // try-with-resources closes the response, which frees its connection even when a status
        // error is thrown.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpTransportException(response.code());
            }
            // A response without a body gives null rather than an empty string.
            return response.body() == null ? null : response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            // Code 0 stands for a failure with no HTTP status; initCause keeps the original
            // exception for the caller.
            HttpTransportException failure = new HttpTransportException(0);
            failure.initCause(e);
            throw failure;
        }
    }
}
