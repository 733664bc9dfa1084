/*
 * Lazily creates one shared registry and holds a concurrent map from config plugins to Boolean
 * flags, which callers read and write directly.
 */
package app.core;

import com.bytedance.ies.abmock.datacenter.plugin.BaseConfigPlugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置插件注册中心单例类
 */
public final class ConfigPluginRegistry {
    public final Map<BaseConfigPlugin, Boolean> pluginStates = new ConcurrentHashMap<>();

    public static ConfigPluginRegistry instance;

    public static ConfigPluginRegistry getInstance() {
        if (instance == null) {
            synchronized (ConfigPluginRegistry.class) {

                // The null check is repeated under the class lock so that two threads that both
                // saw null cannot create two registries.
                if (instance == null) {
                    instance = new ConfigPluginRegistry();
                }
            }
        }
        return instance;
    }

}
