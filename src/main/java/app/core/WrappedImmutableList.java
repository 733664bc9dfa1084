/*
 * Immutable list that wraps an element array through ImmutableList.asImmutableList and forwards
 * every read, copy, iterator and range query to that list. asCollection, however, returns the
 * collection given at construction rather than this list.
 */
package app.core;

import java.util.function.Consumer;

public final class WrappedImmutableList<E> extends ImmutableCollectionBase<E> {
    public final CollectionView<E> collection;
    public final ImmutableList<? extends E> list;

    public WrappedImmutableList(CollectionView<E> collection, Object[] elements) {
        // The full array length is passed, so every element of the array is in the list.
        ImmutableList asImmutableList = ImmutableList.asImmutableList(elements.length, elements);
        this.collection = collection;
        this.list = asImmutableList;
    }

    @Override
    public final int copyIntoArray(Object[] destination) {
        return this.list.copyIntoArray(destination);
    }

    @Override
    public final int getOffset() {
        return this.list.getOffset();
    }

    @Override
    public final int getEnd() {
        return this.list.getEnd();
    }

    @Override
    public final ImmutableListIterator<E> listIterator(int index) {
        // This cast is unchecked: the array's elements are never checked against E.
        return (ImmutableListIterator<E>) this.list.listIterator(index);
    }

    @Override
    public final Object[] backingArray() {
        return this.list.backingArray();
    }

    @Override
    public final void forEach(Consumer<? super E> action) {
        this.list.forEach(action);
    }

    @Override
    public final E get(int index) {
        return (E) this.list.get(index);
    }

    @Override
    public final CollectionView<E> asCollection() {
        // Returns the constructor's collection, not the wrapped list, so code reaching through
        // asCollection works on that collection.
        return this.collection;
    }
}
