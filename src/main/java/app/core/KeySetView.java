/*
 * A set view of the keys of a PersistentHashMap. Lookups, size, iteration and removals go straight
 * to the map, so changes made through the view show in the map at once. Adding keys throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class KeySetView<E> extends AbstractSetBase<E> {
    public final PersistentHashMap<E, ?> map;

    public KeySetView(PersistentHashMap<E, ?> map) {
        this.map = map;
    }

    @Override
    public final boolean add(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clearing the view empties the backing map, values included.
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        PersistentHashMap<E, ?> persistentHashMap = this.map;
        // Null check on the backing map before the iterator is built.
        persistentHashMap.getClass();
        return new PersistentMapKeysIterator<>(persistentHashMap);
    }

    @Override
    public final boolean remove(Object element) {
        PersistentHashMap<E, ?> persistentHashMap = this.map;
        // Mutability is checked before the lookup, so a read-only map rejects the call even when
        // the key is absent.
        persistentHashMap.checkIsMutable();
        int indexKey = persistentHashMap.indexOfKey((E) element);
        // A negative index means the key is not present: nothing changes and false is returned.
        if (indexKey < 0) {
            return false;
        }
        persistentHashMap.removeKeyAt(indexKey);
        return true;
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        // Checked up front so a read-only map fails even when the collection is empty and the
        // superclass would touch nothing.
        this.map.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int sizeOf() {
        // The size is the map's length field, so it always matches the map's key count.
        return this.map.length;
    }
}
