/*
 * Each setting is a final atomic, so one shared instance can be changed from any thread without
 * locks. Each read sees the latest write to that value, though the six are not read as one
 * snapshot.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pool settings for the HTTPDNS_EXECUTE executor. They are read only when that executor is built.
 */
public final class HttpDnsExecutorConfig {
    public final AtomicBoolean enabled;
    public final AtomicInteger corePoolSize;
    public final AtomicInteger maxPoolSize;
    public final AtomicInteger queueSize;
    public final AtomicInteger keepAliveSeconds;
    public final AtomicInteger ioThreads;

    public HttpDnsExecutorConfig() {
        this.enabled = new AtomicBoolean(false);
        this.corePoolSize = new AtomicInteger(6);
        this.maxPoolSize = new AtomicInteger(6);
        // 0 means an unbounded queue.
        this.queueSize = new AtomicInteger(0);
        this.keepAliveSeconds = new AtomicInteger(60);
        this.ioThreads = new AtomicInteger(10);
    }
}
