/*
 * A fallback preloader experiment that answers every configuration query with a fixed value and
 * ignores every playback, download, cache, network, proxy and lifecycle callback. No state is
 * stored, so every instance behaves the same and repeated calls give the same answers.
 * getPreloadTasks, getEngineConfig and getDnsConfig return null rather than an object, so callers
 * have to check those results before using them.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DefaultPreloaderExperiment implements IPreloaderExperiment {

  /**
   * This returns null, not an empty list, so a caller that iterates the result without checking it
   * throws NullPointerException.
   */
  @Override
  public List<PreloadTask> getPreloadTasks() {
    return null;
  }
  /**
   * The queue-control calls do nothing, so this experiment cannot prepare, clear, pause, resume or
   * cancel any preload.
   */
  @Override
  public void preparePreloadQueue() {}
  @Override
  public void clearPreloadQueue() {}
  @Override
  public void pausePreload() {}
  @Override
  public void resumePreload() {}
  @Override
  public void cancelPreload() {}
  @Override
  public void onPlayStart() {}
  @Override
  public void onPlayStop() {}
  @Override
  public void onPlayPause() {}
  @Override
  public void onPlayResume() {}
  @Override
  public int getPreloadDelayMs() {
    return 0;
  }
  @Override
  public int getPreloadIntervalMs() {
    return 0;
  }
  @Override
  public void onAppForeground() {}
  /**
   * The numeric limits are constants: two preload threads, at most ten preloads, three retries and
   * a queue of five. No field exists that could change them.
   */
  @Override
  public int getPreloadThreadCount() {
    return 2;
  }
  @Override
  public void onAppBackground() {}
  @Override
  public int getMaxPreloadCount() {
    return 10;
  }
  @Override
  public int getMinPreloadCount() {
    return 0;
  }
  @Override
  public int getPreloadSizeKb() {
    return 0;
  }
  @Override
  public int getRetryCount() {
    return 3;
  }
  @Override
  public int getRetryIntervalMs() {
    return 0;
  }
  /**
   * This negative size is returned unchanged, as is the -1 from getMaxBufferMs; no method here
   * checks ranges.
   */
  @Override
  public int getMaxCacheSizeMb() {
    return -1;
  }
  @Override
  public boolean isP2pEnabled() {
    return false;
  }
  @Override
  public int getConnectTimeoutMs() {
    return 0;
  }
  @Override
  public int getReadTimeoutMs() {
    return 0;
  }
  @Override
  public void onNetworkChanged() {}
  @Override
  public void onLowMemory() {}
  @Override
  public void onCacheCleared() {}
  @Override
  public EnginePreloaderConfig getEngineConfig() {
    return null;
  }
  @Override
  public void onFeedRefresh() {}
  @Override
  public String getDnsHost() {
    return "dns.google.com";
  }
  @Override
  public void onFeedLoadMore() {}
  @Override
  public void onPageSelected() {}
  @Override
  public void onPageScrolled() {}
  /**
   * The cache directory is an empty string rather than null.
   */
  @Override
  public String getCacheDir() {
    return "";
  }
  @Override
  public int getCacheExpireSeconds() {
    return 0;
  }
  @Override
  public void onVideoPrepared() {}
  /**
   * A new HashMap is built on each call, so headers a caller adds stay in that caller's map only.
   */
  @Override
  public Map getRequestHeaders() {
    return new HashMap<>();
  }
  @Override
  public int getBandwidthThreshold() {
    return 0;
  }
  @Override
  public DnsConfig getDnsConfig() {
    return null;
  }
  @Override
  public void onVideoRendered() {}
  @Override
  public void onVideoCompleted() {}
  /**
   * Strategy 1 and downloader type 1 are fixed codes that no setting here can change.
   */
  @Override
  public int getPreloadStrategy() {
    return 1;
  }
  @Override
  public void onVideoError() {}
  @Override
  public void onBufferingStart() {}
  @Override
  public void onBufferingEnd() {}
  @Override
  public boolean isAdaptivePreloadEnabled() {
    return false;
  }
  @Override
  public void onSpeedUpdated() {}
  @Override
  public void onPreloadTaskAdded() {}
  @Override
  public void onPreloadTaskRemoved() {}
  @Override
  public void onPreloadTaskFinished() {}
  @Override
  public void onPreloadTaskFailed() {}
  @Override
  public void onSessionStart() {}
  @Override
  public void onSessionEnd() {}
  @Override
  public void onSettingsUpdated() {}
  @Override
  public void onExperimentLoaded() {}
  @Override
  public int getMaxConcurrentTasks() {
    return 1;
  }
  @Override
  public int getMinBufferMs() {
    return 0;
  }
  @Override
  public int getDownloaderType() {
    return 1;
  }
  @Override
  public void onDownloadStart() {}
  @Override
  public void onDownloadProgress() {}
  @Override
  public void onDownloadFinish() {}
  @Override
  public void onDownloadCancel() {}
  @Override
  public int getMaxBufferMs() {
    return -1;
  }
  @Override
  public int getPreloadQueueSize() {
    return 5;
  }
  /**
   * Both Boolean-typed flags return the shared Boolean constants and never return null.
   */
  @Override
  public Boolean isHttpsEnabled() {
    return Boolean.FALSE;
  }
  @Override
  public void onCacheHit() {}
  @Override
  public void onCacheMiss() {}
  @Override
  public int getLogLevel() {
    return 0;
  }
  @Override
  public PreloadKey getPreloadKey() {
    return PreloadKey.MediaLoader;
  }
  @Override
  public void onLoaderCreated() {}
  @Override
  public void onLoaderReleased() {}
  @Override
  public void onStorageLow() {}
  @Override
  public void onStorageCleared() {}
  @Override
  public void onProxyStart() {}
  @Override
  public String getProxyHost() {
    return "";
  }
  @Override
  public void onProxyStop() {}
  @Override
  public Boolean isCacheEnabled() {
    return Boolean.TRUE;
  }
  @Override
  public int getSocketBufferSize() {
    return 0;
  }
  @Override
  public void onDnsResolved() {}
  @Override
  public void onDnsFailed() {}
  @Override
  public void onConfigReset() {}
  @Override
  public void onConfigChanged() {}
  @Override
  public int getIoThreadCount() {
    return 2;
  }
  /**
   * The memory, release and destroy callbacks have nothing to free, because the class holds no
   * resources.
   */
  @Override
  public void onTrimMemory() {}
  @Override
  public void onRelease() {}
  @Override
  public void onDestroy() {}
}
