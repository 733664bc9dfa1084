/*
 * Walks a WeakLinkedMap's entry chain through next links and, as a RemovalListener, hears of
 * removed entries. current is the entry last returned, and firstPending means the walk starts, or
 * restarts, at head.
 */
package app.core;

import java.util.Iterator;

/**
 * Walks the map from the head and tolerates removal of the entry it is on.
 */
public final class RemovalSafeEntryIterator implements Iterator, RemovalListener {
    public LinkedMapEntry current;
    public boolean firstPending;
    public final WeakLinkedMap cache;

    public RemovalSafeEntryIterator(WeakLinkedMap weakLinkedMap) {
        this.cache = weakLinkedMap;
        this.firstPending = true;
    }

    @Override
    public boolean hasNext() {
        if (this.firstPending) {
            return null != cache.head;
        } else {
            LinkedMapEntry entry = this.current;
            return entry != null && entry.next != null;
        }
    }

    @Override
    public Object next() {
        if (this.firstPending) {
            this.firstPending = false;
            this.current = cache.head;
        } else {
            LinkedMapEntry entry = this.current;
            this.current = entry != null ? entry.next : null;
        }
        return this.current;
    }

    @Override
    public void onRemove(LinkedMapEntry entry) {
        // Removing the current entry steps back to prev, so next() resumes at the following node.
        if (entry == this.current) {
            // Example: with chain A, B, C and B current, removing B sets current to A, so the next
            // call returns A.next. The removed entry's prev is read here, so onRemove must run
            // before that link is cleared.
            this.current = this.current.prev;
            // If the head was removed, the next call restarts from the new head.
            this.firstPending = null == this.current;
        }
    }
}
