package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the config-change listeners that a config changed (by name, e.g. "config_changed").
 */
public final class ConfigChangeNotifier {
    private static final ConfigChangeNotifier INSTANCE = new ConfigChangeNotifier();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onConfigChanged(String name);
    }

    public static ConfigChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void notifyChange(String name) {
        for (Listener listener : listeners) {
            listener.onConfigChanged(name);
        }
    }
}
