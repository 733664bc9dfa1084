/*
 * Holds a reassignable cache key and path, plus an offset, length and tag that are fixed once in
 * the constructor.
 */
package app.core;

public final class CacheEntryInfo {
    public String key;
    public final String tag;
    public final int length;
    public final int offset;
    public String path;


    public CacheEntryInfo(String cacheKey, String intactPath, int offset, int length, String tag) {
        this.key = cacheKey;
        this.path = intactPath;
        this.offset = offset;
        this.length = length;
        this.tag = tag;
    }
}
