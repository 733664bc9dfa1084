/*
 * Runnable that ConfigManager.notifyListeners posts to the main looper. For each changed key it
 * calls onUpdate on that key's listeners in the snapshot, so a listener registered under two
 * changed keys runs twice.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Task that notifies listeners of config updates on the main thread
 */
public final class NotifyListenersTask implements Runnable {

    public final Set<String> keys;
    public final Map<String, List<UpdateListener>> listeners;

    public NotifyListenersTask(Set<String> keys, Map<String, List<UpdateListener>> listeners) {
        this.keys = keys;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        for (String key : keys) {
            List<UpdateListener> listenerList = listeners.get(key);
            if (listenerList != null) {
                for (UpdateListener listener : listenerList) {
                    listener.onUpdate();
                }
            }
        }
    }
}
