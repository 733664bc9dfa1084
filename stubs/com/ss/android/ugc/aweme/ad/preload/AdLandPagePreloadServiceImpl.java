package com.ss.android.ugc.aweme.ad.preload;

import X.PreloadCallback;

import kotlin.Triple;

import org.json.JSONObject;

/**
 * Plain stand-in for the ad landing page preloader: no ad SDK is present, so nothing is ever
 * preloaded and every lookup answers "no preload".
 */
public final class AdLandPagePreloadServiceImpl implements IAdLandPagePreloadService {
    @Override
    public final void initPreload() {
    }

    @Override
    public final void startPreload(String processUrl) {
    }

    @Override
    public final String getCurrentPreloadKey() {
        return null;
    }

    @Override
    public final void releasePreload() {
    }

    @Override
    public final void removePreload(String preloadKey) {
    }

    @Override
    public final void clearPreloadCache() {
    }

    @Override
    public final int getPreloadCount(String preloadKey) {
        return 0;
    }

    @Override
    public final int getPreloadStatus(String preloadKey) {
        return 0;
    }

    @Override
    public final int getPreloadTimeout(String preloadKey) {
        return 0;
    }

    @Override
    public final String getPreloadUrl(String preloadKey) {
        return null;
    }

    @Override
    public final JSONObject getPreloadData(String preloadKey) {
        return null;
    }

    @Override
    public final JSONObject getPreloadInfo(String preloadKey) {
        return null;
    }

    @Override
    public final Triple<String, String, String> preloadAdLandPage(
        String adId, int adType, int webType, String webUrl, String logExtra, String recLabelInfo,
        String adTitle, String adLabel, String feedId, String albumId, String downloadUrl, String writeCacheKey, int maxCacheCount,
        PreloadCallback preloadCallback) {
        return null;
    }

    @Override
    public final String getLandPageUrl(Long dcdAd) {
        return null;
    }

    @Override
    public final String getPreloadUrlById(Long adId) {
        return null;
    }
}
