/*
 * Pairs a DNS task type with a cache stale reason; both fields are public and can be changed after
 * construction.
 */
package app.core;

public final class DnsFallbackStep {

    /**
     * DNS 任务类型
     */
    public DnsTaskType type;

    /**
     * 缓存过期原因
     */
    public CacheStaleReason staleReason;
}
