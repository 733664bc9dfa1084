package app.core;

/**
 * Adds int-keyed lookup to a releaser that also receives memory-trim events.
 */
public interface IndexedSink<V> extends ObjectReleaser<V>, MemoryTrimListener {

    @Override
    void put(V value);

    V get(int key);
}
