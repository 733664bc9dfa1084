/*
 * Builds a new Manager on every get() call, reading each of its nine providers once, in the order
 * the Manager constructor takes them. Seven providers come from the caller. The I/O and main
 * scheduler providers are fixed to IoSchedulers.PROVIDER and MainSchedulers.PROVIDER, so callers
 * cannot swap them. The clock provider is accepted as a ClockProviderFactory but stored as a
 * Provider<ClockProvider>.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ManagerFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<Scheduler> ioProvider;
    public final Provider<Scheduler> mainProvider;
    public final Provider<Timer> timerProvider;

    public ManagerFactory(Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<Storage> storageProvider, ClockProviderFactory clockProvider, Provider<Executor> executorProvider, Provider<EventBus> eventBusProvider, Provider<Timer> timerProvider) {
        super();

        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.eventBusProvider = eventBusProvider;
        // The scheduler providers are not constructor arguments, so every factory uses these same
        // two global providers.
        this.ioProvider = IoSchedulers.PROVIDER;
        this.mainProvider = MainSchedulers.PROVIDER;
        this.timerProvider = timerProvider;
    }

    @Override
    public final Object get() {
        // The factory caches nothing itself; whether two Managers share a dependency depends only
        // on what each provider returns.
        return new Manager(
                contextProvider.get(),
                settingsProvider.get(),
                storageProvider.get(),
                clockProvider.get(),
                executorProvider.get(),
                eventBusProvider.get(),
                ioProvider.get(),
                mainProvider.get(),
                timerProvider.get()
        );
    }
}
