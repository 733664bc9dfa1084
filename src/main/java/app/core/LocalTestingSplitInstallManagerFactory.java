/*
 * Assembles a LocalTestingSplitInstallManager from four providers on each get(). The context comes
 * from the ContextProvider's holder, the split directory and split store come from their own
 * providers, and the config source is wrapped by ConfigSources.fromProvider. Managers built this
 * way share nothing but SplitInstallSingleton.
 */
package app.core;

import android.content.Context;

import java.io.File;

/**
 * Builds a new LocalTestingSplitInstallManager on every get().
 */
public final class LocalTestingSplitInstallManagerFactory implements InstanceProvider {
    public final InstanceProvider configSourceProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider splitDirProvider;
    public final InstanceProvider splitStoreProvider;

    /**
     * The context and config-source parameters have concrete types but are stored as
     * InstanceProvider; get() relies on contextProvider still being a ContextProvider.
     */
    public LocalTestingSplitInstallManagerFactory(ContextProvider contextProvider2, InstanceProvider provider, InstanceProvider provider2, ConfigSourceProvider configSourceProvider2) {
        this.contextProvider = contextProvider2;
        this.splitDirProvider = provider;
        this.splitStoreProvider = provider2;
        this.configSourceProvider = configSourceProvider2;
    }

    @Override
    public final Object get() {
        // contextProvider must be a ContextProvider; a missing context throws NullPointerException
        // rather than building a manager without one.
        Context context = ((ContextProvider) this.contextProvider).contextHolder.context;
        if (context != null) {
            // The split directory and store providers are read on every call, and their results
            // are cast without checks, so a wrong type throws ClassCastException.
            return new LocalTestingSplitInstallManager(context, (File) this.splitDirProvider.get(), (SplitStore) this.splitStoreProvider.get(), ConfigSources.fromProvider(this.configSourceProvider));
        }
        throw new NullPointerException("");
    }
}
