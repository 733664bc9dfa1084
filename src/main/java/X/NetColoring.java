/*
 * Each thread gets its own state, created on its first getState call. Values stored on one thread
 * are never seen by another.
 */
package X;

import java.util.HashMap;
import java.util.Map;

/**
 * Network colouring state of the current thread: what the running JSBridge call tags its
 * requests with, keyed by the info's class.
 */
public final class NetColoring {
    private static final ThreadLocal<NetColoring> STATE = ThreadLocal.withInitial(NetColoring::new);

    /**
     * Keyed by class, so each kind of info holds one value and storing a new one replaces the old
     * one.
     */
    public final Map<Class<?>, Object> values = new HashMap<>();

    public static NetColoring getState() {
        return STATE.get();
    }
}
