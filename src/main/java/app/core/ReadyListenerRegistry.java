/*
 * Holds one static, process-wide set of ReadyListener objects, reached directly through the public
 * field.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ReadyListenerRegistry {
    public static final Set<ReadyListener> listeners;

    static {
        // Copy-on-write, so iteration is safe while listeners change; duplicates are ignored.
        listeners = new CopyOnWriteArraySet<>();
    }
}
