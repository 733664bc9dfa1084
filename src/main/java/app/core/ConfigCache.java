/*
 * Keeps a process-wide singleton map of config values by key and picks the store that a source
 * number reads from. get checks the cached value's class against the type asked for. put stores a
 * value only when persist is set and the value is non-null, and remove drops a key. getInstance
 * builds the instance once, using double-checked locking on the volatile field.
 */
package app.core;

import com.bytedance.ies.abmock.SaveConfigType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-process cache of the config values AbSettings reads, by key, and the store each source reads
 * from: source 1 the primary store, source 2 the launch store, any other the config center's own
 * store.
 */
public final class ConfigCache {
    /** Returned by get for an array or object entry cached as another type: it is to be dropped. */
    public static final Object MISSING = new Object();
    private static volatile ConfigCache instance;

    /**
     * ConcurrentHashMap throws on a null key, so every method here needs a non-null key.
     */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * The cached value of the key when it is of the asked type (cls for objects), else null; an
     * array or object entry of another type gives MISSING.
     */
    public final Object get(String key, SaveConfigType.ConfigType type, Class<?> cls) {
        Object value = cache.get(key);
        if (value == null) {
            return null;
        }
        Class<?> expected;
        switch (type) {
            case BOOLEAN: expected = Boolean.class; break;
            case INT: expected = Integer.class; break;
            case LONG: expected = Long.class; break;
            case DOUBLE: expected = Double.class; break;
            case FLOAT: expected = Float.class; break;
            case STRING: expected = String.class; break;
            // Example: with cls null, expected is Object and any cached value matches, so that
            // call never returns MISSING.
            default: expected = cls != null ? cls : Object.class; break;
        }
        if (expected.isInstance(value)) {
            return value;
        }
        // Example: a cached Integer read as STRING gives null, but read as OBJECT with cls String
        // gives MISSING.
        return type == SaveConfigType.ConfigType.STRING_ARRAY || type == SaveConfigType.ConfigType.OBJECT ? MISSING : null;
    }

    public final ConfigReader getReader(int source, String key) {
        if (source == 1) {
            return PrimaryPreferenceStore.INSTANCE;
        }
        if (source == 2) {
            return SecondaryPreferenceStore.INSTANCE;
        }
        return MirroredPreferenceStore.INSTANCE;
    }

    /**
     * Caches the value when the caller allows it (persist); null values are not cached.
     */
    public final void put(Object value, String key, boolean persist, boolean persistObject) {
        // A null value never replaces or clears an existing entry; only remove does that.
        if (persist && value != null) {
            cache.put(key, value);
        }
    }

    public final void remove(String key) {
        cache.remove(key);
    }
}
