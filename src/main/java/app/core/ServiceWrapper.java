/*
 * Holds an already-built service and returns that same object from every get; nothing is created
 * lazily.
 */
package app.core;

/**
 * A service instance registered in ServiceManager.serviceMap; lookups get the instance itself.
 */
public final class ServiceWrapper<T> implements ServiceRef<T> {
    public final T service;

    public ServiceWrapper(T service) {
        this.service = service;
    }

    @Override
    public T get() {
        return service;
    }
}
