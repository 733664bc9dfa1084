/*
 * Runs one region config update and hands its result back through an AtomicBoolean and a
 * CountDownLatch that the creator also holds. The constructor stores the app key, the device and
 * install ids, the version code and the channel. run passes them, with the fixed sequence and the
 * TTREGION cache source, to the updater's updateConfig. A thread that waits on the latch can then
 * read the flag.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a region config update with sequence "0" and reports the outcome through the shared flag
 * and latch.
 */
public final class RegionConfigUpdateTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final String installId;
    public final String deviceId;
    public final String appKey;
    public final String channel;
    public final String versionCode;
    public final String sequence;
    public final AtomicBoolean success;
    public final CountDownLatch latch;

    public RegionConfigUpdateTask(TncConfigUpdater f, AtomicBoolean ab, String ak, String did, String installId, String vc, String ch, CountDownLatch cl) {
        super();
        success = ab;
        fetcher = f;
        appKey = ak;
        deviceId = did;
        this.installId = installId;
        versionCode = vc;
        channel = ch;
        sequence = "0";
        latch = cl;
    }

    @Override
    public final void run() {
        // The flag takes updateConfig's boolean before anything else runs, so a failed update
        // leaves it false and skips the reports below.
        success.set(fetcher.updateConfig(appKey, deviceId, installId, versionCode, channel, sequence, true, CacheSource.TTREGION));
        // Region update reports are made only on success.
        if (success.get()) {
            ConfigReporter.getInstance().reportRegionUpdate();
            ConfigReporter.getInstance().regionUpdateCount.incrementAndGet();
        }
        // Counted down after success is set, so a thread waiting on the latch reads the final
        // result.
        latch.countDown();
    }
}
