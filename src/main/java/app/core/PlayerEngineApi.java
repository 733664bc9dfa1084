/*
 * Contract for a video preload and playback engine that works with string cache keys and
 * SimVideoUrlModel objects. It covers starting, pausing and cancelling preload tasks, querying and
 * clearing cache sizes and keys, and turning models into play URLs and bitrate lists. It also
 * reports player state, durations and buffered position. PreloadEventListener and
 * PreloadUrlCallback registrations each come as an add/remove pair.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;
import java.util.Map;

public interface PlayerEngineApi {

    public String getSessionId();

    /**
     * tasks is a raw List, so element types are not checked when compiling.
     */
    public void startTask(String key, boolean complete, boolean whileStop, List tasks);

    public void pausePreload(String key);

    public void startPreload(String key);

    public boolean isCached(String subKey, long size);

    public void removeCache(String key);

    public void clearCache();

    public long getCacheSize(String key);

    public void setCacheKey(String key, String value);

    public void addListener(PreloadEventListener listener);

    public void removeListener(PreloadEventListener listener);

    public List<String> getCacheKeys();

    public void setMuted(boolean mute);

    public String buildPlayUrl(SimVideoUrlModel model, String urlCacheKey, String[] vTrackKeys);

    public boolean isPlaying();

    public void release();

    public int getPriority(SimVideoUrlModel model);

    public boolean isValidUrl(SimVideoUrlModel model);

    public void loadSource(String url, String key, boolean preload, boolean force, CopyCallback callback);

    public void recordProgress(String key, String source, long cacheKey);

    public long getPreloadSize(String key);

    public boolean isHlsUrl(SimVideoUrlModel model);

    /**
     * Reports success as a boolean and writes the details into the caller's VideoUrlInfo, whose
     * index starts at -1.
     */
    public boolean fetchUrlInfo(SimVideoUrlModel model, int scene, PreloadParams params, VideoUrlInfo result);

    public void addUrlCallback(PreloadUrlCallback callback);

    public void removeUrlCallback(PreloadUrlCallback callback);

    public void prepareUrl(SimVideoUrlModel model);

    public boolean isPrepared();

    public List<CdnPreloadRequest> getBitRateList(SimVideoUrlModel model);

    public void resetStats();

    public long getDuration();

    public long getPlayedDuration(String key);

    public long getBufferedPosition();

    public long getTotalCacheSize();

    public boolean initialize();

    public int getPlayerState();

    public void setHeaders(Map<String, String> headers);

    /**
     * Takes a raw byte buffer with an offset, a length and an index for the given key.
     */
    public void writeCacheChunk(String key, long seekOffset, long length, int index, byte[] buffer);

    public long getBitrateBytes(SimBitRate bitRate, boolean percentile);

    /**
     * hasTasks and cancelTasks take the same type flag and raw list, so a caller can check before
     * cancelling.
     */
    public boolean hasTasks(int typeFlag, List tasks);

    public boolean cancelTasks(int typeFlag, List tasks);

    public long getBitrateValue(SimBitRate bitRate);

    public long getFileSize(String key, String source);
}
