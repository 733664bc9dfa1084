/*
 * Resolves a service class to one shared instance. getService first reads the cache without a
 * lock. On a miss it locks on the class, runs a registered factory once, and otherwise
 * instantiates the generated proxy class named after the service, caching whichever gives a
 * non-null result. registerService and registerFactory fill the maps in advance, and a cached
 * instance always wins over a factory.
 */
package app.core;

import com.bytedance.news.common.service.manager.IService;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps at most one instance per service class, built from a registered factory or from a
 * generated proxy.
 */
public final class ProxyServiceLocator {
    public static final ConcurrentHashMap<Class, Object> serviceInstances =
        new ConcurrentHashMap<Class, Object>();
    public static final ConcurrentHashMap<Class, ServiceFactory<?>> serviceFactories =
        new ConcurrentHashMap<Class, ServiceFactory<?>>();
    public static final ConcurrentHashMap<Class, ServiceCleaner> serviceCleaners =
        new ConcurrentHashMap<Class, ServiceCleaner>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        Object instance = serviceInstances.get(serviceClass);
        if (instance == null) {
            // Locking on the class object lets different services be created in parallel. The
            // second lookup stops two threads from both creating the same one.
            synchronized (serviceClass) {
                Object cached = serviceInstances.get(serviceClass);
                if (cached != null) return (T) cached;

                ServiceFactory<?> factory = serviceFactories.get(serviceClass);
                if (factory != null) {
                    // create() runs while the class lock is held, so other threads asking for this
                    // class wait until it returns.
                    T created = (T) factory.create();
                    // Removed even when create() returned null, so each factory runs only once and
                    // later calls fall through to the proxy.
                    serviceFactories.remove(serviceClass);
                    if (created != null) {
                        serviceInstances.put(serviceClass, created);
                        if (serviceCleaners.get(serviceClass) != null) {
                            serviceCleaners.remove(serviceClass);
                        }
                        return created;
                    }
                }

                // Fall back to the generated "<name>__ServiceProxy" class
                Object serviceProxy = null;
                try {
                    // Class.getName gives the binary name. So a.b.Api is looked up as
                    // a.b.Api__ServiceProxy, and a nested a.b.Outer$Api as
                    // a.b.Outer$Api__ServiceProxy.
                    String proxyClassName = String.format("%s__ServiceProxy", serviceClass.getName());
                    Object proxy = Class.forName(proxyClassName).newInstance();
                    if (proxy instanceof IServiceProxy) {
                        serviceProxy = ((IServiceProxy) proxy).newInstance();
                    }
                } catch (Throwable e) {
                    serviceProxy = null;
                }

                if (serviceProxy != null) {
                    serviceInstances.put(serviceClass, serviceProxy);
                    if (serviceCleaners.get(serviceClass) != null) {
                        serviceCleaners.remove(serviceClass);
                    }
                    return (T) serviceProxy;
                }

                // A null result is not cached, so each later call repeats the proxy lookup; the
                // factory was already removed and is not retried.
                return null;
            }
        }
        return (T) instance;
    }

    /**
     * Replaces any cached instance directly, without the lock, and leaves any registered factory
     * in place.
     */
    public static void registerService(Class serviceClass, IService service) {
        serviceInstances.put(serviceClass, service);
    }

    /**
     * Has no effect once an instance for this class is already cached.
     */
    public static <T> void registerFactory(Class<T> serviceClass, ServiceFactory<T> factory) {
        serviceFactories.put(serviceClass, factory);
    }
}
