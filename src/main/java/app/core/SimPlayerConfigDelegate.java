/*
 * Adapts a player config for preloading. Queries and option setters pass straight to a wrapped
 * ISimPlayerConfig, and default preload settings stand in when the wrapped config has none.
 * buildPreloadTask does its own work: it may first warm the preload manager, then scans the
 * model's non-DASH bit rates for one the manager already holds bytes of under the given string. It
 * fills a VideoPreloadTask and its BitRateInfo either from that cached rate or from the model's
 * own url list, size, codec and dimensions. The two flag-clearing methods stop here and never
 * reach the wrapped config.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Wraps another ISimPlayerConfig and forwards nearly every call to it. Only getPreloadSettings,
 * buildPreloadTask, releaseFlag and clearPreloadFlag answer here instead.
 */
public final class SimPlayerConfigDelegate implements ISimPlayerConfig {
    /**
     * Receives every forwarded call. The constructor does not check it, so a null delegate makes
     * each forwarding method throw NullPointerException.
     */
    public final ISimPlayerConfig delegate;

    /**
     * Like every forwarding method here, this passes arguments and results through unchanged,
     * nulls included, and caches nothing.
     */
    @Override
    public final boolean isValidUrl(SimVideoUrlModel simVideoUrlModel) {
        return this.delegate.isValidUrl(simVideoUrlModel);
    }

    @Override
    public final PreloadSettings getPreloadSettings() {
        // A null from the delegate is replaced by CacheStrategyFactory.create(), so callers never
        // get null from this method.
        PreloadSettings preloadSettings = this.delegate.getPreloadSettings();
        return preloadSettings != null ? preloadSettings : CacheStrategyFactory.create();
    }

    @Override
    public final int getCacheCount() {
        return this.delegate.getCacheCount();
    }

    @Override
    public final boolean isDataSaverOn() {
        return this.delegate.isDataSaverOn();
    }

    @Override
    public final PlayerConfig getPlayerConfig(PlayerEngineType playerEngineType, boolean flag) {
        return this.delegate.getPlayerConfig(playerEngineType, flag);
    }

    @Override
    public final void updateCacheConfig(long value, String text, String otherText, boolean flag, boolean otherFlag) {
        this.delegate.updateCacheConfig(value, text, otherText, flag, otherFlag);
    }

    @Override
    public final boolean isPreloadUrl(SimVideoUrlModel simVideoUrlModel) {
        return this.delegate.isPreloadUrl(simVideoUrlModel);
    }

    /**
     * Builds a preload task, preferring a non-DASH bit rate that already has cached bytes. A null
     * model returns null and nothing is warmed up.
     */
    @Override
    public final VideoPreloadTask buildPreloadTask(SimVideoUrlModel simVideoUrlModel, String str) {
        if (simVideoUrlModel == null) {
            return null;
        }
        // Warm-up runs only when the feature flag is on, launch has started and warm-up has not
        // happened yet.
        if ((Boolean) PlayerFeatureFlags.preloaderWarmUp.getValue() && PlayerLaunchState.started && !PlayerLaunchState.warmedUp) {
            PreloadManagerHolder.getManager().warmUp();
        }
        // The manager is fetched again for the lookup. When it is null, only the cache scan is
        // skipped and the task is built from the model.
        PreloadManager manager = PreloadManagerHolder.getManager();
        // Stays null unless the scan finds a rate with cached bytes; null selects the model-level
        // branch below.
        SimBitRate cachedRate = null;
        // The cache lookup is skipped when there is no manager, no non-DASH bit rates, or str is
        // null or empty. The model-level fallback below is then used.
        if (manager != null && simVideoUrlModel.getNonDashBitRates() != null && simVideoUrlModel.getNonDashBitRates().size() != 0 && !TextUtils.isEmpty(str)) {
            // take the first bit rate that already has cached data
            Iterator<SimBitRate> iterator = simVideoUrlModel.getNonDashBitRates().iterator();
            // Each candidate is asked by its own url key and the same str. Example: rates A with 0
            // cached bytes, B with 500 and C with 900 pick B.
            while (iterator.hasNext()) {
                SimBitRate candidate = iterator.next();
                // The first bit rate with a cached size above zero wins, even if a later one has
                // more cached, so list order decides.
                if (manager.getCachedSize(candidate.getUrlKey(), str) > 0L) {
                    cachedRate = candidate;
                    break;
                }
            }
        }
        // One task object is built on either branch; only the source of its fields differs.
        VideoPreloadTask preloadTask3 = new VideoPreloadTask();
        // Falls back to the model's own fields when no cached rate was found, or when it lacks a
        // url key or urls.
        if (cachedRate == null || TextUtils.isEmpty(cachedRate.getUrlKey()) || cachedRate.urlList() == null || cachedRate.urlList().size() <= 0) {
            // The key, checksum, urls, level and url of the task all come from the model, matching
            // the BitRateInfo built below.
            preloadTask3.urlKey = simVideoUrlModel.urlKey;
            preloadTask3.checksum = simVideoUrlModel.getFileCheckSum();
            // The array is sized to the list, so toArray fills it in place and keeps the list's
            // order.
            preloadTask3.urls = new String[simVideoUrlModel.urlList.size()];
            simVideoUrlModel.urlList.toArray(preloadTask3.urls);
            // The task's level is the model's codecType, the same value passed as BitRateInfo's
            // level.
            preloadTask3.level = simVideoUrlModel.codecType;
            // Precondition: urlList has at least one entry. An empty list throws
            // IndexOutOfBoundsException here.
            preloadTask3.url = (String) simVideoUrlModel.urlList.get(0);
            // The size is narrowed to int and used both as the bit-rate value and as the file
            // size.
            int sizeForBitRate = (int) simVideoUrlModel.size;
            int codecType = simVideoUrlModel.codecType;
            String urlKey = simVideoUrlModel.urlKey;
            List<String> urlList = simVideoUrlModel.urlList;
            String fileCheckSum = simVideoUrlModel.getFileCheckSum();
            // Narrowing a long keeps only its low 32 bits, so a size above 2147483647 wraps. For
            // example, 3000000000 becomes -1294967296.
            int fileSize = (int) simVideoUrlModel.size;
            int width = simVideoUrlModel.width;
            int height = simVideoUrlModel.height;
            // Model-level info has no gear name, quality type, video model or HDR data. These are
            // passed as "", -1 or null.
            preloadTask3.info = new BitRateInfo(sizeForBitRate, "", -1, codecType, urlKey, urlList, fileCheckSum, fileSize, null, -1, -1, width, height);
            // Returning here keeps model-level fields from mixing with the cached-rate fields
            // below.
            return preloadTask3;
        }
        // The checks above guarantee the cached rate's url list has an entry at index 0.
        preloadTask3.url = (String) cachedRate.urlList().get(0);
        // From here on every field comes from cachedRate, so the url, key, checksum and urls
        // describe the same cached stream.
        preloadTask3.urlKey = cachedRate.getUrlKey();
        preloadTask3.checksum = cachedRate.getChecksum();
        // Sized to the rate's list, so toArray writes into this array and keeps the list's order.
        preloadTask3.urls = new String[cachedRate.urlList().size()];
        cachedRate.urlList().toArray(preloadTask3.urls);
        preloadTask3.level = cachedRate.level;
        // These locals are read in the order BitRateInfo takes them: bit rate, gear name, quality
        // type, level, key, urls, checksum, size, video model, HDR type, HDR bit, width, height.
        int bitRate = cachedRate.getBitRate();
        String gearName = cachedRate.getGearName();
        int qualityType = cachedRate.getQualityType();
        int level = cachedRate.level;
        String urlKey = cachedRate.getUrlKey();
        List<String> urlList = cachedRate.urlList();
        String checksum = cachedRate.getChecksum();
        // getSize already returns int, so this branch needs no narrowing, unlike the model branch.
        int size = cachedRate.getSize();
        VideoModel videoModel = cachedRate.getVideoModel();
        int hdrType = cachedRate.getHdrType();
        int hdrBit = cachedRate.getHdrBit();
        int videoWidth = cachedRate.getVideoWidth();
        int videoHeight = cachedRate.getVideoHeight();
        // Carries the cached rate's full description, including video model, HDR type and bit, and
        // dimensions.
        preloadTask3.info = new BitRateInfo(bitRate, gearName, qualityType, level, urlKey, urlList, checksum, size, videoModel, hdrType, hdrBit, videoWidth, videoHeight);
        return preloadTask3;
    }

    @Override
    public final void attachContext(Context context, JSONObject jSONObject) {
        // The context and JSON go only to the wrapped config; this wrapper keeps neither.
        this.delegate.attachContext(context, jSONObject);
    }

    @Override
    public final boolean isEnabledFlag() {
        return this.delegate.isEnabledFlag();
    }

    /**
     * Not forwarded: releaseFlag does nothing through this wrapper.
     */
    @Override
    public final void releaseFlag() {
    }

    @Override
    public final boolean isCachedUrl(SimVideoUrlModel simVideoUrlModel, int i) {
        return this.delegate.isCachedUrl(simVideoUrlModel, i);
    }

    @Override
    public final void setPlayerOption(int i, long value, String text, String otherText, boolean flag) {
        this.delegate.setPlayerOption(i, value, text, otherText, flag);
    }

    @Override
    public final boolean isDebugOn() {
        return this.delegate.isDebugOn();
    }

    @Override
    public final String getDeviceId(Context context) {
        return this.delegate.getDeviceId(context);
    }

    @Override
    public final void setPreloadOption(int i, long value, String text, String otherText, boolean flag) {
        this.delegate.setPreloadOption(i, value, text, otherText, flag);
    }

    /**
     * Not forwarded: clearPreloadFlag does nothing through this wrapper.
     */
    @Override
    public final void clearPreloadFlag() {
    }

    @Override
    public final boolean isKnownKey(String key) {
        return this.delegate.isKnownKey(key);
    }

    @Override
    public final int getMaxRetry() {
        return this.delegate.getMaxRetry();
    }

    @Override
    public final SessionConfig getSessionConfig(boolean flag) {
        return this.delegate.getSessionConfig(flag);
    }

    @Override
    public final boolean isFeatureOn() {
        return this.delegate.isFeatureOn();
    }

    @Override
    public final void updateSessionState(long value, String text, String otherText, boolean flag, boolean otherFlag) {
        this.delegate.updateSessionState(value, text, otherText, flag, otherFlag);
    }

    @Override
    public final boolean isSessionPoolOn() {
        return this.delegate.isSessionPoolOn();
    }

    @Override
    public final PlayerFlags getPlayerFlags() {
        return this.delegate.getPlayerFlags();
    }

    @Override
    public final boolean hasFlag(String name) {
        return this.delegate.hasFlag(name);
    }

    @Override
    public final SimVideoUrlModel buildVideoUrl(SimVideo simVideo, PlayerEngineType playerEngineType) {
        return this.delegate.buildVideoUrl(simVideo, playerEngineType);
    }

    @Override
    public final int getPlayerType() {
        return this.delegate.getPlayerType();
    }

    /**
     * Stores the wrapped config as given, without copying or checking it.
     */
    public SimPlayerConfigDelegate(ISimPlayerConfig iSimPlayerConfig) {
        this.delegate = iSimPlayerConfig;
    }
}
