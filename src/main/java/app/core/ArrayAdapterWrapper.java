/*
 * Adapts an ArraySet to ArrayIterator: elements are read straight from its values array, and
 * removals go through the set's own removeAt.
 */
package app.core;

public final class ArrayAdapterWrapper extends ArrayIterator {
    public final ArraySet dataSource;

    public ArrayAdapterWrapper(ArraySet dataSource) {
        super(dataSource.size);
        this.dataSource = dataSource;
    }

    @Override
    public final Object elementAt(int i) {
        return this.dataSource.values[i];
    }

    @Override
    public final void removeAt(int position) {
        this.dataSource.removeAt(position);
    }
}
