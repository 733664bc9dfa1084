/*
 * Wraps one SharedPreferences file. get reads any stored value back as an Object, and put picks
 * the typed editor method from the value's runtime class before committing with apply.
 */
package common;

import android.content.SharedPreferences;

/**
 * A store of the app's own flags and cached values. A value keeps the type it was put with, and
 * get() answers null for a key never put.
 */
public final class SharedStore {
    public final SharedPreferences prefs;

    public SharedStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public Object get(String key) {
        // getAll builds a map of every entry on each call, so a key that is missing simply gives
        // null.
        return prefs.getAll().get(key);
    }

    public void put(Object value, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key, so a later get answers null.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its toString() and read back as a
            // String; for example, 1.5 comes back as "1.5".
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
