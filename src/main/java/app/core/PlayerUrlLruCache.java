/*
 * Map from URL keys to CDN request lists, capped at 15 entries.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayerUrlLruCache extends LinkedHashMap<String, List<CdnPreloadRequest>> {

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        // Checked after each put, so the 16th insert drops the eldest entry. The default
        // constructor keeps insertion order, not access order.
        return this.size() > 15;
    }
}
