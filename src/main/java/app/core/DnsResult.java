package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DNS 解析结果，封装一次 DNS 查询的完整结果信息，包括 IP 地址列表、
 * 缓存信息、统计信息和任务执行详情等。
 */
public final class DnsResult implements Serializable {

    /** 解析到的 IPv4 地址列表 */
    public List<String> ipv4List;

    /** 解析到的 IPv6 地址列表 */
    public List<String> ipv6List;

    /** DNS 解析来源 */
    public DnsSource source;

    /** DNS 缓存来源 */
    public DnsCacheSource cacheSource;

    /** TTL（Time To Live） */
    public int ttl;

    /** 是否来自过期缓存 */
    public boolean fromStaleCache;

    /** 请求的主机名 */
    public String host;

    /** 网络类型 */
    public int netType;

    /** 竞速过期缓存来源 */
    public RaceStaleCacheSource raceStaleCacheSource = RaceStaleCacheSource.UNKNOWN;

    /** 错误码，默认 0 */
    public int error;

    /** 任务信息列表 */
    public List<DnsTaskInfo> taskinfoList;

    /** 任务信息 JSON 字符串 */
    public String taskInfoJsonString;

    /** 缓存过期原因 */
    public CacheStaleReason cacheStaleReason = CacheStaleReason.CACHE_UNSET;

    /** IO 分发时间，-1 表示未设置 */
    public long ioDispatchTime;

    /**
     * 创建一个初始化的 DNS 结果。
     */
    public DnsResult() {
        // Lists and the JSON string start empty rather than null, so callers can use them
        // directly. ttl, netType and error start at 0, and ioDispatchTime starts at -1 for unset.
        this.ipv4List = new ArrayList<String>();
        this.ipv6List = new ArrayList<String>();
        this.source = DnsSource.NOT_SET;
        this.cacheSource = DnsCacheSource.SOURCE_UNKNOWN;
        this.fromStaleCache = false;
        this.raceStaleCacheSource = RaceStaleCacheSource.UNKNOWN;
        this.taskinfoList = new ArrayList<DnsTaskInfo>();
        this.taskInfoJsonString = "";
        this.error = 0;
        this.cacheStaleReason = CacheStaleReason.CACHE_UNSET;
        this.ioDispatchTime = -1L;
    }
}
