/*
 * Builds the SDK's services from a context holder, a feature-state holder and a config token. Most
 * create methods return a fresh object per call, often around a new OrbucodeConfigHolder or the
 * Room database for the holder's context; only the crash reporter is cached, created lazily under
 * double-checked locking. Some factories compose others: createRequestHandler calls
 * createDatabase, createStateStore and both config-repository factories. findByKey picks a server
 * config by endpoint from the static server list.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Build;

import java.security.SecureRandom;
import java.util.Iterator;

public final class ServiceContainer {
    public final SdkContextHolder appHolder;
    public final FeatureStateHolder settingsSource;
    public final ConfigToken eventSink;
    /**
     * Volatile so the unlocked first read in getCrashReporter sees a reporter fully published by
     * another thread.
     */
    public volatile CrashReporter crashReporter;

    public ServiceContainer(SdkContextHolder contextHolder, FeatureStateHolder eventSource, ConfigToken eventParser) {
        this.appHolder = contextHolder;
        this.settingsSource = eventSource;
        this.eventSink = eventParser;
    }

    public final CleanupReporter createDefaultOptions() {
        return new RequestQueue(false, null, null, 7, null);
    }

    public final Processor createCache() {
        OrbucodeConfigHolder configHolder = new OrbucodeConfigHolder();
        NetworkCallExecutor networkCallExecutor = new NetworkCallExecutor();
        // Casts the value from appHolder.lazyKeyStore; a value of another type fails here with
        // ClassCastException.
        ChallengeApi challengeApi = (ChallengeApi) appHolder.lazyKeyStore.getValue();
        String packageName = AppInfoUtils.getPackageName(appHolder.getContext());
        String versionName = AppInfoUtils.getVersionName(appHolder.getContext());
        return new ChallengeFetcher(configHolder, networkCallExecutor, challengeApi, packageName, versionName);
    }

    public final GeckoManifestValidator createScheduler() {
        // API level 26 is Android 8.0; older devices get GeckoDirectoryValidator, built with the
        // same arguments.
        if (Build.VERSION.SDK_INT >= 26) {
            return new GeckoValidator(false, createGeneralConfigRepository(), true, 4, 100);
        } else {
            return new GeckoDirectoryValidator(false, createGeneralConfigRepository(), true, 4, 100);
        }
    }

    public final KeyChecker createChecksum() {
        OrbucodeConfigHolder configHolder = new OrbucodeConfigHolder();
        return new FeatureFlagChecker(configHolder);
    }

    public final UserDataSource createDatabase() {
        SdkContextHolder contextProvider = this.appHolder;
        DatabaseContext appContext = new DatabaseContext(contextProvider.getContext());
        return new UserRepository(RoomDatabaseHolder.instance.getDatabase(appContext.context).userDao());
    }

    public final ActivationStatusSource createStateStore() {
        ActivationState activationStateProvider = this.settingsSource.state;
        return new ActivationStateProvider(activationStateProvider);
    }

    public final ItemRepository createSigningVerifier() {
        SdkContextHolder contextProvider = appHolder;
        DatabaseContext appContext7 = new DatabaseContext(contextProvider.getContext());
        EventDao eventDao = RoomDatabaseHolder.instance.getDatabase(appContext7.context).eventDao();
        EventSentDao eventSentDao = RoomDatabaseHolder.instance.getDatabase(appContext7.context).sentDao();

        OrbucodeConfigHolder configProvider = new OrbucodeConfigHolder();
        EventMapper eventMapper = (EventMapper) DefaultEventParsers.defaultValue.getValue();
        SecureRandom secureRandom = appHolder.createSecureRandom();
        return new EventRepository(eventDao, eventSentDao, configProvider, eventMapper, secureRandom);
    }

    public final RequestParser createPreferenceStore() {
        // Casts the value from appHolder.lazyEventBus to SigningKeyApi; it must be of that type.
        SigningKeyApi preferenceStore = (SigningKeyApi) appHolder.lazyEventBus.getValue();
        RequestParser stateManager = new SigningKeyRegistryCache(appHolder.getPreferences(), new NetworkCallExecutor(), preferenceStore, AppInfoUtils.version);
        return stateManager;
    }

    public final CoroutineAction createRequestHandler() {
        UserDataSource database = createDatabase();
        ActivationStatusSource stateStore = createStateStore();
        // Each call builds a new database repository, state store and both config repositories;
        // the two providers get this container itself.
        return new SandboxInfoCollector(database, stateStore, createGeneralConfigRepository(), createOrbucodeConfigAdapter(), new EncodedPayloadProvider(this), new RuntimeInfoStringProvider(this), SdkVersionConstant.instance);
    }

    public final KeyResolver createTimer() {
        // Same API level split as createScheduler: level 26 and above gets ManifestLoader.
        if (Build.VERSION.SDK_INT >= 26) {
            KeyResolver geckoManifestLoader = new ManifestLoader();
            return geckoManifestLoader;
        } else {
            KeyResolver geckoManifestLoader = new GeckoManifestLoader2();
            return geckoManifestLoader;
        }
    }

    public final ConfigRepository createOrbucodeConfigAdapter() {
        OrbucodeConfigSource configSource = new OrbucodeConfigSource();
        return new OrbucodeConfigAdapter(configSource);
    }

    public final CrashReporter getCrashReporter() {
        // Fast path with no locking once the reporter exists.
        CrashReporter existingCrashReporter = this.crashReporter;
        if (existingCrashReporter != null) {
            return existingCrashReporter;
        }
        synchronized (this) {
            // Read again under the lock, since another thread may have created the reporter after
            // the first check; without this, two reporters could be built.
            existingCrashReporter = this.crashReporter;
            if (existingCrashReporter != null) {
                return existingCrashReporter;
            }

            StringSet messageSet = new CrashDirectoryStore(this.appHolder.getPreferences());
            MultiValueStore preferenceStore = new CrashDirectoryManager();
            MessageListener subscriptionManager = new VersionedBridgeFactory();
            // The crash directory lies under the app's internal files directory; the File is
            // turned into its path string by concatenation.
            String path = this.appHolder.getContext().getFilesDir() + "/npth/crash";
            KeyChecker checksum = createChecksum();

            CrashReporter newCrashReporter = new CrashReporter(path, checksum, messageSet, preferenceStore, subscriptionManager);
            // Assigned only after full construction, so readers of the volatile field never see a
            // half-built reporter.
            this.crashReporter = newCrashReporter;
            return newCrashReporter;
        }
    }

    public final ArtefactStore createSessionStore() {
        SharedPreferences prefs = appHolder.getPreferences();
        SdkContextHolder contextProvider = appHolder;
        ArtefactStore sessionStore = new SharedPrefsArtefactStore(prefs, new SandboxRulesExperimentGroupLambda(contextProvider));
        return sessionStore;
    }

    public final ServerConfig findByKey(Endpoint endpoint) {
        try {
            Object obj;

            new OrbucodeConfigHolder();
            // Servers come from the static OrbucodeConfigHolder.config, not from an instance.
            Iterator iterator = OrbucodeConfigHolder.config.servers.iterator();
            // Linear scan that stops at the first server whose endpoint is the same object as the
            // argument; obj stays null when none matches.
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                ServerConfig server = (ServerConfig) obj;
                if (server.endpoint == endpoint) {
                    break;
                }
            }
            ServerConfig server = (ServerConfig) obj;

            if (server != null) {
                return server;
            }

            endpoint.name();
            throw new MessageOnlyFailure("");
        } catch (Throwable throwable) {
            // Callers get the original throwable type, though this method declares no throws
            // clause.
            throw sneakyThrow(throwable);
        }
    }

    public final ConfigRepository createGeneralConfigRepository() {
        // Returns a fresh repository per call, so createScheduler and createRequestHandler each
        // build their own.
        return new GeneralConfigRepository(new OrbucodeConfigHolder());
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
