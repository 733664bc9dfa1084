/*
 * Indexed list whose range bounds go to the superclass, while getElement reads the wrapped list at
 * the index it is given.
 */
package app.core;

public final class ImmutableSubList<E> extends IndexedListBase<E> {
    public final ImmutableList<E> items;

    public ImmutableSubList(ImmutableList<E> items, int fromIndex, int toIndex) {
        super(fromIndex, toIndex);
        this.items = items;
    }

    @Override
    public final E getElement(int index) {
        return this.items.get(index);
    }
}
