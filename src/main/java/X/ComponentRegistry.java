/*
 * Keeps the components in a concurrent map, so entries can be added and read from several threads
 * without outside locking.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The components of a Hubble module, by key; HubbleModule$2 replays its host's lifecycle on each of them.
 */
public class ComponentRegistry {
    public final Map<Object, ComponentEntry> components = new ConcurrentHashMap<>();
}
