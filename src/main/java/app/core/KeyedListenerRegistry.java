/*
 * Holds a set of names and, for each key, a listener list. Both fields are public and final, so
 * callers add and read entries directly.
 */
package app.core;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Both collections are concurrent, so they can be iterated while other threads add to them.
 * Listener lists are keyed by string.
 */
public final class KeyedListenerRegistry {
    public final Set<String> names = new CopyOnWriteArraySet<>();
    /**
     * Each key's list is copy-on-write, so a listener added while another thread is notifying
     * reaches only later iterations.
     */
    public final Map<String, CopyOnWriteArrayList<RegistryListener>> listenersByKey = new ConcurrentHashMap<>();

}
