package app.core;

/**
 * DNS 查询的内部状态信息。
 */
public final class DnsLookupState {

    /** 上次更新时间 */
    public long lastUpdateTime;

    /** 命中次数 */
    public int hitCount;

    /** 过期时间 */
    public long expireTime;

    /** 缓存信息 */
    public CacheInfo cacheInfo;

    /** 解析优先级 */
    public int priority;

    /** 失败次数 */
    public int failCount;

    /** 解析类型 */
    public DnsType lookupType = DnsType.UNSET;

    /** 是否使用过期缓存 */
    public boolean stale;
}
