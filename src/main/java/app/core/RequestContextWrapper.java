/*
 * Producer context carrying per-request timing in nanoseconds, request identity fields and a
 * cancel task. All of them start at zero or null for callers to fill in.
 */
package app.core;

public final class RequestContextWrapper extends ProducerContext {
    public long firstByteNanos = 0;
    public long createdAtNanos = 0;
    public long endNanos = 0;
    public String requestId = null;
    public String host = null;
    public String scheme = null;
    public String method = null;
    public String url = null;
    public String sessionId = null;
    public String label = null;
    public int priority = 0;
    public Runnable cancelTask = null;

    public RequestContextWrapper(ImageRequestSource<CacheEntry> consumer, ProducerListener producerListener) {
        super(consumer, producerListener);
        if (consumer instanceof DelegatingConsumer) {
            DelegatingConsumer delegating = (DelegatingConsumer) consumer;
        }
    }
}
