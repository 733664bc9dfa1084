/*
 * A single shared registry that maps each RouterMode to its setup callbacks; register creates a
 * mode's list the first time that mode is used.
 */
package X;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Spark router's registry of setup callbacks, per router mode.
 */
public final class RouterCenter {
    private static final RouterCenter INSTANCE = new RouterCenter();

    public final Map<RouterMode, List<RouterSetupCallback>> callbacks = new ConcurrentHashMap<>();

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    public void register(RouterMode mode, RouterSetupCallback callback) {
        // computeIfAbsent creates the list atomically, and the copy-on-write list lets readers
        // iterate while another thread registers; the same callback registered twice is kept
        // twice.
        callbacks.computeIfAbsent(mode, m -> new CopyOnWriteArrayList<>()).add(callback);
    }
}
