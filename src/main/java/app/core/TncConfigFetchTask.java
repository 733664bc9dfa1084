/*
 * Performs one config GET for a DomainFetchTask over HttpURLConnection. It returns the body and
 * the lower-cased response headers through that task's handleResponse. A FilterGate held in
 * DomainFetchTask.sCache can veto the request first or reject the response afterwards. Either way
 * the body becomes the marker ttnet_ok3_tnc_error. Network, status and decoding failures in
 * executeDirectRequest yield a null body, which still goes through validation and handleResponse.
 */
package app.core;

import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class TncConfigFetchTask extends ExecutorTask {
    public final ProxyRetryHandler owner;
    public final ProbeRequest request;
    /**
     * Declared as RequestSessionBase, but run casts it to RequestSession to reach its
     * DomainFetchTask.
     */
    public final RequestSessionBase session;

    public TncConfigFetchTask(ProxyRetryHandler owner, ProbeRequest request, RequestSession session) {
        super(null);
        this.owner = owner;
        this.request = request;
        this.session = session;
    }

    @Override
    public final void run() {
        // executeDirectRequest fills this with response headers. It stays empty when the request
        // is vetoed or never sent.
        HashMap<String, List<String>> headers = new HashMap<>();
        FilterBase filter = DomainFetchTask.sCache;
        String body = null;

        // The interceptor may veto the request before it is sent
        if (filter != null) {
            // The veto check gets the request headers as a multimap copy. On refusal, no
            // connection is opened and handleResponse gets the marker body with empty headers.
            if (!((FilterGate) DomainFetchTask.sCache).isAllowed(
                    "GET", request.url, null, new HashMap<String, Object>(request.headers.toMultimap()))) {
                body = "ttnet_ok3_tnc_error";
                DomainFetchTask fetchTask = ((RequestSession) session).request;
                fetchTask.handleResponse(body, headers, fetchTask.result);
                return;
            }
        }

        String url = request.url;
        Map<String, List<String>> requestHeaders = request.headers.toMultimap();
        // An empty URL or an unavailable network sends nothing, leaving body null for the
        // validator and handleResponse.
        if (!TextUtils.isEmpty(url)
                && NetworkStateUtils.isNetworkAvailable(NetworkStackState.appConfig.environment.getContext())) {
            body = executeDirectRequest(url, requestHeaders, headers);
        }

        // The interceptor may reject the received response
        if (DomainFetchTask.sCache != null) {
            FilterGate gate = (FilterGate) DomainFetchTask.sCache;
            if (gate.filter.validator != null) {
                // A validator that throws counts as accepting, because ok starts true and the
                // exception is swallowed.
                boolean ok = true;
                try {
                    // The validator also sees a null body, for example after a failed or skipped
                    // request.
                    ok = gate.filter.validator.validate("GET", request.url, body, HeaderLists.fromMap(headers));
                } catch (Throwable t) {
                }
                if (!ok) {
                    body = "ttnet_ok3_tnc_error";
                }
            }
        }

        DomainFetchTask fetchTask = ((RequestSession) session).request;
        fetchTask.handleResponse(body, headers, fetchTask.result);
    }

    /**
     * Returns the decoded body of a 200 response, or null on any failure. Response headers are
     * copied into resHeaders with lower-cased keys before the status check.
     */
    private String executeDirectRequest(String urlStr, Map<String, List<String>> reqHeaders, Map<String, List<String>> resHeaders) {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection)new URL(urlStr).openConnection();
        } catch (Throwable ignored) {
            return null;
        }
        InputStream inputStream = null;
        try {
            connection.setRequestMethod("GET");
            // The 15-second connect and read timeouts limit how long this worker thread stays
            // blocked.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            // Setting Accept-Encoding explicitly stops HttpURLConnection from decompressing on its
            // own, so gzip bodies are decoded below through StreamDecodeUtils.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("User-Agent", "ttnet HttpsURLConnection");

            // The request headers must be a TreeMap, so they are added in sorted key order. Any
            // other map type throws and ends in the catch that returns null.
            TreeMap<String, List<String>> sortedHeaders = (TreeMap<String, List<String>>) reqHeaders;
            if (sortedHeaders.size() > 0) {
                for (Map.Entry<String, List<String>> entry : sortedHeaders.entrySet()) {
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    List<String> values = entry.getValue();
                    if (values == null) {
                        continue;
                    }
                    // Empty keys, null value lists and empty values are skipped. Repeated values
                    // are added, not replaced.
                    for (String value : values) {
                        if (!TextUtils.isEmpty(value)) {
                            connection.addRequestProperty(key, value);
                        }
                    }
                }
            }

            int code = connection.getResponseCode();
            if (connection.getHeaderFields() != null) {
                Map<String, List<String>> headers = connection.getHeaderFields();
                if (headers != null) {
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        String key = entry.getKey();
                        // getHeaderFields lists the status line under a null key, and this check
                        // drops it.
                        if (!TextUtils.isEmpty(key)) {
                            List<String> values = entry.getValue();
                            resHeaders.put(key.toLowerCase(Locale.ROOT), values);
                        }
                    }
                }
            }

            // Headers are already copied at this point, so a non-200 response leaves its headers
            // in resHeaders and returns null through the catch.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("");
            }

            inputStream = connection.getInputStream();
            DecodedStream decodedStream = StreamDecodeUtils.parseEncoding(connection.getHeaderField("Content-Encoding"), true);
            String contentType = connection.getHeaderField("Content-Type");
            boolean isText = StreamDecodeUtils.isEncodedContentType(contentType);
            // UTF-8 stays unless Content-Type names a charset the runtime supports. For example,
            // text/html; charset=ISO-8859-1 switches to ISO-8859-1, while an unsupported but valid
            // name keeps UTF-8.
            String charset = "UTF-8";

            if (contentType != null) {
                String type;
                String mediaCharset = null;
                try {
                    ParsedContentType mediaType = new ParsedContentType(contentType);
                    type = mediaType.getBaseType();
                    try {
                        mediaCharset = mediaType.getCharset();
                    } catch (Throwable t) {
                    }
                } catch (Throwable t) {
                    type = null;
                }
                Pair<String, String> info = new Pair<>(type, mediaCharset);
                if ((info.second != null) && Charset.isSupported(info.second)) {
                    charset = info.second;
                }
            }

            // readBody reports the count of valid bytes in outLen[0]. The string is built only
            // when that count is positive and no larger than data.
            int[] outLen = new int[]{0};
            Map<String, List<String>> headers = connection.getHeaderFields();
            if (inputStream != null) {
                InputStream decodedLocal = inputStream;
                byte[] data;
                try {
                    decodedLocal = StreamDecodeUtils.wrapStream(inputStream, headers, decodedStream, null);
                    data = StreamDecodeUtils.readBody(decodedStream == DecodedStream.GZIP, -1, decodedLocal, outLen, null, false, false);
                } catch (Throwable t) {
                    // The wrapped stream is closed on failure too, and the rethrown error reaches
                    // the outer catch, which returns null.
                    StreamDecodeUtils.closeStream(decodedLocal);
                    throw t;
                }
                StreamDecodeUtils.closeStream(decodedLocal);
                if ((data != null) && (outLen[0] > 0) && (outLen[0] <= data.length)) {
                    if (isText) {
                        // For content types that isEncodedContentType accepts, decodeBody runs on
                        // the first outLen[0] bytes of data before the string is built.
                        StreamDecodeUtils.decodeBody(data, outLen[0]);
                    }
                    return new String(data, 0, outLen[0], charset);
                }
            }

            // Reached when there is no stream or readBody produced no usable bytes.
            return null;

        } catch (Throwable ignored) {
            return null;
        } finally {
            try {
                // disconnect runs before the stream is closed, and any exception from either call
                // is ignored.
                connection.disconnect();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {}
        }
    }
}
