/*
 * Creates one instance per reference on demand, using double-checked locking on the volatile
 * field.
 */
package X;

import app.core.ServiceRef;
import app.core.SpiDelegateLoader;

/**
 * A service implementation registered by class name: the class is made on the first get (null when
 * it cannot be made, which findService counts as a miss) and the instance kept.
 */
public final class ServiceImplRef<T> implements ServiceRef<T> {
    public final String className;
    private volatile T instance;

    public ServiceImplRef(String className) {
        this.className = className;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Reading the volatile field once into a local lets every call after creation skip the
        // lock.
        T result = instance;
        if (result == null) {
            synchronized (this) {
                // Checked again under the lock so that two racing threads create only one
                // instance. A null result leaves the field null, so the next get tries again.
                if (instance == null) {
                    instance = (T) SpiDelegateLoader.create(className);
                }
                result = instance;
            }
        }
        return result;
    }
}
