/*
 * String-keyed store with typed getters that each take a default, matching putters, removal,
 * clearing, a full map via getAll and an apply step. contains and exists are declared as two
 * separate presence checks.
 */
package app.core;

import java.util.Map;

public interface KeyValueStore {
    void apply();

    void clear();

    boolean contains(String key);

    boolean exists(String key);

    Map<String, ?> getAll();

    boolean getBoolean(String key, boolean defValue);

    double getDouble(String key, double defValue);

    float getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    String[] getStringArray(String key, String[] defValue);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void putStringArray(String key, String[] value);

    void remove(String key);
}
