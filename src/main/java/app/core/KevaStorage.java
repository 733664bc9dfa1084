/*
 * Adapts a Keva instance to the KeyValueStore interface. Each getter passes the key and the
 * caller's default straight to the matching Keva getter. Each setter passes the key and value to
 * the matching Keva store call. The bulk calls forward to getAll and clear.
 */
package app.core;

import com.bytedance.keva.Keva;

import java.util.Map;

public final class KevaStorage implements KeyValueStore {
    public final Keva keva;

    public KevaStorage(Keva keva) {
        this.keva = keva;
    }

    @Override
    public final void apply() {
        // The returned name is discarded, so this method writes or flushes nothing itself.
        keva.name();
    }

    @Override
    public final boolean exists(String key) {
        // exists forwards to contains, so both always give the same answer for a key.
        return contains(key);
    }

    @Override
    public final void remove(String key) {
        // Removal maps to Keva's erase, which has a different name from the interface method.
        keva.erase(key);
    }

    @Override
    public final boolean contains(String key) {
        return keva.contains(key);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        // The caller's default is handed to Keva unchanged, not replaced with a default from this
        // class.
        return keva.getBoolean(key, defValue);
    }

    @Override
    public final int getInt(String key, int defValue) {
        return keva.getInt(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        return keva.getLong(key, defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        return keva.getFloat(key, defValue);
    }

    @Override
    public final String getString(String key, String defValue) {
        return keva.getString(key, defValue);
    }

    @Override
    public final String[] getStringArray(String key, String[] defValue) {
        return keva.getStringArray(key, defValue);
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        // Every put method maps to the store method of the same type with an identical key and
        // value.
        keva.storeBoolean(key, value);
    }

    @Override
    public final void putInt(String key, int value) {
        keva.storeInt(key, value);
    }

    @Override
    public final void putFloat(String key, float value) {
        keva.storeFloat(key, value);
    }

    @Override
    public final void putLong(String key, long value) {
        keva.storeLong(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        keva.storeString(key, value);
    }

    @Override
    public final void putStringArray(String key, String[] value) {
        keva.storeStringArray(key, value);
    }

    @Override
    public final Map<String, ?> getAll() {
        return keva.getAll();
    }

    @Override
    public final void clear() {
        // Forwards to Keva's clear with no key filter, so it is not limited to keys written
        // through this adapter.
        keva.clear();
    }

    @Override
    public final double getDouble(String key, double defaultValue) {
        // Doubles use Keva's own double getter and setter, so values are not narrowed through
        // float or long.
        return keva.getDouble(key, defaultValue);
    }

    @Override
    public final void putDouble(String key, double value) {
        keva.storeDouble(key, value);
    }
}
