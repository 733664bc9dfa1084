/*
 * LifecycleRegistry exposing event handling under its own name; LifecycleDispatcher drives cells
 * and chunks through this method.
 */
package shared;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** The lifecycle of a power list cell or chunk, moved by the events handed to it. */
public class CellLifecycleRegistry extends LifecycleRegistry {
    /**
     * The byte argument is ignored; only the owner reaches the superclass.
     */
    public CellLifecycleRegistry(LifecycleOwner owner, byte unused) {
        super(owner);
    }

    public void handleEvent(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
