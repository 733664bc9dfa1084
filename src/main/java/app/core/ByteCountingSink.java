/*
 * Okio sink wrapper that forwards each write to the wrapped sink and adds its byte count to
 * bytesWritten.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ByteCountingSink extends ForwardingSink {
    public long bytesWritten;

    public ByteCountingSink(Sink sink) {
        super(sink);
    }

    @Override // okio.ForwardingSink, okio.Sink
    public final void write(Buffer buffer, long j) throws IOException {

        super.write(buffer, j);
        // The count is added only after the delegate write returns, so a write that throws adds
        // nothing.
        this.bytesWritten += j;
    }
}
