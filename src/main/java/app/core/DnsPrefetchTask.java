/*
 * Delayed refresh of one host, created by DnsQueryTask.schedule. When it fires it picks the HTTP
 * DNS or local queue by task type and skips a host found in that queue's hosts list. Otherwise it
 * moves the host from the queue's host list into its pending set and submits a single-host,
 * non-batch DnsQueryTask on the IO executor.
 */
package app.core;

import java.util.Collections;

public final class DnsPrefetchTask extends NetworkDelayedTask {
    public final DnsTaskType taskType;
    public final String host;
    public final HttpDnsResolver manager;

    @Override
    public final void run() {
        HttpDnsResolver mgr = manager;
        String hostname = host;
        boolean isHttpDns = taskType == DnsTaskType.TASK_HTTPDNS;
        DnsTaskQueue queue;
        DnsType dnsType;
        if (isHttpDns) {
            queue = mgr.httpDnsQueue;
            dnsType = DnsType.HTTPDNS;
        } else {
            queue = mgr.procQueue;
            dnsType = DnsType.PROC;
        }
        if (queue.hosts.contains(hostname)) {
            return;
        }
        queue.hostList.remove(hostname);
        queue.pendingHosts.add(hostname);
        DnsQueryTask task = new DnsQueryTask(
                dnsType,
                Collections.singletonList(hostname),
                CacheStaleReason.CACHE_ASYNC_SINGLE,
                mgr,
                mgr.config,
                mgr.dnsCache,
                mgr,
                false,
                false
        );
        TaskExecutor exec = TaskExecutor.getExecutor(TaskType.HTTPDNS_IO);
        exec.submit((Runnable) task);
    }

    /**
     * delay comes from schedule in milliseconds; the second base argument is 0.
     */
    public DnsPrefetchTask(long delay, HttpDnsResolver manager, String host, DnsTaskType taskType) {
        super(delay, 0L);
        this.manager = manager;
        this.host = host;
        this.taskType = taskType;
    }
}
