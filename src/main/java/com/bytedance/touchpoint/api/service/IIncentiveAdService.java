/*
 * Declares an incentive ad component's lifecycle: initialization, loading, showing, pausing and
 * destruction, plus readiness queries, ad parameters and event reporting. As an interface it
 * enforces no call order; each implementation defines its own.
 */
package com.bytedance.touchpoint.api.service;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface IIncentiveAdService {
    FragmentActivity getAdController();

    String getAdCode(int type, int scene, String key);

    Map<String, String> getAdParams();

    void hideAd();

    void initAd(Context context, int taskType, int sceneType, String taskKey, String adId, String source, String extra, List<String> trackUrls, String scene, String logExtra);

    boolean isAdPlaying();

    boolean isAdReady(Integer type);

    void loadAd(String key, int type, String adId, String source, String extra, int scene, List list);

    void pause();

    void prepareAd();

    void reportAdEvent(String event, int type, String key, Integer value);

    void resume();

    void setAdEnabled(Boolean enabled, boolean force);

    void setTrackUrls(List<String> trackUrls);

    void showAd(int type, int scene, String key);

    void destroyAd();
}
