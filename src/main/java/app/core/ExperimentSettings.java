/*
 * Provides static typed reads of setting and experiment values, plus a small per-process cache on
 * a singleton. Most typed getters first ask ConfigManager's settingsSource when source is 1 and
 * that source is set, and use its answer if it is non-null. Otherwise they call the matching
 * AbSettings getter. A Throwable from AbSettings gives back the caller's default, and the
 * primitive and string getters also report it through EnsureHelper with the key. Object reads that
 * find nothing in AbSettings then check whether SettingsStore's preferences contain the key,
 * calling AppStateHolder.getInstance first.
 */
package app.core;

import ensure.EnsureHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 读取实验与配置值，并提供进程内缓存。
 */

public final class  ExperimentSettings {
    /**
     * The volatile modifier makes the double-checked creation in getInstance publish a fully built
     * object to other threads.
     */
    public static volatile ExperimentSettings instance;
    /**
     * Per-key cache used by getCachedValue. ConcurrentHashMap throws on a null value, so only
     * non-null defaults are ever put here.
     */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();


    public static ExperimentSettings getInstance() {
        if (instance == null) {
            synchronized (ExperimentSettings.class) {
                if (instance == null) {
                    instance = new ExperimentSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Always passes source 0 to getObjectInternal, so the settingsSource branch is skipped.
     */
    public static Object getObjectWithDefault(Class<?> objClazz, Object defaultValue, String key,boolean cacheIt) {
        return ExperimentSettings.getObjectInternal(cacheIt, key, 31744, objClazz, defaultValue, 0);
    }

    /**
     * There is no default and no catch here, so any exception from AbSettings reaches the caller.
     */
    public static  Object getTypedObject(Class<?> objClazz, String key) {
        return AbSettings.getInstance().getObject(key, true, false, objClazz, 0);
    }

    /**
     * Reads with source 0, so the settingsSource branch never runs on this path.
     */
    public static int getInt(int source, String key,boolean isType, int defaultValue) {
        return ExperimentSettings.getIntBySource(key, defaultValue, isType, 0);
    }

    /**
     * Like getInt, this reads with source 0.
     */
    public static boolean getBoolean(int source, String key, boolean isType, boolean defaultValue) {
        return ExperimentSettings.getBooleanBySource(0, key, isType, defaultValue);
    }

    /**
     * A non-null string array from AbSettings wins. Otherwise the result is defaultValue when
     * SettingsStore's preferences hold the key, and null when they do not. For example, a key
     * found nowhere returns null, not the default.
     */
    public static Object getObjectFromSettings(Object defaultValue, String key) {
        try {
            var value = AbSettings.getInstance().getStringArray(key,true);
           if(value != null){
               return value;
           }

            // 确保实例已初始化
            AppStateHolder.getInstance();
            if (SettingsStore.instance.getPrefs().contains(key)) {
                return defaultValue;
            }

            return value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static  Object getObjectInternal(boolean cacheable, String key, int flag, Class<?> objClazz, Object defaultValue,int source) {
        try {
            // Only source 1 consults settingsSource, and a null answer falls through to
            // AbSettings.
            if (source == 1 && ConfigManager.getInstance().settingsSource != null) {
                final Object value = ConfigManager.getInstance().settingsSource.getObject(defaultValue, key, cacheable);
                if (value != null) {
                    return value;
                }
            }
            final Object value = AbSettings.getInstance().getObject(key, cacheable, false, objClazz, source);
            // A null from AbSettings becomes defaultValue only if the key exists in
            // SettingsStore's preferences; otherwise null is returned.
            if (value == null) {
                // 确保实例已初始化
                AppStateHolder.getInstance();
                if (SettingsStore.instance.getPrefs().contains(key)) {
                    return defaultValue;
                }
            }
            return value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean getBooleanBySource(int source, String key, boolean isExp, boolean defaultValue) {
        // This call sits outside the try, so an exception from settingsSource is neither caught
        // nor reported.
        if (source == 1 && ConfigManager.getInstance().settingsSource != null) {
            final Boolean value = ConfigManager.getInstance().settingsSource.getBoolean(key, isExp);
            if (value != null) {
                return value;
            }
        }
        try {
            return AbSettings.getInstance().getBoolean(source, key, defaultValue, isExp);
        } catch (Throwable e) {
            EnsureHelper.reportThrowableWithMessage(e, "key: " + key);
            return defaultValue;
        }
    }

    public static int getIntBySource(String key, int defaultValue, boolean isType, int source) {
        if (source == 1 && ConfigManager.getInstance().settingsSource != null) {
            final Integer value = ConfigManager.getInstance().settingsSource.getInt(key, isType);
            if (value != null) {
                return value;
            }
        }
        try {
            return AbSettings.getInstance().getInt(defaultValue, key, isType, source);
        } catch (Throwable e) {
            EnsureHelper.reportThrowableWithMessage(e, "key: " + key);
            return defaultValue;
        }
    }

    public static double getDouble(double defaultValue, String key, boolean isExp) {
        try {
            return AbSettings.getInstance().getDouble(defaultValue, key, isExp);
        } catch (Throwable e) {
            EnsureHelper.reportThrowableWithMessage(e, "key: ".concat(key));
            return defaultValue;
        }
    }

    public static float getFloat(String key, boolean isExp, float defaultValue) {
        try {
            return AbSettings.getInstance().getFloat(key, isExp, defaultValue);
        } catch (Throwable e) {
            EnsureHelper.reportThrowableWithMessage(e, "key: " + key);
            return defaultValue;
        }
    }

    public static long getLongBySource(String key, int source, long defaultValue, boolean isExp) {
        if (source == 1 && ConfigManager.getInstance().settingsSource != null) {
            final Long value = ConfigManager.getInstance().settingsSource.getLong(key, isExp);
            if (value != null) {
                return value;
            }
        }
        try {
            return AbSettings.getInstance().getLong(source, defaultValue, key, isExp);
        } catch (Throwable e) {
            EnsureHelper.reportThrowableWithMessage(e, "key: ".concat(key));
            return defaultValue;
        }
    }

    public static String getStringBySource(int source, String key, boolean isExp, String defaultValue) {
        if (source == 1 && ConfigManager.getInstance().settingsSource != null) {
            final String value = ConfigManager.getInstance().settingsSource.getString(key, isExp);
            if (value != null) {
                return value;
            }
        }
        try {
            return AbSettings.getInstance().getString(source, key, isExp, defaultValue);
        } catch (Throwable e) {
            EnsureHelper.reportThrowableWithMessage(e, "key: " + key);
            return defaultValue;
        }
    }

    /**
     * The cast unboxes the cached object. If an int was cached under the same key first, the
     * ClassCastException is caught and defaultValue is returned.
     */
    public final boolean getBooleanCached(String key, boolean defaultValue) {
        try {
            return (boolean)getCachedValue(defaultValue, key, true);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * When fallbackClient exists and its mock is enabled, applyConfigMock runs before any lookup.
     * With varHandle true, the first non-null default seen for a key is cached and returned from
     * then on. For example, getCachedValue(false, "k", true) followed by getCachedValue(true, "k",
     * true) returns false both times. With varHandle false, the cache is neither read nor written.
     */
    public final Object getCachedValue(Object defaultValue, String key, boolean varHandle) {
        final var config = ConfigManager.getInstance().fallbackClient;
        if(config != null){
            if(config.getConfigMock() != null && config.getConfigMock().enable()) {
                  config.applyConfigMock();
            }
        }
        if (varHandle) {
            final Object cacheValue = cache.get(key);
            if (cacheValue != null) {
                return cacheValue;
            }
            if (defaultValue != null) {
                cache.put(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Uses the same caching as getBooleanCached, but honors the caller's varHandle flag.
     */
    public final int getIntCached(int newVal, String key, boolean varHandle) {
        try {
            return (int)getCachedValue(newVal, key, varHandle);
        } catch (Throwable e) {
            return newVal;
        }
    }
}
