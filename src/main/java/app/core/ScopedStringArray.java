/*
 * Reads and writes one string array under a fixed key in the store reached through its
 * ArrayStore's owner, passing an empty array as the read default.
 */
package app.core;

public final class ScopedStringArray implements StringArrayStore {
    public final ArrayStore owner;
    public final String key;

    public ScopedStringArray(ArrayStore store, String key) {
        this.owner = store;
        this.key = key;
    }

    @Override
    public final String[] getValues() {
        return this.owner.owner.getStringArray(key, new String[0]);
    }

    @Override
    public final void setValues(String[] values) {
        this.owner.owner.putStringArray(key, values);
    }
}
