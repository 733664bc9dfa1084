package app.core;

import android.app.Application;

/**
 * Plain settings holder passed to AppContextManager.init. versionCode and minSdkVersion default to
 * -1. AppInfoInitializer fills the build identity into it (its aid is appId).
 */
public final class InitConfig {
    public Application application;
    public String appId;
    public String appName;
    public boolean debug;
    public String deviceId;
    public boolean enableAnalytics;
    public boolean enableCrashReport;
    public boolean enableLogs;
    public boolean enableNetworkMonitor;
    public String packageName;
    public String processName;
    public boolean regionCode;
    public String updateChannel;
    public long versionCode = -1;
    public String versionName;
    public String channel;
    public int minSdkVersion = -1;
    public int targetSdkVersion;
    public String productName;
    public String gitBranch;
    public String gitCommit;
    public String buildTag;
    public String buildTime;
    public boolean releaseBuild;
    public boolean enableNetwork;
}
