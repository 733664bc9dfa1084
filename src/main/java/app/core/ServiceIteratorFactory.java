/*
 * ServiceLoader.load uses the thread's context class loader, and each call starts a fresh lookup
 * with its own cache.
 */
package app.core;

import java.util.ServiceLoader;

/**
 * The class loader's providers of a service type, as named by its META-INF/services files.
 */
public final class ServiceIteratorFactory {
    public static ServiceIterator load(Class serviceType) {
        return new ServiceIterator(ServiceLoader.load(serviceType).iterator());
    }
}
