/*
 * Forwards reads of a response body while counting bytes read. finish runs once, on close or on
 * the first read failure. It reports completion to the exchange's allocator with the byte count
 * and any error, exits the timeout, and copies connection and stream figures into the call's
 * allocation metrics.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;

/** Источник тела ответа, считающий прочитанные байты и собирающий метрики при завершении. */
public final class TrackingSource extends ForwardingSource {
    public final Exchange stream;
    public long bytesRead;
    public boolean closed;


    public TrackingSource(Exchange stream, CountingSource source) {
        super(source); // ДЕЛЕГИРОВАНИЕ
        this.stream = stream;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        finish(null);
    }

    public final void finish(IOException e) {
        // This guard makes finish run once, so a close after a failed read does not report a
        // second time.
        if (this.closed) {
            return;
        }
        this.closed = true;

        Exchange current = this.stream;
        current.allocator.codecFinished(
                false, current, this.bytesRead, e);
        if (this.stream.timeout != null) {
            this.stream.timeout.exitTimeout();
        }

        Exchange owner = this.stream;
        ConnectionAllocator allocator = owner.allocator;
        if (allocator != null) {
            Call2 call = allocator.call;
            if (call instanceof RealCall) {
                ConnectionInfo2 info = ((RealCall) call).allocation.metrics;
                Http2Connection metrics = owner.metrics;
                if (metrics != null) {
                    // firstMetric takes the connection's bytesWritten, and secondMetric takes its
                    // readNanos.
                    info.metrics.firstMetric = metrics.bytesWritten.get();
                    info.metrics.secondMetric = owner.metrics.readNanos;
                }

                StreamState state = owner.streamState;
                if (state != null) {
                    ConnectionInfoDetails details = info.metrics;
                    CountingSource counter = state.countingSource;
                    // The value is -1 when the stream has no counting source. The int cast
                    // truncates counts above Integer.MAX_VALUE.
                    details.bodyBytes = (int)
                            (counter != null ? counter.bytes.get() : -1L);
                    info.metrics.streamErrors
                            = owner.streamState.streamErrors;
                }
            }
        }
    }

    @Override
    public final long read(Buffer buffer, long j) throws IOException {
        try {
            long throttledRead = Throttle.throttledRead(
                    this.delegate, buffer, this.stream.timeout, j);
            // Results of 0 and -1 (end of stream) are not added. Reaching the end does not call
            // finish; only close or an error does.
            if (throttledRead > 0) {
                this.bytesRead += throttledRead;
            }
            return throttledRead;
        } catch (IOException e) {
            // finish runs before the rethrow, so the metrics record the failure that ended the
            // read.
            finish(e);
            throw e;
        }
    }
}
