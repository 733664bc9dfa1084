/*
 * Static helpers, each sending one Lifecycle event to the owner's registry.
 */
package shared;

import androidx.lifecycle.Lifecycle;

/** Moves a power list cell or chunk through its lifecycle: each call hands the event to the owner's registry. */
public final class LifecycleDispatcher {
    private LifecycleDispatcher() {
    }

    /**
     * Returns the registry itself, so observers added to it see the events these helpers send.
     */
    public static Lifecycle getLifecycle(CellOwner owner) {
        return owner.getLifecycleRegistry();
    }

    /**
     * Each helper sends one event, and the registry's state follows from it: create gives CREATED,
     * start STARTED, resume RESUMED, pause back to STARTED, stop back to CREATED. No helper here
     * sends ON_DESTROY.
     */
    public static void create(CellOwner owner) {
        owner.getLifecycleRegistry().handleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static void start(CellOwner owner) {
        owner.getLifecycleRegistry().handleEvent(Lifecycle.Event.ON_START);
    }

    public static void resume(CellOwner owner) {
        owner.getLifecycleRegistry().handleEvent(Lifecycle.Event.ON_RESUME);
    }

    public static void pause(CellOwner owner) {
        owner.getLifecycleRegistry().handleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public static void stop(CellOwner owner) {
        owner.getLifecycleRegistry().handleEvent(Lifecycle.Event.ON_STOP);
    }
}
