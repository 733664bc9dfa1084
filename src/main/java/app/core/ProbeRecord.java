/*
 * Result of one alt-svc probe: queue wait, run time, status code and collected addresses, set to
 * -1 or empty until the probe fills them. Fields are volatile because the probe thread writes them
 * while others may read them.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ProbeRecord {
    public volatile long elapsedMs;
    public volatile long durationMs;
    public volatile int statusCode;
    public volatile List<String> addresses;

    public ProbeRecord() {
        this.elapsedMs = -1;
        this.durationMs = -1;
        this.statusCode = -1;
        this.addresses = new ArrayList<>();
    }
}
