/*
 * A single shared instance wraps a plain HashMap keyed by setting name; getBoolean accepts an item
 * only when its value is a Boolean.
 */
package X;

import app.layout.ConfigItem;

import java.util.HashMap;

/**
 * The lite video editor SDK's settings ("velite_*" keys) as the host hands them in, one ConfigItem
 * per key; a key the host never set reads as the caller's default.
 */
public final class VeliteConfig {
    public static final VeliteConfig INSTANCE = new VeliteConfig();

    public final HashMap<String, ConfigItem> configs = new HashMap<>();

    public static VeliteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        ConfigItem item = configs.get(key);
        // A missing key, a null value, or the string "true" all give defaultValue.
        return item != null && item.value instanceof Boolean ? (Boolean) item.value : defaultValue;
    }
}
