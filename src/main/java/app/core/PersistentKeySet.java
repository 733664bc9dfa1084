/*
 * A set whose elements are the keys of a PersistentHashMap. Every query, iteration and removal
 * goes to the map, and adding an element adds a key. A shared EMPTY instance wraps
 * PersistentHashMap.Empty. Java serialization substitutes a SerializedForm, but only when the map
 * allows it.
 */
package app.core;

import java.io.NotSerializableException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class PersistentKeySet<E> extends AbstractSetBase<E> implements Serializable {
    /**
     * Shared by every caller and backed by the shared empty map, so mutating it would change that
     * map too.
     */
    public static final PersistentKeySet EMPTY;
    public final PersistentHashMap<E, ?> map;

    static {
        // Null check on the companion before the shared empty map is read.
        PersistentHashMap.Companion.getClass();
        EMPTY = new PersistentKeySet<>(PersistentHashMap.Empty);
    }

    public PersistentKeySet() {
        // The no-argument form wraps a new map of its own.
        this(new PersistentHashMap());
    }

    /**
     * Java serialization calls this and writes the returned SerializedForm, tagged 1, in place of
     * this set. A map not flagged serializable makes serialization fail with an empty message.
     */
    private final Object writeReplace() throws NotSerializableException {
        if (this.map.serializable) {
            return new SerializedForm(1, this);
        }
        throw new NotSerializableException("");
    }

    @Override
    public final boolean add(E element) {
        // The map returns an index for the key, and any non-negative index is reported as true.
        return this.map.addKey(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        // Checked before super.addAll so a read-only map fails even for an empty collection.
        this.map.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        PersistentHashMap<E, ?> persistentHashMap = this.map;
        persistentHashMap.getClass();
        return new PersistentMapKeysIterator<>(persistentHashMap);
    }

    @Override
    public final boolean remove(Object obj) {
        PersistentHashMap<E, ?> persistentHashMap = this.map;
        // Checked first so a read-only map rejects the removal even when the key is absent.
        persistentHashMap.checkIsMutable();
        int indexKey = persistentHashMap.indexOfKey((E) obj);
        // A negative index means the key is absent, so the set is left unchanged.
        if (indexKey < 0) {
            return false;
        }
        persistentHashMap.removeKeyAt(indexKey);
        return true;
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        this.map.checkIsMutable();
        // Checked up front, as super.removeAll may not touch the map at all for an empty
        // collection.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int sizeOf() {
        return this.map.length;
    }

    public PersistentKeySet(PersistentHashMap<E, ?> map) {
        this.map = map;
    }
}
