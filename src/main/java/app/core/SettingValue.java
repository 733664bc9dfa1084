/*
 * Resolves one typed setting. It registers debug hooks for its key and returns a "local_test"
 * override from DebugSettingsReader when one exists. Otherwise it asks PlayerSettingService, and
 * falls back to the default only when no service instance exists outside debug.
 */
package app.core;

import com.ss.android.ugc.playerkit.exp.PlayerSettingService;

import java.lang.reflect.Type;

/**
 * 设置值封装类
 * 提供类型安全的配置值获取
 */
public final class SettingValue<T> {
    public final T defaultValue;
    public final Type valueType;
    public  final  String key;
    public final boolean useCache;

    /**
     * @param defaultValue 默认值
     * @param key 配置key
     * @param useCache 是否使用缓存
     */
    public SettingValue( T defaultValue,  String key,  boolean useCache) {
        // The type comes from the default's runtime class, e.g. Integer for 5, so a null default
        // throws NullPointerException here.
        this.valueType = defaultValue.getClass();
        this.key = key;
        this.defaultValue = defaultValue;
        this.useCache = useCache;
    }

    /**
     * 获取类型安全的配置值
     */
    public final T getValue() {
        final String key = this.key;
        final var defaultValue = this.defaultValue;

        // Each read replaces the hooks for this key, so the most recently read SettingValue for a
        // key is the one registered.
        DebugSettingsReader.getters.put(key, new GetterHook(this));

        DebugSettingsReader.setters.put(key, new SetterHook(this));

        final Object debugValue = DebugSettingsReader.getDebugValue(key, valueType);
        if (debugValue != null) {
            PlayerSettingService.isDebug();
            return (T) debugValue;
        }

        if (PlayerSettingService.getInstance() != null) {
            var value = (T) PlayerSettingService.getInstance().get(key, valueType, defaultValue,true,useCache);
            PlayerSettingService.isDebug();
            return value;
        }

            // With no service instance, debug builds throw instead of returning the default.
            if (PlayerSettingService.isDebug()) {
                throw new RuntimeException("");
            }


        return defaultValue;
    }
}
