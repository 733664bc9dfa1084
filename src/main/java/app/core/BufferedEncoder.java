package app.core;

/**
 * Copies a value into the sink's buffer, flushing each full buffer to the writer before
 * continuing.
 */
public abstract class BufferedEncoder<A> {
    public final void encode(ArrayCharSink to, A value) {
        int length = lengthOf(value);

        int offset = 0;

        char[] dst = to.buffer;
        int position = to.position;
        while (position + length >= dst.length) {
            int run = dst.length - position;
            writeChunk(value, offset, dst, position, run);
            // Trigger write of full buffer:
            to.writer.writeChars(to.buffer, to.buffer.length);
            // And reset position to the beginning (nothing left over):
            if (position != 0) {
                // With a buffer of 8 at position 5 and length 10: 3 chars fill the buffer and are
                // flushed, then 7 are copied and position becomes 7. A buffer that is exactly
                // filled is flushed too.
                to.position = 0;
                position = 0;
            }
            // Keep track of how many characters we copied:
            offset += run;
            length -= run;
        }
        // Copy whatever is left, which now fits into the buffer:
        if (length > 0) {
            // A zero length leaves the position unchanged.
            writeChunk(value, offset, dst, position, length);
            to.position = position + length;
        }
    }

    public abstract int lengthOf(A value);

    public abstract void writeChunk(A value, int offset, char[] dst, int position, int length);
}
