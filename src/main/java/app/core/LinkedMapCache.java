/*
 * Linked map variant that indexes its entries in a HashMap so findEntry is a hash lookup, while
 * the inherited head, tail and size fields keep insertion order. put only adds absent keys,
 * appending them at the tail, and remove drops the index entry after the inherited removal.
 */
package app.core;

import java.util.HashMap;

public final class LinkedMapCache<K, V> extends WeakLinkedMap<K, V> {
    public final HashMap<K, LinkedMapEntry<K, V>> nodeMap = new HashMap<>();

    @Override
    public LinkedMapEntry<K, V> findEntry(K key) {
        return this.nodeMap.get(key);
    }

    @Override
    public V put(K key, V value) {
        // An existing key is left untouched: put("a", 1) then put("a", 2) returns 1 and keeps 1.
        LinkedMapEntry<K, V> existing = this.findEntry(key);
        if (existing != null) {
            return existing.value;
        } else {
            HashMap<K, LinkedMapEntry<K, V>> map = nodeMap;
            LinkedMapEntry<K, V> newEntry = new LinkedMapEntry<>(key, value);
            size++;
            LinkedMapEntry<K, V> last = tail;
            // Append the new entry at the end of the linked list.
            if (last == null) {
                head = newEntry;
                tail = newEntry;
            } else {
                last.next = newEntry;
                newEntry.prev = last;
                tail = newEntry;
            }
            // The index must be updated on each append, because findEntry reads only nodeMap.
            map.put(key, newEntry);
            return null;
        }
    }

    @Override
    public V remove(K key) {
        // The index entry is dropped after the inherited removal, so the list and the index stay
        // in step.
        V result = (V)super.remove(key);
        nodeMap.remove(key);
        return result;
    }
}
