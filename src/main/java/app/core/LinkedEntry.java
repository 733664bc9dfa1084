/*
 * Node of EntryLinkedList: an int key, the queue of items stored under that key, and the prev and
 * next links that the list rewires.
 */
package app.core;

import java.util.LinkedList;

public final class LinkedEntry<I> {

    public final int key;

    public final LinkedList<I> values;

    public LinkedEntry<I> prev;
    public LinkedEntry<I> next;

    public LinkedEntry() {
        throw null;
    }

    public LinkedEntry(int key, LinkedList<I> values) {
        this.key = key;
        this.values = values;
    }

    public final String toString() {
        return "LinkedEntry(key: " + this.key + ')';
    }
}
