/*
 * Forwards hasNext and next to the wrapped iterator; with a ServiceLoader iterator, next is where
 * each provider is instantiated and can throw ServiceConfigurationError.
 */
package app.core;

import java.util.Iterator;

/**
 * Walks the providers that ServiceIteratorFactory found, loading each one as it is reached.
 */
public final class ServiceIterator {
    public final Iterator<?> providers;

    public ServiceIterator(Iterator<?> providers) {
        this.providers = providers;
    }

    public boolean hasNext() {
        return providers.hasNext();
    }

    public Object next() {
        return providers.next();
    }
}
