/*
 * Keeps string pairs in a concurrent map for the life of this object, using keys exactly as given.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class InMemoryKeyValueStore implements StringKeyValueStore {
    public final ConcurrentHashMap<String, String> map;

    public InMemoryKeyValueStore() {
        map = new ConcurrentHashMap<String, String>();
    }

    @Override
    public void remove3(final String key) {
        map.remove(key);
    }

    @Override
    public String get(final String key) {
        return map.get(key);
    }

    @Override
    public void put(final String key, final String value) {
        // ConcurrentHashMap rejects null keys and values, so a null value throws
        // NullPointerException rather than clearing the key.
        map.put(key, value);
    }
}
