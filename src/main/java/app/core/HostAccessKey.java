package app.core;

import java.util.Objects;

/**
 * 主机访问权限键。
 *
 * <p>联合主机与访问权限状态，作为值对象用于比较与哈希。
 *
 * @see HostAccess
 */
public final class HostAccessKey {

    /** 主机名或 IP 地址 */
    public final String host;

    /** 访问权限状态 */
    public final HostAccess access;

    /**
     * 构造一个 HostAccessKey 实例。
     *
     * @param ip     主机名或 IP 地址
     * @param access 访问权限状态
     */
    public HostAccessKey(String ip, HostAccess access) {
        this.host = ip;
        this.access = access;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equality and hash cover both host and access, null-safe via Objects. The same host under
        // ALLOWED and DISALLOWED therefore gives two distinct keys.
        if (obj == null || HostAccessKey.class != obj.getClass()) return false;
        HostAccessKey other = (HostAccessKey) obj;
        return Objects.equals(host, other.host) && Objects.equals(access, other.access);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, access);
    }
}
