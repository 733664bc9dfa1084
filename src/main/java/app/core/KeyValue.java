/*
 * Immutable pair of a string key and an arbitrary object value.
 */
package app.core;

public final class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
