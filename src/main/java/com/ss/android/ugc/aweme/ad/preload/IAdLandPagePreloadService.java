/*
 * Contract for preloading ad landing pages: set up, start and release preloads, read each
 * preload's count, status, timeout, URL and JSON data by key, and remove single entries or clear
 * the cache.
 */
package com.ss.android.ugc.aweme.ad.preload;

import kotlin.Triple;
import X.PreloadCallback;

import org.json.JSONObject;

public interface IAdLandPagePreloadService {

    void initPreload();

    void startPreload(String processUrl);
    String getCurrentPreloadKey();

    void releasePreload();

    void removePreload(String preloadKey);

    void clearPreloadCache();

    int getPreloadCount(String preloadKey);
    int getPreloadStatus(String preloadKey);
    int getPreloadTimeout(String preloadKey);

    String getPreloadUrl(String preloadKey);

    JSONObject getPreloadData(String preloadKey);
    JSONObject getPreloadInfo(String preloadKey);

    /**
     * Takes the ad's identity, page type, URL, tracking and display fields plus a cache key and a
     * maximum cache count, accepts a callback, and returns three strings.
     */
    Triple < String, String, String > preloadAdLandPage(
        String adId, int adType, int webType, String webUrl, String logExtra, String recLabelInfo,
        String adTitle, String adLabel, String feedId, String albumId, String downloadUrl, String writeCacheKey, int maxCacheCount,
        PreloadCallback preloadCallback);

    String getLandPageUrl(Long dcdAd);
        String getPreloadUrlById(Long adId);
}
