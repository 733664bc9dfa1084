/*
 * Read-only list that pairs a set for membership with a list for order and indexing. For contains
 * to agree with get, both must hold the same elements.
 */
package app.core;

import java.util.Set;

public final class SetBackedList<E> extends ImmutableListBase<E> {
    public final ImmutableList<E> list;
    public final Set<?> set;

    public SetBackedList(Set<?> set, ImmutableList<E> list) {
        this.set = set;
        this.list = list;
    }

    @Override
    public final boolean contains(Object element) {
        // Answers from the set alone, so the cost is the set's lookup rather than a scan of the
        // list.
        return this.set.contains(element);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final E get(int index) {
        return this.list.get(index);
    }
}
