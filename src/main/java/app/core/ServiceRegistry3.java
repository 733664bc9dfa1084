package app.core;

/**
 * The shared registry that ServiceManager.resolve asks before it builds a fallback proxy: the
 * services registered with ServiceLocator3, as instances, factories or generated proxies.
 */
public final class ServiceRegistry3 {
    public final Object lookup(Class serviceType) {
        return ServiceLocator3.getService(serviceType);
    }
}
