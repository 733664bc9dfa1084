/*
 * Keeps a process-wide instance reference and a listener set that getListeners reads under a lock
 * on the set itself.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionRegistry {

    public final Set<ListenerInfo> listeners = new HashSet<>();

    public static volatile LibraryVersionRegistry instance;

    /**
     * Returns a read-only view, not a copy, so later changes to listeners show through it.
     */
    public final Set<ListenerInfo> getListeners() {
        // The lock is released on return, so any later iteration of the view happens without it.
        synchronized (listeners) {
            return Collections.unmodifiableSet(listeners);
        }
    }
}
