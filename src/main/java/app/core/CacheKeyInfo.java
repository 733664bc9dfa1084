/*
 * Immutable record of a key, a name and an expiry time, all fixed at construction.
 */
package app.core;

public final class CacheKeyInfo {
    public final String key;
    public final String name;
    public final long expireTime;

    public CacheKeyInfo(String key, String name, long expiredTime) {
        this.key = key;
        this.name = name;
        this.expireTime = expiredTime;
    }
}
