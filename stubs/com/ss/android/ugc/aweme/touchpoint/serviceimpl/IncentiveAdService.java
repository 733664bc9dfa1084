package com.ss.android.ugc.aweme.touchpoint.serviceimpl;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.touchpoint.api.service.IIncentiveAdService;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the incentive ad SDK: no ad network is reachable, so no ad is ever ready,
 * loaded or shown.
 */
public final class IncentiveAdService implements IIncentiveAdService {
    @Override
    public final FragmentActivity getAdController() {
        return null;
    }

    @Override
    public final String getAdCode(int type, int scene, String key) {
        return null;
    }

    @Override
    public final Map<String, String> getAdParams() {
        return Collections.emptyMap();
    }

    @Override
    public final void hideAd() {
    }

    @Override
    public final void initAd(Context context, int taskType, int sceneType, String taskKey, String adId, String source, String extra, List<String> trackUrls, String scene, String logExtra) {
    }

    @Override
    public final boolean isAdPlaying() {
        return false;
    }

    @Override
    public final boolean isAdReady(Integer type) {
        return false;
    }

    @Override
    public final void loadAd(String key, int type, String adId, String source, String extra, int scene, List list) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void prepareAd() {
    }

    @Override
    public final void reportAdEvent(String event, int type, String key, Integer value) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setAdEnabled(Boolean enabled, boolean force) {
    }

    @Override
    public final void setTrackUrls(List<String> trackUrls) {
    }

    @Override
    public final void showAd(int type, int scene, String key) {
    }

    @Override
    public final void destroyAd() {
    }
}
