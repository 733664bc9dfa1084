/*
 * Adapts the index-based hash storage inherited from ResultMap to java.util.Map. It exposes live
 * key, value and entry views that read and remove through the map's own keyAt, valueAt, indexOfKey
 * and removeAt. Each view is created on first request and cached in a field, so repeated calls
 * return the same object, and none of the views supports adding. The Object-typed Map methods cast
 * their argument to K or V and delegate to the inherited typed methods. The casts are unchecked,
 * so they never throw by themselves.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;

public final class LinkedMap<K, V> extends ResultMap<K, V> implements java.util.Map<K, V> {
    public LinkedMap<K, V>.EntrySet entrySetCache;
    public LinkedMap<K, V>.KeySet keySetCache;
    public LinkedMap<K, V>.ValueCollection valuesCache;

    /**
     * Live set of keys: reads and removals go straight to the map, and add or addAll throw
     * UnsupportedOperationException.
     */
    public final class KeySet implements java.util.Set<K> {
        public final boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        public final boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        public final void clear() {
            LinkedMap.this.clear();
        }

        public final boolean contains(Object obj) {
            return LinkedMap.this.containsKey(obj);
        }

        public final boolean containsAll(Collection<?> collection) {
            return LinkedMap.this.containsAllKeys(collection);
        }

        public final boolean equals(Object obj) {
            boolean z = true;
            if (this == obj) {
                return true;
            }
            // Two sets are equal when the other set has the same size and every one of its
            // elements is a key here. A ClassCastException or NullPointerException raised while
            // comparing counts as not equal.
            if (!(obj instanceof java.util.Set)) {
                return false;
            }
            java.util.Set set = (java.util.Set) obj;
            try {
                if (size() != set.size() || !containsAll(set)) {
                    z = false;
                }
                return z;
            } catch (ClassCastException unused) {
                return false;
            } catch (NullPointerException unused2) {
                return false;
            }
        }

        public final int hashCode() {
            int i = 0;
            // Sums the key hash codes, with a null key counting as 0, which matches the hashCode
            // that the Set contract requires for equal sets.
            for (int size = LinkedMap.this.size - 1; size >= 0; size--) {
                Object keyAt = LinkedMap.this.keyAt(size);
                i += keyAt != null ? keyAt.hashCode() : 0;
            }
            return i;
        }

        public final boolean isEmpty() {
            return LinkedMap.this.isEmpty();
        }

        public final java.util.Iterator<K> iterator() {
            return new ListAdapterItemWrapper(LinkedMap.this);
        }

        public final boolean remove(Object obj) {
            int indexOfKey = LinkedMap.this.indexOfKey((K) obj);
            if (indexOfKey < 0) {
                return false;
            }
            LinkedMap.this.removeAt(indexOfKey);
            return true;
        }

        public final boolean removeAll(Collection<?> collection) {
            return LinkedMap.this.removeAllKeys(collection);
        }

        public final boolean retainAll(Collection<?> collection) {
            return LinkedMap.this.retainAllKeys(collection);
        }

        public final int size() {
            return LinkedMap.this.size;
        }

        public final Object[] toArray() {
            int size = LinkedMap.this.size;
            Object[] result = new Object[size];
            for (int i = 0; i < size; i++) {
                result[i] = LinkedMap.this.keyAt(i);
            }
            return result;
        }

        public final <T> T[] toArray(T[] tArr) {
            int size = LinkedMap.this.size;
            // An array that is too short is replaced by a new one of the same component type and
            // exactly size long.
            if (tArr.length < size) {
                tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), size);
            }
            for (int i = 0; i < size; i++) {
                tArr[i] = (T) LinkedMap.this.keyAt(i);
            }
            // A longer array gets null just after the last key, as the Collection.toArray contract
            // asks. For example, size 2 into length 4 fills slots 0 and 1, sets slot 2 to null and
            // leaves slot 3 untouched.
            if (tArr.length > size) {
                tArr[size] = null;
            }
            return tArr;
        }
    }

    /**
     * Entry view whose size and iteration come from the map. Every other operation falls back to
     * AbstractSet and AbstractCollection, which work through this iterator.
     */
    public final class EntrySet extends AbstractSet<java.util.Map.Entry<K, V>> {
        @Override
        public final java.util.Iterator<java.util.Map.Entry<K, V>> iterator() {
            return new EntryIterator(LinkedMap.this);
        }

        @Override
        public final int size() {
            return LinkedMap.this.size;
        }
    }

    /**
     * Live collection of values: duplicates are possible, lookups go through indexOfValue, and
     * adding throws UnsupportedOperationException.
     */
    public final class ValueCollection implements java.util.Collection<V> {
        public final boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        public final boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        public final void clear() {
            LinkedMap.this.clear();
        }

        public final boolean contains(Object obj) {
            return LinkedMap.this.indexOfValue((V) obj) >= 0;
        }

        public final boolean containsAll(Collection<?> collection) {
            java.util.Iterator it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        public final boolean isEmpty() {
            return LinkedMap.this.isEmpty();
        }

        public final java.util.Iterator<V> iterator() {
            return new ListAdapterItemWrapperAlt(LinkedMap.this);
        }

        public final boolean remove(Object obj) {
            // Removes only the entry at the index that indexOfValue returns, so one entry is
            // dropped even when several share the value.
            int indexOfValue = LinkedMap.this.indexOfValue((V) obj);
            if (indexOfValue < 0) {
                return false;
            }
            LinkedMap.this.removeAt(indexOfValue);
            return true;
        }

        public final boolean removeAll(Collection<?> collection) {
            int size = LinkedMap.this.size;
            int i = 0;
            boolean z = false;
            // Walks forward, and after removeAt shifts later entries down, both i and size step
            // back so the shifted entry is checked next. Example: values [x, x, y] with {x}
            // removes index 0, rechecks index 0 and removes it again, then keeps y and returns
            // true.
            while (i < size) {
                if (collection.contains(LinkedMap.this.valueAt(i))) {
                    LinkedMap.this.removeAt(i);
                    i--;
                    size--;
                    z = true;
                }
                i++;
            }
            return z;
        }

        public final boolean retainAll(Collection<?> collection) {
            int size = LinkedMap.this.size;
            int i = 0;
            boolean z = false;
            // The same forward walk as removeAll, but it drops the entries whose value is not in
            // the collection.
            while (i < size) {
                if (!collection.contains(LinkedMap.this.valueAt(i))) {
                    LinkedMap.this.removeAt(i);
                    i--;
                    size--;
                    z = true;
                }
                i++;
            }
            return z;
        }

        public final int size() {
            return LinkedMap.this.size;
        }

        public final Object[] toArray() {
            int size = LinkedMap.this.size;
            Object[] result = new Object[size];
            for (int i = 0; i < size; i++) {
                result[i] = LinkedMap.this.valueAt(i);
            }
            return result;
        }

        public final <T> T[] toArray(T[] tArr) {
            int size = LinkedMap.this.size;
            if (tArr.length < size) {
                tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), size);
            }
            for (int i = 0; i < size; i++) {
                tArr[i] = (T) LinkedMap.this.valueAt(i);
            }
            if (tArr.length > size) {
                tArr[size] = null;
            }
            return tArr;
        }
    }

    public LinkedMap() {
    }

    public LinkedMap(int i) {
        super(i);
    }

    /**
     * Copy constructor; a null source gives an empty map.
     */
    public LinkedMap(LinkedMap<? extends K, ? extends V> linkedMap) {
        super(0);
        if (linkedMap != null) {
            int size = linkedMap.size;
            // Grows storage up front so the copy needs no further resizing.
            ensureCapacity(this.size + size);
            // While this map is empty, the hash array and the entry slots are copied in bulk. Each
            // entry occupies two slots of array, hence size << 1. Otherwise the entries are added
            // one at a time through put.
            if (this.size == 0) {
                if (size > 0) {
                    System.arraycopy(linkedMap.hashes, 0, this.hashes, 0, size);
                    System.arraycopy(linkedMap.array, 0, this.array, 0, size << 1);
                    this.size = size;
                    return;
                }
                return;
            }
            for (int i = 0; i < size; i++) {
                put(linkedMap.keyAt(i), linkedMap.valueAt(i));
            }
        }
    }

    /**
     * True only if every element is a key here; an empty collection gives true.
     */
    public final boolean containsAllKeys(Collection<?> collection) {
        java.util.Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey((K) it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes each listed key that is present and reports a change by comparing the size before
     * and after. Absent keys and repeats in the collection therefore change nothing.
     */
    public final boolean removeAllKeys(Collection<?> collection) {
        int size = this.size;
        for (Object obj : collection) {
            super.remove((K) obj);
        }
        return size != this.size;
    }

    public final boolean retainAllKeys(Collection<?> collection) {
        int size = this.size;
        // Iterates from the end so that removeAt, which shifts later entries down, never moves an
        // entry that is still to be visited.
        for (int size2 = size - 1; size2 >= 0; size2--) {
            if (!collection.contains(keyAt(size2))) {
                removeAt(size2);
            }
        }
        return size != this.size;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return super.containsKey((K) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return super.containsValue((V) obj);
    }

    @Override
    public final java.util.Set<java.util.Map.Entry<K, V>> entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySet();
        }
        return this.entrySetCache;
    }

    @Override
    public final V get(Object obj) {
        return super.get((K) obj);
    }

    @Override
    public final java.util.Set<K> keySet() {
        if (this.keySetCache == null) {
            this.keySetCache = new KeySet();
        }
        return this.keySetCache;
    }

    @Override
    public final void putAll(java.util.Map<? extends K, ? extends V> map) {
        // Reserves room for every incoming entry first. Keys that are already present take no new
        // slot, so this may reserve more than is used.
        ensureCapacity(this.size + map.size());
        for (java.util.Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final V remove(Object obj) {
        return super.remove((K) obj);
    }

    @Override
    public final java.util.Collection<V> values() {
        if (this.valuesCache == null) {
            this.valuesCache = new ValueCollection();
        }
        return this.valuesCache;
    }
}
