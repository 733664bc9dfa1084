/*
 * Pairs value queries with argument-free callbacks, one per player event. The callbacks carry no
 * data, so an implementation must keep or fetch any state it needs itself.
 */
package com.ss.android.ugc.aweme.video.config;

/**
 * A player experiment: its switches and the player lifecycle events it hears.
 */
public interface IPlayerExperiment {
    boolean isEnabled();
    boolean isForceEnabled();
    float getScale();
    int getPriority();
    boolean isVariantB();
    void onCreate();
    void onPrepare();
    void onResume();
    void onStop();
    void onPause();
    void onDestroy();
    void onRelease();
    void onSeek();
    void onFinish();
    void onLoop();
    void onBufferUpdate();
    void onRetry();
    void onError();
    void onSwitch();
    void onConfigChanged();
    void onQualityChanged();
    void onSourceChanged();
    boolean isDefaultEnabled();
}
