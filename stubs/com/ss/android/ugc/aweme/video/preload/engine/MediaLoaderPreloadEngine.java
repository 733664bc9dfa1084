// Stand-in for the player SDK's media-loader preload engine (device-side native code): there is no engine here,
// so nothing is preloaded, cached or played; initialize() succeeds, lists come back empty, sizes and positions 0.
package com.ss.android.ugc.aweme.video.preload.engine;

import app.core.CdnPreloadRequest;
import app.core.CopyCallback;
import app.core.PlayerEngineApi;
import app.core.PreloadEventListener;
import app.core.PreloadParams;
import app.core.PreloadUrlCallback;
import app.core.VideoUrlInfo;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaLoaderPreloadEngine implements PlayerEngineApi {
    public final List<PreloadEventListener> listeners = new CopyOnWriteArrayList<>();
    public final List<PreloadUrlCallback> urlCallbacks = new CopyOnWriteArrayList<>();
    public volatile boolean initialized;

    @Override
    public boolean initialize() {
        initialized = true;
        return true;
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public void startTask(String key, boolean complete, boolean whileStop, List tasks) {}

    @Override
    public void pausePreload(String key) {}

    @Override
    public void startPreload(String key) {}

    @Override
    public boolean isCached(String subKey, long size) {
        return false;
    }

    @Override
    public void removeCache(String key) {}

    @Override
    public void clearCache() {}

    @Override
    public long getCacheSize(String key) {
        return 0;
    }

    @Override
    public void setCacheKey(String key, String value) {}

    @Override
    public void addListener(PreloadEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PreloadEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public List<String> getCacheKeys() {
        return new ArrayList<>();
    }

    @Override
    public void setMuted(boolean mute) {}

    @Override
    public String buildPlayUrl(SimVideoUrlModel model, String urlCacheKey, String[] vTrackKeys) {
        return "";
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void release() {
        listeners.clear();
        urlCallbacks.clear();
    }

    @Override
    public int getPriority(SimVideoUrlModel model) {
        return 0;
    }

    @Override
    public boolean isValidUrl(SimVideoUrlModel model) {
        return false;
    }

    @Override
    public void loadSource(String url, String key, boolean preload, boolean force, CopyCallback callback) {}

    @Override
    public void recordProgress(String key, String source, long cacheKey) {}

    @Override
    public long getPreloadSize(String key) {
        return 0;
    }

    @Override
    public boolean isHlsUrl(SimVideoUrlModel model) {
        return false;
    }

    @Override
    public boolean fetchUrlInfo(SimVideoUrlModel model, int scene, PreloadParams params, VideoUrlInfo result) {
        return false;
    }

    @Override
    public void addUrlCallback(PreloadUrlCallback callback) {
        urlCallbacks.add(callback);
    }

    @Override
    public void removeUrlCallback(PreloadUrlCallback callback) {
        urlCallbacks.remove(callback);
    }

    @Override
    public void prepareUrl(SimVideoUrlModel model) {}

    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public List<CdnPreloadRequest> getBitRateList(SimVideoUrlModel model) {
        return new ArrayList<>();
    }

    @Override
    public void resetStats() {}

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPlayedDuration(String key) {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public long getTotalCacheSize() {
        return 0;
    }

    @Override
    public int getPlayerState() {
        return 0;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {}

    @Override
    public void writeCacheChunk(String key, long seekOffset, long length, int index, byte[] buffer) {}

    @Override
    public long getBitrateBytes(SimBitRate bitRate, boolean percentile) {
        return 0;
    }

    @Override
    public boolean hasTasks(int typeFlag, List tasks) {
        return false;
    }

    @Override
    public boolean cancelTasks(int typeFlag, List tasks) {
        return false;
    }

    @Override
    public long getBitrateValue(SimBitRate bitRate) {
        return 0;
    }

    @Override
    public long getFileSize(String key, String source) {
        return 0;
    }
}
