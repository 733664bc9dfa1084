package app.core;

/**
 * Each run requests config with the TTPOLL source.
 */
public final class PeriodicPollTask extends DelayedTask2 {
    public final TncConfigManager2 fetcher;

    public PeriodicPollTask(TncConfigManager2 f, long l1, long l2) {
        super(l1, l2);
        fetcher = f;
    }

    @Override
    public final void run() {
        fetcher.requestConfig(false, CacheSource.TTPOLL);
    }
}
