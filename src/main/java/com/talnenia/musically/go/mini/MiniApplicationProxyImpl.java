/*
 * Sets up a lightweight app process on behalf of its Application. The constructor stores the
 * Application and creates the two A/B initializers. attachBaseContext does the early setup: the
 * shared app context and hosts, the stability service, the key-value store builder, the A/B SDKs
 * in the main process, the player kit with its hardware-decode list, and startup timing. onCreate
 * then wires the image pipeline, event parameters, networking, push, preinstall attribution,
 * analytics, monitoring, the plugin-config fetch and module installation. The three maybeInit
 * methods keep their own flags through runGuardedInit, so an initializer that has reported success
 * is not called again. onCreate reads AppContextManager.application and throws when it is null, so
 * AppContextManager.init in attachBaseContext has to run first.
 */
package com.talnenia.musically.go.mini;

import app.core.AbMockInitializer;
import app.core.ActivityRegistry;
import X.AnalyticsEventListener;
import X.AnalyticsInitializer;
import app.core.AnimatedFactoryProvider;
import app.core.ApiBaseUrl;
import app.core.AppBackgroundListener;
import app.core.AppContextManager;
import app.core.AppInfoInitializer;
import X.AppInfoProvider;
import X.AppListenerRegistry;
import app.core.AppMonitorInit;
import app.core.AppStartupTracer;
import app.core.ApplicationDelegate;
import X.AppsFlyerEventListener;
import X.AppsFlyerHelper;
import X.AppsFlyerInitTask;
import X.BackgroundStateManager;
import app.core.CacheEnabledFlag;
import app.core.ClientAbInitializer;
import kotlin.collections.CollectionsKt;
import app.core.CompletionObserver;
import X.ConfigDefaults;
import X.ConsentReadyCheck;
import app.core.ConsentReadyHolder;
import X.ContextCallback;
import X.CustomEventProvider;
import app.core.DfPreloadHandler;
import X.DownloadCallback;
import X.DownloadRuntime;
import X.DraweeConfigOutServiceImpl;
import X.EventUtils;
import app.core.ExecutorFactory;
import app.core.ModuleInstallGate;
import app.core.FeedCacheFiles;
import X.FlushCallbackImpl;
import X.HostConfig;
import X.HwDecHolder;
import X.HybridAbInitializer;
import app.core.ImagePipelineOptions;
import app.core.ImagePipelineConfigBuilder;
import app.core.ImagePipelineExperiments;
import X.ImagePipelineHolder;
import app.core.InitConfig;
import app.core.ItemRegistry;
import X.KevaLoadFlags;
import X.LightenConfigOutServiceImpl;
import app.core.LiteModeCallback;
import app.core.LocaleProvider;
import X.MainModule;
import X.MiniPlayerConfigProvider;
import app.core.ModuleInstallManager;
import app.core.ModuleRequest;
import X.ModuleLaunchTask;
import X.ModuleRegistry;
import X.MonitorCallback;
import app.core.NetworkInitTask;
import X.PerfMonitors;
import X.PlayerEnv;
import X.PlayerKitBootstrap;
import app.core.PlayerSdk;
import app.core.PoolConfig;
import app.core.PoolConfigBuilder;
import app.core.PoolFactory;
import app.core.PreinstallAttributionConfig;
import app.core.PreinstallAttributionConfigBuilder;
import app.core.ConfigSource;
import X.PreinstallTracker;
import app.core.PreloadManagerFactory;
import X.ProcessEventHandler;
import X.ProcessInitializer;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import app.core.RuntimeFlags;
import app.core.SafeSharedPreferences;
import app.core.SandboxInitializer;
import X.SecureIdProvider;
import app.core.ServiceLocator;
import app.core.ServiceManager;
import X.ServiceRegistry;
import app.core.ServiceWrapper;
import app.core.SimConfigFactory;
import app.core.Snapshot;
import app.core.SnapshotState;
import app.core.SplitResponseContinuation;
import app.core.SnapshotStore;
import X.StartupRegistrationGuard;
import X.StartupRunnable;
import X.StartupTimeHolder;
import X.StartupTimes;
import app.core.CloseUtils;
import app.core.SubmitterHolder;
import app.core.TaskDispatcher;
import bolts.Task;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.bytedance.bpea.basics.CertProviderManagerKt;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaBuilder;
import com.bytedance.keva.KevaImpl;
import com.bytedance.lighten.core.config.ILightenConfigOutService;
import com.fackbook.drawee.IDraweeConfigOutService;
import com.fackbook.imagepipeline.IImagePipelineOutService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.legoImpl.task.ab.BlankTestExperimentLogger;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.ss.android.ugc.aweme.minilite.nuj.plugin.MiniLitePluginConfigFetchTask$PluginConfigApi;
import com.ss.android.ugc.aweme.minilite.remotepush.interaction.PushService;
import com.bytedance.lighten.loader.ImagePipelineConfigFactory;
import com.ss.android.ugc.aweme.minilite.stability.StabilityService;
import com.ss.android.ugc.aweme.minilite.stability.api.IStabilityService;
import com.talnenia.musically.go.player.BothHWDecDeviceList;
import com.talnenia.musically.go.task.HookActivityThreadTask;
import com.talnenia.musically.go.task.LiteRegionInitBootTask;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

/**
 * Implements ApplicationDelegate so the host Application can forward its lifecycle callbacks here.
 * The A/B flags below are per instance, so a second instance would run the initializers again.
 */
public final class MiniApplicationProxyImpl implements ApplicationDelegate {
    /**
     * Application this delegate works on. Both lifecycle methods read it, as do the player and
     * hybrid A/B setup, and it is public and non-final, so it can be replaced from outside.
     */
    public Application application;
    public final AbMockInitializer abMockInitTaskCore;
    public final ClientAbInitializer abTestSdkInitTaskCore;
    /**
     * Each flag becomes true once its initializer returns true. A false result leaves the flag
     * false, so the next matching maybeInit call tries again.
     */
    public boolean hasInitializedAbMock;
    public boolean hasInitializedClientAbSdk;
    public boolean hasInitializedHybridAb;

    /**
     * Sets the player config provider, initializes the player SDK and preload manager, then loads
     * player/hwdec.json from the assets into HwDecHolder.deviceList. It reads
     * AppContextManager.application, so it must run after AppContextManager.init.
     */
    private void doPlayerKitInit() {
        PlayerEnv.configProvider = new MiniPlayerConfigProvider();
        PlayerSdk.getInstance().init(application, new SimConfigFactory());
        PreloadManagerFactory.createManager().initialize();
        new PlayerKitBootstrap();
        ContextWrapper applicationContext = AppContextManager.application;
        BothHWDecDeviceList bothHWDecDeviceList = null;
        InputStream inputStream = null;
        String json;
        // Reads the hardware decoding device list bundled in the assets.
        try {
            inputStream = applicationContext.getAssets().open("player/hwdec.json");
            // Sizes the buffer from available() and fills it with a single read call, treating the
            // available byte count as the whole asset.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            json = new String(bytes, Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is still null here if open itself failed. The early return leaves
            // HwDecHolder cleared and skips parsing.
            CloseUtils.closeQuietly(inputStream);
            HwDecHolder.deviceList = null;
            return;
        } catch (Throwable error) {
            // Non-IO failures close the stream and propagate, so HwDecHolder is not updated on
            // that path.
            CloseUtils.closeQuietly(inputStream);
            throw error;
        }
        // Closes the stream on the success path. A failing close is ignored because the JSON text
        // is already in memory.
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        Object result;
        try {
            result = new Gson().fromJson(json, BothHWDecDeviceList.class);
        } catch (Throwable error) {
            // Turns a parse error into a kotlin Result failure instead of throwing, so a malformed
            // file ends with a null device list.
            result = ResultKt.createFailure(error);
        }
        if (result instanceof Result.Failure) {
            Throwable error = ((Result.Failure) result).exception;
            if (error != null) {
                error.getMessage();
            }
        } else {
            bothHWDecDeviceList = (BothHWDecDeviceList) result;
        }
        // Null when parsing failed, so a successful read always overwrites any earlier holder
        // value.
        HwDecHolder.deviceList = bothHWDecDeviceList;
    }

    /**
     * Keeps the Application and builds the A/B initializers up front; no SDK work happens until
     * attachBaseContext.
     */
    public MiniApplicationProxyImpl(Application application) {
        this.application = application;
        this.abMockInitTaskCore = new AbMockInitializer();
        this.abTestSdkInitTaskCore = new ClientAbInitializer();
    }

    public void attachBaseContext(Context context) {
        Application app = this.application;
        // Builds an InitConfig around the application, lets AppInfoInitializer fill it, and hands
        // it to AppContextManager. Later steps read AppContextManager.application and hostConfig,
        // so this comes first.
        AppInfoInitializer appInfoInitializer = new AppInfoInitializer();
        InitConfig initConfig = new InitConfig();
        initConfig.application = app;
        appInfoInitializer.invoke(initConfig);
        AppContextManager.init(initConfig);
        HostConfig hostConfig = AppContextManager.hostConfig;
        // Sets the API and channel hosts on the shared host config after init, so these values
        // replace whatever init put there.
        hostConfig.apiHost = "api-va.appservice.example";
        hostConfig.channelHost = "ichannel-va.appservice.example";
        // The local test service is optional; when it is registered it applies a mock language to
        // the incoming base context.
        LocalTestService localTestService = ServiceRegistry.getService(LocalTestService.class, false);
        if (localTestService != null) {
            localTestService.applyMockLanguage(context);
        }
        Application stabilityApplication = this.application;
        // Falls back to a lazily created default implementation when no service is registered.
        Object registeredService = ServiceRegistry.getService(IStabilityService.class, false);
        IStabilityService stabilityService;
        if (registeredService != null) {
            stabilityService = (IStabilityService) registeredService;
        } else {
            // Double-checked creation under the interface's class lock keeps one shared
            // StabilityService even when several threads get here at once.
            if (ServiceRegistry.stabilityService == null) {
                synchronized (IStabilityService.class) {
                    if (ServiceRegistry.stabilityService == null) {
                        ServiceRegistry.stabilityService = new StabilityService();
                    }
                }
            }
            stabilityService = ServiceRegistry.stabilityService;
        }
        if (stabilityService != null) {
            stabilityService.init(stabilityApplication);
        }
        // Taken before the store and A/B setup, so the launch time recorded below includes them;
        // it is stored only in the main process.
        long uptimeMillis = SystemClock.uptimeMillis();
        KevaBuilder kevaBuilder = KevaBuilder.getInstance();
        // Points the key-value store builder at the app context and the ported repository name,
        // and turns its load option off. KevaLoadFlags.configured marks this as done, and any
        // failure in that step is ignored.
        kevaBuilder.mContext = AppContextManager.application;
        kevaBuilder.mPortedRepoName = "keve_replace_sp";
        try {
            kevaBuilder.mEnableLoadOpt = false;
            KevaLoadFlags.configured = true;
        } catch (Throwable unused) {
        }
        // A/B setup runs only in the main process, with the client SDK before the mock
        // initializer. Player init below runs in every process.
        if (ProcessUtils.isMainProcess(context)) {
            maybeInitClientAbSdk();
            maybeInitAbMock();
        }
        doPlayerKitInit();
        if (ProcessUtils.isMainProcess(context)) {
            // Publishes the launch uptime to StartupTimes and persists it in the download
            // runtime's store under mini_lite_launch_uptime_ms.
            StartupTimes.launchUptimeMillis = uptimeMillis;
            DownloadRuntime.kevaHolder.getValue().storeLong("mini_lite_launch_uptime_ms", uptimeMillis);
            StartupTimeHolder startupTimeHolder = StartupTimeHolder.INSTANCE;
            // startTime is set to the uptime and then replaced straight away with wall-clock time,
            // so its final value comes from System.currentTimeMillis().
            StartupTimeHolder.startTime = uptimeMillis;
            StartupTimeHolder.startTime = System.currentTimeMillis();
            ActivityStack.addAppBackGroundListener(startupTimeHolder);
            ItemRegistry itemRegistry = MainModule.get().getItemRegistry();
            // The completion observer is given the same registry it is registered in.
            itemRegistry.register(new CompletionObserver(itemRegistry));
            // Both startup traces start from the same captured uptime, so they share one origin.
            AppStartupTracer.INSTANCE.markStart(uptimeMillis, "feed_total");
            AppStartupTracer.INSTANCE.markStart(uptimeMillis, "app_start_to_main_focus");
        }
        // Runs last, in every process.
        HookActivityThreadTask.run();
    }

    /**
     * Returns true without calling init when already initialized, otherwise returns init's result.
     * For example, flag false and init returning false gives false, so a later call invokes init
     * again; once true, init is not invoked again through this path.
     */
    private final boolean runGuardedInit(boolean initialized, Function0<Boolean> init) {
        return initialized || init.invoke();
    }

    private final void maybeInitClientAbSdk() {
        this.hasInitializedClientAbSdk = runGuardedInit(this.hasInitializedClientAbSdk, () -> abTestSdkInitTaskCore.init());
    }

    /**
     * Reads the application field at call time. It is called only from onCreate, in the main
     * process.
     */
    private final void maybeInitHybridAb() {
        this.hasInitializedHybridAb = runGuardedInit(this.hasInitializedHybridAb, () -> HybridAbInitializer.init(application));
    }

    /**
     * Calls the static AbMockInitializer.init rather than the abMockInitTaskCore instance created
     * in the constructor.
     */
    private final void maybeInitAbMock() {
        this.hasInitializedAbMock = runGuardedInit(this.hasInitializedAbMock, () -> AbMockInitializer.init());
    }

    @Override
    public void onCreate() {
        // Lifecycle callbacks are registered first so that ActivityStack tracks activities and
        // background state for the listeners added later.
        this.application.registerActivityLifecycleCallbacks(ActivityStack.lifecycleCallbacks);
        ActivityStack.addAppBackGroundListener(BackgroundStateManager.getInstance());
        // Seeds BackgroundStateManager with the current background flag. Any failure is swallowed
        // so startup continues.
        try {
            PlayerSdk.getInstance().getAppState();
            boolean appBackground = ActivityStack.sAppBackGround;
            BackgroundStateManager.getInstance().setAppBackground(appBackground);
        } catch (Throwable unused) {
        }
        Application app = this.application;
        // A default pool config feeds the pool factory, which is later set as imageCacheStats on
        // the pipeline builder.
        PoolConfigBuilder poolConfigBuilder = new PoolConfigBuilder();
        PoolConfig poolConfig = new PoolConfig(poolConfigBuilder);
        PoolFactory poolFactory = new PoolFactory(poolConfig);
        // The experiments are reached through builder back-references: the builder's experiments,
        // then that builder's experiments again, and finally experiments.builder as the config
        // builder that receives the thread and bitmap settings.
        ImagePipelineExperiments experimentsBuilder = new ImagePipelineConfigBuilder(app).experiments;
        experimentsBuilder.logEnabled = true;
        ImagePipelineExperiments experiments = experimentsBuilder.builder.experiments;
        experiments.decodeCacheEnabled = true;
        experiments.minBitmapCount = 0;
        // Sets the bitmap count bounds to the full non-negative int range.
        experiments.maxBitmapCount = Integer.MAX_VALUE;
        experiments.resizeEnabled = true;
        ImagePipelineConfigBuilder imagePipelineConfigBuilder = experiments.builder;
        imagePipelineConfigBuilder.animationThreadSize = 1;
        imagePipelineConfigBuilder.downsampleThreadSize = 1;
        imagePipelineConfigBuilder.downsampleEnabled = true;
        imagePipelineConfigBuilder.imageCacheStats = poolFactory;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A 1080x1920 bitmap therefore
        // takes 4,147,200 bytes instead of 8,294,400.
        imagePipelineConfigBuilder.bitmapConfig = Bitmap.Config.RGB_565;
        ImagePipelineOptions imagePipelineConfig = new ImagePipelineOptions(imagePipelineConfigBuilder);
        AnimatedFactoryProvider.loadAttempts = 1;
        ConfigDefaults.current = ConfigDefaults.DEFAULT;

        // Registers each out-service implementation and makes sure it is stored wrapped.
        ServiceManager serviceRegistry = ServiceLocator.instance;
        DraweeConfigOutServiceImpl draweeConfigOutService = DraweeConfigOutServiceImpl.INSTANCE;
        // Each interface maps to a synchronized, insertion-ordered set. The first registration
        // creates the set, and later registrations add to it.
        Set draweeServices = serviceRegistry.serviceMap.get(IDraweeConfigOutService.class);
        if (draweeServices == null) {
            Set newServices = Collections.synchronizedSet(new LinkedHashSet<>());
            newServices.add(draweeConfigOutService);
            serviceRegistry.serviceMap.put(IDraweeConfigOutService.class, newServices);
        } else {
            draweeServices.add(draweeConfigOutService);
        }
        Set registeredDraweeServices = serviceRegistry.serviceMap.get(IDraweeConfigOutService.class);
        // An instance that is not already a ServiceWrapper is swapped for a wrapper, so the set
        // ends up holding the wrapper, not the raw object. The pipeline and lighten services below
        // repeat the same create-or-add-then-wrap pattern.
        if (!((Object) draweeConfigOutService instanceof ServiceWrapper)) {
            registeredDraweeServices.remove(draweeConfigOutService);
            registeredDraweeServices.add(new ServiceWrapper<>(draweeConfigOutService));
        }
        IImagePipelineOutService imagePipelineOutService = ImagePipelineConfigFactory.getInstance();
        Set pipelineServices = serviceRegistry.serviceMap.get(IImagePipelineOutService.class);
        if (pipelineServices == null) {
            Set newServices = Collections.synchronizedSet(new LinkedHashSet<>());
            newServices.add(imagePipelineOutService);
            serviceRegistry.serviceMap.put(IImagePipelineOutService.class, newServices);
        } else {
            pipelineServices.add(imagePipelineOutService);
        }
        Set registeredPipelineServices = serviceRegistry.serviceMap.get(IImagePipelineOutService.class);
        if (!((Object) imagePipelineOutService instanceof ServiceWrapper)) {
            registeredPipelineServices.remove(imagePipelineOutService);
            registeredPipelineServices.add(new ServiceWrapper<>(imagePipelineOutService));
        }
        LightenConfigOutServiceImpl lightenConfigOutService = LightenConfigOutServiceImpl.INSTANCE;
        Set lightenServices = serviceRegistry.serviceMap.get(ILightenConfigOutService.class);
        if (lightenServices == null) {
            Set newServices = Collections.synchronizedSet(new LinkedHashSet<>());
            newServices.add(lightenConfigOutService);
            serviceRegistry.serviceMap.put(ILightenConfigOutService.class, newServices);
        } else {
            lightenServices.add(lightenConfigOutService);
        }
        Set registeredLightenServices = serviceRegistry.serviceMap.get(ILightenConfigOutService.class);
        if (!((Object) lightenConfigOutService instanceof ServiceWrapper)) {
            registeredLightenServices.remove(lightenConfigOutService);
            registeredLightenServices.add(new ServiceWrapper<>(lightenConfigOutService));
        }
        // Starts the image pipeline only after all three out-services are registered, using the
        // options built above.
        ImagePipelineHolder.init(app, imagePipelineConfig);
        // Double-checked under the flag's class lock, so the common event parameters and
        // collectors are added once per process. enabled is set only after every put has run.
        if (!CacheEnabledFlag.enabled) {
            synchronized (CacheEnabledFlag.class) {
                if (!CacheEnabledFlag.enabled) {
                    EventUtils.addProvider(AppInfoProvider.INSTANCE);
                    EventUtils.put("app_type", "normal");
                    EventUtils.put("timezone_name", TimeZone.getDefault().getID());
                    EventUtils.put("sys_region", LocaleProvider.getRegion(LocaleProvider.getDefaultLocale()));
                    EventUtils.put("language", LocaleProvider.getLanguage(Locale.getDefault()));
                    EventUtils.addCollector(new CustomEventProvider());
                    CacheEnabledFlag.enabled = true;
                }
            }
        }
        // Network init runs synchronously on this thread, while the region boot task goes to the
        // task dispatcher.
        new NetworkInitTask().run();
        TaskDispatcher.dispatch(new LiteRegionInitBootTask());
        Application appContext = AppContextManager.application;
        // throw null raises a NullPointerException when the app context was never set, which stops
        // onCreate before any later step.
        if (appContext == null) {
            throw null;
        }
        // Records in the mini_lite_launch store that the app launched from this package, with app
        // type 1.
        KevaImpl.getRepo("mini_lite_launch", 0).storeBoolean("launched_from_mini_lite_package", true);
        KevaImpl.getRepo("mini_lite_launch", 0).storeInt("key_lite_app_type", 1);
        AppLog.setSwitchToBdtracker(false, null, null, null);
        ProcessInitializer.init(appContext);
        SandboxInitializer.initSandbox();
        MonitorCallback monitorCallback = MonitorCallback.INSTANCE;
        // The monitor callback is added only in the main process.
        if (ProcessUtils.isMainProcess(AppContextManager.application)) {
            AppListenerRegistry.listeners.add(monitorCallback);
        }
        Application pushApplication = this.application;
        PushService.getInstance().init(pushApplication);
        ActivityRegistry.visibilityListeners.register(LiteModeCallback.INSTANCE);
        DownloadCallback downloadCallback = new DownloadCallback();
        DownloadRuntime.listeners.add(downloadCallback);
        Application callbackApplication = this.application;
        // Runs the context callback on the shared executor through a bolts Task. The returned Task
        // is not kept, so onCreate does not wait for it.
        Task.call(new ContextCallback<>(callbackApplication), ExecutorFactory.getExecutor(), null);
        ConsentReadyHolder.readyCheck = new ConsentReadyCheck();
        // If the startup runnable cannot be submitted, that failure is ignored.
        try {
            ExecutorFactory.getExecutor().execute(StartupRunnable.INSTANCE);
        } catch (Throwable unused) {
        }
        FeedCacheFiles.ready = true;
        // compareAndSet on the shared static flag registers the process event handler once per
        // process, even across several delegate instances.
        if (StartupRegistrationGuard.started.compareAndSet(false, true)) {
            try {
                ActivityRegistry.visibilityListeners.register(ProcessEventHandler.INSTANCE);
            } catch (Throwable unused) {
            }
        }
        Application appsFlyerApplication = this.application;
        // Attribution state lives in its own preferences file. The first-launch key defaults to
        // true, so a fresh install takes the first branch.
        SharedPreferences sharedPreferences = SafeSharedPreferences.getSharedPreferences(appsFlyerApplication, 0, "preinstall_appsflyer");
        PreinstallTracker preinstallTracker = new PreinstallTracker(appsFlyerApplication, sharedPreferences);
        if (sharedPreferences.getBoolean("is_appsflyer_first_launch", true)) {
            AppsFlyerHelper.eventListener = new AppsFlyerEventListener();
            String[] channelPrefixes = {"tiktok-preinstall_", "tiktokpreinstall_", "tiktok-preinstall", "tiktokpreinstall"};
            String[] campaignNames = {"tt_eu_ss22", "tt_mena_ss22", "tt_sea_ss22", "tt_lata_ss22", "tt_ssa_ss22", "tt_ss_ww23", "tt_ss_tablet"};
            // handlers starts with the preload handler and then receives the builder's default
            // items, so the preload handler comes first in the final item list.
            ArrayList handlers = new ArrayList<>();
            handlers.add(new DfPreloadHandler(appsFlyerApplication));
            List defaultItems = new PreinstallAttributionConfigBuilder().items;
            new ArrayList<>(defaultItems);
            PreinstallAttributionConfigBuilder builder = new PreinstallAttributionConfigBuilder();
            builder.hosts = channelPrefixes;
            builder.excludedHosts = campaignNames;
            CollectionsKt.addAll(handlers, builder.items);
            builder.items = handlers;
            builder.source = new ConfigSource(appsFlyerApplication, preinstallTracker);
            PreinstallAttributionConfig preinstallConfig = new PreinstallAttributionConfig(builder);
            AppsFlyerEventListener eventListener = AppsFlyerHelper.eventListener;
            String channel = AppContextManager.channel;
            // On first launch, attribution setup runs on the IO dispatcher in GlobalScope, so it
            // outlives this call and onCreate goes on without waiting. Later launches call the
            // helper's init directly with false.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppsFlyerInitTask(eventListener, appsFlyerApplication, channel, preinstallConfig, null));
        } else {
            AppsFlyerHelper.initAppsFlyer(appsFlyerApplication, preinstallTracker, false);
        }
        Application analyticsApplication = this.application;
        // The event listener is attached only after the analytics initializer has run for the same
        // application.
        AnalyticsInitializer.init(analyticsApplication);
        FirebaseAnalytics.getInstance(analyticsApplication).L().LCCII(new AnalyticsEventListener());
        Application monitorApplication = this.application;
        PerfMonitors.perfMonitor.getValue().init(monitorApplication);
        AppMonitorInit.init();
        // The same elapsed-realtime value is stored in the in-flight snapshot and passed to
        // SplitResponseContinuation, so both see one request start time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Fetches the plugin config only once, while no request has been started yet.
        if (SnapshotStore.latest.getState() == SnapshotState.IDLE) {
            // Moving the snapshot to IN_FLIGHT before the request is sent stops a repeated pass
            // from starting a second fetch while the first is pending.
            SnapshotStore.latest = new Snapshot(SnapshotState.IN_FLIGHT, null, elapsedRealtime, null);
            MiniLitePluginConfigFetchTask$PluginConfigApi pluginConfigApi = RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit
                    .create(MiniLitePluginConfigFetchTask$PluginConfigApi.class);
            String secureId = SecureIdProvider.getSecureId(AppContextManager.application.getContentResolver(),
                    CertProviderManagerKt.findCert("bpea-lite_plugin_service_android_id", 1509949446));
            // A missing secure id becomes an empty string, so the request always carries a
            // non-null device id.
            String deviceId = secureId == null ? "" : secureId;
            LocalTestService localTestService = ServiceRegistry.getService(LocalTestService.class, false);
            // The mock device-check result is null unless the local test service is registered.
            // The response is handled on the callback executor.
            pluginConfigApi.getPluginConfig(deviceId, localTestService != null ? localTestService.getMockDeviceCheckResult() : null, "")
                    .continueWith(new SplitResponseContinuation<>(elapsedRealtime), ExecutorFactory.getCallbackExecutor(), null);
        }
        RuntimeFlags.debug = true;
        // Hybrid A/B runs only in the main process, after the plugin-config request has been
        // started.
        if (ProcessUtils.isMainProcess(this.application)) {
            maybeInitHybridAb();
            BlankTestExperimentLogger.INSTANCE.logAll("base-mini-lite");
        }
        // MainModule is added to the shared set before dependencies are collected, so its
        // dependencies get queued too. The casts assume both manager sets are CopyOnWriteArraySet;
        // any other set type would throw ClassCastException.
        Set<ModuleRequest> modules = ModuleRegistry.modules;
        modules.add(MainModule.get());
        for (ModuleRequest module : modules) {
            Set<ModuleRequest> pendingModules = ModuleInstallManager.installingModules;
            List<ModuleRequest> dependencies = module.getDependencies();
            ((CopyOnWriteArraySet) pendingModules).addAll(dependencies);
        }
        // Installation starts only after the dependencies of every registered module have been
        // added to installingModules.
        ModuleInstallManager.install();
        ActivityRegistry.resumedRecords.register(ModuleInstallGate.settings);
        SubmitterHolder.flushCallback = new FlushCallbackImpl();
        // The ready list holds only MainModule, so the priority loop below sees a single module at
        // position 0.
        ArrayList<ModuleRequest> items = new ArrayList<>();
        items.add(MainModule.get());
        ((CopyOnWriteArraySet) ModuleInstallManager.readyModules).addAll(items);
        // Modules without an explicit priority get their position in the list.
        int position = 0;
        for (ModuleRequest module : items) {
            int nextPosition = position + 1;
            // The condition reduces to priority below zero with a non-negative position. For
            // example, priority -1 at position 0 becomes 0, while priority 5 stays 5.
            if (!(module.priority >= 0 || position < 0)) {
                module.priority = position;
            }
            position = nextPosition;
        }
        // Module launch runs on the main dispatcher in a fresh scope not tied to this object,
        // after readiness and priorities are set.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModuleLaunchTask(null));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
