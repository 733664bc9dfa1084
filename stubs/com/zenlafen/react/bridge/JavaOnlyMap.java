// Stand-in for the Lynx bridge's Java-side map (the Lynx engine is not in this build): a WritableMap over a HashMap.
package com.zenlafen.react.bridge;

import java.util.HashMap;

public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    @Override
    public String getString(String name, String defaultValue) {
        return containsKey(name) ? getString(name) : defaultValue;
    }

    @Override
    public int getInt(String name, int defaultValue) {
        Object value = get(name);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    @Override
    public long getLong(String name, long defaultValue) {
        Object value = get(name);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    @Override
    public void putValue(String name, Object value) {
        put(name, value);
    }
}
