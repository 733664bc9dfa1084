/*
 * Decides when the feed cache is preloaded, based on the task type given to the constructor. A
 * BOOT_FINISH run works out delays from A/B values and from the time since the stored "lastTime"
 * preference. It then either posts delayed continuations on TaskExecutor2 or schedules a fresh
 * BACKGROUND instance through scheduleTask. A BACKGROUND run always preloads, an IDLE run preloads
 * only while FeedCache is enabled, and every type first passes the shared gate at the top of run.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.AbTestManager;
import X.BackgroundFlag;
import X.FeedCache;
import X.FeedCacheGuard;
import X.FeedCacheStale;
import X.FeedCacheTimeout;
import X.FeedPrefs;
import X.LegoTask;
import X.AppLifecycle;
import X.DownloadCallback2;
import X.StartUpType;
import X.TaskExecutor2;
import X.TaskScheduler2;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class FeedCacheTask implements LegoTask {
    public final TaskType taskType;

    public FeedCacheTask(TaskType taskType) {
        this.taskType = taskType;
    }

    /**
     * Each call creates a new TaskScheduler2 holding a new FeedCacheTask of the requested type, so
     * the taskType of the current instance is never changed.
     */
    public static void scheduleTask(TaskType taskType) {
        TaskScheduler2 taskScheduler2 = new TaskScheduler2();
        taskScheduler2.setTask(new FeedCacheTask(taskType));
        taskScheduler2.schedule();
    }

    @Override // X.LegoTask
    public final String key() {
        return keyString();
    }

    @Override // X.LegoTask
    public final String keyString() {
        return "FeedCacheTask";
    }

    @Override // X.LegoTask
    public final int priority() {
        return 3;
    }

    @Override // X.LegoTask
    public final void run(Context context) {
        // Returns only when the cache is disabled and is also either guarded or given a zero
        // timeout; an enabled cache always gets past this, even when guarded.
        if (!FeedCache.isEnabled() && (FeedCacheGuard.isBlocked() || ((Number) FeedCacheTimeout.value.getValue()).longValue() == 0L)) {
            return;
        }
        switch (taskType) {
            case BOOT_FINISH:
                if (FeedCache.isEnabled()) {
                    // Delay in milliseconds, kept at 120000 if the A/B read below throws. The int
                    // from getInt is multiplied by 1000L, so the product is a long: 120 seconds
                    // becomes 120000.
                    long j = 120000L;
                    if (BackgroundFlag.isAllowed() && AppLifecycle.getStartUpType() == StartUpType.BACKGROUND) {
                        try {
                            AbTestManager.get();
                            j = AbTestManager.getInt(31744, "feed_cache_accelerate_delay", true, 120) * 1000L;
                        } catch (Exception unused) {
                        }
                        // On a background start, zero schedules a BACKGROUND run at once, a
                        // positive value waits that long, and a negative value does nothing; the
                        // return skips the stale check below.
                        if (j == 0L) {
                            scheduleTask(TaskType.BACKGROUND);
                        } else if (j > 0L) {
                            TaskExecutor2.delay(j).continueWith(new DownloadCallback2(this, 24), TaskExecutor2.executor, null);
                        }
                        return;
                    }
                    try {
                        AbTestManager.get();
                        j = AbTestManager.getInt(31744, "feed_cache_v2_foreground_delay_time", true, 120) * 1000L;
                    } catch (Exception unused2) {
                    }
                    // A foreground start does not return here, so the stale-cache check below
                    // still runs after this delay is posted.
                    if (j > 0L) {
                        TaskExecutor2.delay(j).continueWith(new DownloadCallback2(this, 25), TaskExecutor2.executor, null);
                    }
                }
                if (FeedCacheGuard.isBlocked() || ((Number) FeedCacheTimeout.value.getValue()).longValue() == 0L || !FeedCacheStale.isStale()) {
                    return;
                }
                Long valueOf = Long.valueOf(((Number) FeedCacheTimeout.value.getValue()).longValue());
                if (valueOf.longValue() <= 0L) {
                    return;
                }
                // Remaining wait is timeout - (now - lastTime), and a missing "lastTime" reads as
                // now, which gives the full timeout. Example: with a timeout of 600000 and a last
                // write 200000 ms ago, 400000 is left and a delayed continuation is posted. At
                // 700000 ms ago the result is -100000, so a BACKGROUND run is scheduled
                // immediately.
                long longValue = valueOf.longValue() - (System.currentTimeMillis() - FeedPrefs.get().getLong("lastTime", System.currentTimeMillis()));
                if (longValue < 0L) {
                    scheduleTask(TaskType.BACKGROUND);
                } else {
                    TaskExecutor2.delay(longValue).continueWith(new DownloadCallback2(this, 26), TaskExecutor2.executor, null);
                }
                break;
            case IDLE:
                if (FeedCache.isEnabled()) {
                    FeedCache.getInstance().preload();
                }
                break;
            case BACKGROUND:
                // There is no enabled check here: a BACKGROUND run preloads whenever it got past
                // the gate at the top of run.
                FeedCache.getInstance().preload();
                break;
            default:
                break;
        }
    }

    @Override // X.LegoTask
    public final boolean serialExecute() {
        return false;
    }

    @Override // X.LegoTask
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override // X.LegoTask
    public final int targetProcess() {
        return 1048575;
    }

    @Override // X.LegoTask
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override // X.LegoTask
    public final TaskType type() {
        return this.taskType;
    }
}
