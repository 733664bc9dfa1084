/*
 * An immutable list backed directly by the object array passed to its constructor, which the list
 * itself neither copies nor changes. The array is exposed to the base class with offset 0 and its
 * full length. EMPTY is a shared zero-length instance.
 */
package app.core;

import java.util.Spliterator;
import java.util.Spliterators;

public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);
    public final transient Object[] elements;

    public RegularImmutableList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        Object[] src = this.elements;
        // Copies every element to the start of dst and returns the count. dst must have at least
        // size slots, or arraycopy throws.
        System.arraycopy(src, 0, dst, 0 + 0, src.length);
        return 0 + this.elements.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.elements.length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final ImmutableListIterator<E> listIterator(int i) {
        Object[] array = this.elements;
        int length = array.length;
        Preconditions3.checkState(true);
        Preconditions3.checkPositionIndexes(0, length, array.length);
        // Valid cursor positions run from 0 to size inclusive; size places the cursor after the
        // last element. Anything outside that range throws.
        if (i < 0 || i > length) {
            Preconditions3.checkPositionIndex(i, length, "index");
            throw new IndexOutOfBoundsException("");
        } else if (length == 0) {
            return EmptyImmutableList.EMPTY_ITERATOR;
        } else {
            // The iterator walks the same backing array, starting at position i.
            return new EmptyImmutableList<>(array, length, i);
        }
    }

    @Override
    public final E get(int i) {
        // There is no bounds check of its own: an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return (E) this.elements[i];
    }

    @Override
    public final int size() {
        return this.elements.length;
    }

    @Override
    public final Spliterator<E> spliterator() {
        return Spliterators.spliterator(this.elements, 1296);
    }
}
