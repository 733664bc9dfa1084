/*
 * String key-value contract; fallbacks are chosen on each read call, not stored.
 */
package app.core;

/**
 * read takes a fallback value for the key; fetch takes none.
 */
public interface DeviceKeyValueStore {
    String fetch(String key);

    void write(String key, String value);

    String read(String key, String defaultValue);
}
