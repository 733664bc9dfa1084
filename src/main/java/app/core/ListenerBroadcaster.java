/*
 * Lazily created shared broadcaster that forwards each onChanged call to every callback held in
 * its copy-on-write set.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerBroadcaster implements ListenerCallback {
    public static volatile ListenerBroadcaster instance;

    public final CopyOnWriteArraySet<ListenerCallback> listeners;

    public ListenerBroadcaster() {
        listeners = new CopyOnWriteArraySet<>();
    }

    public static ListenerBroadcaster getInstance() {
        // Double-checked locking on the volatile field creates a single instance even with
        // concurrent first calls.
        if (instance == null) {
            synchronized (ListenerBroadcaster.class) {
                if (instance == null) {
                    instance = new ListenerBroadcaster();
                }
            }
        }
        return instance;
    }

    @Override
    public void onChanged(long id, String name, boolean isNew) {
        // The iterator walks a snapshot, so listeners added or removed during dispatch cause no
        // ConcurrentModificationException.
        Iterator<ListenerCallback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            // A Throwable from one listener is swallowed so the remaining listeners are still
            // called.
            try {
                ListenerCallback listener = iterator.next();
                listener.onChanged(id, name, isNew);
            } catch (Throwable e) {
            }
        }
    }
}
