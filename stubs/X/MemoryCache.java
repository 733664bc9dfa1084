// Stand-in for ByteDance Forest's memory cache of fetched resources (not published): results by the request's URL.
// No Forest loader runs in this build, so nothing is ever put in it.
package X;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCache {
    public static final MemoryCache INSTANCE = new MemoryCache();
    private static final ConcurrentHashMap<String, FetchResult> results = new ConcurrentHashMap<>();

    private MemoryCache() {
    }

    /** The cache key of a request (its URL), or null when it has none. */
    public static String getKey(FetchRequest request) {
        return request == null ? null : request.url;
    }

    public static FetchResult getResult(String key) {
        return results.get(key);
    }
}
