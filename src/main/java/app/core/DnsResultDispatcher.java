/*
 * Finishes an HTTP DNS request on the IO executor. It reads the event filled by
 * DnsHttpRequest.handleResponse, stores each usable record in the DNS cache and schedules the next
 * refresh per host. It then reports timing statistics to the resolver and the result to the
 * creating task. On failure nothing is cached, and refreshes are scheduled with the failure code,
 * which schedule drops unless failed refresh is enabled.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

public final class DnsResultDispatcher extends NetworkDelayedTask {
    public final DnsHttpRequest owner;

    @Override
    public final void run() {
        DnsHttpRequest np = owner;
        ReportEvent response = np.response;
        int responseCode = response.code;

        DnsCacheSource cacheSource;
        // Ends as the TTL of the last host handled, or 0 when there is none, and is used only in
        // the reported statistics.
        int maxTtl;
        if (responseCode != 0) {
            // 请求失败：按本地 DNS 缓存 TTL 安排刷新
            maxTtl = 0;
            List<String> hosts = np.hosts;
            for (String host : hosts) {
                // Each requested host uses the larger of the local cache TTL and its positive
                // minimum; e.g. 60 and 120 give 120, while a minimum of 0 leaves 60.
                int baseTtl = np.config.localDnsCacheTtl.get();
                int okhttpTtl = np.config.getOkhttpMinDnsTtl(host);
                maxTtl = baseTtl;
                if (okhttpTtl > 0) {
                    maxTtl = Math.max(baseTtl, okhttpTtl);
                }
                DnsQueryTask.schedule(
                        np.manager,
                        np.config,
                        host,
                        DnsTaskType.TASK_HTTPDNS,
                        np.response.code,
                        maxTtl);
            }
        } else {
            List<DnsRecord> responses = (List<DnsRecord>) response.entries;
            maxTtl = 0;
            for (DnsRecord entry : responses) {
                // These checks repeat the filter in parseDnsEntry.
                if (TextUtils.isEmpty(entry.host)) {
                    continue;
                }
                if (entry.ipv4Addresses.isEmpty() && entry.ipv6Addresses.isEmpty()) {
                    continue;
                }
                int baseTtl = entry.ttl;
                int minTtl = np.config.getOkhttpMinDnsTtl(entry.host);
                int finalTtl = baseTtl;
                // A positive per-host minimum can only raise the server TTL, e.g. ttl 30 with a
                // minimum of 120 gives 120.
                if (minTtl > 0) {
                    finalTtl = Math.max(baseTtl, minTtl);
                }
                maxTtl = finalTtl;
                // Records which kind of request produced the entry; every other reason maps to
                // SOURCE_HTTPDNS.
                switch (np.staleReason) {
                    case CACHE_PRELOAD_BATCH:
                        cacheSource = DnsCacheSource.SOURCE_PRELOAD_BATCH_HTTPDNS;
                        break;
                    case CACHE_ASYNC_SINGLE:
                        cacheSource = DnsCacheSource.SOURCE_ASYNC_SINGLE_HTTPDNS;
                        break;
                    case CACHE_ASYNC_BATCH:
                        cacheSource = DnsCacheSource.SOURCE_ASYNC_BATCH_HTTPDNS;
                        break;
                    default:
                        cacheSource = DnsCacheSource.SOURCE_HTTPDNS;
                        break;
                }
                np.session.put(new CacheInfo(
                                entry.host,
                                entry.ipv4Addresses,
                                entry.ipv6Addresses,
                                finalTtl,
                                DnsTaskType.TASK_HTTPDNS,
                                cacheSource,
                                0),
                        np.staleReason);
                DnsQueryTask.schedule(
                        np.manager,
                        np.config,
                        entry.host,
                        DnsTaskType.TASK_HTTPDNS,
                        np.response.code,
                        finalTtl);
            }
        }

        HttpDnsResolver manager = np.manager;
        List<String> hostsList = np.hosts;
        String combinedHosts;
        if (hostsList == null || hostsList.size() == 0) {
            combinedHosts = "";
        } else {
            // Hosts are joined with a comma and a space for the statistics, unlike the URL
            // parameter.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hostsList.size(); i++) {
                sb.append(hostsList.get(i));
                if (i < hostsList.size() - 1) {
                    sb.append(", ");
                }
            }
            combinedHosts = sb.toString();
        }
        DnsTaskType taskType = DnsTaskType.TASK_HTTPDNS;
        CacheStaleReason staleReason = np.staleReason;
        int code = np.response.code;
        long elapsedNow = SystemClock.elapsedRealtime();
        long startMs = np.requestStartMs;
        // Request time is dispatch time minus run start and queue time is run start minus
        // creation; e.g. created at 1000, started at 1050 and dispatched at 1300 give 250 and 50.
        manager.reportResolveStats(
                combinedHosts,
                taskType,
                staleReason,
                code,
                elapsedNow - startMs,
                startMs - np.createTime,
                maxTtl);
        // Last step: the creating DnsQueryTask forwards the event and clears its queue entries.
        np.reporter.reportEvent(np.createTime, np.requestStartMs, np.response);
    }

    public DnsResultDispatcher(DnsHttpRequest dnsHttpRequest) {
        super();
        owner = dnsHttpRequest;
    }
}
