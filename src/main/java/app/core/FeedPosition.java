package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A feed position performance scenes are tied to (PerfSession.attachTo): when the position is left,
 * leave() runs its hooks, which stop the scenes.
 */
public final class FeedPosition {
    public final List<PerfSessionHook> perfHooks = new CopyOnWriteArrayList<>();

    public void leave() {
        for (PerfSessionHook hook : perfHooks) {
            hook.run();
        }
        perfHooks.clear();
    }
}
