/*
 * Base tracker that takes the app's current foreground state at construction, posts that state to
 * EventBus6 when stopped, and saves timed "cpu_active_time" records through EventLogger2;
 * subclasses supply onForegroundChanged.
 */
package app.core;

import com.bytedance.apm.core.ActivityLifeObserver;

public abstract class CpuActiveTimeTracker implements RecordEventListener {
    public final String metricName;
    public boolean foreground;

    public CpuActiveTimeTracker() {
        this.metricName = "cpu_active_time";
        // Runs before the foreground query below, so keep this order.
        ApmHost.checkInit();
        this.foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    public final void postForegroundState(boolean z) {
        EventBus6.getInstance().post(new SetFlagRunnable(this, z));
    }

    public abstract void onForegroundChanged(boolean z);

    @Override
    public final void onStop() {
        postForegroundState(this.foreground);
    }

    public final void recordTime(long durationMillis, boolean isForeground) {
        FeedRecord feedRecord = new FeedRecord(System.currentTimeMillis(), durationMillis, isForeground, this.metricName);
        EventLogger2.INSTANCE.save(feedRecord);
    }
}
