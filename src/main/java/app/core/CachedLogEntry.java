/*
 * Crash engine entry whose getters fall back to values persisted by a CacheManager in the crash
 * directory. Each constructor adds the new object to the static instances list and opens the
 * cache. The constructors that take an id also seed the cache: directly when already on the
 * scheduler thread, otherwise by posting a task. Getters return the in-memory field when it is set
 * and read the cache otherwise, while setters write both. Start time, end time, version and the
 * minor value all come from one SessionInfo that toInfo builds once and then reuses.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.monitor.CacheManager;

import java.io.File;
import java.util.ArrayList;

public class CachedLogEntry extends CrashEngine {
    /**
     * Holds every entry created by any constructor; nothing shown here ever removes one.
     */
    public static final ArrayList<CachedLogEntry> instances = new ArrayList<>();
    public final CacheManager cacheManager;
    public SessionInfo cachedVersion;

    public CachedLogEntry(CrashState state) {
        super(state);
        instances.add(this);
        File file = CrashAppContext.getNpthDir();
        this.cacheManager = new CacheManager(file);
    }

    public CachedLogEntry(CrashState state, String id, String version, long time) {
        super(state, id, version, time, 0L);
        instances.add(this);
        File file = CrashAppContext.getNpthDir();
        this.cacheManager = new CacheManager(file, id);
        // 在调度线程上直接写入缓存，否则投递到调度线程
        if (Thread.currentThread() == Scheduler.getThread()) {
            this.cacheManager.LD(id);
            this.cacheManager.LF(time, 0L, 0L, version);
            return;
        }
        Scheduler.post(new ReportTask(this, id, time, version));
    }

    public CachedLogEntry(String id, String version, long time) {
        super(id, version, time, 0L);
        instances.add(this);
        File file = CrashAppContext.getNpthDir();
        this.cacheManager = new CacheManager(file, id);
        if (Thread.currentThread() == Scheduler.getThread()) {
            this.cacheManager.LD(id);
            this.cacheManager.LF(time, 0L, 0L, version);
            return;
        }
        // Posts a DelayedReportTask here, while the other constructor that takes an id posts a
        // ReportTask with the same arguments.
        Scheduler.post(new DelayedReportTask(this, id, time, version));
    }

    @Override
    public String getAppId() {
        String str = this.appId;
        return str != null ? str : this.cacheManager.LB(0L);
    }

    @Override
    public String getChannel() {
        String str = this.channel;
        return str != null ? str : this.cacheManager.LBL(".chn").mValue;
    }

    @Override
    public String resolveProcessName(String defaultValue) {
        if (!TextUtils.isEmpty(this.processName)) {
            return this.processName;
        }
        // If both the field and the cached value are empty, the method returns defaultValue, so it
        // returns null only when the caller passes null.
        String cached = this.cacheManager.LCC(0L);
        if (TextUtils.isEmpty(cached)) {
            return defaultValue;
        }
        return cached;
    }

    @Override
    public long getEndTime() {
        return toInfo().endTime;
    }

    @Override
    public long getPid() {
        // A pid of zero counts as unset and triggers the cache lookup.
        if (this.pid != 0) {
            return this.pid;
        }
        return this.cacheManager.LCI(0L);
    }

    @Override
    public SessionInfo toInfo() {
        // Once cachedVersion is set it is returned as is, so later changes to version or the time
        // fields are not reflected.
        SessionInfo info = this.cachedVersion;
        if (info != null) {
            return info;
        }
        // The fields are used only when version is non-null and startTime is non-zero. Otherwise
        // the cached session before time zero is used, or an all-zero session tagged "0" when
        // there is none.
        if (this.version != null && this.startTime != 0) {
            this.cachedVersion = new SessionInfo(this.startTime, this.endTime, this.stopTime, this.version);
        } else {
            CacheManager manager = this.cacheManager;
            if (manager.LCCII == null) {
                manager.LCCII = CacheManager.CachedVersion.getCurrent(manager.L);
            }
            SessionInfo before = manager.LCCII.getBefore(manager.L, 0L);
            if (before == null) {
                before = new SessionInfo(0L, 0L, 0L, "0");
            }
            this.cachedVersion = before;
        }
        return this.cachedVersion;
    }

    @Override
    public long getStartTime() {
        return toInfo().startTime;
    }

    @Override
    public String getVersion() {
        return toInfo().tag;
    }

    @Override
    public final void setChannel(String channel) {
        this.channel = channel;
        CacheManager manager = this.cacheManager;
        // Writes the channel under the same ".chn" key that getChannel and getChannelBefore read.
        manager.LBL(".chn").update(manager.L, ".chn", channel);
    }

    @Override
    public final void setProcessName(String processName) {
        this.processName = processName;
        CacheManager manager = this.cacheManager;
        manager.LBL(".did").update(manager.L, ".did", processName);
    }

    public final String getChannelBefore(long time) {
        CacheManager manager = this.cacheManager;
        return manager.LBL(".chn").getBefore(manager.L, ".chn", time);
    }

    public long getVersionMinor() {
        return toInfo().extra;
    }

    public final SessionInfo getVersionBefore(long time) {
        CacheManager manager = this.cacheManager;
        if (manager.LCCII == null) {
            manager.LCCII = CacheManager.CachedVersion.getCurrent(manager.L);
        }
        return manager.LCCII.getBefore(manager.L, time);
    }

    public final void setPid(long pid) {
        this.pid = pid;
        CacheManager manager = this.cacheManager;
        // The pid is stored as its decimal string; for example, 1234 becomes "1234".
        manager.LBL(".uid").update(manager.L, ".uid", String.valueOf(pid));
    }
}
