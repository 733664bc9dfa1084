/*
 * Wraps a backing list and forwards every read and write to it, including add, set, removeAt and
 * clear, so changes made through the view land in that list.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// Every index is translated through IndexUtils before it reaches the backing list.
public final class UnmodifiableListView<T> extends AbstractListBaseImpl<T> {
    public final List<T> list;

    public UnmodifiableListView(List<T> list) {
        this.list = list;
    }

    @Override
    public final void add(int index, T element) {
        // Insertion uses its own mapping, as an insert position may equal the size, one past the
        // last element index.
        this.list.add(IndexUtils.reversedInsertionIndex(index, this), element);
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final T get(int index) {
        return this.list.get(IndexUtils.reversedIndex(index, this));
    }

    @Override
    public final Iterator<T> iterator() {
        // Iterators walk this view, not the backing list, so they see elements in the translated
        // order.
        return new ListIteratorImpl(this, 0);
    }

    @Override
    public final ListIterator<T> listIterator() {
        return new ListIteratorImpl(this, 0);
    }

    @Override
    public final T removeAt(int index) {
        return this.list.remove(IndexUtils.reversedIndex(index, this));
    }

    @Override
    public final T set(int index, T element) {
        return this.list.set(IndexUtils.reversedIndex(index, this), element);
    }

    @Override
    public final int sizeOf() {
        // The size comes from the backing list on each call, so the view's length always follows
        // it.
        return this.list.size();
    }

    @Override
    public final ListIterator<T> listIterator(int index) {
        return new ListIteratorImpl(this, index);
    }
}
