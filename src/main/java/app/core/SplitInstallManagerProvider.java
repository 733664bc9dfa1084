/*
 * Builds a new SplitInstallManagerImpl on each get(), calling each of the four injected providers
 * once. Whether parts are shared depends on how they are wired: RegistryProvider returns the
 * single registry, while the client and store providers in this package create new objects on each
 * call.
 */
package app.core;

public final class SplitInstallManagerProvider implements Provider<SplitInstallManagerImpl> {

    public final Provider<SplitInstallClient> clientProvider;
    public final Provider<SplitInstallListenerRegistry> registryProvider;
    public final Provider<SplitStore> storeProvider;
    public final Provider<SplitInstallStore> stateStoreProvider;

    public SplitInstallManagerProvider(
      final Provider<SplitInstallClient> clientProvider,
      final Provider<SplitInstallListenerRegistry> registryProvider,
      final Provider<SplitStore> storeProvider,
      final Provider<SplitInstallStore> stateStoreProvider
    ) {
        this.clientProvider = clientProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.stateStoreProvider = stateStoreProvider;
    }

    @Override
    public final SplitInstallManagerImpl get() {
        return new SplitInstallManagerImpl(
          clientProvider.get(),
          registryProvider.get(),
          storeProvider.get(),
          stateStoreProvider.get()
        );
    }
}
