/*
 * Tracks connectivity changes and foreground/background switches, and restarts network helpers
 * whenever the app returns to the foreground. The constructor registers a NetworkChangeReceiver
 * for connectivity broadcasts. For an Application context it also makes itself the
 * BackgroundMonitor's listener and registers that monitor for activity lifecycle callbacks.
 * onForegroundChanged stamps lastEventTime on every switch, and going to background only clears
 * the shared foreground flag. Resuming reissues pending preconnects, marks QUIC settings as
 * resumed, resubmits the HTTP DNS resolve task and repolls active route selection tasks, setting
 * foreground back to true last.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.util.concurrent.atomic.AtomicLong;

public final class AppNetworkMonitor implements ResumeListener {
    public static volatile AppNetworkMonitor instance;
    public static volatile boolean foreground = true;
    public static final AtomicLong launchCount = new AtomicLong(0);
    public static final AtomicLong lastEventTime = new AtomicLong(0);
    public static final AtomicLong resumeCount = new AtomicLong(0);

    public AppNetworkMonitor(Context context) {
        BackgroundMonitor backgroundMonitor = new BackgroundMonitor();
        NetworkChangeReceiver networkMonitor = new NetworkChangeReceiver();

        // A null context skips receiver registration, and lifecycle tracking below is skipped too,
        // since null is not an Application.
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkMonitor, intentFilter);
        }

        if (context instanceof Application) {
            Application application = (Application) context;
            if (application != null) {
                backgroundMonitor.listener = this;
                // If BackgroundMonitor already reports background at construction, the flag is set
                // to false right away rather than waiting for the next lifecycle event.
                if (BackgroundMonitor.inBackground) {
                    onForegroundChanged(true);
                }
                application.registerActivityLifecycleCallbacks(backgroundMonitor);
            }
        }
    }

    @Override
    public final void onForegroundChanged(boolean background) {
        lastEventTime.set(System.currentTimeMillis());
        if (background) {
            foreground = false;
            return;
        }
        PreConnectManager cm = PreConnectManager.getInstance();
        if (cm.started.get() && !cm.pendingUrls.isEmpty()) {
            cm.preconnectAsync(cm.pendingUrls);
            cm.scheduleRefresh();
        }
        QuicNetworkConfig.getInstance().settings.resumed.set(true);

        HttpDnsManager hm = HttpDnsManager.getInstance();
        if (!hm.initialized.get() || null == hm.resolver) {
            /* NOP */
        } else {
            if (hm.resolver.config.enabled.get() && hm.resolver.resolveTask != null) {
                TaskExecutor.getExecutor(TaskType.HTTPDNS_EXECUTE).submit(hm.resolver.resolveTask);
            }
        }
        for (RequestTask2 task : RouteSelectionManager.getInstance().listeners) {
            if (task.active.get()) {
                task.pollPending.set(false);
                // poll with the configured interval only if the last poll is recent enough
                long interval = 0;
                long pollInterval = URLDispatcher.inst().mRouteSelectionConfig.pollInterval.get();
                // pollInterval counts units of 1000 ms here: with 30, a poll 20000 ms ago gives
                // interval 30, while one 45000 ms ago gives 0.
                if (System.currentTimeMillis() - task.lastPollTime.get() <= 1000L * pollInterval) {
                    interval = pollInterval;
                }
                task.poll(CacheState.TIMING_POLL.mValue, (int) interval, true);
            }
        }

        foreground = true;
    }
}
