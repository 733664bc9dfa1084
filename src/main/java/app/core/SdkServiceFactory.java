/*
 * Builds the SDK's logging, request and configuration services by wiring new helper objects to
 * what appComponent and its appHolder provide. Each create method reads appHolder straight away,
 * so it throws SdkNotInitializedException when the context or app info it needs is not set yet.
 * Stores, checksum, verifier and default options are requested from appComponent on each call.
 */
package app.core;

import android.content.SharedPreferences;

import kotlin.Unit;

/**
 * Each create method builds new instances from appComponent on every call; nothing is cached here.
 */
public final class SdkServiceFactory {
    public final ServiceContainer appComponent;
    public final AppContextHolder platform;
    public final StateHolder provider;

    public final AsyncOperation<CleanupParams, Unit, LoggingFailure> createLoggingService() {
        // The base URL comes from the LOGGING server entry. A missing entry would fail at baseUrl
        // before anything is built.
        LogUploader uploader = new LogUploader(this.appComponent.appHolder.getContext(), new OrbucodeConfig(), new XslMigrationResolver(), this.appComponent.appHolder.getStorage(), 1000, this.appComponent.findByKey(ServerName.LOGGING).baseUrl, SystemTimestampSource.INSTANCE);
        // HashCashGenerator gets a new SecureRandom from createSecureRandom, the strong instance
        // on API 26 and later.
        return new CleanupUseCase(uploader, this.appComponent.createCache(), new HashCashGenerator(this.appComponent.appHolder.createSecureRandom()), this.appComponent.createChecksum(), this.appComponent.createPreferenceStore(), this.appComponent.createDefaultOptions());
    }

    public final DataSource<RequestInput, ConfigFetchFailure> createRequestService() {
        // requireAppInfo runs first with no fallback, so a holder with only fallbackContext set
        // fails here before anything is constructed.
        UserRequestContext appInfo = this.appComponent.appHolder.requireAppInfo();
        BuiltInConfigProvider configProvider = new BuiltInConfigProvider(appInfo);
        // Every dependency is fresh except the component-supplied stores and verifier; config is
        // built from the required app info.
        return new RequestSender(configProvider, this.appComponent.createSessionStore(), new KeyRegistry(), new Base64SignatureVerifier(), this.appComponent.createPreferenceStore(), new ConfigParser(), new ConfigHolder(), this.appComponent.createSigningVerifier(), this.appComponent.createDefaultOptions());
    }

    public final AsyncOperation<CleanUpSystemParams, RequestResult, RequestError> createConfigurationService() {
        // All three reads go through getContext, so they fail together when no context is set,
        // before the cleanup task exists.
        DatabaseContext appContext = new DatabaseContext(this.appComponent.appHolder.getContext());
        SharedPreferences preferences = this.appComponent.appHolder.getPreferences();
        SharedPreferences crashlogPreferences = this.appComponent.appHolder.getCrashlogPreferences();
        // The cleanup task receives both the regular and the crashlog preferences.
        SystemCleanUpTask cleanUpTask = new SystemCleanUpTask(appContext, preferences, crashlogPreferences, new OrbucodeConfig(), new AppConfig());
        return new CleanUpHandler(cleanUpTask, this.appComponent.createDefaultOptions());
    }

    public SdkServiceFactory(ServiceContainer appComponent, AppContextHolder platform, StateHolder provider) {
        this.appComponent = appComponent;
        this.platform = platform;
        this.provider = provider;
    }
}
