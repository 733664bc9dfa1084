/*
 * Reads up to length bytes from a stream into a buffer, and leaves streams that support mark at
 * their original position.
 */
package app.core;

import java.io.InputStream;
import java.util.Objects;

public final class StreamReader {
    public static void readFully(int length, InputStream stream, byte[] buffer) {
        try {
            Objects.requireNonNull(stream);
            // The buffer must hold at least length bytes; this is checked before any read.
            Preconditions.checkArgument(buffer.length >= length);
            // Marking with exactly length keeps the mark valid through the read so reset can
            // rewind it; the finally block rewinds even when the read fails.
            if (stream.markSupported()) {
                try {
                    stream.mark(length);
                    StreamUtils2.readFully(stream, buffer, length);
                } finally {
                    stream.reset();
                }
            } else {
                StreamUtils2.readFully(stream, buffer, length);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
