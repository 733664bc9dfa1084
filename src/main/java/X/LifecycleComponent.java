/*
 * Owns a LifecycleRegistry created with itself as owner, and exposes it as its lifecycle. The
 * registry starts in INITIALIZED and moves only when something drives it.
 */
package X;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A Hubble component with a lifecycle of its own, driven from its module's host (HubbleModule$2).
 */
public class LifecycleComponent implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
