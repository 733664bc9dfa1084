package app.core;

import java.io.OutputStream;

/**
 * Discards written bytes and only counts them.
 */
public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override // java.io.OutputStream
    public final void write(int b) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] buffer) {
        this.count += buffer.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] buffer, int offset, int length) {
        // Applies the standard bounds checks. The offset + length < 0 test catches int overflow of the sum.
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length > buffer.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
