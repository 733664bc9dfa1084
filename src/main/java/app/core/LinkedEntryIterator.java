package app.core;

import java.util.Iterator;

public abstract class LinkedEntryIterator<K, V> implements Iterator, RemovalListener<K, V> {
    public LinkedEntry2<K, V> end;
    public LinkedEntry2<K, V> next;

    public abstract LinkedEntry2<K, V> previousNode(LinkedEntry2<K, V> entry);

    public abstract LinkedEntry2<K, V> nextNode(LinkedEntry2<K, V> entry);

    public LinkedEntryIterator(LinkedEntry2<K, V> start, LinkedEntry2<K, V> end) {
        this.end = end;
        this.next = start;
    }

    public final boolean hasNext() {
        return this.next != null;
    }

    public final Object next() {
        LinkedEntry2<K, V> entry = this.next;
        // Iteration stops after returning end. A null end yields only the start entry.
        this.next = entry != this.end && this.end != null ? this.nextNode(entry) : null;
        return entry;
    }

    /**
     * Keeps next and end valid during removals. A removed end moves back one node, and a removed
     * next moves forward. Removing the last remaining entry ends the iteration.
     */
    public final void onRemove(LinkedEntry2<K, V> entry) {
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
