/*
 * Insertion-ordered map from play key to stage times that evicts its eldest key when a fourth one
 * is added.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecentEntryMap extends LinkedHashMap<String, Map<String, Long>> {
    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Map<String, Long>> eldest) {
        return size() > 3;
    }
}
