/*
 * Shared static store of RegistryEntry objects keyed by integer id, plus a mutable nextId counter.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry {
    public static final Map<Integer, RegistryEntry> listeners = new ConcurrentHashMap<>();

    public static int nextId = 0;
}
