/*
 * Singleton that forwards one changed config name to ConfigManager. notifyListeners takes a
 * collection, so the name is wrapped in a one-element immutable set.
 */
package X;

import app.core.ConfigManager;

import java.util.Collections;

/**
 * Tells the listeners ConfigManager holds for a config name (e.g. "config_changed") that it changed.
 */
public final class ConfigChangeNotifier {
    private static final ConfigChangeNotifier INSTANCE = new ConfigChangeNotifier();

    public static ConfigChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChange(String name) {
        ConfigManager.getInstance().notifyListeners(Collections.singleton(name));
    }
}
