/*
 * Wraps a response body so that reads go through a CountingSource, and closing records the
 * received byte count on the request metrics and reports them. Content length and type pass
 * straight through to the wrapped body.
 */
package app.core;

import okio.BufferedSource;
import okio.Okio;

// 对源response的一些封装
public final class CountingResponseBody extends ResponseBody {
    public final ResponseBody body;
    public final RequestMetrics connection;
    public final Response4 response;
    /**
     * Byte count handed to the metrics on close; this class never writes it itself.
     */
    public long totalBytes;
    public BufferedSource bufferedSource;

    public CountingResponseBody(Response4 response, RequestMetrics requestMetrics) {
        this.response = response;
        this.body = response.body;
        this.connection = requestMetrics;
    }
    @Override
    public final long contentLength() {
        return body.contentLength(); // 作用: 获取内容长度的方法。
    }

    @Override
    public final ContentMediaType contentType() {
        return body.contentType(); // 作用: 获取内容类型的方法。
    }

    @Override
    public final BufferedSource source() {
        // The buffered wrapper is built on the first call and reused, so all readers share one
        // counting stream.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new CountingSource(this, this.body.source()));
        }
        return bufferedSource;
    }
    @Override
    public final void close() {
        this.body.close();
        // Metrics already marked complete are neither updated nor reported again from here.
        if (!this.connection.isComplete()) {
            this.connection.setBytesReceived(this.totalBytes);// connection就是RequestMetrics这个metrics
            if (this.connection != null && this.response != null) {
                MetricsReporter.report(this.connection);
            }
        }

    }
}
