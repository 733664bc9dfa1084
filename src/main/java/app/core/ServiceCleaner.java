package app.core;

/**
 * ProxyServiceLocator removes a registered cleaner once the service instance is cached.
 */
public interface ServiceCleaner<T> {
    void clean();
}
