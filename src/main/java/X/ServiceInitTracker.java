/*
 * track adds a name to a concurrent set; a repeated name is ignored.
 */
package X;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The services created in the main process, in the order they were first created. */
public final class ServiceInitTracker {
    /**
     * A copy-on-write set keeps insertion order and allows iteration while other threads add.
     */
    public static final Set<String> created = new CopyOnWriteArraySet<>();

    private ServiceInitTracker() {
    }

    public static void track(String name) {
        created.add(name);
    }
}
