/*
 * The hook list is copy-on-write, so hooks can be added while others are being run without a
 * concurrent modification error.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A feed position performance scenes are tied to (PerfSession.attachTo): it keeps their hooks, each of
 * which stops its scene when run.
 */
public final class FeedPosition {
    public final List<PerfSessionHook> perfHooks = new CopyOnWriteArrayList<>();
}
