/*
 * Finds a service implementation by its interface class through a chain of sources. The chain
 * runs: objects registered in serviceMap, the generated store's getService, its cached instances,
 * six generated factories, a ServiceIterator loader for names in loadingClasses, the shared
 * registry, and finally a default-value proxy. findService walks that chain in order, stopping at
 * the first non-null result, and resolve holds the last two steps. getAll instead gathers
 * providers into a set. The store's lookupCounts records names that no generated factory could
 * build, so later lookups skip the factories.
 */
package app.core;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    /**
     * findService reads only the first reference in a type's set, while getAll reads all of them.
     */
    public final ConcurrentHashMap<Class<?>, Set<ServiceRef<?>>> serviceMap = new ConcurrentHashMap<>();
    /**
     * Starts empty; only names added here are ever searched through ServiceIteratorFactory.
     */
    public final Set<String> loadingClasses;
    /**
     * resolve returns null for these names instead of building a default-value proxy.
     */
    public final List<String> excludedServices;
    /**
     * Volatile so that a change made on one thread reaches later getInstance and
     * findRegisteredService calls on other threads, which pass it as createFallback.
     */
    public volatile boolean enabled;

    public  ServiceManager() {
        new ConcurrentHashMap<>();

        loadingClasses = ConcurrentHashMap.newKeySet();
        excludedServices = Arrays.asList(new String[]
                {"com.ss.android.ugc.aweme.effectcreator.IEffectCreatorService", "com.ss.android.ugc.aweme.service.IDebugKitRegService"});

        enabled = true;
    }


    /**
     * An instance passed in is returned unchanged. Otherwise the registry is tried, then the
     * excluded names, then the proxy. Example: an interface with no registry entry and
     * createFallback true yields a proxy whose int methods return 0; a concrete class yields null.
     */
    public final Object resolve(final Class serviceType, Object instance, final String serviceName, boolean createFallback) {
        if (instance == null) {
            instance = RegistryHolder.registry.lookup(serviceType);
            if (instance == null && createFallback) {
                if (this.excludedServices.contains(serviceName)) {
                    return null;
                }
                // interfaces without an implementation get a proxy that returns default values
                if (serviceType != null && serviceType.isInterface()) {
                    instance = Proxy.newProxyInstance(serviceType.getClassLoader(), new Class[]{serviceType}, new DefaultValueHandler());
                } else {
                    instance = null;
                }
            }
        }
        return instance;
    }

    /**
     * allowCache becomes throwOnMiss, so true bypasses the serviceMap shortcut.
     */
    public final <T> T getInstance(Class<T> serviceType, boolean allowCache) {
        return (T) findService(serviceType, allowCache, this.enabled, false);
    }

    /**
     * When true, throwOnMiss only bypasses serviceMap; nothing here throws on a miss. When true,
     * preferRegistryOnly returns null before the loader and proxy steps.
     */
    public final <T> T findService(final Class<T> serviceType, boolean throwOnMiss, boolean createFallback, boolean preferRegistryOnly) {
        // ConcurrentHashMap rejects null keys, so a null serviceType throws NullPointerException
        // here.
        Set<ServiceRef<?>> registeredRefs = serviceMap.get(serviceType);
        Object instance = null;
        if (registeredRefs != null && !registeredRefs.isEmpty() && !throwOnMiss) {
            // Only the first element in the set's iteration order is consulted; if its get returns
            // null, the search moves on without trying the others.
            Object registered = ((ServiceRef) registeredRefs.toArray()[0]).get();
            if (registered != null) {
                return (T) registered;
            }
        }
        String serviceName = serviceType.getName();
        GeneratedServiceStore store = ServiceStoreHolder.STORE;
        Object resolved = store.getService(serviceName, null);
        if (resolved != null) {
            return (T) resolved;
        }
        // A cached instance is returned as is, skipping the factories, the loader and the
        // registry.
        Object cached = store.instances.get(serviceName);
        if (cached == null) {
            // Example: the first lookup of an unknown interface tries all six factories and then
            // records the name, so a second lookup goes straight to the loader or the registry.
            if (!store.lookupCounts.containsKey(serviceName)) {
                cached = store.createService(serviceType);
                if (cached != null) {
                    return (T) cached;
                }
                cached = store.lookupService(serviceType);
                if (cached != null) {
                    return (T) cached;
                }
                cached = store.createPrivacySettings(serviceType);
                if (cached != null) {
                    return (T) cached;
                }
                cached = store.createActiveStatus(serviceType);
                if (cached != null) {
                    return (T) cached;
                }
                cached = store.createUnder16Feature(serviceType);
                if (cached != null) {
                    return (T) cached;
                }
                cached = store.createGsonProvider(serviceType);
                if (cached != null) {
                    return (T) cached;
                }
                // remember that no generated provider exists for this name
                store.lookupCounts.put(serviceType.getName(), 1);
            }
            // findRegisteredService passes true and so stops here with null.
            if (preferRegistryOnly) {
                return null;
            }
            // Only the loader's first element is used; a null one falls through to resolve.
            if (this.loadingClasses.contains(serviceType.getName())) {
                ServiceIterator iterator = ServiceIteratorFactory.load(serviceType);
                if (iterator.hasNext()) {
                    instance = iterator.next();
                    if (instance != null) {
                        return (T) instance;
                    }
                }
            }
            // instance is always null at this point, so resolve always consults the registry.
            return (T) resolve(serviceType, instance, serviceName, createFallback);
        }
        return (T) cached;
    }

    /**
     * Searches serviceMap and the generated store only; on a miss there it returns null, without
     * the loader, registry or proxy.
     */
    public final <T> T findRegisteredService(Class<T> serviceType) {
        return findService(serviceType, false, this.enabled, true);
    }

    /**
     * Returns registered objects in insertion order, adding store providers only when preferLoader
     * is true. Without registrations it returns the store's non-empty set itself, else the
     * loader's items for names in loadingClasses. It never returns null, since it falls back to an
     * empty synchronized set.
     */
    public final <T> Set<T> getAll(Class<T> serviceType, boolean preferLoader) {
        Set<ServiceRef<?>> registeredRefs = serviceMap.get(serviceType);
        if (registeredRefs != null && !registeredRefs.isEmpty()) {
            Set synchronizedSet = Collections.synchronizedSet(new LinkedHashSet());

            for (ServiceRef<?> ref : registeredRefs) {
                // get may return null, and LinkedHashSet accepts it, so the result can hold one
                // null entry; equal objects collapse into one.
                synchronizedSet.add(ref.get());
            }

            if (preferLoader) {
                Set loaderProviders = ServiceStoreHolder.STORE.findServices(serviceType);
                if (loaderProviders != null && !loaderProviders.isEmpty()) {
                    synchronizedSet.addAll(loaderProviders);
                }
            }

            return (Set<T>) synchronizedSet;
        } else {
            Set loaderProviders = ServiceStoreHolder.STORE.findServices(serviceType);
            if (loaderProviders != null && !loaderProviders.isEmpty()) {
                return (Set<T>) loaderProviders;
            } else {
                Set synchronizedSet = Collections.synchronizedSet(new LinkedHashSet());
                if (this.loadingClasses.contains(serviceType.getName())) {
                    ServiceIterator iterator = ServiceIteratorFactory.load(serviceType);

                    while (iterator.hasNext()) {
                        synchronizedSet.add(iterator.next());
                    }
                }

                return (Set<T>) synchronizedSet;
            }
        }
    }
}
