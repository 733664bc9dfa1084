/*
 * Builds a new Worker on every get() call. It passes the current values of its executor, storage,
 * clock and event-bus providers, in that order. The clock provider is accepted as a
 * ClockProviderFactory and held as a Provider<ClockProvider>. The factory caches nothing, so
 * whether Workers share a dependency depends on each provider.
 */
package app.core;

import java.util.concurrent.Executor;

public final class WorkerFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<EventBus> eventBusProvider;

    public WorkerFactory(Provider<Executor> executorProvider, Provider<Storage> storageProvider, ClockProviderFactory clockProvider, Provider<EventBus> eventBusProvider) {
        super();
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        return new Worker(this.executorProvider.get(), this.storageProvider.get(), this.clockProvider.get(), this.eventBusProvider.get());
    }
}
