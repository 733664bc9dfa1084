/*
 * Startup passes a settings gate and an atomic once-flag, then registers a JSON reporter and
 * builds InitParams from app metadata and config. Under the dispatcher lock it creates the
 * session, registers three client stores, flushes pending work, reports load timing and marks the
 * dispatcher started. It then applies the foreground state both at once and through a main-looper
 * post, and finally fires the config's onInitialized hook. onForegroundChanged toggles the
 * dispatcher's ready flag and, once the dispatcher has started, schedules a region task when the
 * app returns to the foreground.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.i18n.location.api.InstrumentationProvider;
import com.ss.android.ugc.aweme.region.sdk.LiteRegionSdkSettings;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import handler.AsyncTraceHandler;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * 初始化入口。
 * 将外部 EventHost 转换为内部 RequestParams，初始化事件仓库，设置数据源，启动调度。
 */
public final class RegionSdkBootstrap {

    /**
     * Config saved by the first init call that passes both gates; it stays null if init never gets
     * that far.
     */
    public static EventHost regionConfig;
    public static final RegionSdkBootstrap INSTANCE = new RegionSdkBootstrap();
    /**
     * Set through getAndSet in init, so only the first enabled call goes on. A call made while the
     * settings gate is off never sets it, so a later enabled call can still initialise.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean loaded = new AtomicBoolean(false);
    public static final AtomicBoolean scheduled = new AtomicBoolean(false);

    public static volatile Boolean enabledCache;

    /**
     * 初始化 sdk
     *
     * @param context 上下文，用于读取包名
     * @param config Sdk 统一事件宿主
     */
    public static void init(Context context, EventHost config) {
        //第一步，读取配置，判断sdk是否启用，如未启用，直接返回
        if (!LiteRegionSdkSettings.getConfig().enabled) {
            return;
        }
        //第二步,check之前是否初始化过，避免重复初始化
        if (initialized.getAndSet(true)) {
            return;
        }
        regionConfig = config;
        boolean debug = config.debug;
        // 轻量初始化所需的内部依赖
        RegionDispatcher dispatcher = RegionDispatcher.INSTANCE;

        // 第三步，注册 JSON 上报监听器（通过 dispatchEvent 接收事件）
        EventQueue.addListener(
                new EventJsonReporter(config));
        // 第四步，初始化数据源，获取监听 region 数据
        Application application = AppContextManager.application;
        // Settings are read again here to get the push frequency limit and the network retry
        // delay.
        LiteRegionSdkSettings.RegionSdkConfigModel model = LiteRegionSdkSettings.getConfig();
        String packageName = context.getPackageName();
        InitParams requestParams = new InitParams(application, config.debug, DeviceRegister.getDeviceId(), String.valueOf(AppContextManager.minSdkVersion),
                AppContextManager.channel, String.valueOf(AppContextManager.versionInfo.versionCode)
                , String.valueOf(AppContextManager.businessVersionInfo.versionCode), packageName == null ? "" : packageName,
                new LocaleProvider(),
                new RegionNetworkConfig("https://" + config.domain, new DefaultRequestSigner(config.cacheFactory)),
                new SdkMonitor(new RegionHeaderGetter(), new SessionIdProvider(), new CommonParamsProvider()),
                new SafeRegionProvider(config.regionInfo),
                new PushFrequencyConfig(model.pushFrequencyLimit.minIntervalMills, model.pushFrequencyLimit.maxCount),
                config.stringGetter, model.networkRetryDelayedMills, Collections.singletonMap("cold_start_time", config.coldStartTimeGetter.invoke())

        );
        RegionLoadCallback loadCallback = new RegionLoadCallback(config);
        // Locking on the dispatcher and checking started means session setup runs only once, even
        // if the dispatcher was started elsewhere. started is set only at the end, after the
        // stores are registered and pending work is flushed.
        synchronized (dispatcher) {
            if (!RegionDispatcher.started.get()) {
                RegionDispatcher.requestParams = requestParams;
                // 获取平台监控插桩
                InstrumentationProvider instImpl = (InstrumentationProvider) InstrumentationHolder.provider.getValue();
                // Instrumentation is optional, and a null provider skips its init.
                if (instImpl != null) {
                    requestParams.context.getApplicationContext();
                    instImpl.init();
                }
                // 记录冷启动耗时
                long startTime = SystemClock.uptimeMillis();
                // Example: if uptime at load start is 5000 and the stored cold start value is
                // 1200, the duration reported is 3800. A value that is not a Long, is null, or is
                // zero or less leaves it at 0.
                long coldStartTime = 0;
                Object coldStartValue = requestParams.extras.get("cold_start_time");
                if (coldStartValue instanceof Long) {
                    Long coldStartLong = (Long) coldStartValue;
                    if (coldStartLong != null && coldStartLong > 0) {
                        coldStartTime = startTime - coldStartLong;
                    }
                }
                EventQueue.dispatchEvent("pns_region_sdk_load_start", new java.util.LinkedHashMap<String, Object>(), MapsKt.mutableMapOf(new Pair<String, Long>("cold_start_to_load_start_duration", coldStartTime)));
                // 创建会话
                RegionController session = new RegionController(requestParams);
                RegionDispatcher.currentSession = session;
                // 注册三个 Store
                ClientStore store = RegionState.primaryStore;
                // Each store is registered under its key in both clientStores and scopeStates, so
                // a store with a repeated key would overwrite the earlier entry.
                RegionController controller = RegionDispatcher.currentSession;
                if (controller != null) {
                    String key = store.getKey();
                    controller.clientStores.put(key, store);
                    controller.scopeStates.put(key, store.getScopeState());
                }
                store = RegionState.secondaryStore;
                controller = RegionDispatcher.currentSession;
                if (controller != null) {
                    String key = store.getKey();
                    controller.clientStores.put(key, store);
                    controller.scopeStates.put(key, store.getScopeState());
                }
                store = RegionState.tertiaryStore;
                controller = RegionDispatcher.currentSession;
                if (controller != null) {
                    String key = store.getKey();
                    controller.clientStores.put(key, store);
                    controller.scopeStates.put(key, store.getScopeState());
                }
                // 刷出 pending
                RegionDispatcher.flushPending();
                // 触发 load result 事件
                long loadDuration = SystemClock.uptimeMillis() - startTime;
                EventQueue.reportLoadResult(coldStartTime, loadDuration);
                // 设置启动标记
                RegionDispatcher.started.set(true);
                // 回调
                try {
                    // Any exception from the callback is swallowed so it cannot stop the rest of
                    // init; started is already true by this point.
                    loadCallback.invoke();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }

        // Foreground state is applied at once and again through a ForegroundTask posted to the
        // main looper, and both use this same snapshot.
        boolean isBackground = ActivityRegistry.isAppBackground;
        onForegroundChanged(isBackground);
        new AsyncTraceHandler(Looper.getMainLooper()).post(new ForegroundTask(isBackground));

        // onInitialized runs even when the dispatcher had already started and the session block
        // was skipped.
        Function0<Unit> onInitialized = config.onInitialized;
        if (onInitialized != null) {
            onInitialized.invoke();
        }
    }

    /**
     * Going to the background clears ready. Coming to the foreground sets ready and, only if the
     * dispatcher has started, schedules a region task with the FOREGROUND trigger and a null
     * second argument.
     */
    public static void onForegroundChanged(boolean isBackground) {
        if (isBackground) {
            RegionDispatcher.ready.set(false);
            RegionDispatcher.started.get();
        } else {
            RegionDispatcher.ready.set(true);
            if (RegionDispatcher.started.get()) {
                TriggerEvent trigger = TriggerEvent.FOREGROUND;
                RegionDispatcher.scheduleRegionTask(trigger, null);
            }
        }
    }
}
