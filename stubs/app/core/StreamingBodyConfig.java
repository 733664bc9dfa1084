// Stand-in for TTNet's request-body streaming switches (set by the TTNet engine's server config): with no engine,
// streaming buffers stay off.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class StreamingBodyConfig {
    public static final AtomicBoolean streamingEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean unknownLengthAllowed = new AtomicBoolean(false);
    public static final AtomicInteger maxBufferSize = new AtomicInteger(0);

    private StreamingBodyConfig() {
    }
}
