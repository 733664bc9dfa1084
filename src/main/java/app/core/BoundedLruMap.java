/*
 * Caps a LinkedHashMap at maxSize entries: an insert that exceeds it evicts the eldest entry in
 * insertion order.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedLruMap<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public BoundedLruMap(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<K, V> entry) {
        return size() > maxSize;
    }
}
