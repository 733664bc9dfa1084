/*
 * Callback told about an entry just before WeakLinkedMap unlinks it.
 */
package app.core;

public interface RemovalListener<K, V> {
    void onRemove(LinkedMapEntry<K, V> entry);
}
