/*
 * On run, copies a SettingsManager's listener list to an array under the list's lock, then calls
 * onUpdate outside the lock in list order. An empty list does nothing.
 */
package app.core;

import com.bytedance.ies.abmock.SettingsManager;

import java.util.List;

/**
 * Runnable that notifies update listeners
 */
public final class ListenerNotifier implements Runnable {

    public final SettingsManager manager;

    public ListenerNotifier(SettingsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        List<UpdateListener> listeners = this.manager.listeners;
        Object[] listenerArray;
        synchronized (listeners) {
            listenerArray = this.manager.listeners.size() > 0 ? this.manager.listeners.toArray() : null;
        }

        if (listenerArray == null) {
            return;
        }

        for (Object listener : listenerArray) {
            ((UpdateListener) listener).onUpdate();
        }
    }
}
