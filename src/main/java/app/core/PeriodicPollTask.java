/*
 * A repeating task that, after initialDelay and then every loopInterval, requests a config from
 * the updater under the TTPOLL source, passing false as the first argument.
 */
package app.core;

public final class PeriodicPollTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;

    public PeriodicPollTask(TncConfigUpdater fetcher, long initialDelay, long loopInterval) {
        super(initialDelay, loopInterval);
        this.fetcher = fetcher;
    }

    @Override
    public final void run() {
        fetcher.requestConfig(false, CacheSource.TTPOLL);
    }
}
