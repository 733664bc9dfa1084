/*
 * Presents an immutable list as a collection-base object: size and indexed reads forward to the
 * wrapped list, and asCollection hands back that same list.
 */
package app.core;

public final class AsImmutableCollection<E> extends ImmutableCollectionBase<E> {
    public final ImmutableListBase<E> source;

    public AsImmutableCollection(ImmutableListBase<E> source) {
        this.source = source;
    }

    @Override
    public final int size() {
        return this.source.size();
    }

    @Override
    public final E get(int index) {
        return this.source.get(index);
    }

    @Override
    public final CollectionView<E> asCollection() {
        return this.source;
    }
}
