/*
 * An immutable list of exactly one non-null element. Size is fixed at 1, and indexing, slicing,
 * iteration and the text form all work on that single element.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Spliterator;

public final class SingletonImmutableList<E> extends ImmutableList<E> {
    public final transient E element;

    public SingletonImmutableList(E e) {
        if (e != null) {
            this.element = e;
            return;
        }
        // Throwing null raises a NullPointerException, so a null element is rejected at
        // construction.
        throw null;
    }

    @Override
    public final UnmodifiableIterator<E> createIterator() {
        E e = this.element;
        return new SingletonIterator(e);
    }

    @Override
    public final ImmutableList<E> subList(int fromIndex, int toIndex) {
        // Bounds must satisfy 0 <= from <= to <= 1. The only results are the empty list, for (0,0)
        // or (1,1), or this list itself, for (0,1).
        Preconditions3.checkPositionIndexes(fromIndex, toIndex, 1);
        if (fromIndex == toIndex) {
            return RegularImmutableList.EMPTY;
        }
        return this;
    }

    @Override
    public final E get(int i) {
        // Only index 0 passes; any other index throws.
        Preconditions3.checkElementIndex(i, 1);
        return this.element;
    }

    @Override
    public final Iterator iterator() {
        return createIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Spliterator<E> spliterator() {
        return Collections.singleton(this.element).spliterator();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        // Gives the same bracketed form as any one-element list, for example [a].
        sb.append(this.element.toString());
        sb.append(']');
        return sb.toString();
    }
}
