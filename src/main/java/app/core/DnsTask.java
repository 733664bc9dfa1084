/*
 * Holds one lookup's config, host, metric and start time, and schedules a DnsTimeoutTask for it.
 * The schedule method picks the executor from the config's useTimerThread flag and stores that
 * choice. This way cancel reaches the same executor. Calling cancel before schedule does nothing.
 */
package app.core;

/**
 * Represents a single DNS resolution session.
 */
public final class DnsTask {
    public final HttpDnsConfig session;
    
    public final DnsHost host;
    
    public final DnsMetric metric;
    
    public final long startTime;
    
    public DnsTimeoutTask timeoutTask;
    
    public TaskType threadType;

    public DnsTask(HttpDnsConfig httpDnsConfig, DnsHost dnsHost, DnsMetric dnsMetric, long j) {
        this.session = httpDnsConfig;
        this.host = dnsHost;
        this.metric = dnsMetric;
        this.startTime = j;
    }

    /**
     * Calling schedule again replaces timeoutTask, so cancel can reach only the most recent one.
     */
    public final void schedule(int i) {
        this.timeoutTask = new DnsTimeoutTask(this, i);
        
        HttpDnsConfig httpDnsConfig = this.session;
        if (httpDnsConfig.useTimerThread.get()) {
            this.threadType = TaskType.HTTPDNS_TIMER;
        } else {
            this.threadType = TaskType.HTTPDNS_IO;
        }
        TaskExecutor executor = TaskExecutor.getExecutor(this.threadType);
        executor.submit(this.timeoutTask);
    }

    public final void cancel() {
        DnsTimeoutTask task = this.timeoutTask;
        if (task != null) {
            TaskExecutor executor = TaskExecutor.getExecutor(this.threadType);
            executor.cancel(task);
        }
    }
}
