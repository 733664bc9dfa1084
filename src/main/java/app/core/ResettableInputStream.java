/*
 * Input stream wrapper that tracks its logical position and lets several marks share one
 * underlying mark window, so reset can return to the latest mark even after the window has been
 * widened. Reads and skips advance currentPos, and mark extends or restarts the window on the
 * wrapped stream. reset rewinds the wrapped stream to the window start and skips forward to the
 * mark.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResettableInputStream extends InputStream {

    public final InputStream wrapped;

    /**
     * Stays -1 until the first mark, so a reset before any mark fails the position check.
     */
    public long markPosition;

    public long markStart;

    public long markLimit;

    public long currentPos;

    public ResettableInputStream(InputStream stream) {
        this.markPosition = -1L;
        // Streams without mark support get a 4096-byte BufferedInputStream, so the wrapped stream
        // supports mark and reset.
        this.wrapped = stream.markSupported() ? stream : new BufferedInputStream(stream, 4096);
    }

    public final void skipFully(long from, long to) throws IOException {
        while (from < to) {
            // When skip makes no progress, one byte is read instead; end of stream ends the loop
            // early.
            long skipped = this.wrapped.skip(to - from);
            if (skipped == 0L) {
                int rb = this.read();
                if (rb == -1) {
                    return;
                }
                skipped = 1L;
            }
            from += skipped;
        }
    }

    public final void resetTo(long position) throws IOException {
        // Fails when reading has run past the marked window or when the target lies before the
        // window's start.
        if (this.currentPos > this.markLimit || position < this.markStart) {
            throw new IOException("");
        }
        this.wrapped.reset();
        this.skipFully(this.markStart, position);
        this.currentPos = position;
    }

    public final long markAt(int readLimit) {
        long readLimitEnd = this.currentPos + readLimit;
        if (this.markLimit < readLimitEnd) {
            try {
                // Worked case: mark(50) at position 100 sets the window to 100..150. After 30 more
                // bytes are read, mark(40) needs 170, so the wrapped stream is reset to 100,
                // re-marked for 70 bytes and skipped to 130, which keeps the earlier mark valid.
                if (this.markStart < this.currentPos && this.currentPos <= this.markLimit) {
                    this.wrapped.reset();
                    this.wrapped.mark((int) (readLimitEnd - this.markStart));
                    this.skipFully(this.markStart, this.currentPos);
                } else {
                    // Outside the current window, a fresh window starts at the current position.
                    this.markStart = this.currentPos;
                    this.wrapped.mark((int) (readLimitEnd - this.currentPos));
                }
                this.markLimit = readLimitEnd;
            } catch (Throwable t) {
                t.toString();
                throw new IllegalStateException("");
            }
        }
        return this.currentPos;
    }

    @Override
    final public int available() throws IOException {
        return this.wrapped.available();
    }

    @Override
    final public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    final public void mark(int readLimit) {
        this.markPosition = this.markAt(readLimit);
    }

    @Override
    final public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    final public int read() throws IOException {
        int result = this.wrapped.read();
        if (result != -1) {
            this.currentPos++;
        }
        return result;
    }

    @Override
    final public int read(byte[] buffer) throws IOException {
        int bytesRead = this.wrapped.read(buffer);
        if (bytesRead != -1) {
            this.currentPos += bytesRead;
        }
        return bytesRead;
    }

    @Override
    final public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.wrapped.read(buffer, offset, length);
        if (bytesRead != -1) {
            this.currentPos += bytesRead;
        }
        return bytesRead;
    }

    @Override
    final public void reset() throws IOException {
        this.resetTo(this.markPosition);
    }

    @Override
    final public long skip(long count) throws IOException {
        long skipped = this.wrapped.skip(count);
        this.currentPos += skipped;
        return skipped;
    }

}
