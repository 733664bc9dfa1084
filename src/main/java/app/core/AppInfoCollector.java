/*
 * Supplies the values of a CrashConfig (app id, channel, version codes, process name, pid and
 * extra params) by reading an ICommonParams source lazily. Every getter except getExtras first
 * checks whether the inherited field it depends on is still unset and, if so, loads it. On the
 * Scheduler worker thread the load runs directly; elsewhere the getter posts a task there and
 * waits on one of three WaitLocks for at most 100 or 200 ms before reading the superclass value.
 * loadCommonParams fills several fields in one pass and pushes the version data on to cacheManager
 * and LaunchTracker.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.bytedance.crash.ICommonParams;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.HashMap;
import java.util.Map;

public final class AppInfoCollector extends CrashConfig {
    public final ICommonParams params;
    /**
     * Monitor that ensureParamsLoaded waits on, for up to 200 ms, after posting its load task to
     * the worker thread.
     */
    public final WaitLock parseLock = new WaitLock();
    /**
     * Monitor that resolveProcessName waits on, for up to 100 ms, after posting the device-id
     * load.
     */
    public final WaitLock channelLock = new WaitLock();
    /**
     * Monitor that getPid waits on, for up to 200 ms, after posting the user-id load.
     */
    public final WaitLock userIdLock = new WaitLock();
    public int retryCount = 3;
    /**
     * Posted once by the constructor with a 3000 ms delay; it is built with this collector.
     */
    public final CountdownTask initRunnable = new CountdownTask(this);
    /**
     * Becomes true once a positive app_start_time has been applied, so LaunchTracker's start time
     * is lowered at most once per collector.
     */
    public boolean appStartTimeSet;
    /**
     * Last version_name string seen in common params; when set it takes precedence over
     * app_version as the version string.
     */
    public String versionName;

    public AppInfoCollector(ICommonParams params) {
        this.params = params;
        // Construction schedules two tasks, a retry check posted at once and initRunnable after 3
        // s, and neither blocks the caller.
        Scheduler.post(new RetryCheckTask(this));
        Scheduler.postDelayed(3000L, initRunnable);
    }

    @Override
    public final long getStartTime() {
        // loadCommonParams writes version and startTime together, so either still being null or 0
        // means the version data is not loaded yet; the same check guards the other version
        // getters and toInfo.
        if (this.version == null || this.startTime == 0) {
            ensureParamsLoaded();
        }
        return super.getStartTime();
    }

    @Override
    public final String getVersion() {
        if (this.version == null || this.startTime == 0) {
            ensureParamsLoaded();
        }
        return super.getVersion();
    }

    @Override
    public final long getVersionMinor() {
        if (this.version == null || this.startTime == 0) {
            ensureParamsLoaded();
        }
        return super.getVersionMinor();
    }

    @Override
    public final long getEndTime() {
        if (this.version == null || this.startTime == 0) {
            ensureParamsLoaded();
        }
        return super.getEndTime();
    }

    @Override
    public final String getAppId() {
        // Only a null appId triggers a load, and loadCommonParams never overwrites an appId that
        // is already set.
        if (this.appId == null) {
            ensureParamsLoaded();
        }
        return super.getAppId();
    }

    @Override
    public final String getChannel() {
        if (this.channel == null) {
            ensureParamsLoaded();
        }
        return super.getChannel();
    }

    @Override
    public final String resolveProcessName(String str) {
        // A null or empty processName means the device id has not been applied yet; loadDeviceId
        // fills it.
        if (TextUtils.isEmpty(this.processName)) {
            // On the worker thread the load runs inline, since posting to that same thread and
            // then waiting would block the thread the task needs.
            if (Scheduler.getWorkerThread() == Thread.currentThread()) {
                loadDeviceId();
            } else {
                // Load on the worker thread and wait briefly for it
                Scheduler.post(new StopAndNotifyTask(this));
                synchronized (this.channelLock) {
                    try {
                        // Bounded wait: after 100 ms the caller goes on with whatever the
                        // superclass holds, possibly still empty, and interruption is swallowed.
                        this.channelLock.wait(100L);
                    } catch (Throwable unused) {
                    }
                }
            }
        }
        return super.resolveProcessName(str);
    }

    @Override
    public final long getPid() {
        // A pid of 0 means not yet loaded; this path runs loadUserId, inline on the worker thread
        // or posted and awaited for up to 200 ms.
        if (this.pid == 0) {
            if (Scheduler.getWorkerThread() == Thread.currentThread()) {
                loadUserId();
            } else {
                Scheduler.post(new FlushAndNotifyTask(this));
                synchronized (this.userIdLock) {
                    try {
                        this.userIdLock.wait(200L);
                    } catch (Throwable unused) {
                    }
                }
            }
        }
        return super.getPid();
    }

    @Override
    public final SessionInfo toInfo() {
        if (this.version == null || this.startTime == 0) {
            ensureParamsLoaded();
        }
        return super.toInfo();
    }

    @Override
    public final Map<String, Object> getExtras() {
        // Returns null when params is null, or when common params are null and there is neither a
        // session id nor a positive user id.
        ICommonParams commonParamsSource = this.params;
        HashMap<String, Object> extras = null;
        if (commonParamsSource != null) {
            Map<String, Object> commonParams = commonParamsSource.getCommonParams();
            if (commonParams != null) {
                // Copying keeps the edits below out of the map returned by getCommonParams.
                extras = new HashMap<>(commonParams);
                if (extras.containsKey("version_name")) {
                    try {
                        // version_name is mirrored into app_version only when app_version is
                        // absent; e.g. {version_name: "2.1"} gains app_version "2.1" and
                        // app_version_from_name "1".
                        if (!extras.containsKey("app_version")) {
                            extras.put("app_version", extras.get("version_name"));
                            extras.put("app_version_from_name", "1");
                        }
                    } catch (Throwable unused) {
                    }
                }
                // release_build never reaches the reported extras.
                extras.remove("release_build");
            }
            String sessionId = this.params.getSessionId();
            long userId = this.params.getUserId();
            // Session and user ids are added even when common params were null, creating the map
            // on demand; a user id of 0 or less is left out.
            if (sessionId != null || userId > 0) {
                if (extras == null) {
                    extras = new HashMap<>();
                }
                if (sessionId != null) {
                    extras.put("session_id", sessionId);
                }
                if (userId > 0) {
                    extras.put("user_id", Long.valueOf(userId));
                }
            }
        }
        return extras;
    }

    public final void ensureParamsLoaded() {
        // Runs the load inline on the worker thread; elsewhere it posts the load and waits on
        // parseLock for at most 200 ms, after which callers read whatever has been set.
        if (Scheduler.getWorkerThread() == Thread.currentThread()) {
            loadCommonParams();
            return;
        }
        Scheduler.post(new StartAndNotifyTask(this));
        synchronized (this.parseLock) {
            try {
                this.parseLock.wait(200L);
            } catch (Throwable unused) {
            }
        }
    }

    public final void loadDeviceId() {
        // The device id becomes processName; a null id leaves processName empty so the next
        // resolveProcessName call tries again, and any failure is logged rather than thrown.
        try {
            String deviceId = this.params.getDeviceId();
            if (deviceId != null) {
                setProcessName(deviceId);
            }
        } catch (Throwable th) {
            NpthLog.logError(th);
        }
    }

    public final void loadUserId() {
        // A user id of 0 is treated as absent and not stored; failures are logged.
        try {
            long userId = this.params.getUserId();
            if (userId != 0) {
                setUserId(userId);
            }
        } catch (Throwable th) {
            NpthLog.logError(th);
        }
    }

    public final void loadCommonParams() {
        // Each block below fills only fields that are still unset, so values already loaded are
        // kept; any exception, including one from a null commonParams map, ends the load silently.
        try {
            Map<String, Object> commonParams = this.params.getCommonParams();
            if (this.appId == null) {
                Object aid = commonParams.get("aid");
                if (aid != null) {
                    // aid may be of any type; String.valueOf turns, for example, Integer 1233 into
                    // "1233", which is cached and passed to cacheManager.
                    String aidString = String.valueOf(aid);
                    this.appId = aidString;
                    this.cacheManager.updateAppId(aidString);
                }
            }
            // Own try block, so a bad app_start_time cannot stop the channel and version loading.
            try {
                if (!this.appStartTimeSet) {
                    Object appStartTime = commonParams.get("app_start_time");
                    if (appStartTime != null) {
                        long appStartTimeValue = parseLongSafe(appStartTime);
                        if (appStartTimeValue > 0) {
                            this.appStartTimeSet = true;
                            Long boxedStartTime = Long.valueOf(appStartTimeValue);
                            LaunchTracker launchTracker = LaunchTracker.getInstance();
                            // Keeps the earlier of the two times: with LaunchTracker.startTime
                            // 1500 and app_start_time 1200 it becomes 1200, and with 1800 it stays
                            // 1500.
                            launchTracker.startTime = boxedStartTime.longValue() < launchTracker.startTime ? boxedStartTime.longValue() : launchTracker.startTime;
                        }
                    }
                }
            } catch (Throwable unused) {
            }
            if (this.channel == null) {
                Object channelParam = commonParams.get("channel");
                // Non-String channel values are ignored and left for a later call.
                if (channelParam instanceof String) {
                    setChannel((String) channelParam);
                }
            }
            // The version block keeps running on later calls until version, startTime and
            // versionName are all set.
            if (this.version == null || this.startTime == 0 || this.versionName == null) {
                Object appVersion = commonParams.get("app_version");
                Object versionCode = commonParams.get("version_code");
                Object versionNameParam = commonParams.get("version_name");
                if (versionNameParam instanceof String) {
                    this.versionName = (String) versionNameParam;
                }
                String str = this.versionName;
                if (str != null) {
                    // versionName wins over app_version: version_name "2.0" with app_version "1.9"
                    // yields version "2.0".
                    appVersion = str;
                }
                // Without a String version the version fields stay unset, so the next getter call
                // retries.
                if (!(appVersion instanceof String)) {
                    return;
                }
                PackageInfo packageInfo = null;
                // A missing version_code falls back to the installed package's versionCode, and
                // the PackageInfo is kept for the meta-data lookup below.
                if (versionCode == null) {
                    packageInfo = getPackageInfoSafe(LaunchTracker.getContext().getPackageManager(), LaunchTracker.getContext().getPackageName());
                    versionCode = packageInfo.versionCode;
                }
                long manifestVersionCode = parseLongSafe(commonParams.get("manifest_version_code"));
                long updateVersionCode = parseLongSafe(commonParams.get("update_version_code"));
                // An update_version_code of 0 or unparsable falls back to the UPDATE_VERSION_CODE
                // meta-data entry, then to the version_code param; e.g. with no meta-data and
                // version_code "300" it becomes 300, and with both absent it stays 0.
                if (updateVersionCode == 0) {
                    try {
                        BaseBundle metaData = (packageInfo == null
                                ? getPackageInfoSafe(LaunchTracker.getContext().getPackageManager(), LaunchTracker.getContext().getPackageName())
                                : packageInfo).applicationInfo.metaData;
                        Object updateValue;
                        if (metaData == null || (updateValue = metaData.get("UPDATE_VERSION_CODE")) == null) {
                            updateValue = parseLongSafe(commonParams.get("version_code"));
                        }
                        updateVersionCode = parseLongSafe(updateValue);
                    } catch (Throwable unused2) {
                    }
                }
                // Only Long, Integer or String version codes are accepted; any other type leaves
                // the version unset.
                if (versionCode instanceof Long || versionCode instanceof Integer || versionCode instanceof String) {
                    try {
                        long versionCodeValue = parseLongSafe(versionCode);
                        // A missing manifest_version_code defaults to the version code, so
                        // version_code 300 with no manifest value stores 300 in stopTime.
                        if (manifestVersionCode <= 0) {
                            manifestVersionCode = versionCodeValue;
                        }
                        String versionString = (String) appVersion;
                        // The same four values go to the fields, cacheManager and LaunchTracker so
                        // all three agree: endTime holds the update code, startTime the version
                        // code, stopTime the manifest code.
                        this.endTime = updateVersionCode;
                        this.startTime = versionCodeValue;
                        this.version = versionString;
                        this.stopTime = manifestVersionCode;
                        this.cacheManager.updateVersion(versionCodeValue, updateVersionCode, manifestVersionCode, versionString);
                        LaunchTracker.setAppVersion(versionCodeValue, updateVersionCode, manifestVersionCode, versionString);
                        return;
                    } catch (Throwable th) {
                        NpthLog.logError(th);
                    }
                }
            }
        } catch (Throwable unused3) {
        }
    }

    /**
     * Parses the value's String.valueOf form and returns 0 for null or non-integer text: Integer
     * 42 gives 42, "4.5" gives 0, Double 4.0 gives 0 because it prints as "4.0", and a value
     * beyond the long range gives 0.
     */
    public static long parseLongSafe(Object obj) {
        if (obj == null) {
            return 0L;
        }
        try {
            return Long.parseLong(String.valueOf(obj));
        } catch (Exception unused) {
            return 0L;
        }
    }

    /**
     * Routes PackageManager.getPackageInfo through HeliosApiHook: if preInvoke intercepts, the
     * hook's return value is used and the real call is skipped; otherwise the real call runs and
     * its result goes to postInvoke. Flag 128 is GET_META_DATA, which fills the
     * applicationInfo.metaData that loadCommonParams reads; NameNotFoundException reaches the
     * caller.
     */
    public static PackageInfo getPackageInfoSafe(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {str, 128};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                "dzBzEgAjS8/YVFkiQFyHdNRwud8/bW6y5G+HOzmu3epGFWIn4tCSaW4Kyw==");
        Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args,
                "android.content.pm.PackageInfo", extraInfo);
        if (result.intercept) {
            hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args,
                    extraInfo, false);
            return (PackageInfo) result.returnValue;
        }
        PackageInfo packageInfo = packageManager.getPackageInfo(str, 128);
        hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args,
                extraInfo, true);
        return packageInfo;
    }
}
