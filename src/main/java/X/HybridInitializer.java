/*
 * Singleton whose init only sets a volatile flag, so repeated calls change nothing more and other
 * threads see the flag.
 */
package X;

/**
 * Marks the hybrid SDK started.
 */
public final class HybridInitializer {
    private static final HybridInitializer INSTANCE = new HybridInitializer();

    public volatile boolean initialized;

    public static HybridInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
