/*
 * Iterates the values of a LinkedMap by index through ArrayIterator, and removal at a position is
 * passed back to the map.
 */
package app.core;

public final class ListAdapterItemWrapper extends ArrayIterator {
    public final LinkedMap source;

    public ListAdapterItemWrapper(LinkedMap map) {
        super(map.size);
        source = map;
    }

    @Override
    public final Object elementAt(int index) {
        return source.valueAt(index);
    }

    @Override
    public final void removeAt(int position) {
        source.removeAt(position);
    }
}
