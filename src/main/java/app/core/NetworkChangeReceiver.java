/*
 * Reacts to connectivity-change broadcasts by stamping the change time and passing it to
 * subsystems in a fixed order. Preconnects are replayed, HTTP DNS is refreshed and preloaded, task
 * stats and the connection-type monitor are updated, NetSettings is notified, and route selectors
 * are refreshed. Most steps are skipped when their subsystem has not started or no network is
 * available.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context ctx,final Intent intent) {
        // The sticky broadcast delivered at registration is ignored, so only changes after
        // registration trigger work.
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // One timestamp is stored here and reused for TaskStats below, so both record the same
        // instant.
        final AtomicLong changeTime = AppNetworkMonitor.launchCount;
        changeTime.set(System.currentTimeMillis());

        final PreConnectManager preConnectManager = PreConnectManager.getInstance();
        // Preconnects repeat only when a network is available, the manager has started, and there
        // is at least one URL.
        if (NetworkUtils.isNetworkAvailable(((AppConfig) NetworkInitializer.configSource).getContext())
                && preConnectManager.started.get() && !preConnectManager.urls.isEmpty()) {
            preConnectManager.preconnect(preConnectManager.urls);
            preConnectManager.scheduleNext();
        }

        final DnsManager dnsManager = DnsManager.getInstance();
        if (dnsManager.initialized.get()) {
            final HttpDnsService service = dnsManager.service;
            final TaskType ioType = TaskType.HTTPDNS_IO;
            TaskExecutor2.getExecutor(ioType).submit(new HttpDnsRefreshTask(service));
            // The execute task is submitted only when it is enabled and already created; the
            // refresh task above is always submitted once DNS is initialized.
            if (service.settings.executeEnabled.get() && service.executeTask != null) {
                TaskExecutor2.getExecutor(TaskType.HTTPDNS_EXECUTE).submit(service.executeTask);
            }
            final CopyOnWriteArrayList<String> hosts = service.settings.preloadHosts;
            // Batch preload runs only for 1 to 10 hosts; for example, an empty list or 12 hosts
            // submit nothing.
            if (NetworkUtils.isNetworkAvailable(((AppConfig) NetworkInitializer.configSource).getContext())
                    && hosts != null && hosts.size() <= 10 && hosts.size() > 0) {
                TaskExecutor2.getExecutor(ioType)
                        .submit(new HttpDnsBatchTask(DnsSource.HTTPDNS, hosts, DnsRequestType.CACHE_PRELOAD_BATCH,
                                service, service.settings, service.cache, service, true, true));
            }
        }

        final TaskStats taskStats = TaskStats.getInstance();
        final long now = changeTime.get();
        taskStats.lastNetworkChangeTime.set(now);

        final ConnectionTypeMonitor networkMonitor = ConnectionTypeMonitor.getInstance();
        networkMonitor.changeCount.getAndIncrement();
        new NetworkStateCheck(networkMonitor).start();

        NetSettings.getInstance().onNetworkChanged();

        final RouteSelectionManager routeSelectionManager = RouteSelectionManager.getInstance();
        // Selectors refresh only when the network type is not NONE, and selectors that are not
        // running are skipped.
        if (NetworkUtils.getNetworkType(ctx) != NetworkType.NONE) {
            for (final RouteSelector selector : routeSelectionManager.selectors) {
                if (selector.running.get()) {
                    // a busy selector refreshes once it is done
                    if (selector.busy.get()) {
                        selector.pendingRefresh.set(true);
                        continue;
                    }
                    selector.refresh(RefreshReason.NETWORK_CHANGED.mValue, 1, true);
                }
            }
        }
    }
}
