/*
 * A one-shot delayed request. After the delay it sends a TTSERVER config request unless
 * updatePending is already set, and it sets the flag first so other starters skip.
 */
package app.core;

public final class ServerTimeoutTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;

    public ServerTimeoutTask(TncConfigUpdater f, long l) {
        super(l, 0L);
        fetcher = f;
    }

    @Override
    public final void run() {
        if (fetcher.updatePending.get()) {
            return;
        }
        fetcher.updatePending.set(true);
        fetcher.requestConfig(false, CacheSource.TTSERVER);
    }
}
