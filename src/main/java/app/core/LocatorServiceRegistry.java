/*
 * An instance wrapper over the static ProxyServiceLocator lookup.
 */
package app.core;

/**
 * The shared registry that ServiceManager.resolve asks before it builds a fallback proxy: the
 * services registered with ProxyServiceLocator, as instances, factories or generated proxies.
 */
public final class LocatorServiceRegistry {
    /**
     * Keeps no state: every call goes straight to ProxyServiceLocator, so the result is whatever
     * that returns for this type.
     */
    public final Object lookup(Class serviceType) {
        return ProxyServiceLocator.getService(serviceType);
    }
}
