/*
 * Key and value are final, but next and prev are public and mutable, so the owning list can relink
 * nodes without copying them.
 */
package app.core;

import java.util.Map;

/**
 * Immutable list node. Key and value must be non-null, because equals, hashCode and toString
 * dereference them.
 */
public final class LinkedMapEntry<K, V> implements Map.Entry<K, V> {
    /**
     * The links take no part in equality or hashing: entries in different lists with equal key and
     * value are equal.
     */
    public LinkedMapEntry<K, V> next;
    public LinkedMapEntry<K, V> prev;
    public final K key;
    public final V value;

    public LinkedMapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (!(obj instanceof LinkedMapEntry)) {
            return false;
        } else {
            LinkedMapEntry entry = (LinkedMapEntry) obj;
            // Only equal to another LinkedMapEntry, not to other Map.Entry types.
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }
    }

    public final K getKey() {
        return this.key;
    }

    public final V getValue() {
        return this.value;
    }

    public final int hashCode() {
        // XOR of both hashes, the same formula Map.Entry specifies, so equal entries get equal
        // hashes.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    /**
     * Entries cannot change; replacing a value requires removing and re-adding the key.
     */
    public final V setValue(V value) {
        throw new UnsupportedOperationException("");
    }

    public final String toString() {
        // Prints key=value, for example a=1.
        return this.key + "=" + this.value;
    }
}
