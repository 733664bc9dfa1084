/*
 * Wraps another PlayerEngineApi and reads the static flags of PreloadManagerHolder on every call,
 * so the gate opens without rebuilding the wrapper. Most calls check ready, while isPrepared and
 * isEngineReady check initialized. Listener and URL callback registration, release and
 * recordProgress always pass through. getPlayerState, getFileSize, getBufferedPosition and
 * isExtraFeatureEnabled never reach the wrapped engine and return constants. The bitrate helpers
 * route through the gated getPlayedDuration and getCacheSize, so they inherit those defaults.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;
import java.util.Map;

/**
 * Forwards calls to the wrapped engine only once the preload manager is ready,
 * otherwise answers with fixed defaults.
 */
public final class GatedVideoPlayerCache implements PlayerEngineApi {
    /**
     * Receives every call that passes the gate; it is never replaced after construction.
     */
    public final PlayerEngineApi wrapped;

    public GatedVideoPlayerCache(PlayerEngineApi playerEngineApi) {
        this.wrapped = playerEngineApi;
    }

    @Override
    public final int getPlayerState() {
        // Always 0, whatever state the wrapped engine is in.
        return 0;
    }

    @Override
    public final String buildPlayUrl(SimVideoUrlModel videoUrlModel, String str, String[] strArr) {
        // Before ready, callers get null instead of a play URL and must handle it.
        if (!PreloadManagerHolder.ready) {
            return null;
        }
        return this.wrapped.buildPlayUrl(videoUrlModel, str, strArr);
    }

    @Override
    public final long getFileSize(String str, String str2) {
        // Always -1; the wrapped engine is never asked.
        return -1;
    }

    @Override
    public final long getPreloadSize(String str) {
        if (PreloadManagerHolder.ready) {
            return this.wrapped.getPreloadSize(str);
        }
        return -1;
    }

    @Override
    public final boolean isCached(String str, long j) {
        if (PreloadManagerHolder.ready) {
            return this.wrapped.isCached(str, j);
        }
        return false;
    }

    @Override
    public final void addUrlCallback(PreloadUrlCallback c) {
        // Registration is not gated, so callbacks added before the manager is ready still reach
        // the wrapped engine.
        this.wrapped.addUrlCallback(c);
    }

    @Override
    public final boolean isPrepared() {
        // Uses the initialized flag rather than ready, so this answer can differ from the
        // ready-gated calls.
        if (!PreloadManagerHolder.initialized) {
            return false;
        }
        return this.wrapped.isPrepared();
    }

    @Override
    public final boolean isEngineReady() {
        if (!PreloadManagerHolder.initialized) {
            return false;
        }
        return this.wrapped.isEngineReady();
    }

    @Override
    public final boolean isValidUrl(SimVideoUrlModel videoUrlModel) {
        // When not ready this returns true, the opposite of the defaults in isHlsUrl and isCached,
        // so URLs are treated as valid rather than rejected.
        if (!PreloadManagerHolder.ready) {
            return true;
        }
        return this.wrapped.isValidUrl(videoUrlModel);
    }

    @Override
    public final void removeUrlCallback(PreloadUrlCallback preloadUrlCallback) {
        this.wrapped.removeUrlCallback(preloadUrlCallback);
    }

    @Override
    public final void cancelPreload(SimVideoUrlModel videoUrlModel) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.cancelPreload(videoUrlModel);
        }
    }

    @Override
    public final List<CdnPreloadRequest> getBitRateList(SimVideoUrlModel videoUrlModel) {
        // Returns null, not an empty list, before ready.
        if (!PreloadManagerHolder.ready) {
            return null;
        }
        return this.wrapped.getBitRateList(videoUrlModel);
    }

    @Override
    public final boolean isHlsUrl(SimVideoUrlModel videoUrlModel) {
        if (!PreloadManagerHolder.ready) {
            return false;
        }
        return this.wrapped.isHlsUrl(videoUrlModel);
    }

    @Override
    public final boolean isExtraFeatureEnabled() {
        // Always false; the wrapped engine is never asked.
        return false;
    }

    @Override
    public final boolean preloadBatch(int i, List models) {
        // Before ready, both batch calls return false without reading the models list.
        if (!PreloadManagerHolder.ready) {
            return false;
        }
        return this.wrapped.preloadBatch(i, models);
    }

    @Override
    public final boolean prefetchBatch(int i, List models) {
        if (!PreloadManagerHolder.ready) {
            return false;
        }
        return this.wrapped.prefetchBatch(i, models);
    }

    @Override
    public final boolean preload(SimVideoUrlModel videoUrlModel, int i, PreloadParams preloadParams, VideoUrlInfo videoUrlInfo) {
        if (!PreloadManagerHolder.ready) {
            return false;
        }
        return this.wrapped.preload(videoUrlModel, i, preloadParams, videoUrlInfo);
    }

    @Override
    public final void release() {
        // Release always reaches the wrapped engine, even before ready.
        this.wrapped.release();
    }

    @Override
    public final long getBufferedPosition() {
        // Always -1; never forwarded.
        return -1;
    }

    @Override
    public final int getPriority(SimVideoUrlModel videoUrlModel) {
        if (!PreloadManagerHolder.ready) {
            // Priority defaults to 0 before ready.
            return 0;
        }
        return this.wrapped.getPriority(videoUrlModel);
    }

    @Override
    public final void addListener(PreloadEventListener preloadEventListener) {
        this.wrapped.addListener(preloadEventListener);
    }

    @Override
    public final void clearCache() {
        if (PreloadManagerHolder.ready) {
            this.wrapped.clearCache();
        }
    }

    @Override
    public final void removeListener(PreloadEventListener preloadEventListener) {
        this.wrapped.removeListener(preloadEventListener);
    }

    @Override
    public final void updateExtra(String str, String str2) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.updateExtra(str, str2);
        }
    }

    @Override
    public final void recordProgress(String str, String str2, long j) {
        // Progress is forwarded without checking either flag, unlike most write calls.
        this.wrapped.recordProgress(str, str2, j);
    }

    @Override
    public final void startPreload(String str) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.startPreload(str);
        }
    }

    @Override
    public final void startTask(String str, boolean z, boolean z2, List list) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.startTask(str, z, z2, list);
        }
    }

    @Override
    public final String getSessionId() {
        if (!PreloadManagerHolder.ready) {
            // No session id (null) before ready.
            return null;
        }
        return this.wrapped.getSessionId();
    }

    @Override
    public final void loadSource(String str, String str2, boolean z, boolean z2, CopyCallback copyCallback) {
        // Returns before ready without invoking copyCallback, so a caller waiting on that callback
        // hears nothing from this call.
        if (!PreloadManagerHolder.ready) {
            return;
        }
        this.wrapped.loadSource(str, str2, z, z2, copyCallback);
    }

    @Override
    public final void setMuted(boolean z) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.setMuted(z);
        }
    }

    @Override
    public final void writeCacheChunk(String str, long j, long j2, int i, byte[] bArr) {
        if (PreloadManagerHolder.ready) {
            // Before ready the chunk is dropped, not written or queued.
            this.wrapped.writeCacheChunk(str, j, j2, i, bArr);
        }
    }

    @Override
    public final List<String> getCacheKeys() {
        if (PreloadManagerHolder.ready) {
            return this.wrapped.getCacheKeys();
        }
        // Returns null, not an empty list, before ready.
        return null;
    }

    @Override
    public final long getCacheSize(String str) {
        if (!PreloadManagerHolder.ready) {
            // Before ready the per-key size is 0, while getTotalCacheSize gives -1.
            return 0;
        }
        return this.wrapped.getCacheSize(str);
    }

    @Override
    public final void removeCache(String str) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.removeCache(str);
        }
    }

    @Override
    public final void resetStats() {
        if (PreloadManagerHolder.ready) {
            this.wrapped.resetStats();
        }
    }

    @Override
    public final void pausePreload(String str) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.pausePreload(str);
        }
    }

    @Override
    public final long getPlayedDuration(String str) {
        if (!PreloadManagerHolder.ready) {
            // Played duration is 0 before ready.
            return 0;
        }
        return this.wrapped.getPlayedDuration(str);
    }

    @Override
    public final long getBitrateValue(SimBitRate simBitRate) {
        // Passes the bitrate's URL key to getPlayedDuration, so before ready this yields 0.
        return getPlayedDuration(simBitRate.getUrlKey());
    }

    @Override
    public final long getBitrateBytes(SimBitRate simBitRate, boolean z) {
        // A null bitrate gives -1; otherwise the result is the URL key's cache size, which is 0
        // before ready. Example: when not ready, a real bitrate gives 0 and null gives -1.
        if (simBitRate != null) {
            return getCacheSize(simBitRate.getUrlKey());
        }
        return -1;
    }

    @Override
    public final long getDuration() {
        if (!PreloadManagerHolder.ready) {
            // Duration is 0 before ready.
            return 0;
        }
        return this.wrapped.getDuration();
    }

    @Override
    public final void setHeaders(Map<String, String> map) {
        if (PreloadManagerHolder.ready) {
            this.wrapped.setHeaders(map);
        }
    }

    @Override
    public final long getTotalCacheSize() {
        // Total size is -1 before ready, unlike the 0 returned by getCacheSize.
        if (PreloadManagerHolder.ready) {
            return this.wrapped.getTotalCacheSize();
        }
        return -1;
    }
}
