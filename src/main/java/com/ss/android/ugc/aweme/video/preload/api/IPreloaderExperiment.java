package com.ss.android.ugc.aweme.video.preload.api;

import app.core.BufferConfig;
import app.core.PreloadKey;
import core.PreloadTaskInfo;

import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;

import java.util.List;
import java.util.Map;

/**
 * The experiment surface for the preloader: tuning values, lifecycle actions and playback event
 * callbacks.
 */
public interface IPreloaderExperiment
{
    List<PreloadTaskInfo> getPreloadTasks();

    void clearTasks();
    void startPreloader();
    void stopPreloader();
    void pausePreloader();
    void resumePreloader();
    void releaseResources();
    void initPreloader();
    void flushQueue();
    void resetState();

    int getQueueSize();
    int getMinBufferSize();
    void clearCacheFiles();
    int getMaxConcurrency();
    void refreshConfig();
    int getPreloadCount();
    int getCacheCount();
    int getLoadCount();
    int getRetryCount();
    int getTimeoutMillis();
    int getMaxRetryCount();
    boolean isEnabled();
    int getWindowSize();
    int getDurationLimit();

    void notifyStart();
    void notifyStop();
    void onPlayStart();

    EnginePreloaderConfig getEngineConfig();

    void onPlayEnd();
    String getVideoId();
    void onSeek();
    void onPause();
    void onResume();
    String getSessionKey();
    int getBitrateLimit();
    void onBuffer();
    Map<String, Long> getFileSizes();
    int getSwitchCount();
    BufferConfig getBufferConfig();
    void onStall();
    void onSkip();
    int getBandwidth();
    void onError();
    void onRetry();
    void onComplete();
    boolean isForced();

    void onCancel();
    void onProgress();
    void onFirstFrame();
    void onDataLoaded();
    void onHit();
    void onMiss();
    void onPreload();
    void onSwitch();
    void onRelease();

    int getLatency();
    int getPriorityLevel();
    int getHitCount();

    void onSpeedChange();
    void onQualityChange();
    void onEngineReady();
    void onEngineFailed();

    int getMissCount();
    int getStallCount();
    /**
     * Boxed result, so it may be null; callers must check before unboxing.
     */
    Boolean getAutoPlay();

    void onPlayerPrepared();
    void onPlayerReleased();

    int getNetworkType();
    /**
     * VideoPreloadManagerAsync reads a PreloadKey from its configured experiment when it first
     * resolves an engine. The key's implementation field names the engine class created by
     * reflection, and engines are cached per key.
     */
    PreloadKey getPreloadKey();

    void onPreloadDone();
    void onPreloadCancel();
    void onPreloadError();
    void onUrlReady();
    void onUrlFailed();
    String getCdnHost();
    void onCdnSwitch();
    /**
     * Boxed result, so it may be null; callers must check before unboxing.
     */
    Boolean getSmartMode();
    int getPlayerType();

    void onBackground();
    void onForeground();
    void onNetworkChange();
    void onNetworkLost();
    int getErrorCode();
    void onScreenOn();
    void onScreenOff();
    void onLowMemory();
}
