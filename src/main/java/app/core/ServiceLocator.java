package app.core;

public final class ServiceLocator {

	public static final SettingsStore service;

	public static boolean isAvailable() {
		return CronetAbiChecker.INSTANCE.shouldUseCronet();
	}

	static {
		// During class initialization, Initializer is constructed before SettingsStore is
		// assigned.
		new Initializer();
		service = new SettingsStore();
	}
}
