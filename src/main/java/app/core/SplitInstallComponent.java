/*
 * Builds the provider graph behind a split install manager from one ContextHolder, each provider
 * made before those that take it. The context provider feeds five providers, while the split store
 * and local testing directory providers each feed several. Only managerProvider is kept; it wraps
 * the coordinator combining the regular manager, the local testing factory and the testing
 * directory.
 */
package app.core;

public final class SplitInstallComponent {

	public final Provider managerProvider;

	public SplitInstallComponent(ContextHolder contextHolder) {
		ContextProvider contextProvider = new ContextProvider(contextHolder);
		Provider splitInstallClientProvider = Providers.memoize(new SplitInstallClientProvider(contextProvider));
		Provider registryProvider = Providers.memoize(new RegistryProvider(contextHolder));
		Provider splitStoreProvider = Providers.memoize(new SplitStoreProvider(contextProvider));
		Provider splitStateStoreProvider = Providers.memoize(new SplitStateStoreProvider(contextProvider));
		Provider splitInstallManager = Providers.memoize(new SplitInstallManagerProvider(splitInstallClientProvider, registryProvider, splitStoreProvider, splitStateStoreProvider));
		Provider localTestingDirProvider = Providers.memoize(new LocalTestingDirProvider(contextProvider));
		LazyProvider lazyProvider = new LazyProvider(localTestingDirProvider);
		Provider factoryProvider = Providers.memoize(new LocalTestingSplitInstallManagerFactory(contextProvider, localTestingDirProvider, splitStoreProvider, lazyProvider));
		this.managerProvider = Providers.memoize(new NonNullProvider(Providers.memoize(new CoordinatorProvider(splitInstallManager, factoryProvider, localTestingDirProvider))));
	}
}
