/*
 * Base iterator over an index-addressed store. Subclasses supply elementAt and removeAt, and this
 * class tracks the cursor, the live size and whether remove is allowed, which is only once after
 * each next call.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public int index;
    public boolean canRemove;
    public int size;

    public abstract T elementAt(int i);

    public abstract void removeAt(int i);

    public ArrayIterator(int i) {
        this.size = i;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final T next() {
        if (hasNext()) {
            T elementAt = elementAt(this.index);
            this.index++;
            this.canRemove = true;
            return elementAt;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Steps the cursor back onto the removed slot because removeAt shifts later elements
            // down. With size 3 and index 2, remove deletes slot 1 and leaves index 1 and size 2,
            // so the next call to next returns the element that was at 2.
            int i = this.index - 1;
            this.index = i;
            removeAt(i);
            this.size--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("");
    }
}
