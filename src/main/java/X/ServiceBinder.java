/*
 * bind only pairs a type with a provider. Nothing reaches the registry until commit is called on
 * the returned Binding, so a Binding that is never committed has no effect.
 */
package X;

import app.core.ServiceRef;

/**
 * Binds a service type to a provider in the service lookup; the binding takes effect on commit
 * (X.ServiceRegistry.register).
 */
public final class ServiceBinder {
    public static final ServiceBinder INSTANCE = new ServiceBinder();

    public <T> Binding<T> bind(Class<T> type, ServiceRef<? extends T> provider) {
        return new Binding<>(type, provider);
    }

    public static final class Binding<T> {
        public final Class<T> type;
        public final ServiceRef<? extends T> provider;

        Binding(Class<T> type, ServiceRef<? extends T> provider) {
            this.type = type;
            this.provider = provider;
        }

        /**
         * This may run more than once; the registry keeps providers in a set per type, so
         * committing an equal provider twice stores it once.
         */
        public void commit() {
            ServiceRegistry.register(type, provider);
        }
    }
}
