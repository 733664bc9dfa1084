/*
 * A pure forwarding reference: every get calls ref.get and adds no caching or state of its own.
 */
package X;

import app.core.ServiceRef;

/**
 * The entry a by-name registration leaves in ServiceManager.serviceMap: it hands on to the
 * registered reference.
 */
public final class ServiceImplWrapper<T> implements ServiceRef<T> {
    public final ServiceRef<T> ref;

    public ServiceImplWrapper(ServiceRef<T> ref) {
        this.ref = ref;
    }

    @Override
    public T get() {
        return ref.get();
    }
}
