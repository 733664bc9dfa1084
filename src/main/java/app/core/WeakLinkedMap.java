/*
 * Insertion-ordered map built on a doubly linked list of LinkedMapEntry nodes, with linear key
 * lookup. Each iterator it hands out is registered as a removal listener in a WeakHashMap. remove
 * can therefore notify those iterators before an entry leaves, and iterators that are no longer
 * referenced drop out once collected. put never replaces an existing value, and equality, hashing
 * and the text form all walk the entries in list order.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class WeakLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let the map hold iterators without keeping them alive; only the key set is read.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;
    public LinkedMapEntry<K, V> head;
    public LinkedMapEntry<K, V> tail;

    public LinkedMapEntry<K, V> findEntry(K key) {
        for (LinkedMapEntry<K, V> current = this.head; current != null; current = current.next) {
            // Keys are compared with the stored key's equals, so each lookup walks the list once.
            if (current.key.equals(key)) {
                return current;
            }
        }

        return null;
    }

    public V put(K key, V value) {
        LinkedMapEntry<K, V> existing = findEntry(key);
        // An existing key keeps its old value: the call returns that value and discards the new
        // one.
        if (existing != null) {
            return existing.value;
        }

        LinkedMapEntry<K, V> entry = new LinkedMapEntry<>(key, value);
        size++;
        // An empty list has no tail, so the new entry becomes both head and tail.
        if (tail == null) {
            head = tail = entry;
        } else {
            tail.next = entry;
            entry.prev = tail;
            tail = entry;
        }
        return null;
    }

    public V remove(K key) {
        LinkedMapEntry<K, V> entry = findEntry(key);

        if (entry == null) {
            return null;
        }

        size--;

        // Live iterators are notified before the entry is unlinked.
        if (!listeners.isEmpty()) {
            for (RemovalListener<K, V> listener : listeners.keySet()) {
                listener.onRemove(entry);
            }
        }

        // Unlinking joins the neighbours, or moves head or tail when the entry sat at an end;
        // removing the only entry sets both head and tail to null.
        LinkedMapEntry<K, V> prev = entry.prev;
        if (prev != null) {
            prev.next = entry.next;
        } else {
            head = entry.next;
        }

        if (entry.next != null) {
            entry.next.prev = prev;
        } else {
            tail = prev;
        }

        // Clearing the links detaches the node, so it no longer refers into the list.
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof WeakLinkedMap)) {
            return false;
        }

        WeakLinkedMap<?, ?> other = (WeakLinkedMap<?, ?>) obj;

        // Sizes are compared first, then entries pairwise in order, so the same mappings in a
        // different order are not equal.
        if (size != other.size) {
            return false;
        }

        Iterator<Map.Entry<K, V>> thisIt = iterator();
        Iterator<?> otherIt = other.iterator();
        while (thisIt.hasNext() && otherIt.hasNext()) {
            Map.Entry<K, V> thisEntry = thisIt.next();
            Object otherEntry = otherIt.next();
            if (thisEntry == null) {
                if (otherEntry != null) {
                    return false;
                }
            } else if (!thisEntry.equals(otherEntry)) {
                return false;
            }
        }

        return !thisIt.hasNext() && !otherIt.hasNext();
    }

    public final int hashCode() {
        int h = 0;

        // Sums the entry hashes, so the result does not depend on order, although equals does.
        for (Iterator<Map.Entry<K, V>> it = iterator(); it.hasNext(); h += it.next().hashCode()) ;

        return h;
    }

    public final Iterator<Map.Entry<K, V>> iterator() {
        // Every call registers a new listener, including the internal iterations in equals,
        // hashCode and toString.
        EntryIterator3<K, V> iterator = new EntryIterator3<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();

        while (it.hasNext()) {
            Map.Entry<K, V> entry = it.next();
            sb.append(entry.toString());
            // Separators go only between entries.
            if (it.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return (sb.toString());
    }
}
