/*
 * Reads and writes one string array under a fixed key in the shared settings store, fetched anew
 * on each call, with an empty array as the read default.
 */
package app.core;

public final class SettingsStringArray implements StringArrayStore {
    public final String key;

    public SettingsStringArray(String key) {
        this.key = key;
    }

    @Override
    public final void setValues(String[] values) {
        ((KeyValueStore) SettingsRegistry.sharedStore.getValue()).putStringArray(this.key, values);
    }

    @Override
    public final String[] getValues() {
        return ((KeyValueStore) SettingsRegistry.sharedStore.getValue()).getStringArray(this.key, new String[0]);
    }
}
