// Stand-in for ByteDance baselib's LRUCache: a size-bounded map that drops the least recently used entry.
package com.bytedance.frameworks.baselib.network.http.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache<K, V> {
    private final Map<K, V> map;

    public LRUCache(final int maxSize) {
        map = Collections.synchronizedMap(new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        });
    }

    public V get(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public int size() {
        return map.size();
    }

    /** The backing map; iterate it while holding its lock. */
    public Map<K, V> map() {
        return map;
    }
}
