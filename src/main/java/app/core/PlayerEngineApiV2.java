/*
 * Second engine contract, in which preloading can be driven per video model through
 * preloadAtPosition, fetchUrl, preloadModel and preloadSingleModel, as well as per cache key.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;
import java.util.Map;

/**
 * Shares most cache and URL calls with PlayerEngineApi and adds preloadAtPosition, fetchUrl,
 * getModelPriority and getUrlSize; initialize starts the manager. It has no release, loadSource or session id.
 */
public interface PlayerEngineApiV2 {

    public void addListener(PreloadEventListener listener);

    /**
     * Needs only a model and an int type, whereas fetchUrl and preloadModel also take
     * PreloadParams.
     */
    public boolean preloadAtPosition(SimVideoUrlModel model, int type);

    public void removeCache(String key);

    public void clearCache();

    public long getCacheSize(String key);

    public boolean fetchUrl(SimVideoUrlModel model, int type, PreloadParams params);

    /**
     * Same inputs as fetchUrl plus a caller-supplied VideoUrlInfo for URL details.
     */
    public boolean preloadModel(SimVideoUrlModel model, int type, PreloadParams params, VideoUrlInfo info);

    public List<String> getCacheKeys();

    public boolean isValidUrl(SimVideoUrlModel model);

    public boolean initialize();

    public void pausePreload(String key);

    public void setHeaders(Map<String, String> headers);

    public long getFileSize(String key, String subKey);

    public List<CdnPreloadRequest> getBitRateList(SimVideoUrlModel model);

    public void startPreload(String key);

    public void removeListener(PreloadEventListener listener);

    public int getPlayerState();

    public String buildPlayUrl(SimVideoUrlModel model, String urlCacheKey, String[] vTrackKeys);

    public void addUrlCallback(PreloadUrlCallback callback);

    /**
     * Key-and-value form of preloading, for callers that have no model.
     */
    public void preloadUrl(String key, String value);

    public void preloadSingleModel(SimVideoUrlModel model);

    public void setMuted(boolean mute);

    public boolean isPlaying();

    public int getPriority(SimVideoUrlModel model);

    public void resetStats();

    public boolean isCached(String key, long offset);

    public long getPlayedDuration(String key);

    /**
     * A second priority lookup beside getPriority; both take the model and return an int.
     */
    public int getModelPriority(SimVideoUrlModel model);

    /**
     * Same shape as PlayerEngineApi.startTask; here the two booleans are prepareOnly and
     * asFragment.
     */
    public void startTask(String key, boolean prepareOnly, boolean asFragment, List tasks);

    public long getBitrateValue(SimBitRate bitRate);

    /**
     * Passes a byte array for the key with a long start position and an int length.
     */
    public void preloadData(String key, long position, int length, byte[] data);

    public long getBitrateBytes(SimBitRate bitRate, boolean preload);

    public long getDuration();

    public long getTotalCacheSize();

    public boolean isHlsUrl(SimVideoUrlModel model);

    public void removeUrlCallback(PreloadUrlCallback callback);

    public boolean isPrepared();

    /**
     * Size lookup by model, beside getFileSize, which works by key.
     */
    public long getUrlSize(SimVideoUrlModel model);

    public long getPreloadSize(String key);

    /** The async manager has no global pause: by default nothing is paused and no preload reports running. */
    public default void pausePreload() {
    }

    public default boolean isPreloadRunning() {
        return false;
    }
}
