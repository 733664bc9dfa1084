/*
 * Walks a chain of linked map entries from a start entry up to and including an end entry, with
 * subclasses fixing the direction through nextNode and previousNode. As a removal listener, it
 * moves its cursors off an entry being removed so iteration can go on past it.
 */
package app.core;

import java.util.Iterator;

public abstract class LinkedEntryIterator<K, V> implements Iterator, RemovalListener<K, V> {
    public LinkedMapEntry<K, V> end;
    public LinkedMapEntry<K, V> next;

    public abstract LinkedMapEntry<K, V> previousNode(LinkedMapEntry<K, V> entry);

    public abstract LinkedMapEntry<K, V> nextNode(LinkedMapEntry<K, V> entry);

    public LinkedEntryIterator(LinkedMapEntry<K, V> start, LinkedMapEntry<K, V> end) {
        this.end = end;
        this.next = start;
    }

    public final boolean hasNext() {
        return this.next != null;
    }

    public final Object next() {
        LinkedMapEntry<K, V> entry = this.next;
        // After end has been returned, or when end is null, next becomes null and hasNext turns
        // false.
        this.next = entry != this.end && this.end != null ? this.nextNode(entry) : null;
        return entry;
    }

    /**
     * Example: iterating A, B, C with end C, removing B while next is B moves next to C; removing
     * C moves end back to B.
     */
    public final void onRemove(LinkedMapEntry<K, V> entry) {
        // When the removed entry is both cursors it was the last one left, so iteration ends.
        if (this.end == entry && entry == this.next) {
            this.next = null;
            this.end = null;
        }

        if (this.end == entry) {
            this.end = this.previousNode(this.end);
        }

        if (this.next == entry) {
            this.next = this.next != this.end && this.end != null ? this.nextNode(this.next) : null;
        }

    }
}
