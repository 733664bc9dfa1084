/*
 * Keeps strings in SharedPreferences under keys mapped by KeyPool.KEY_GENERATOR.key. get, put and
 * remove3 all apply that same mapping, so they agree on where a value lives.
 */
package app.core;

import android.content.SharedPreferences;

public final class SharedPrefsKeyValueStore implements StringKeyValueStore {
    public final SharedPreferences preferences;

    public SharedPrefsKeyValueStore(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void remove3(final String key) {
        preferences.edit().remove(KeyPool.KEY_GENERATOR.key(key)).commit();
    }

    @Override
    public String get(final String key) {
        // Returns null when nothing is stored under the mapped key.
        return preferences.getString(KeyPool.KEY_GENERATOR.key(key), null);
    }

    @Override
    public void put(final String key, final String value) {
        // commit writes synchronously before returning.
        preferences.edit().putString(KeyPool.KEY_GENERATOR.key(key), value).commit();
    }
}
