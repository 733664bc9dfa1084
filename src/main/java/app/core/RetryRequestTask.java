/*
 * Starts a config fetch again over the given host list through DomainFetchTask.start. It uses the
 * supplied callback channel, the PORTRETRY source, the updater's shared probe state and its
 * incremental status. It passes false where SendRequestsTask passes enableTncAsyncIo.
 */
package app.core;

import java.util.List;

public final class RetryRequestTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final ConfigCallback channel;
    public final List requests;

    public RetryRequestTask(TncConfigUpdater f, ConfigCallback cm, List list) {
        fetcher = f;
        channel = cm;
        requests = list;
    }

    @Override
    public final void run() {
        ConfigCallback cm = channel;
        List list = requests;
        CacheSource cv = CacheSource.PORTRETRY;
        TncConfigUpdater f = fetcher;
        ProbeState cx = f.probeState;
        DomainFetchTask.start(cm, list, cv, f, cx, false, cx.incrStats.status);
    }
}
