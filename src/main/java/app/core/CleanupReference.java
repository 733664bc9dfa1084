/*
 * A weak reference to a TrackedObject that keeps a payload strongly reachable beside it.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class CleanupReference extends WeakReference<TrackedObject> {
    public final Object payload;

    public CleanupReference(TrackedObject referent, Object payload) {
        super(referent);
        this.payload = payload;
    }
}
