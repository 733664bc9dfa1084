package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hooks of the hybrid SDK: the response hooks and the bridge hook in force.
 */
public final class HookRegistry {
    public static final List<HookInterceptor> responseHooks = new CopyOnWriteArrayList<>();
    public static volatile BridgeHook bridgeHook;

    private HookRegistry() {
    }
}
