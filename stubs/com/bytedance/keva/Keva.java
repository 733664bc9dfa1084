// Stand-in for ByteDance's Keva key-value store (native mmap store): a repo is a named
// SharedPreferences file, see KevaImpl.
package com.bytedance.keva;

import java.util.Map;
import java.util.Set;

public abstract class Keva {
    public static Keva getRepo(String name) {
        return KevaImpl.getRepo(name, 0);
    }

    public static Keva getRepo(String name, int mode) {
        return KevaImpl.getRepo(name, mode);
    }

    public abstract boolean getBoolean(String key, boolean defValue);

    public abstract int getInt(String key, int defValue);

    public abstract long getLong(String key, long defValue);

    public abstract float getFloat(String key, float defValue);

    public abstract String getString(String key, String defValue);

    public abstract Set<String> getStringSet(String key, Set<String> defValue);

    public abstract void storeBoolean(String key, boolean value);

    public abstract void storeInt(String key, int value);

    public abstract void storeLong(String key, long value);

    public abstract void storeFloat(String key, float value);

    public abstract void storeString(String key, String value);

    public abstract void storeStringSet(String key, Set<String> value);

    public abstract boolean contains(String key);

    public abstract void erase(String key);

    public abstract void clear();

    public abstract Map<String, ?> getAll();

    public abstract String name();

    public abstract String[] getStringArray(String key, String[] defValue);

    public abstract void storeStringArray(String key, String[] value);

    public abstract double getDouble(String key, double defValue);

    public abstract void storeDouble(String key, double value);
}
