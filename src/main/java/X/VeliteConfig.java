package X;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The lite video editor SDK's settings ("velite_*" keys) as the host hands them in; a key the host
 * never set reads as the caller's default.
 */
public final class VeliteConfig {
    public static final VeliteConfig INSTANCE = new VeliteConfig();

    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static VeliteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
