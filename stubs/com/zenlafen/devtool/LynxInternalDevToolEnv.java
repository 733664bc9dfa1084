// Stand-in for the Lynx devtool's environment (the Lynx devtool is not in this build): the devtool switches by key (a
// value or a group of values), kept in memory, and the library loader it is given. Its methods declare
// ClassNotFoundException: the devtool module is optional and a missing class surfaces there.
package com.zenlafen.devtool;

import android.content.Context;

import com.zenlafen.tasm.INativeLibraryLoader;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LynxInternalDevToolEnv {
    public static final LynxInternalDevToolEnv INSTANCE = new LynxInternalDevToolEnv();

    private final Map<String, Object> env = new ConcurrentHashMap<>();
    public Context context;
    public INativeLibraryLoader libraryLoader;

    public void init(Context context) throws ClassNotFoundException {
        this.context = context.getApplicationContext();
    }

    public void setDevToolLibraryLoader(INativeLibraryLoader loader) throws ClassNotFoundException {
        this.libraryLoader = loader;
    }

    public void setDevtoolEnv(String key, Object value) throws ClassNotFoundException {
        if (value == null) {
            env.remove(key);
        } else {
            env.put(key, value);
        }
    }

    public boolean getDevtoolEnv(String key, Boolean defaultValue) throws ClassNotFoundException {
        Object value = env.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue != null && defaultValue;
    }

    public Integer getDevtoolEnv(String key, Integer defaultValue) throws ClassNotFoundException {
        Object value = env.get(key);
        return value instanceof Integer ? (Integer) value : (defaultValue != null ? defaultValue : 0);
    }

    @SuppressWarnings("unchecked")
    public Set<String> getDevtoolEnv(String key) throws ClassNotFoundException {
        Object value = env.get(key);
        return value instanceof Set ? new LinkedHashSet<>((Set<String>) value) : new LinkedHashSet<>();
    }
}
