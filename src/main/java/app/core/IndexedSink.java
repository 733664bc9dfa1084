/*
 * release forwards to put, so released values are stored for a later get.
 */
package app.core;

public interface IndexedSink<V> extends ObjectReleaser<V>, MemoryTrimListener {

    void put(V value);

    @Override
    default void release(V value) {
        put(value);
    }

    V get(int key);
}
