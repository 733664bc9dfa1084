/*
 * Walks an array front to back. hasNext compares index with the array length, and next reads the
 * slot at index, then advances it. Both fields are public, so writing index moves the position.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This keeps a reference to the given array, not a copy, so later writes to the array show up in
 * iteration.
 */
public final class ReadOnlyArrayIterator<T> implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
    public final T[] items;
    public int index;

    public ReadOnlyArrayIterator(T[] arr) {
        this.items = arr;
    }

    @Override
    public final boolean hasNext() {
        return index < items.length;
    }

    @Override
    public final T next() {
        // For a two-element array, the first two calls return slots 0 and 1; a third call bumps
        // index to 3, fails, and steps back to 2.
        try {
            T[] array = this.items;
            int current = this.index;
            this.index = current + 1;
            return array[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Stepping back leaves the index at the array length, so hasNext() stays false after a
            // failed next().
            this.index--;
            e.getMessage();
            throw new NoSuchElementException("");
        }
    }

    @Override
    public final void remove() {
        // Removal is never supported.
        throw new UnsupportedOperationException("");
    }
}
