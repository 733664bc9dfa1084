package app.core;

public enum DnsType {

    /** 未设置 */
    UNSET(-1),

    PROC(0),

    /** 系统 DNS */
    DNS(1),

    /** 安全 DNS */
    SECURE_DNS(2),

    /** mDNS（多播 DNS） */
    MDNS(3),

    /** 命中 DNS 缓存 */
    CACHE_LOOKUP(4),

    /** 命中非安全 DNS 缓存 */
    INSECURE_CACHE_LOOKUP(5),

    /** 命中安全 DNS 缓存 */
    SECURE_CACHE_LOOKUP(6),

    /** HttpDns */
    HTTPDNS(7),

    /** 优选 IP */
    PREFER_IP(8),

    /** 备份 IP */
    BACKUP_IP(9),

    /** HttpDns 之前的缓存查询 */
    CACHE_LOOKUP_BEFORE_HTTPDNS(10),

    /** 备份过期缓存 */
    BACKUP_STALE_CACHE(11),

    /** 竞速 DNS */
    TT_RACE_DNS(12);

    /**
     * code equals ordinal() minus 1 for every constant; for example, HTTPDNS has ordinal 8 and
     * code 7. Use code when a number is needed.
     */
    public final int code;

    DnsType(int code) {
        this.code = code;
    }
}
