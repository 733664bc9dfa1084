package X;

/**
 * Listener of hybrid page lifecycle events.
 */
public interface LifecycleListener {
}
