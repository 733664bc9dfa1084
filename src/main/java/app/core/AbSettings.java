/*
 * Reads typed A/B settings values through the shared ConfigCache, asking a per-source reader only
 * on a cache miss and then caching what it read. Each typed getter checks the cache first, calls
 * configCache.getReader(source, key) on a miss, and stores the result with the caller's persist
 * flag so a later call can be served from the cache. In getBoolean, getInt, getLong and getObject,
 * source 2 goes straight to SecondaryPreferenceStore and skips the cache. getValue is the untyped
 * entry point: it tries experiment defaults, then the Libra JSON config, then the registered
 * ConfigItem's type to pick a typed getter.
 */
package app.core;

import core.ConfigRegistry;
import com.bytedance.ies.abmock.ConfigItem;
import com.bytedance.ies.abmock.SaveConfigType;
import com.bytedance.ies.abmock.settings.SettingsKey;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Objects;

public final class AbSettings {
    public static volatile AbSettings instance;
    /**
     * Fallbacks that getValue passes to the typed getters as defaultValue when a registered
     * ConfigItem has no default; for example, an INT item without one calls getInt(2690237, key,
     * false, 0).
     */
    public static final Float defaultFloat = 0.74347335f;
    public static final Double defaultDouble = Double.valueOf(0.7434733377752801d);
    public static final Integer defaultInt = 2690237;
    public static final Long defaultLong = 992354881878L;
    public static final Boolean defaultBoolean = false;

    /**
     * Source 2 returns SecondaryPreferenceStore's value without reading or filling the cache. Any
     * other source consults the cache and then the reader for that source, and a cached entry that
     * is not a Boolean makes the cast throw ClassCastException.
     */
    public static boolean getBoolean(int source, String key, boolean defaultValue, boolean persist) {
        ConfigCache configCache = ConfigCache.getInstance();
        if (source == 2) {
            return SecondaryPreferenceStore.INSTANCE.getBoolean2(key, defaultValue);
        }
        Object cached = configCache.get(key, SaveConfigType.ConfigType.BOOLEAN, null);
        if (cached != null) {
            return ((Boolean) cached).booleanValue();
        }
        // Reached only on a cache miss; the value is stored with persist as given and the object
        // flag false, so the next call for this key can come from the cache until ConfigManager
        // clears it.
        boolean value = configCache.getReader(source, key).getBoolean2(key, defaultValue);
        configCache.put(Boolean.valueOf(value), key, persist, false);
        return value;
    }

    /**
     * Always reads through source 0; unlike getInt, getLong and getBoolean it takes no source and
     * has no secondary-store branch.
     */
    public static double getDouble(double defaultValue, String key, boolean persist) {
        ConfigCache configCache = ConfigCache.getInstance();
        Object cached = configCache.get(key, SaveConfigType.ConfigType.DOUBLE, null);
        if (cached != null) {
            return ((Double) cached).doubleValue();
        }
        double value = configCache.getReader(0, key).getDouble2(key, defaultValue);
        configCache.put(Double.valueOf(value), key, persist, false);
        return value;
    }

    public static float getFloat(String key, boolean persist, float defaultValue) {
        ConfigCache configCache = ConfigCache.getInstance();
        Object cached = configCache.get(key, SaveConfigType.ConfigType.FLOAT, null);
        if (cached != null) {
            return ((Float) cached).floatValue();
        }
        float value = configCache.getReader(0, key).getFloat2(defaultValue, key);
        configCache.put(Float.valueOf(value), key, persist, false);
        return value;
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static AbSettings getInstance() {
        if (instance == null) {
            synchronized (AbSettings.class) {
                if (instance == null) {
                    instance = new AbSettings();
                }
            }
        }
        return instance;
    }

    public static int getInt(int defaultValue, String key, boolean persist, int source) {
        ConfigCache configCache = ConfigCache.getInstance();
        // Source 2 bypasses ConfigCache entirely, so a value read here is not cached and a later
        // source-0 call still goes through the cache and reader.
        if (source == 2) {
            return SecondaryPreferenceStore.INSTANCE.getInt2(defaultValue, key);
        }
        Object cached = configCache.get(key, SaveConfigType.ConfigType.INT, null);
        if (cached != null) {
            return ((Integer) cached).intValue();
        }
        int value = configCache.getReader(source, key).getInt2(defaultValue, key);
        configCache.put(Integer.valueOf(value), key, persist, false);
        return value;
    }

    /**
     * Resolves a class's settings key from its annotations in fixed precedence: Category, then
     * Group, then SettingsKey, so a class carrying both Category and Group yields the Category
     * value. With none of the three it throws RuntimeException, which
     * ConfigManager.registerListener catches and treats as no key.
     */
    public static String getKey(Class<?> cls) {
        Category category = cls.getAnnotation(Category.class);
        if (category != null) {
            return category.value();
        }
        Group group = cls.getAnnotation(Group.class);
        if (group != null) {
            return group.value();
        }
        SettingsKey settingsKey = cls.getAnnotation(SettingsKey.class);
        if (settingsKey == null) {
            throw new RuntimeException("");
        }
        return settingsKey.value();
    }

    public static long getLong(int source, long defaultValue, String key, boolean persist) {
        ConfigCache configCache = ConfigCache.getInstance();
        if (source == 2) {
            return SecondaryPreferenceStore.INSTANCE.getLong2(defaultValue, key);
        }
        Object cached = configCache.get(key, SaveConfigType.ConfigType.LONG, null);
        if (cached != null) {
            return ((Long) cached).longValue();
        }
        long value = configCache.getReader(source, key).getLong2(defaultValue, key);
        configCache.put(Long.valueOf(value), key, persist, false);
        return value;
    }

    /**
     * There is no source 2 branch here: every source, including 2, goes through the cache and then
     * getReader(source, key).
     */
    public static String getString(int source, String key, boolean persist, String defaultValue) {
        ConfigCache configCache = ConfigCache.getInstance();
        Object cached = configCache.get(key, SaveConfigType.ConfigType.STRING, null);
        if (cached != null) {
            return (String) cached;
        }
        String value = configCache.getReader(source, key).getString2(key, defaultValue);
        configCache.put(value, key, persist, false);
        return value;
    }

    /**
     * A cached ConfigCache.MISSING is treated as a miss: the entry is removed and the array is
     * read again from source 0. A null result also falls through to the reader.
     */
    public static Object getStringArray(String key, boolean persist) {
        ConfigCache configCache = ConfigCache.getInstance();
        Object cached = configCache.get(key, SaveConfigType.ConfigType.STRING_ARRAY, String[].class);
        if (cached == ConfigCache.MISSING) {
            configCache.remove(key);
        } else if (cached != null) {
            return cached;
        }
        String[] stringArray = configCache.getReader(0, key).getStringArray(key);
        configCache.put(stringArray, key, persist, false);
        return stringArray;
    }

    /**
     * The cache is queried with type, and a MISSING result is removed and read again.
     * persistObject is passed through to put; this is the only getter where that flag is not fixed
     * to false, and getValue sets it to true for OBJECT items.
     */
    public static Object getObject(String key, boolean persist, boolean persistObject, Class type, int source) {
        ConfigCache configCache = ConfigCache.getInstance();
        if (source == 2) {
            return SecondaryPreferenceStore.INSTANCE.getObject(type, key);
        }
        Object cached = configCache.get(key, SaveConfigType.ConfigType.OBJECT, type);
        if (cached == ConfigCache.MISSING) {
            configCache.remove(key);
        } else if (cached != null) {
            return cached;
        }
        Object object = configCache.getReader(source, key).getObject(type, key);
        configCache.put(object, key, persist, persistObject);
        return object;
    }

    /**
     * Returns the value from the first of three layers that has the key: the ExperimentDefaults
     * map, then the Libra JSON config, then the ConfigRegistry item's typed getter with source 0
     * and persist false. When returnType is true, Libra, string-array and object results come back
     * as Gson JSON strings. Returns null if no layer has the key, if the item's type hits the
     * default branch, or if the typed read throws.
     */
    public static Object getValue(String key, boolean returnType) {
        Object result = null;
        try {
            // The calling thread is flagged by its hashCode before any lookup, and the finally
            // block calls ConfigInitializer.release() on every exit, including early returns and
            // exceptions.
            ConfigInitializer.threadFlags.put(Thread.currentThread().hashCode(), true);
            Map<String, Object> overrides = ExperimentDefaults.experimentDefaults;
            // An override wins even when its value is null, because containsKey rather than the
            // value decides the branch.
            if (overrides != null && !overrides.isEmpty() && overrides.containsKey(key)) {
                Object value = overrides.get(key);
                ConfigManager manager = ConfigManager.getInstance();
                Objects.toString(value);
                manager.flush();
                return value;
            } else {
                LibraConfigStore settingsOverride = LibraConfigStore.instance;
                JsonObject libraConfig = settingsOverride.getLibraConfig();
                if (libraConfig != null && libraConfig.has(key)) {
                    JsonElement config = settingsOverride.getConfigValue(key);
                    // Example: a Libra entry {"a":1} under key k comes back as the JsonElement
                    // when returnType is false and as the string {"a":1} when it is true. This
                    // Gson does not HTML-escape, so a value such as <b> stays literal.
                    if (returnType) {
                        String json = GsonProvider.getGson().toJson(config);
                        ConfigManager.getInstance().flush();
                        return json;
                    }
                    ConfigManager manager = ConfigManager.getInstance();
                    Objects.toString(config);
                    manager.flush();
                    return config;
                } else {
                    Map<String, ConfigItem> configs = ConfigRegistry.configs;
                    if (configs != null && !configs.isEmpty()) {
                        ConfigManager.getInstance().flush();
                        ConfigItem configItem = configs.get(key);
                        if (configItem != null) {
                            try {
                                switch (configItem.type) {
                                    case INT: {
                                        getInstance();
                                        // Each branch starts from the class fallback constant and
                                        // replaces it with the item's defaultValue when one is
                                        // set. That default must have the branch's boxed type (an
                                        // INT item needs an Integer), or the cast throws and the
                                        // catch below yields null.
                                        int defaultVal = defaultInt;
                                        Object defaultObj = configItem.defaultValue;
                                        if (defaultObj != null) {
                                            defaultVal = ((Integer) defaultObj).intValue();
                                        }
                                        return Integer.valueOf(getInt(defaultVal, key, false, 0));
                                    }
                                    case BOOLEAN: {
                                        getInstance();
                                        boolean defaultVal = defaultBoolean;
                                        Object defaultObj = configItem.defaultValue;
                                        if (defaultObj != null) {
                                            defaultVal = ((Boolean) defaultObj).booleanValue();
                                        }
                                        return Boolean.valueOf(getBoolean(0, key, defaultVal, false));
                                    }
                                    case LONG: {
                                        getInstance();
                                        long defaultVal = defaultLong.longValue();
                                        Object defaultObj = configItem.defaultValue;
                                        if (defaultObj != null) {
                                            defaultVal = ((Long) defaultObj).longValue();
                                        }
                                        return Long.valueOf(getLong(0, defaultVal, key, false));
                                    }
                                    case DOUBLE: {
                                        getInstance();
                                        double defaultVal = defaultDouble.doubleValue();
                                        Object defaultObj = configItem.defaultValue;
                                        if (defaultObj != null) {
                                            defaultVal = ((Double) defaultObj).doubleValue();
                                        }
                                        return Double.valueOf(getDouble(defaultVal, key, false));
                                    }
                                    case FLOAT: {
                                        getInstance();
                                        float defaultVal = defaultFloat.floatValue();
                                        Object defaultObj = configItem.defaultValue;
                                        if (defaultObj != null) {
                                            defaultVal = ((Float) defaultObj).floatValue();
                                        }
                                        return Float.valueOf(getFloat(key, false, defaultVal));
                                    }
                                    case STRING: {
                                        getInstance();
                                        String defaultVal = (String) configItem.defaultValue;
                                        return getString(0, key, false, defaultVal);
                                    }
                                    case STRING_ARRAY: {
                                        getInstance();
                                        Object stringArrayResult = getStringArray(key, false);
                                        if (returnType) {
                                            return GsonProvider.getGson().toJson(stringArrayResult);
                                        }
                                        return stringArrayResult;
                                    }
                                    case OBJECT: {
                                        getInstance();
                                        Object objectResult = getObject(key, false, true, JsonElement.class, 0);
                                        if (returnType) {
                                            return GsonProvider.getGson().toJson(objectResult);
                                        }
                                        return objectResult;
                                    }
                                    default:
                                        break;
                                }
                            } catch (Throwable error) {
                                // Any Throwable from a typed read, including a ClassCastException
                                // from a mismatched default or cached value, is swallowed, and the
                                // method falls through to return null.
                                ConfigManager manager = ConfigManager.getInstance();
                                error.getMessage();
                                manager.flush();
                            }
                        }
                        ConfigManager.getInstance().flush();
                        return result;
                    } else {
                        ConfigManager.getInstance().flush();
                        return result;
                    }
                }
            }
        } finally {
            ConfigInitializer.release();
        }
    }
}
