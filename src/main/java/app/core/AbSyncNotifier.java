/*
 * Both notify methods gather a set of keys and pass it to ConfigManager.notifyListeners.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The AB sync notice: tells every settings listener registered with ConfigManager that the values
 * may have changed.
 */
public final class AbSyncNotifier {
    public static void notifySync() {
        ConfigManager manager = ConfigManager.getInstance();
        Set<String> keys;
        // Copies the keys under the listeners' lock, then notifies outside it, so listeners can
        // register or unregister during the notice without changing the set being walked.
        synchronized (manager.listeners) {
            keys = new HashSet<>(manager.listeners.keySet());
        }
        manager.notifyListeners(keys);
    }

    /** Tells the settings listeners of the keys an A/B answer carries (the second argument is unused by the callers). */
    public static void notifyListeners(JsonObject config, Object unused) {
        // Only the answer's top-level keys are used; their values are ignored here.
        ConfigManager.getInstance().notifyListeners(new HashSet<>(config.keySet()));
    }

    /** Called before each A/B common request; the tree gives it no work. */
    public static void ensureInitialized() {
    }
}
