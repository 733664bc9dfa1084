/*
 * Keeps a queue of items per int key, with the entries chained in a doubly linked list ordered by
 * the latest addition. The head is the key that most recently received an item, and the tail is
 * the key that has waited longest. A SparseArray maps each key to its entry, so addLast finds it
 * without walking the list. Both methods lock the instance, and ReusablePool takes from the tail
 * under the same monitor.
 */
package app.core;

import android.util.SparseArray;

import java.util.LinkedList;

public final class EntryLinkedList<T> {

    public LinkedEntry<T> head;
    public LinkedEntry<T> tail;

    public final SparseArray<LinkedEntry<T>> entries = new SparseArray<>();

    /**
     * Splices the entry out and clears its links. When the entry was an end of the list, head or
     * tail moves inward to its neighbour.
     */
    public final synchronized void unlink(LinkedEntry<T> entry) {
        LinkedEntry prev = entry.prev;
        LinkedEntry next = entry.next;
        if (prev != null) {
            prev.next = next;
        }

        if (next != null) {
            next.prev = prev;
        }

        entry.prev = null;
        entry.next = null;
        if (entry == this.head) {
            this.head = next;
        }

        if (entry == this.tail) {
            this.tail = prev;
        }

    }

    public final synchronized void addLast(int entryKey, T item) {
        LinkedEntry<T> entry = this.entries.get(entryKey);
        if (entry == null) {
            LinkedList<T> values = new LinkedList();
            entry = new LinkedEntry<T>(entryKey, values);
            this.entries.put(entryKey, entry);
        }

        entry.values.addLast(item);
        // An entry that is already head is left in place. A freshly created entry has null links
        // and is not head or tail, so unlink changes nothing before it is pushed to the front.
        if (this.head != entry) {
            this.unlink(entry);
            LinkedEntry head = this.head;
            if (head == null) {
                this.head = entry;
                this.tail = entry;
            } else {
                entry.next = head;
                head.prev = entry;
                this.head = entry;
            }
        }

    }
}
