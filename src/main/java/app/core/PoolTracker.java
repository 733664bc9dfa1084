/*
 * create always returns the shared DEFAULT instance, so every pool using it gets the same tracker.
 */
package app.core;

/**
 * Statistics tracker handed to each pool; the default one keeps no statistics.
 */
public class PoolTracker {
    public static final PoolTracker DEFAULT = new PoolTracker();

    public static PoolTracker create() {
        return DEFAULT;
    }
}
