/*
 * Keeps process-wide app identity and switches in static volatile fields, with defaults that apply
 * until init runs. init copies an InitConfig into these fields. On its first call only, it also
 * registers ActivityStateCallbacks with the given Application, guarded by
 * ActivityRegistry.callbacksRegistered.
 */
package app.core;

import X.HostConfig;

import android.app.Application;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class AppContextManager {
    public static volatile String appId;
    public static volatile Application application;
    public static volatile BusinessVersionInfo businessVersionInfo;
    public static volatile String channel = "";
    public static volatile boolean debuggable;
    public static volatile StringPair extraInfo = new StringPair();
    public static volatile boolean testMode;
    public static volatile int targetSdkVersion = 2;
    public static volatile int minSdkVersion = -1;
    public static volatile boolean regionCode;
    public static volatile String regionDeviceId = "";
    public static volatile String marketChannel = "unknown";
    public static boolean enableCrashReport;
    public static boolean enableAnalytics;
    public static boolean enableNetworkMonitor;
    public static volatile String updateChannel = "";
    public static volatile String packageName;
    public static volatile String appName;
    public static volatile String initialChannel;
    public static volatile String versionName;
    public static volatile VersionInfo versionInfo;
    public static final HostConfig hostConfig = new HostConfig();

    /**
     * Lowercasing with Locale.ROOT makes the test case-insensitive under any default locale.
     * marketChannel must not be null here.
     */
    public static final boolean isGooglePlay() {
        return TextUtils.equals(marketChannel.toLowerCase(Locale.ROOT), "googleplay");
    }

    public static final boolean isPerformanceAutoTest() {
        return TextUtils.equals(marketChannel.toLowerCase(Locale.ROOT), "performance_auto_test");
    }

    public static void init(InitConfig config) {
        application = config.application;
        debuggable = config.debug;
        testMode = config.enableLogs;
        appId = config.appId;
        versionName = config.versionName;
        channel = config.channel;
        versionInfo = new VersionInfo(config.versionCode, config.versionName);
        targetSdkVersion = config.targetSdkVersion;
        regionCode = config.regionCode;
        minSdkVersion = config.minSdkVersion;
        // marketChannel and initialChannel both come from config.deviceId, so isGooglePlay and
        // isPerformanceAutoTest depend on that value.
        marketChannel = config.deviceId;
        initialChannel = config.deviceId;
        // config.versionCode fills both the versionCode and the minVersionCode slots.
        businessVersionInfo = new BusinessVersionInfo(config.versionCode, config.versionCode, config.versionName);
        regionDeviceId = config.updateChannel;
        updateChannel = config.packageName;
        packageName = config.processName;
        appName = config.appName;
        enableAnalytics = config.enableAnalytics;
        enableNetworkMonitor = config.enableNetworkMonitor;
        // This flag is only ever switched on: a later init with enableCrashReport false leaves it
        // true.
        if (config.enableCrashReport) {
            enableCrashReport = true;
        }
        Application configApplication = config.application;
        // Later init calls refresh the fields but register no more callbacks, even for another
        // Application. config.application must be non-null on the first call.
        if (ActivityRegistry.callbacksRegistered.compareAndSet(false, true)) {
            new WeakReference<>(configApplication);
            configApplication.registerActivityLifecycleCallbacks(new ActivityStateCallbacks(configApplication));
        }
    }
}
