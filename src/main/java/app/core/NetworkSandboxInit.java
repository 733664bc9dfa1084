/*
 * Sets up and starts the network sandbox. The static block runs once when the class loads. If
 * SandboxSwitch is on, it loads and watches the hard-block settings, may preload, installs the
 * strategy, hooks, callbacks and a region-then-header interceptor chain, and resolves the stored
 * region; otherwise it installs a no-op strategy. Either way it registers the region observer, the
 * native region and state callbacks, and the request and response hooks. start then fixes the
 * current region, its source and a status string, stores them in static fields read by
 * RegionCheckCall and SandboxStateCall, and hands them to SandboxManager.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3TTPSandBoxInterceptor;
import com.bytedance.ies.abmock.SettingsManager;
import com.jalnemex.core.init.HardBlockConfig;
import com.jalnemex.core.init.TTKNativeNetworkManager;
import com.ss.android.common.applog.AppLog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;

import org.json.JSONObject;

public final class NetworkSandboxInit {
    public static final NetworkSandboxInit instance = new NetworkSandboxInit();
    /**
     * Region codes whose presence yields ENABLE in start and "1" from RegionCheckCall; they are
     * compared after upper-casing.
     */
    public static final Set<String> blockedRegions = SetsKt.setOf(new String[]{"US", "AS", "GU", "MP", "PR", "VI", "UM"});
    /**
     * Empty until start runs; RegionCheckCall upper-cases it, so it must not be null.
     */
    public static String currentRegion = "";
    /**
     * Set true only when start receives a non-empty caller region, and never reset here.
     */
    public static volatile boolean sandboxInitialized = false;
    public static String regionSource = "";
    /**
     * Null until start has computed a status.
     */
    public static String sandboxStatus;
    /**
     * Replaced by the launch type on each start call.
     */
    public static SandboxParams startupMode = SandboxParams.COLD_BOOT;

    // Wires the sandbox components into the network stack when the class is loaded.
    static {
        // Taken before any other work; together with endUptime at the end, it brackets the whole
        // block.
        SandboxInitTimes.startUptime.set(SystemClock.uptimeMillis());
        if (SandboxSwitch.isEnabled()) {
            System.nanoTime();
            HardBlockConfig config = null;
            // A failed lookup leaves config null, which is still stored and applied.
            try {
                config = SettingsManager.getInstance()
                        .getValue("sandbox_hard_block_config", HardBlockConfig.class, null);
            } catch (Throwable ignored) {
            }
            HardBlockConfigHolder.config = config;
            HardBlockConfigHolder.apply();
            SettingsManager.getInstance().addSettingsWatcher(HardBlockSettingsWatcher.INSTANCE);
            System.nanoTime();
            Object result;
            // Preload errors become a failure value instead of escaping the class initializer;
            // only that value triggers onPreloadFailed, while success yields Unit.
            try {
                if (SandboxPreloadConfig.enabled.getValue()) {
                    SandboxManager.preload(AppContextManager.application);
                }
                result = Unit.INSTANCE;
            } catch (Throwable error) {
                result = new CoroutineFailure(error);
            }
            if (ResultException.Companion.exceptionOrNull(result) != null) {
                SandboxPreloadConfig.onPreloadFailed();
            }
            SandboxManager.strategy = new DefaultSandboxStrategy();
            SandboxManager.settingsProvider = SandboxSettingsProvider.INSTANCE;
            NetworkHooks.sandboxHook = SandboxHook.INSTANCE;
            SandboxInterceptorConfig interceptorConfig = SandboxInterceptorConfig.getInstance();
            interceptorConfig.listener = SandboxRequestListener.INSTANCE;
            // Both network stacks get the same handler, so both route through one sandbox handler.
            OkHttp3TTPSandBoxInterceptor.sandboxHandler = interceptorConfig.handler;
            TTNetHooks.sandboxHandler = interceptorConfig.handler;
            // The region interceptor is added before the header interceptor, so the list holds
            // them in that order.
            InterceptorListBuilder builder = new InterceptorListBuilder();
            SandboxRegionInterceptor regionInterceptor = new SandboxRegionInterceptor();
            ((ArrayList) builder.interceptors).add(regionInterceptor);
            SandboxHeaderInterceptor headerInterceptor = SandboxHeaderInterceptor.INSTANCE;
            ((ArrayList) builder.interceptors).add(headerInterceptor);
            InterceptorRegistry.chain = new ImmutableInterceptorList(builder);
            SandboxNativeCallback nativeCallback = SandboxNativeCallback.INSTANCE;
            // One native callback instance is shared by SandboxManager and the native network
            // manager.
            SandboxManager.nativeCallback.set(nativeCallback);
            SandboxEventCallback eventCallback = SandboxEventCallback.INSTANCE;
            SandboxManager.eventCallback.set(eventCallback);
            TTKNativeNetworkManager.setTTKNativeCallback(nativeCallback);
            if (StoreRegionSwitch.isEnabled()) {
                SharedPreferences preferences = SafeSharedPreferences.getSharedPreferences(AppContextManager.application, Context.MODE_PRIVATE, "ttnet_store_region");
                // A missing key gives "", and the null checks keep the empty defaults.
                String storeRegion = preferences.getString("store_region", "");
                if (storeRegion != null) {
                    StoreRegion.region = storeRegion;
                }
                String storeRegionSource = preferences.getString("store_region_src", "");
                if (storeRegionSource != null) {
                    StoreRegion.regionSource = storeRegionSource;
                }
                // Fall back to locally detected regions when nothing was stored
                if (TextUtils.isEmpty(StoreRegion.region)) {
                    // Tries the primary region, then the upper-cased system region, then the
                    // fallback region; the first non-empty one wins and its source becomes
                    // "local". Example: nothing stored, no primary region, system "de" gives
                    // region "DE" with source "local".
                    String primaryRegion = RegionUtils.getPrimaryRegion();
                    if (!TextUtils.isEmpty(primaryRegion)) {
                        StoreRegion.region = primaryRegion;
                        StoreRegion.regionSource = "local";
                    } else {
                        String systemRegion = RegionDetector.getSystemRegion();
                        String upperSystemRegion = (!TextUtils.isEmpty(systemRegion) ? systemRegion : "").toUpperCase();
                        if (!TextUtils.isEmpty(upperSystemRegion)) {
                            StoreRegion.region = upperSystemRegion;
                            StoreRegion.regionSource = "local";
                        } else {
                            String fallbackRegion = RegionUtils.getFallbackRegion();
                            if (!TextUtils.isEmpty(fallbackRegion)) {
                                StoreRegion.region = fallbackRegion;
                                StoreRegion.regionSource = "local";
                            }
                        }
                    }
                }
            }
        } else {
            // Only the strategy differs in this branch; the registrations below still run.
            SandboxManager.strategy = new NoOpSandboxStrategy();
        }
        UserRegionManager.getInstance().addObserver(UserRegionObserver.INSTANCE);
        TTKNativeNetworkManager.setGetUserRegionCall(RegionCheckCall.INSTANCE);
        TTKNativeNetworkManager.setGetSandboxState(SandboxStateCall.INSTANCE);
        SandboxHookInstaller installer = new SandboxHookInstaller();
        // The static flag lets only the first installer publish its hooks; a later one leaves the
        // existing hooks in place.
        if (SandboxHookInstaller.installed.compareAndSet(false, true)) {
            NetworkHookRegistry.requestHook = installer.requestHook;
            NetworkHookRegistry.responseHook = installer.responseHook;
        }
        SandboxInitTimes.endUptime.set(SystemClock.uptimeMillis());
    }

    /**
     * Any failure is caught and dropped, so a throw before SandboxManager.start leaves the sandbox
     * unstarted and the static fields possibly half-updated.
     */
    public static final void start(Context context, SandboxParams launchType, String callerRegion) {
        String region = callerRegion;
        try {
            String overrideRegion = RegionUtils.getOverrideRegion();
            // An override region beats the stored one; both are upper-cased with Locale.ROOT, and
            // an empty stored region gives "".
            String upperRegion = !TextUtils.isEmpty(overrideRegion)
                    ? overrideRegion.toUpperCase(Locale.ROOT)
                    : StoreRegion.region.toUpperCase(Locale.ROOT);
            // The source falls back from the user region manager to the stored source, then to "".
            String source = UserRegionManager.regionSource;
            if (TextUtils.isEmpty(source)) {
                source = StoreRegion.regionSource;
            }
            if (source == null) {
                source = "";
            }
            startupMode = launchType;
            // A region passed in by the caller comes from the device id
            if (callerRegion != null && callerRegion.length() != 0) {
                source = "did";
                sandboxInitialized = true;
            } else {
                region = upperRegion;
            }
            currentRegion = region;
            regionSource = source;
            SandboxSwitch.isEnabled();
            String status;
            // Mode 4 wins over everything else, and a disabled switch gives DISABLE_ACTIVE.
            if (SandboxSwitch.getMode() == 4) {
                status = "DISABLE_SDK";
            } else if (SandboxSwitch.isEnabled()) {
                String checkedRegion;
                if (region == null) {
                    checkedRegion = UserRegionManager.region;
                    if (checkedRegion == null) {
                        checkedRegion = StoreRegion.region;
                    }
                } else {
                    checkedRegion = region;
                }
                // Without a "did" or "uid" source, or with no region, the primary region decides:
                // a blocked one gives ENABLE, anything else gives PRE_ACTIVE. With such a source,
                // the current region decides instead. A caller passing "us" is upper-cased to
                // "US", found in the set, and gets ENABLE, while "FR" gets DISABLE_ACTIVE.
                if (!"did".equalsIgnoreCase(source) && !"uid".equalsIgnoreCase(source)
                        || checkedRegion == null || checkedRegion.length() == 0) {
                    String primaryRegion = RegionUtils.getPrimaryRegion();
                    if (!blockedRegions.contains(primaryRegion.toUpperCase(Locale.ROOT))) {
                        status = "PRE_ACTIVE";
                    } else {
                        status = "ENABLE";
                    }
                } else if (!blockedRegions.contains(region.toUpperCase(Locale.ROOT))) {
                    status = "DISABLE_ACTIVE";
                } else {
                    status = "ENABLE";
                }
            } else {
                status = "DISABLE_ACTIVE";
            }
            sandboxStatus = status;
            // A null server device id is sent as "".
            String serverDeviceId = AppLog.getServerDeviceId();
            if (serverDeviceId == null) {
                serverDeviceId = "";
            }
            String launchName = launchType.name();
            Context applicationContext = context.getApplicationContext();
            JSONObject extra = new JSONObject();
            // Experiment fields are added only when the experiment is on, and enableOlderVersion
            // is true for every mode except 6; extra2 stays empty.
            if (SandboxRulesExperiment.isEnabled()) {
                extra.put("sandbox_rules_experiment_group", SandboxRulesExperiment.getGroup());
                extra.put("enableOlderVersion", SandboxSwitch.getMode() != 6);
            }
            JSONObject extra2 = new JSONObject();
            SandboxStartParams params = new SandboxStartParams(region, "", serverDeviceId, launchName,
                    applicationContext, extra, extra2);
            SandboxManager.INSTANCE.start(params, status, SandboxStartCallback.INSTANCE);
        } catch (Throwable error) {
            new CoroutineFailure(error);
        }
    }
}
