// Stand-in for TTNet's OkHttp-based client (SsOkHttp3Client): runs a RawRequest on ClientHolder's OkHttp client and answers a RawResponse.
package app.core;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SsOkHttpClient implements CallFactory {
    private static volatile SsOkHttpClient instance;
    // False: the call is not retried after a connection failure.
    private final boolean retryOnConnectionFailure;

    public SsOkHttpClient() {
        this(true);
    }

    public SsOkHttpClient(boolean retryOnConnectionFailure) {
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    public static SsOkHttpClient inst(Context context) {
        if (instance == null) {
            synchronized (SsOkHttpClient.class) {
                if (instance == null) {
                    instance = new SsOkHttpClient();
                }
            }
        }
        return instance;
    }

    @Override
    public Call newCall(RawRequest request) {
        return new OkCall(request, retryOnConnectionFailure);
    }

    /** A call of this client; requestInfo is the request info TTNet keeps per call. */
    public static final class OkCall implements Call {
        public final HttpRequestInfo requestInfo = new HttpRequestInfo();
        private final RawRequest request;
        private final boolean retryOnConnectionFailure;
        private volatile okhttp3.Call call;

        OkCall(RawRequest request, boolean retryOnConnectionFailure) {
            this.request = request;
            this.retryOnConnectionFailure = retryOnConnectionFailure;
        }

        @Override
        public void cancel() {
            okhttp3.Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public RawResponse execute() throws IOException {
            Request.Builder builder = new Request.Builder().url(request.url);
            for (HttpHeaderField header : request.headers) {
                builder.addHeader(header.name, header.value);
            }
            RequestBody body = null;
            Attachment attachment = request.getBody();
            if (attachment != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                attachment.writeTo(out);
                String type = attachment.mimeType();
                body = RequestBody.create(out.toByteArray(),
                        type == null || type.isEmpty() ? null : MediaType.parse(type));
            }
            builder.method(request.method, body);
            // TTNet's OkHttp client as ClientHolder builds it (OkHttp3UrlRequest.acquireClient's getClient(false)).
            OkHttpClient client = NetworkInitializer.createClient(false);
            if (!retryOnConnectionFailure) {
                client = client.newBuilder().retryOnConnectionFailure(false).build();
            }
            if (request.timeoutMs > 0) {
                client = client.newBuilder().callTimeout(request.timeoutMs, TimeUnit.MILLISECONDS).build();
            }
            call = client.newCall(builder.build());
            try (Response response = call.execute()) {
                List<HttpHeaderField> headers = new ArrayList<>();
                for (int i = 0; i < response.headers().size(); i++) {
                    headers.add(new HttpHeaderField(response.headers().name(i), response.headers().value(i)));
                }
                ResponseBody responseBody = response.body();
                final byte[] bytes = responseBody != null ? responseBody.bytes() : new byte[0];
                final MediaType mediaType = responseBody != null ? responseBody.contentType() : null;
                ContentSource content = new ContentSource() {
                    @Override
                    public InputStream openStream() {
                        return new ByteArrayInputStream(bytes);
                    }

                    @Override
                    public long length() {
                        return bytes.length;
                    }

                    @Override
                    public String mimeType() {
                        return mediaType != null ? mediaType.toString() : null;
                    }
                };
                return new RawResponse(request.url, response.code(), response.message(), headers, content);
            }
        }

        @Override
        public boolean waitFor(long duration) {
            return false;
        }
    }
}
