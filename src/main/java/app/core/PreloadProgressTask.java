/*
 * Runnable that applies one progress sample, an event type plus two positive longs, to the
 * holder's EnginePreloader. Type 2 adds bytesA to preloadedBytes, sends a speed to the speed
 * monitor, and posts or re-flags the PreloadLoaderTask. Type 20 only makes sure bandwidthStats
 * exists. Every other type returns after the first step.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

public final class PreloadProgressTask implements Runnable {

    public final PreloadEngineListener preloaderHolder;
    public final int eventType;
    public final long bytesA;
    public final long bytesB;

    public PreloadProgressTask(PreloadEngineListener preloaderHolder, int eventType, long bytesA, long bytesB) {
        this.preloaderHolder = preloaderHolder;
        this.eventType = eventType;
        this.bytesA = bytesA;
        this.bytesB = bytesB;
    }

    @Override
    public final void run() {
        EnginePreloader enginePreloader = preloaderHolder.preloader;
        int type = this.eventType;
        long bytes = this.bytesA;
        long duration = this.bytesB;
        enginePreloader.getClass();
        // A sample where either value is zero or negative changes no counter here, and the type 2
        // and 20 branches below apply the same check.
        if (bytes > 0 && duration > 0) {
            // Under either setting only type 2 adds to preloadedBytes, so the count is the same
            // whichever report mode is on.
            if (enginePreloader.dependency.getSettings().useNewSpeedReport()) {
                if (type == 32) {
                    enginePreloader.getClass();
                } else if (type == 2) {
                    enginePreloader.preloadedBytes += bytes;
                }
            } else if (type == 2) {
                enginePreloader.getClass();
                enginePreloader.preloadedBytes += bytes;
            }
        }
        int currentType = this.eventType;
        if (currentType != 2) {
            if (currentType != 20) {
                return;
            }
            EnginePreloader enginePreloader2 = preloaderHolder.preloader;
            long statBytes = this.bytesA;
            long statDuration = this.bytesB;
            enginePreloader2.getClass();
            if (statBytes <= 0 || statDuration <= 0) {
                return;
            }
            // Created on the first type 20 sample and kept on the preloader afterwards.
            if (enginePreloader2.bandwidthStats == null) {
                enginePreloader2.bandwidthStats = new BandwidthStats();
            }
            enginePreloader2.bandwidthStats.getClass();
            enginePreloader2.bandwidthStats.getClass();
            return;
        }
        EnginePreloader enginePreloader2 = preloaderHolder.preloader;
        long sampleBytes = this.bytesA;
        long sampleDuration = this.bytesB;
        enginePreloader2.getClass();
        // With the size filter on, a sample counts only if it lies between minSpeedSampleSize and
        // 20971520 (20 × 1024 × 1024) inclusive; for example, 30 × 1024 × 1024 is dropped.
        if (sampleBytes > 0 && (!(Boolean) PlayerFeatureFlags.speedSizeFilterEnabled.getValue() || (sampleBytes >= ((Number) PlayerFeatureFlags.minSpeedSampleSize.getValue()).longValue() && sampleBytes <= 20971520))) {
            if (sampleDuration > 0) {
                enginePreloader2.dependency.getSettings();
                // Example: 500000 bytes over 2000 gives 8 × 500000 / 2.0 = 2000000.
                double d = sampleBytes;
                // Bits per second from bytes and milliseconds.
                enginePreloader2.dependency.getSpeedMonitor().monitorVideoSpeed(8.0 * d / (sampleDuration / 1000.0), d, sampleDuration);
                // A null interval means no task is posted; the speed has already gone to the
                // monitor.
                Integer sampleInterval = enginePreloader2.dependency.getSpeedConfig().getSampleInterval();
                if (sampleInterval != null) {
                    // One task per preloader, built with the first interval seen; later intervals
                    // do not replace it.
                    if (enginePreloader2.speedTask == null) {
                        enginePreloader2.speedTask = new PreloadLoaderTask(enginePreloader2.dependency.getSpeedMonitor(), sampleInterval.intValue());
                    }
                    final PreloadLoaderBase preloadLoaderBase = enginePreloader2.speedTask;
                    // posted stops the task from being queued twice. While it is queued, a new
                    // sample only sets pending.
                    if (!preloadLoaderBase.posted) {
                        preloadLoaderBase.handler.post(preloadLoaderBase);
                        preloadLoaderBase.posted = true;
                    } else {
                        preloadLoaderBase.pending = true;
                    }
                }
            }
        }
    }
}
