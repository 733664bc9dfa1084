/*
 * Lazily opens and caches the tt_pre_sampling_config repo for SlaManager. It returns null until
 * RepoProvider is ready or when opening fails.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PreSamplingConfigHolder {

    public final SlaManager owner;
    public volatile KevaRepo sampleConfig;
    public final AtomicBoolean configLoading = new AtomicBoolean(false);
    public volatile long lastFetchTime = -1;
    public volatile int cachedAppId = -1;

    public PreSamplingConfigHolder(SlaManager manager) {
        this.owner = manager;
    }

    @Nullable
    public final AbstractRepoHolder getSamplingConfig() {
        // Fast path without locking; sampleConfig is volatile, so a repo published by one thread
        // is seen by the others.
        if (sampleConfig != null) {
            return sampleConfig;
        }
        synchronized (this) {
            if (sampleConfig != null) {
                return sampleConfig;
            }
            // Nothing is cached when the provider is not ready or opening throws, so a later call
            // tries again.
            if (!RepoProvider.ready) {
                return null;
            }
            try {
                sampleConfig = RepoProvider.getRepo("tt_pre_sampling_config");
                return sampleConfig;
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

}
