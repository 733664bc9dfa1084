// Stand-in for the player kit's config injector: the configs the host app hands the kit at init, looked up by their type.
package com.ss.android.ugc.playerkit.injector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InjectedConfigManager {
    private static final Map<Class<?>, Object> configs = new ConcurrentHashMap<>();

    private InjectedConfigManager() {
    }

    public static <T> void inject(Class<T> type, T config) {
        if (config == null) {
            configs.remove(type);
        } else {
            configs.put(type, config);
        }
    }

    public static <T> T getConfig(Class<T> type) {
        return type.cast(configs.get(type));
    }
}
