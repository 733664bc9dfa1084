package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DNS 任务队列，用于管理异步 DNS 查询的批量任务。
 */
public final class DnsTaskQueue {

    /** 任务条目列表 */
    public final List<DnsTaskEntry> entries = new ArrayList<DnsTaskEntry>();

    /** 主机名列表 */
    public final List<String> hosts = new ArrayList<String>();

    /** 主机名列表 */
    public final List<String> hostList = new ArrayList<String>();

    /** 待处理的主机名列表 */
    public final List<String> pendingHosts = new ArrayList<String>();

    /** 主机名到任务条目的映射表 */
    public final Map<String, DnsTaskEntry> entryMap = new HashMap<String, DnsTaskEntry>();

    /** DNS 缓存来源 */
    public final DnsCacheSource source;

    /**
     * 创建一个新的 DNS 任务队列。
     *
     * @param source DNS 缓存来源
     */
    public DnsTaskQueue(DnsCacheSource source) {
        // All collections are plain ArrayList and HashMap without locking, so a queue shared
        // between threads needs outside synchronization.
        this.source = source;
    }
}
