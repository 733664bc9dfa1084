/*
 * Static registries: copy-on-write lists for the hooks that can be many, so registration and
 * iteration can run on different threads, and one volatile slot for the single bridge hook.
 */
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hooks of the hybrid SDK: the response hooks and the bridge hook in force; the RASP hook callbacks,
 * JSB hooks and detectors.
 */
public final class HookRegistry {
    public static final List<HookInterceptor> responseHooks = new CopyOnWriteArrayList<>();
    /**
     * Holds one bridge hook at a time; assigning a new one replaces the old, and the slot is null
     * until set.
     */
    public static volatile BridgeHook bridgeHook;
    public static final List<HookCallback> hookCallbacks = new CopyOnWriteArrayList<>();
    public static final List<JsbHook> jsbHooks = new CopyOnWriteArrayList<>();
    public static final List<RaspDetector> detectors = new CopyOnWriteArrayList<>();

    private HookRegistry() {
    }
}
