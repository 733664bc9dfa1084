/*
 * Runs one HTTPDNS query for the whole host list on the current thread, tagged as a batch preload
 * and reporting back to the resolver. Afterwards it appends those hosts to the resolver's
 * preloadResult.
 */
package app.core;

import java.util.List;

public final class BatchHttpDnsPreloadTask extends NetworkDelayedTask {

    public final HttpDnsResolver manager;
    public final List hosts;

    public BatchHttpDnsPreloadTask(HttpDnsResolver lookupTaskManager, List hosts) {
        this.manager = lookupTaskManager;
        this.hosts = hosts;
    }

    @Override
    public final void run() {
        (new DnsQueryTask(DnsType.HTTPDNS, hosts, CacheStaleReason.CACHE_PRELOAD_BATCH,
                this.manager, this.manager.hostConfig, this.manager.dnsConfig, this.manager, true, true)).run();
        this.manager.preloadResult.ipv6List.addAll(this.hosts);
    }
}
