package app.core;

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
        synchronized (manager.listeners) {
            keys = new HashSet<>(manager.listeners.keySet());
        }
        manager.notifyListeners(keys);
    }
}
