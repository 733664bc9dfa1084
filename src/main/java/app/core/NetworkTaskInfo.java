/*
 * Mutable record of one network request: its address, timings held in millisecond fields, byte
 * counts, whether it came from cache, any error, and connection details. The time samples sit in a
 * thread-safe list that the record creates itself.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkTaskInfo {
    public String url;
    public String host;
    public String ip;

    public long startTimeMs;
    public long totalTimeMs;
    public long dnsTimeMs;
    public long connectTimeMs;
    public long sslTimeMs;
    public long sendTimeMs;
    public long receiveTimeMs;
    public long endTimeMs;

    public long bytesSent;
    public long bytesReceived;

    public boolean fromCache;

    public String errorMessage;

    public ConnectionInfo2 connection;

    /**
     * CopyOnWriteArrayList lets some threads add samples while others iterate, without a
     * ConcurrentModificationException; the cost is that each add copies the whole array.
     */
    public final List<TimeSampleValue> samples = new CopyOnWriteArrayList<TimeSampleValue>();
}
