package app.core;

/**
 * Process-wide parts of the AB config center: the registry of its key-value stores.
 */
public final class AppServices {
    public static final AppServices INSTANCE = new AppServices();

    public final AbStoreRegistry registry = new AbStoreRegistry();
}
