/*
 * Runs SDK activation and applies the configuration that arrives afterwards. activate works under
 * this instance's monitor: it wires logging, profiling and the shared context holders and records
 * the sandbox state. When init is allowed it builds the essential components in a fixed order and
 * starts loading the local config asynchronously. It then pushes the activation state to the
 * native layer through TTPOrbuNetworkCaller and reports the unlock result to the callback.
 * onConfigLoaded works under the companion lock: it feeds general config into the session id
 * extractor, cache store and retry interceptor, or builds a RequestValidator from code config and
 * initializes or updates the native validator, which later sandbox dispatches use.
 */
package app.core

import android.content.Context
import android.util.Base64
import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller
import ttp.orbu.sdk.requestvalidator.Request

class OrbuSdk {
    /**
     * Used both as the log tag and as the prefix of every PerfReporter key, so a rename changes
     * the reported metric names.
     */
    private val tag = OrbuSdk::class.simpleName

    /**
     * Assigned in activate to the application context of the RequestContext; reading it before
     * activate throws UninitializedPropertyAccessException, as with the other lateinit fields.
     */
    lateinit var appContext: Context
    private var appId: String? = null
    lateinit var eventLogger: EventLogger

    /**
     * Assigned only in the essential-components branch of activate; onConfigLoaded fills it with
     * one ServerConfig per ServerName.
     */
    private lateinit var configStore: ServerConfigStore
    private var pkiRepository: PkiRepository? = null

    /**
     * Assigned only in the essential-components branch; onConfigLoaded sets its frequency and
     * loadRuntime passes it to each validator it builds.
     */
    private lateinit var serverConfigManager: SessionIdExtractor

    private var networkStatus: AppContext? = null

    private lateinit var networkManager: DataRequestRunner

    private var networkModule: PreferencesHolder? = null

    /**
     * Holds the ConfigurationParams built in activate; onConfigLoaded overwrites their
     * configVersion with the loaded general config version.
     */
    private lateinit var configInterceptor: ServerConfigRetryInterceptor

    lateinit var orbuContext: RequestContext

    @Volatile
    private var orbuCodeRuntime: RequestValidator? = null

    /**
     * Starts as InActive and is replaced in activate from the SandboxAction; applyNativeSettings
     * treats any value other than InActive as enabled.
     */
    private var activationState: ActivationStatus = ActivationStatus.InActive

    /**
     * False until the first essential init completes, so the first isInitAllowed call returns
     * true; afterwards init is gated by SdkFeatures.current.initEnabled.
     */
    private var useCustomConfig: Boolean = false

    /**
     * Set true by activate for any state except PRE_ACTIVE.
     */
    private var sandboxActive: Boolean = false

    /**
     * Chooses between initializeNativeValidator and updateNativeValidator in loadRuntime; set only
     * after an initialize call returns 0, so a failed first init is retried as an initialize on
     * the next load.
     */
    private var nativeValidatorReady = false
    /**
     * Key of the most recent LoadCloudConfigJob; each startHeartbeat call overwrites it.
     */
    private var heartbeatJob: JobKey? = null

    /**
     * Launches the service activation coroutine.
     */
    private fun launchActivateServices() {
        CoroutineLauncher.launch(ActivateCoroutine(this))
    }

    /**
     * Records the state in the companion validatorState before touching the native caller, so
     * Broken is recorded even if native init then fails. Returns true only when native init
     * succeeds and the unlock call returns without throwing; any exception is logged and turned
     * into false.
     */
    private fun unlockPredefinedDataFlowLock(state: ReadyState): Boolean {
        return runCatching {
            validatorState.withLock(state)
            val network = TTPOrbuNetworkCaller
            if (network.init(appContext)) {
                network.unlockPredefinedDataFlowLock()
                true
            } else {
                false
            }
        }.onFailure {
            Logger.e("exception while unlockPredefinedDataFlowLock: ", tag, it)
        }.getOrDefault(false)
    }

    /**
     * Mirror dataflow events to native validator when sandbox mode changes.
     */
    private fun dispatchSandboxState(action: SandboxAction) {
        // Does nothing while no runtime is loaded, so sandbox changes made before a code config
        // arrives are not mirrored. Example: ENABLE maps to SandboxActivate; its marker goes to
        // the JVM validator and its code to processPredefinedFlow, between the start and success
        // log events.
        orbuCodeRuntime?.let { validator ->
            val stage = when (action) {
                SandboxAction.PRE_ACTIVE -> SandboxStage.SandboxPreActivate
                SandboxAction.ENABLE -> SandboxStage.SandboxActivate
                SandboxAction.DISABLE -> SandboxStage.SandboxDeactivate
            }

            validator.markDataFlowEvent(stage.toMarker(), null)

            eventLogger.logOrbuApplyPredefinedFlow(mapOf("dataflowid" to stage.code))
            // An exception here skips the success event and propagates to the caller; in activate
            // that means the failure path.
            TTPOrbuNetworkCaller.processPredefinedFlow(stage.code)
            eventLogger.logOrbuApplyPredefinedFlowSuccess(mapOf("dataflowid" to stage.code))
        }
    }

    /**
     * Example: on the first activate useCustomConfig is false, so this returns true and init runs;
     * on a later activate with initEnabled false, it returns false and activation takes the
     * deferred branch.
     */
    fun isInitAllowed(): Boolean {
        if (useCustomConfig) {
            return SdkFeatures.current.initEnabled
        }
        return true
    }

    /**
     * Activates the SDK for the given context and reports the result to [callback].
     */
    fun activate(appContext: RequestContext, state: SandboxAction, callback: OrbuActiveCallback) {
        // Serializes activate calls on this instance; onConfigLoaded locks the companion lock
        // instead, so the two do not exclude each other.
        synchronized(this) {
            // Any throwable below leads to the failure path, which logs the error, records Broken
            // and reports success = false, ready = false to the callback.
            runCatching {
                eventLogger = Components.graph().monitoring().logging()
                eventLogger.logOrbuSdkActivationStart(appContext)

                // Replaces the companion singleton, so code reading OrbuSdk.orbuSdk sees the
                // instance being activated.
                orbuSdk = this@OrbuSdk
                orbuContext = appContext
                this.appContext = appContext.applicationContext

                val perfReporterInstance = PerfReporter.instance
                perfReporterInstance.context = this.appContext
                perfReporterInstance.prepareProfiling()

                // Start mark shared by the early constructor report and the overall activate
                // report at the end.
                val processTime = perfReporterInstance.currentNanoTime()
                val contextHolder = Components.graph().contextHolder()
                contextHolder.userContext = orbuContext
                contextHolder.applicationContext = orbuContext.applicationContext

                Logger.writer = AndroidLogWriter()
                Logger.i(
                    "Activate sandbox with ttpOrbuContext $appContext",
                    tag
                )

                // Converted early because applyNativeSettings uses it after the init branch.
                activationState = ActivationStatus.valueOf(state)

                val stateHolder = Components.graph().stateHolder()

                stateHolder.state = state  // save SDK state

                perfReporterInstance.reportTime("$tag.OrbuSdk", processTime, true, tag)

                if (isInitAllowed()) {
                    eventLogger.logOrbuSdkActivationState(
                        mapOf(
                            "state" to state.name,
                            "extraInfo" to orbuContext.extraInfo
                        )
                    )
                    val initStart = perfReporterInstance.currentNanoTime()
                    val context = orbuContext.applicationContext
                    if (!isInitAllowed()) {
                        Logger.i("Already init essential components, skip", tag)
                    } else {
                        Logger.i("initEssentialComponents()", tag)
                        // The order of initialization must be strictly followed! Some components depend on previous ones.
                        val networkManagerStart = PerfReporter.now()
                        this.networkManager = DataRequestRunner()
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).networkManager", networkManagerStart, true, tag)

                        val networkModuleStart = PerfReporter.now()
                        this.networkModule = PreferencesHolder(Components.graph().contextHolder().preferences())
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).networkModule", networkModuleStart, true, tag)

                        val configStoreStart = PerfReporter.now()
                        // create Cache store
                        this.configStore = CacheStore(ValidationConfigs.getConfig(Config.GeneralConfig) as? GeneralConfig)
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).serverConfigManager", configStoreStart, true, tag)

                        val sessionIdStart = PerfReporter.now()
                        this.serverConfigManager = SessionIdExtractor()
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).sessionIdManager", sessionIdStart, true, tag)

                        val pkiStart = PerfReporter.now()
                        this.pkiRepository = RequestMarker(this.networkManager, null)
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).pkiRepository", pkiStart, true, tag)

                        val appIdStart = PerfReporter.now()
                        this.appId = AppInfo.getPackageName(context)
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).appId", appIdStart, true, tag)

                        val configRepoStart = PerfReporter.now()
                        // Set up a repository
                        val configRequest = ConfigurationParams(
                            appInstanceId = AppInfo.getVersionName(context),
                            androidId = "",
                            customerToken = CustomerTokenSupplier(Components.graph().contextHolder()),
                            systemVersion = AppInfo.getSdkVersion(),
                            appVersionCode = AppInfo.versionCode,
                            appId = "android"
                        )

                        // The configVersion inside these params starts with whatever
                        // ConfigurationParams defaults to and is overwritten when general config
                        // loads.
                        this.configInterceptor = ServerConfigRetryInterceptor(
                            version = configRequest,
                            configStorage = configStore
                        )
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).configRepo", configRepoStart, true, tag)

                        val loadLocalConfigStart = perfReporterInstance.currentNanoTime()
                        // Only launches a coroutine and returns at once, so config may be applied
                        // after activate has already reported its result.
                        loadLocalConfig()
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).loadLocalConfig", loadLocalConfigStart, true, tag)

                        val printVersionStart = perfReporterInstance.currentNanoTime()
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).printOrbuVersion", printVersionStart, true, tag)
                        // From now on isInitAllowed follows the feature flag instead of always
                        // allowing init.
                        useCustomConfig = true
                        perfReporterInstance.reportTime("$tag.initEssentialComponents(appContext).initialisedEssentialComponents", printVersionStart, true, tag)
                    }
                    perfReporterInstance.reportTime("$tag.initEssentialComponents", initStart, true, tag)
                    // First native push uses PreActive, which counts as enabled; the requested
                    // state is applied later in this method and overrides it.
                    applyNativeSettings(this.appContext, ActivationStatus.PreActive)
                    GlobalCoroutineLauncher.launchGlobal(PostInitCoroutine(this))
                    GlobalCoroutineLauncher.launchGlobal(NetworkResourcesFetchCoroutine(this))
                } else {
                    eventLogger.logOrbuSdkActivationState(
                        mapOf(
                            "state" to state.name,
                            "extraInfo" to orbuContext.extraInfo
                        )
                    )
                    // When init is not allowed, post-init work and the network fetch are not
                    // launched here; only the deferred activation coroutine runs.
                    GlobalCoroutineLauncher.launchGlobal(ActivateDeferredCoroutine(this))
                }

                when (state) {
                    SandboxAction.PRE_ACTIVE -> {
                        // Do nothing, just pre-active
                    }
                    else -> sandboxActive = true
                }

                // Runs on both branches and clears any session id held from an earlier activation.
                serverConfigManager.sessionId = null

                applyNativeSettings(this.appContext, activationState)

                dispatchSandboxState(state)

                // The unlock result alone decides the reported outcome: success and ready both
                // equal it.
                val result = unlockPredefinedDataFlowLock(ReadyState.Ready)

                perfReporterInstance.reportTime("$tag.activate", processTime, true, tag)

                Logger.i("Activating OrbuSDK result: $result", tag)
                callback.onResult(OrbuActiveResult(success = result, ready = result))
            }.onFailure {
                eventLogger.logOrbuSdkActivationError(mapOf("error" to it.message))
                // Marks the validator state as Broken so waiters on validatorState do not see
                // Ready after a failed activation.
                unlockPredefinedDataFlowLock(ReadyState.Broken)
                callback.onResult(OrbuActiveResult(success = false, ready = false))
            }
        }
    }

    fun resetSession() {
        Components.graph().monitoring().sessionStore().reset()
    }

    /**
     * Launches the monitoring coroutine on the global scope.
     */
    private fun startBackgroundTask() {
        GlobalCoroutineLauncher.launchGlobal(StartCrashLogsMonitoringLambda(this))
    }

    /**
     * Launches the schedulers activation coroutine on the global scope.
     */
    private fun startPolling() {
        GlobalCoroutineLauncher.launchGlobal(SchedulersActivationCoroutine(this))
    }

    /**
     * Launches the network resources fetch on the global scope.
     */
    private fun launchNetworkFetch() {
        GlobalCoroutineLauncher.launchGlobal(NetworkResourcesFetchCoroutine(this))
    }

    /**
     * Executes the activation use case and, when it succeeds, the heartbeat use case.
     */
    private suspend fun activateServices() {
        // Heartbeat runs only after ActivationUseCase returns ConfigSuccess; any other result is
        // logged (an error event only for ConfigFailure) and the method returns early with the
        // same closing message.
        Logger.d("activateServices -> Start", tag)
        val activationStart = PerfReporter.now()
        // with() exposes the repository factories and contextModule used to build the use case.
        val activationResult = with(Components.graph().appComponent().repositories) {
            ActivationUseCase(
                keysRepository(),
                sessionRepository(),
                UserContextProvider(contextModule.priorityRequestContext()),
                appRepository(),
                applicationRepository(),
            ).invoke()
        }
        PerfReporter.instance.reportTime("$tag.ActivationUseCase", activationStart, true, tag)
        when (activationResult) {
            is ConfigSuccess -> {
                Logger.i(
                    "activateServices -> ActivationUseCase Result: ${activationResult.value::class.simpleName}",
                    tag
                )
                eventLogger.logOrbuSdkActivationRemote(
                    mapOf("result" to activationResult.value::class.simpleName)
                )
            }

            else -> {
                if (activationResult is ConfigFailure) {
                    Logger.i(
                        "activateServices -> ActivationUseCase Result: ${activationResult.value::class.simpleName}",
                        tag
                    )
                    eventLogger.logOrbuSdkActivationError(
                        mapOf("error" to activationResult.value::class.simpleName)
                    )
                }
                Logger.i(
                    "activateServices -> All services activated using NewArch activation and heartbeat",
                    tag
                )
                return
            }
        }
        val heartbeatStart = PerfReporter.instance.currentNanoTime()
        val heartbeatUseCaseResult = with(Components.graph().appComponent().repositories) {
            HeartbeatUseCase(
                keysRepository(),
                sessionRepository(),
                applicationRepository(),
                networkRepository(),
                networkDatasource(),
                CleanupReporter(contextModule.sharedPreferences())
            ).invoke()
        }
        PerfReporter.instance.reportTime("$tag.HeartbeatUseCase", heartbeatStart, true, tag)
        // Results that are neither ConfigSuccess nor ConfigFailure are ignored, and the closing
        // log still runs.
        when (heartbeatUseCaseResult) {
            is ConfigSuccess -> {
                Logger.i(
                    "activateServices -> HeartbeatUseCase Result: ${heartbeatUseCaseResult.value::class.simpleName}",
                    tag
                )
                eventLogger.logOrbuSdkActivationRemote(
                    mapOf("result" to heartbeatUseCaseResult.value::class.simpleName)
                )
            }

            is ConfigFailure -> {
                Logger.i(
                    "activateServices -> HeartbeatUseCase Result: ${heartbeatUseCaseResult.value::class.simpleName}",
                    tag
                )
                eventLogger.logOrbuSdkActivationError(
                    mapOf("error" to heartbeatUseCaseResult.value::class.simpleName)
                )
            }

            else -> {}
        }

        Logger.i(
            "activateServices -> All services activated using NewArch activation and heartbeat",
            tag
        )
    }

    /**
     * Starts the heartbeat job on the global scope.
     */
    private fun startHeartbeat(startNow: Boolean) {
        // startNow is passed to the job unchanged.
        heartbeatJob = GlobalCoroutineLauncher.launchGlobal(LoadCloudConfigJob(this, startNow))
    }

    /**
     * Pushes the activation state and the extra info to the native validator.
     */
    private fun applyNativeSettings(appContext: Context, activationState: ActivationStatus) {
        // Example: PreActive and any active state give enabled = true; only InActive disables both
        // the JVM runtime and the native validator.
        val enabled = activationState != ActivationStatus.InActive

        orbuCodeRuntime?.setEnabled(enabled)

        val network = TTPOrbuNetworkCaller
        // The init result is ignored here, so the native setters are called even if init reports
        // false.
        network.init(appContext)
        network.setNativeValidatorEnable(enabled)
        network.setNativeActivationState(activationState.value)

        // Values are stringified because setExtraInfo takes a String map; each value is converted
        // with toString().
        val extraInfo = orbuContext.extraInfo.toMap()

        TTPOrbuNetworkCaller.setExtraInfo(
            extraInfo.mapValues { it.value.toString() }
        )

        Logger.i("orbuCodeRuntime is activated: state - $activationState", tag)
        eventLogger.logOrbuSdkActivationSuccess(mapOf("enable" to enabled))
    }

    /**
     * Determines if the current runtime is ready/enabled.
     */
    private fun isRuntimeReady(): Boolean {
        // False both when no runtime is loaded and when the loaded one is disabled.
        return orbuCodeRuntime?.isEnabled() == true
    }

    fun loadLocalConfig() {
        CoroutineLauncher.launch(LoadLocalConfigSuspendLambda(this))
    }

    fun onConfigLoaded(configKey: ArtefactType, processStoredEventsImmediately: Boolean) {

        // Companion lock shared by every OrbuSdk instance, so config application is serialized
        // across activations.
        synchronized(lock) {

            Logger.i("onConfigLoaded gets called", tag)

            when (configKey) {

                Config.GeneralConfig -> {

                    val store = Components.graph().stateHolder().generalConfigStore()

                    // The !! throws NullPointerException if the store holds no general config;
                    // nothing here catches it, so it reaches the caller.
                    val generalConfig = store.getGeneralConfig()!!
                    // Update SessionIdManager
                    this.serverConfigManager.frequency = generalConfig.sessionIdHeaderFrequency

                    // Update CacheStore
                    val configs = ServerName.values().map { serverName ->
                        generalConfig.serverConfigs.find { it.name == serverName }
                            ?: ServerConfig(serverName)
                    }
                    // configs has one entry per ServerName in enum order; names absent from the
                    // general config get a default ServerConfig(serverName), and find keeps the
                    // first entry when a name repeats.
                    this.configStore.storeAll(configs)

                    // Update ServerConfigRepositoryImpl
                    this.configInterceptor.version.configVersion = generalConfig.version.toString()

                    Logger.i(
                        "GeneralConfig is loaded",
                        tag
                    )
                    eventLogger.logOrbuSdkSettings(
                        mapOf(
                            "type" to Config.GeneralConfig.value,
                            "version" to generalConfig.version
                        )
                    )
                }

                Config.OrbuCodeConfig -> {

                    val serviceCodeConfig = Components.graph().stateHolder().orbuCodeConfigStore().getServiceCodeConfig()!!

                    // On failure the stored code config is cleared and the store is read again for
                    // a second attempt; if that also fails the runtime is dropped, so
                    // isRuntimeReady becomes false and sandbox dispatches stop.
                    if (!loadRuntime(serviceCodeConfig, appContext, processStoredEventsImmediately)) {
                        Components.graph().stateHolder().orbuCodeConfigStore().clearServiceCodeConfig()
                        val orbuCodeConfig = Components.graph().stateHolder().orbuCodeConfigStore().getServiceCodeConfig()!!
                        if (!loadRuntime(orbuCodeConfig, appContext, processStoredEventsImmediately)) {
                            orbuCodeRuntime = null
                        }
                    }

                    // Runs whether or not a runtime loaded: the marker is skipped when
                    // orbuCodeRuntime is null, but the native predefined flow is still processed.
                    val dataFlowEvent = SandboxStage.OrbuCodeDataLoad
                    orbuCodeRuntime?.markDataFlowEvent(dataFlowEvent.toMarker(), null)
                    eventLogger.logOrbuApplyPredefinedFlow(mapOf("dataflowid" to dataFlowEvent.code))
                    TTPOrbuNetworkCaller.processPredefinedFlow(dataFlowEvent.code)
                    eventLogger.logOrbuApplyPredefinedFlowSuccess(mapOf("dataflowid" to dataFlowEvent.code))

                    Logger.i(
                        "Predefined dataflow OrbuCodeDataLoad is finished",
                        tag
                    )

                }
            }
        }
    }

    /**
     * Builds and publishes the JVM validator inside runCatching, then initializes or updates the
     * native validator. Returns false when the JVM part throws or the native call returns
     * non-zero. Returns true when the native caller cannot init, because the native step is then
     * skipped.
     */
    fun loadRuntime(orbuCodeConfig: OrbuCodeConfig, appContext: Context, processStoredEventsImmediately: Boolean): Boolean {
        val result = runCatching {

            val generalConfig = Components.graph().stateHolder().generalConfigStore().getGeneralConfig()!!
            val extraInfo =
                orbuContext.extraInfo.toMap().mapValues { it.value.toString() }
            val configData = mapOf(
                    "extraInfo" to extraInfo
            )

            // Buffer capacity comes from the code config, so each new runtime starts with an empty
            // buffer of that size.
            val requestBuffer = SamplingBuffer<Request>(orbuCodeConfig.samplingBufferSize)
            val validationListener = DefaultValidationListener
            // The feature flag picks the runtime; only the default one receives the shared
            // DefaultValidationListener.
            val runtime: RequestValidator = if (SdkFeatures.current.nativeRuntimeEnabled) {
                NativeRequestValidator(orbuCodeConfig, serverConfigManager, generalConfig, configData, requestBuffer)
            } else {
                DefaultRequestValidator(orbuCodeConfig, serverConfigManager, generalConfig, configData, requestBuffer, validationListener)
            }
            // Enabled before it is assigned to the volatile field, so readers see an enabled
            // runtime as soon as they see it.
            runtime.setEnabled(true)
            // Published before the native step, so a later native failure returns false while this
            // runtime stays in place.
            this.orbuCodeRuntime = runtime

            val configHolder = Components.graph().stateHolder().orbuCodeConfigStore()
            // The version comes from the store's current config, not from the orbuCodeConfig
            // argument.
            OrbucodeConfigHolder.configVersion = configHolder.getServiceCodeConfig()!!.orbuHash

            eventLogger.logOrbuSdkSettings(
                mapOf(
                    "type" to Config.OrbuCodeConfig.value,
                    "orbuHash" to orbuCodeConfig.orbuHash
                )
            )


        }.onFailure {

            Logger.e(
                "Failed to load orbuCodeRuntime",
                tag,
                it
            )


            eventLogger.logOrbuSdkSettings(
                mapOf(
                    "type" to Config.OrbuCodeConfig.value,
                    "orbuHash" to orbuCodeConfig.orbuHash,
                    "error" to (it.message ?: "Failed to load orbuCodeRuntime")
                )
            )
        }

        // A failure in the JVM part skips the native validator entirely.
        if (!result.isSuccess) {
            return false
        }

        val network = TTPOrbuNetworkCaller
        if (network.init(appContext)) {
            if (!nativeValidatorReady) {
                // Base64.decode runs outside runCatching, so malformed content throws
                // IllegalArgumentException to the caller rather than returning false.
                val initResult = network.initializeNativeValidator(
                    Base64.decode(orbuCodeConfig.content, Base64.DEFAULT),
                    orbuCodeConfig.samplingBufferSize,
                    isRuntimeReady(),
                    orbuCodeConfig.strategy
                )
                if (initResult != 0) return false
                nativeValidatorReady = true
            } else {
                // Updates take no buffer size, so the native side keeps the size given at the
                // first initialize.
                val updateResult = network.updateNativeValidator(
                    Base64.decode(orbuCodeConfig.content, Base64.DEFAULT),
                    isRuntimeReady(),
                    orbuCodeConfig.strategy
                )
                if (updateResult != 0) return false
            }
        }

        return true
    }

    companion object {
        /**
         * Guards onConfigLoaded; static, so it is shared by every instance rather than tied to one
         * activation.
         */
        private val lock = Any()

        /**
         * Starts as a fresh instance and is replaced by whichever instance last ran activate.
         */
        var orbuSdk = OrbuSdk()

        private val validatorState = ValidatorReadyState
    }
}
