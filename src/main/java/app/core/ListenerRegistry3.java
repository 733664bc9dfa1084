package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ListenerRegistry3 {

    public final Set<ListenerInfo> listeners = new HashSet<>();

    public static volatile ListenerRegistry3 instance;

    /**
     * Returns a read-only view, not a copy, so later changes to listeners show through it.
     */
    public final Set<ListenerInfo> getListeners() {
        synchronized (listeners) {
            return Collections.unmodifiableSet(listeners);
        }
    }
}
