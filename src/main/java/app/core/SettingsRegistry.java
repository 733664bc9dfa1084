/*
 * Single shared instance holding a concurrent map from setting names to value sources.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsRegistry {
    public static final SettingsRegistry instance = new SettingsRegistry();
    public final Map<String, SettingValueSource> settings = new ConcurrentHashMap<>();
}
