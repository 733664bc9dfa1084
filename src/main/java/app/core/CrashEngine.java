/*
 * Holds one crash-reporting session's identity (app id, version, channel, process name, start and
 * end times) in volatile fields that other threads can read, plus the CrashState of registered
 * callbacks and data. The ExceptionCollector and ServiceMonitorManager helpers are created on
 * first use with double-checked locking on the engine. addServiceMonitor records a service-monitor
 * event in one of two queues, depending on whether the manager has an event config, and makes sure
 * the shared uploader gets scheduled.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class CrashEngine {
    public volatile long pid;
    public volatile long startTime;
    public volatile long endTime;
    public volatile String appId;
    public volatile long lastTime;
    public volatile String version;
    public volatile String channel;
    public volatile String processName;
    public ExceptionCollector logger;
    public ConfigSnapshot configSnapshot;
    public ServiceMonitorManager serviceMonitor;
    public final CrashState crashState;

    /**
     * Creates its own fresh CrashState; use the other constructor to share one.
     */
    public CrashEngine(String appId, String version, long startTime, long endTime) {
        this(new CrashState(), appId, version, startTime, endTime);
    }

    /**
     * Leaves every session field at its default, null strings and zero times.
     */
    public CrashEngine(CrashState config) {
        this.crashState = config;
    }

    public CrashEngine(CrashState config, String appId, String version, long startTime, long endTime) {
        this.crashState = config;
        this.appId = appId;
        this.version = version;
        this.startTime = startTime;
        this.lastTime = 0;
        this.endTime = endTime;
    }

    public ExceptionCollector getLogger() {
        if (logger == null) {
            synchronized (this) {
                if (logger == null) {
                    logger = new ExceptionCollector(this);
                }
            }
        }
        return logger;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Builds a new snapshot on each call; this engine's endTime goes into SessionInfo.stopTime,
     * and SessionInfo.endTime is always 0.
     */
    public SessionInfo getSessionInfo() {
        return new SessionInfo(startTime, endTime, 0, version);
    }

    public void setProcessName(String name) {
        this.processName = name;
    }

    /**
     * Falls back to the given id when no process name has been set, whether null or empty.
     */
    public String getProcessName(String appId) {
        if (TextUtils.isEmpty(processName)) {
            return appId;
        }
        return processName;
    }

    // The argument is ignored; the channel is always reported as "release".
    public void setChannel(String channel) {
        this.channel = "release";
    }

    public String getChannel() {
        return channel;
    }

    public long getPid() {
        return pid;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Supplies no extras; callers get null, not an empty map.
     */
    public Map<String, Object> getExtras() {
        return null;
    }

    public String getVersion() {
        return version;
    }

    public final void addServiceMonitor(String key, int status, JSONObject serviceData, JSONObject attachedData) {
        if (serviceMonitor == null) {
            synchronized (this) {
                if (serviceMonitor == null) {
                    serviceMonitor = new ServiceMonitorManager(this);
                }
            }
        }
        ServiceMonitorManager mgr = serviceMonitor;
        // Without a config, at most 100 events are buffered.
        if (!TextUtils.isEmpty(key) && (mgr.eventConfig != null || ServiceMonitorManager.pendingRetryCount.get() <= 100)) {
            // With a config, only keys the config samples are kept; without one, every non-empty
            // key is accepted until the cap is reached.
            if (mgr.eventConfig == null || mgr.eventConfig.isSampled(key)) {
                ServiceMonitorEvent oEvent = new ServiceMonitorEvent(status, System.currentTimeMillis(), Thread.currentThread().getName(), key, serviceData, attachedData);
                // Unconfigured events count toward pendingRetryCount, the counter the cap reads;
                // configured events count toward pendingCount.
                if (mgr.eventConfig == null) {
                    mgr.otherQueue.add(oEvent);
                    ServiceMonitorManager.pendingRetryCount.addAndGet(1);
                } else {
                    mgr.queue.add(oEvent);
                    ServiceMonitorManager.pendingCount.addAndGet(1);
                }
                // The uploader runs once right away and once more after 30 seconds.
                if (!ServiceMonitorManager.isScheduled) {
                    ServiceMonitorUploader uploader = ServiceMonitorUploader.INSTANCE;
                    // Both flags are set before the uploader is handed to Scheduler, so later
                    // events skip this scheduling.
                    if (!uploader.scheduled) {
                        uploader.scheduled = true;
                        ServiceMonitorManager.isScheduled = true;
                        Scheduler.execute(uploader);
                        Scheduler.postDelayed(30000L, uploader);
                    }
                }
            }
        }
    }
}
