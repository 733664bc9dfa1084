/*
 * Base for pools that keep free values in an EntryLinkedList grouped by int key, and track
 * handed-out values in a set guarded by the pool's own lock.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public abstract class ReusablePool<T> {

    public final Set<T> inUse = new HashSet<>();
    public final EntryLinkedList<T> freeEntries = new EntryLinkedList<>();

    public final void removeInUse(Object value) {
        if (value != null) {
            synchronized (this) {
                inUse.remove(value);
            }
        }

    }

    /**
     * Pops the newest value from the tail entry's queue, or returns null when the list is empty.
     * Once that queue drains, the entry is unlinked and its key is dropped from the map.
     */
    public final T takeFree() {
        Object value;
        synchronized (this.freeEntries) {
            LinkedEntry<T> endEntry = this.freeEntries.tail;
            if (endEntry == null) {
                value = null;
            } else {
                value = endEntry.values.pollLast();
                if (endEntry.values.isEmpty()) {
                    EntryLinkedList<T> linkedList = this.freeEntries;
                    // Re-locks the same list monitor, which is reentrant, keeping the unlink and
                    // the key removal together.
                    synchronized (linkedList) {
                        linkedList.unlink(endEntry);
                        linkedList.entries.remove(endEntry.key);
                    }
                }
            }
        }

        // A null result from an empty pool is ignored by removeInUse.
        removeInUse(value);
        return (T) value;
    }
}
