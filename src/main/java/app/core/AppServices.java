/*
 * Holds one process-wide instance, reached through INSTANCE or getInstance, that carries the store
 * registry, the lock-state holder and the services config.
 */
package app.core;

/**
 * Process-wide parts of the AB config center: the registry of its key-value stores and the holder of its update lock.
 */
public final class AppServices {
    public static final AppServices INSTANCE = new AppServices();

    public final AbStoreRegistry registry = new AbStoreRegistry();
    /**
     * Starts null; being volatile, a holder assigned on one thread is seen by readers on other
     * threads without locking.
     */
    public volatile LockStateHolder state;
    public final ServicesConfig config = new ServicesConfig();

    public static AppServices getInstance() {
        return INSTANCE;
    }

    public ServicesConfig getConfig() {
        return config;
    }
}
