/*
 * Static helpers only; the private constructor blocks instances.
 */
package X;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a runtime exception thrown by close still propagates.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
