/*
 * Static holder for a SettingsStore, a CronetClientProvider and a ServiceManager. isAvailable
 * defers to CronetAbiChecker.shouldUseCronet. Static setup runs in source order, so Initializer is
 * constructed after provider and instance exist.
 */
package app.core;

public final class ServiceLocator {

	public static final SettingsStore service;

	/** The Cronet client's provider, used while isAvailable() (see ProcessAwareInterceptor). */
	public static final CronetClientProvider provider = new CronetClientProvider();

	public static final ServiceManager instance = new ServiceManager();

	public static boolean isAvailable() {
		return CronetAbiChecker.INSTANCE.shouldUseCronet();
	}

	static {
		new Initializer();
		service = new SettingsStore();
	}
}
