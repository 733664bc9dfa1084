/*
 * Starts DNS lookups for a set of hosts and routes their results back to the waiting entries in
 * the resolver's queues. For HTTPDNS one DnsHttpRequest covers all hosts; for PROC each host gets
 * its own DnsProcTask. Those tasks call back into report or reportEvent, which find the matching
 * queue entries, forward the result and drop the bookkeeping for the host. The static schedule
 * sets up a host's next delayed refresh.
 */
package app.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DnsQueryTask extends NetworkDelayedTask implements ExperimentReporter {
    public final DnsType type;
    public final CacheStaleReason policy;
    public final HttpDnsResolver manager;
    public final HttpDnsConfig config;
    public final DnsCache session;
    public final DnsResultListener callback;
    public final boolean batch;
    /**
     * Selects which queue bookkeeping report and reportEvent update: batch structures when true,
     * single-host ones when false.
     */
    public final boolean useCache;
    /**
     * Filled by copying the caller's list, so later changes to that list do not reach this task.
     */
    public final List<String> hosts = new ArrayList<>();

    public DnsQueryTask(DnsType type, List<String> hosts, CacheStaleReason policy, HttpDnsResolver manager, HttpDnsConfig config, DnsCache session, HttpDnsResolver reporter, boolean batch, boolean useCache) {
        this.type = type;
        this.hosts.addAll(hosts);
        this.policy = policy;
        this.manager = manager;
        this.config = config;
        this.session = session;
        this.callback = reporter;
        this.batch = batch;
        this.useCache = useCache;
    }

    @Override
    public final void run() {
        switch (type) {
            case HTTPDNS:
                // The asynchronous path needs both the config switch and a QUIC client and then
                // runs on the IO executor; otherwise the blocking path runs on the execute
                // executor.
                boolean enableAsync = config.asyncEnabled.get() && QuicClientHolder.getInstance().client != null;
                TaskType taskType = enableAsync ? TaskType.HTTPDNS_IO : TaskType.HTTPDNS_EXECUTE;
                TaskExecutor exec = TaskExecutor.getExecutor(taskType);
                // Argument order: this task's batch flag becomes the request's useCache, and its
                // useCache the request's forceRefresh.
                DnsHttpRequest httpRequest = new DnsHttpRequest(
                        hosts,
                        batch,
                        useCache,
                        this,
                        SystemClock.elapsedRealtime(),
                        manager,
                        config,
                        session,
                        policy,
                        config.getHttpDnsTimeout(""),
                        enableAsync);
                exec.submit(httpRequest);
                break;
            case PROC:
                // Each host gets its own task and its own start timestamp.
                for (String host : hosts) {
                    DnsProcTask procTask = new DnsProcTask(
                            host,
                            this,
                            SystemClock.elapsedRealtime(),
                            session,
                            manager,
                            config,
                            policy);
                    TaskExecutor.getExecutor(TaskType.HTTPDNS_EXECUTE).submit((Runnable) procTask);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Per-host result of the local lookup path; it always updates procQueue and forwards with
     * isPreload false and SOURCE_UNKNOWN, whatever was passed in.
     */
    @Override
    public final void report(String hostResult, long requestTimestamp, long responseTimestamp, int errCode, List<String> ips, List<String> backupIps, boolean isPreload, DnsCacheSource cacheSource) {
        // The constructor accepts only an HttpDnsResolver here, so this cast holds.
        HttpDnsResolver owner = (HttpDnsResolver) callback;
        DnsTaskEntry entry;
        if (useCache) {
            List<DnsTaskEntry> taskList = (List<DnsTaskEntry>) owner.procQueue.batchTasks;

            entry = null;
            // Only the first entry for this host is removed; breaking right after the removal
            // stops the for-each from continuing over the changed list, which a standard list
            // would reject with ConcurrentModificationException.
            for (DnsTaskEntry candidate : taskList) {
                if (hostResult.equals(candidate.host)) {
                    taskList.remove(candidate);
                    entry = candidate;
                    break;
                }
            }

            List<String> pendingHosts = (List<String>) owner.procQueue.hosts;
            pendingHosts.remove(hostResult);
        } else {
            Map<String, DnsTaskEntry> taskMap = (Map<String, DnsTaskEntry>) owner.procQueue.singleTasks;
            entry = taskMap.get(hostResult);
            if (entry != null) {
                taskMap.remove(hostResult);
            }

            List<String> pendingHosts = (List<String>) owner.procQueue.pendingHosts;
            pendingHosts.remove(hostResult);
        }
        // A host with no waiting entry is still cleared from the pending list, and nothing is
        // forwarded.
        if (entry != null) {
            entry.reporter.report(hostResult, requestTimestamp, responseTimestamp, errCode, ips, backupIps, false, DnsCacheSource.SOURCE_UNKNOWN);
        }
    }

    /**
     * Result of an HTTP DNS request, called by DnsResultDispatcher. In batch mode every waiting
     * batch entry gets the same event and both batch lists are emptied; otherwise only the first
     * host is used, as a single query carries one host.
     */
    @Override
    public final void reportEvent(long requestTimestamp, long responseTimestamp, ReportEvent event) {
        HttpDnsResolver owner = (HttpDnsResolver) callback;
        String host;
        DnsTaskEntry entry;
        if (useCache) {
            Iterator<DnsTaskEntry> iterator = owner.httpDnsQueue.batchTasks.iterator();
            while (iterator.hasNext()) {
                iterator.next().reporter.reportEvent(requestTimestamp, responseTimestamp, event);
            }
            owner.httpDnsQueue.batchTasks.clear();
            owner.httpDnsQueue.hosts.clear();
        } else {
            host = hosts.get(0);
            entry = owner.httpDnsQueue.singleTasks.get(host);
            // The entry is notified only if it is stored under the same host; removal happens
            // either way.
            if (entry != null && host.equals(entry.host)) {
                entry.reporter.reportEvent(requestTimestamp, responseTimestamp, event);
            }
            owner.httpDnsQueue.singleTasks.remove(host);
            owner.httpDnsQueue.pendingHosts.remove(host);
        }
    }

    /**
     * status 0 means success. Example: an interval of 60 and a ttl of 300 give a delay of 360000
     * ms. Storing the new task under the host replaces the previous one, so the next call can
     * cancel it.
     */
    public static void schedule(HttpDnsResolver mgr, HttpDnsConfig config, String host, DnsTaskType taskType, int status, int ttl) {
        // 如果请求失败且配置不允许失败后刷新，则直接返回
        if (status != 0 && !config.enableFailedRefresh.get()) {
            return;
        }
        // 检查 host 是否在给定类型的任务列表中
        if (!config.isHostInTaskList(host, taskType)) {
            return;
        }
        // 取消之前可能存在的延时刷新任务
        NetworkDelayedTask old = (NetworkDelayedTask) mgr.refreshTasks.get(host);
        if (old != null) {
            TaskExecutor exec = TaskExecutor.getExecutor(TaskType.HTTPDNS_IO);
            exec.cancel(old);
        }
        // 计算下一次刷新的延迟时间
        long delay = (config.cacheRefreshInterval.get() + ttl) * 1000L;
        // 创建并提交新的定时任务
        DnsPrefetchTask task = new DnsPrefetchTask(delay, mgr, host, taskType);
        TaskExecutor.getExecutor(TaskType.HTTPDNS_IO).submit((Runnable) task);
        // 保存任务引用
        mgr.refreshTasks.put(host, task);
    }
}
