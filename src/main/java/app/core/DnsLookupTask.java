/*
 * Captures a resolver, host, query, callback and submit time. run resolves synchronously on
 * whichever thread executes it, stamps the queue delay into the result, then calls back on that
 * same thread.
 */
package app.core;

import android.os.SystemClock;

/** Resolves one host on the HTTPDNS I/O executor and hands the answer to the callback. */
public final class DnsLookupTask extends NetworkDelayedTask {
    public final HttpDnsResolver resolver;
    public final String host;
    public final DnsQuery query;
    public final DnsResultCallback callback;
    public final HttpDnsConfig config;
    public final long submitTime;

    public DnsLookupTask(HttpDnsResolver resolver, String host, DnsQuery query, DnsResultCallback callback,
            HttpDnsConfig config, long submitTime) {
        this.resolver = resolver;
        this.host = host;
        this.query = query;
        this.callback = callback;
        this.config = config;
        // Must be an elapsedRealtime reading, the clock run subtracts it from; submitted at 5000
        // and run at 5120 gives an ioDispatchTime of 120.
        this.submitTime = submitTime;
    }

    @Override
    public final void run() {
        // resolveSync blocks this thread until it has an answer, and its result must be non-null
        // because a field of it is written next.
        DnsResult result = this.resolver.resolveSync(this.host, this.query);
        // How long the task waited on the executor before it ran.
        result.ioDispatchTime = SystemClock.elapsedRealtime() - this.submitTime;
        this.callback.onResult(result);
    }
}
