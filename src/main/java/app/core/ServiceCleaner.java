package app.core;

/**
 * ServiceLocator3 removes a registered cleaner once the service instance is cached.
 */
public interface ServiceCleaner<T> {
    void clean();
}
