// Stand-in for the player kit's preload manager (the video preloader engine is device-side SDK code):
// there is no engine here, so nothing is preloaded or cached; lists come back empty, sizes 0.
package com.ss.android.ugc.aweme.video.preload;

import app.core.CdnPreloadRequest;
import app.core.PlayerEngineApiV2;
import app.core.PreloadEventListener;
import app.core.PreloadParams;
import app.core.PreloadUrlCallback;
import app.core.VideoUrlInfo;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPreloadManager implements PlayerEngineApiV2 {
    public final List<PreloadEventListener> listeners = new ArrayList<>();
    public final List<PreloadUrlCallback> urlCallbacks = new ArrayList<>();
    public boolean initialized;

    @Override
    public void addListener(PreloadEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean preloadAtPosition(SimVideoUrlModel model, int type) {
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
    public boolean fetchUrl(SimVideoUrlModel model, int type, PreloadParams params) {
        return false;
    }

    @Override
    public boolean preloadModel(SimVideoUrlModel model, int type, PreloadParams params, VideoUrlInfo info) {
        return false;
    }

    @Override
    public List<String> getCacheKeys() {
        return new ArrayList<>();
    }

    @Override
    public boolean isValidUrl(SimVideoUrlModel model) {
        return false;
    }

    @Override
    public boolean initialize() {
        initialized = true;
        return true;
    }

    @Override
    public void pausePreload(String key) {}

    @Override
    public void setHeaders(Map<String, String> headers) {}

    @Override
    public long getFileSize(String key, String subKey) {
        return 0;
    }

    @Override
    public List<CdnPreloadRequest> getBitRateList(SimVideoUrlModel model) {
        return new ArrayList<>();
    }

    @Override
    public void startPreload(String key) {}

    @Override
    public void removeListener(PreloadEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlayerState() {
        return 0;
    }

    @Override
    public String buildPlayUrl(SimVideoUrlModel model, String urlCacheKey, String[] vTrackKeys) {
        return null;
    }

    @Override
    public void addUrlCallback(PreloadUrlCallback callback) {
        urlCallbacks.add(callback);
    }

    @Override
    public void preloadUrl(String key, String value) {}

    @Override
    public void preloadSingleModel(SimVideoUrlModel model) {}

    @Override
    public void setMuted(boolean mute) {}

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getPriority(SimVideoUrlModel model) {
        return 0;
    }

    @Override
    public void resetStats() {}

    @Override
    public boolean isCached(String key, long offset) {
        return false;
    }

    @Override
    public long getPlayedDuration(String key) {
        return 0;
    }

    @Override
    public int getModelPriority(SimVideoUrlModel model) {
        return 0;
    }

    @Override
    public void startTask(String key, boolean prepareOnly, boolean asFragment, List tasks) {}

    @Override
    public long getBitrateValue(SimBitRate bitRate) {
        return 0;
    }

    @Override
    public void preloadData(String key, long position, int length, byte[] data) {}

    @Override
    public long getBitrateBytes(SimBitRate bitRate, boolean preload) {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getTotalCacheSize() {
        return 0;
    }

    @Override
    public boolean isHlsUrl(SimVideoUrlModel model) {
        return false;
    }

    @Override
    public void removeUrlCallback(PreloadUrlCallback callback) {
        urlCallbacks.remove(callback);
    }

    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public long getUrlSize(SimVideoUrlModel model) {
        return 0;
    }

    @Override
    public long getPreloadSize(String key) {
        return 0;
    }

    @Override
    public void pausePreload() {
    }

    public void preload(String key, long offset, int length, byte[] data) {
    }

    @Override
    public boolean isPreloadRunning() {
        return false;
    }
}
