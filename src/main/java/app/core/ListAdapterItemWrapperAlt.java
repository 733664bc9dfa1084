/*
 * Iterates the keys of a LinkedMap by index through ArrayIterator, while removing at a position
 * drops that whole entry from the map.
 */
package app.core;

public final class ListAdapterItemWrapperAlt extends ArrayIterator {

    public final LinkedMap source;

    public ListAdapterItemWrapperAlt(LinkedMap map) {
        super(map.size);
        this.source = map;
    }

    @Override
    public final Object elementAt(int index) {
        return this.source.keyAt(index);
    }

    @Override
    public final void removeAt(int position) {
        this.source.removeAt(position);
    }
}
