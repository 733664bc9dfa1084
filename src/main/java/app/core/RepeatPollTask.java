/*
 * Created with an initial delay and a loop interval. Each run requests a config from the updater
 * under the TTPOLL source, passing false as the first argument.
 */
package app.core;

public final class RepeatPollTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;

    public RepeatPollTask(TncConfigUpdater configManager, long initialDelay, long loopInterval) {
        super(initialDelay, loopInterval);
        fetcher = configManager;
    }

    @Override
    public final void run() {
        fetcher.requestConfig(false, CacheSource.TTPOLL);
    }
}
