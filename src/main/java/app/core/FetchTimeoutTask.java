/*
 * A delayed task that, when its delay in the given unit expires, asks the updater for a config
 * with the TTINCR_FALLBACK source.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class FetchTimeoutTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;

    public FetchTimeoutTask(TncConfigUpdater f, long l, TimeUnit u) {
        super(l, 0L, u);
        fetcher = f;
    }

    @Override
    public final void run() {
        fetcher.requestConfig(false, CacheSource.TTINCR_FALLBACK);
    }
}
