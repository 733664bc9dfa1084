package app.core;

/** Stores and retrieves string values by string keys. */
public interface StringKeyValueStore {
    /** Returns the stored value for the given key. */
    String get(String key);

    /** Stores a value under the given key. */
    void put(String key, String value);

    /** Removes the value stored under the given key. */
    void remove3(String key);
}
