/*
 * Starts a config fetch over OkHttp unless one is already loading. compareAndSet flips the
 * updater's loading flag from false to true atomically, so concurrent runs start at most one
 * fetch. The host list holds the configured hosts first, followed by any default hosts not already
 * present.
 */
package app.core;

import java.util.ArrayList;

public final class SendRequestsTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final CacheSource type;

    public SendRequestsTask(TncConfigUpdater f, CacheSource cv) {
        fetcher = f;
        type = cv;
    }

    @Override
    public final void run() {
        TncConfigUpdater f = fetcher;
        CacheSource cv = type;
        ThreadFlag.readFlag();
        if (f.loading.compareAndSet(false, true)) {
            // Configured hosts first, then the default hosts not already present
            ArrayList list = new ArrayList<>();
            if (!f.updateParams.sendTncHostArrays.isEmpty()) {
                list.addAll(f.updateParams.sendTncHostArrays);
                for (Object o : ((AppConfig) NetworkStackState.appConfig).getDefaultHosts()) {
                    // contains uses equals, so a default that equals a configured host is skipped.
                    // For example, configured [a, b] and defaults [b, c] give [a, b, c].
                    if (!list.contains(o)) {
                        list.add(o);
                    }
                }
            } else {
                list.addAll(((AppConfig) NetworkStackState.appConfig).getDefaultHosts());
            }
            // Set before start, so probeState already reads REQ_PENDING when DomainFetchTask
            // begins.
            f.probeState.state = ResultState.REQ_PENDING;
            DomainFetchTask.start(ConfigCallback.OKHTTP, list, cv, f, f.probeState, f.updateParams.enableTncAsyncIo.get(), f.probeState.incrStats.status);
        }
    }
}
