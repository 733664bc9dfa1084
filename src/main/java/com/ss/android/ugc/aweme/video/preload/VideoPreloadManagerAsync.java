/*
 * Wraps a lazily resolved player engine behind PlayerEngineApiV2 and turns most mutating calls
 * into tasks. While the static ready flag is false, each call is wrapped in a RunnableHolder and
 * appended to pendingTasks. Once ready is true, the call is posted to one background HandlerThread
 * through postTask. initialize() runs the engine's own initialize, records the result in ready,
 * then runs the queued runnables on the calling thread. Query methods ask the engine directly and
 * return fixed fallbacks (0, -1, false or "") before readiness; the engine is picked by a
 * PreloadKey from the experiment config and cached per key.
 */
package com.ss.android.ugc.aweme.video.preload;

import app.core.PlayerFeatureFlags;
import app.core.PlayerEngineApi;
import app.core.PlayerEngineApiV2;
import app.core.PlayerCache;
import app.core.PreloadKey;
import app.core.PreloadParams;
import app.core.PreloadStateStore;
import app.core.PreloadStateStoreImpl;
import app.core.PreloadConfigHolder;
import app.core.PreloadConfigWrapper;
import app.core.PreloadEventListener;
import app.core.PreloadUrlCallback;
import app.core.PreloadUrlRunnable;
import app.core.SetKeyValueTask;
import app.core.PreloadListRunnable;
import app.core.PreloadListCancelRunnable;
import app.core.PreloadModelTask;
import app.core.PreloadModelSingleTask;
import app.core.PreloadDataTask;
import app.core.PreloadUrlNowTask;
import app.core.PostPreloadDataTask;
import app.core.PostPreloadUrlTask;
import app.core.ConditionalPreloadTask;
import app.core.PostModelStartTask;
import app.core.ClearCacheTask;
import app.core.PostClearCacheTask;
import app.core.CancelKeyNowTask;
import app.core.PostCancelKeyTask;
import app.core.PausePreloadTask;
import app.core.PostRemoveKeyTask;
import app.core.ImmediateStatsResetTask;
import app.core.PostFlushTask;
import app.core.SetOptionsTask;
import app.core.PostSetOptionsTask;
import app.core.ToggleEnabledTask;
import app.core.PostToggleEnabledTask;
import app.core.CdnPreloadRequest;
import app.core.RunnableHolder;
import app.core.VideoUrlInfo;
import app.core.VideoCacheUtils;
import app.core.ReflectLoader;
import app.core.PreloadManagerHolder;
import app.core.NormalCachePreloadParams;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import handler.AsyncTraceHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPreloadManagerAsync implements PlayerEngineApiV2 {
  /**
   * Static, so it is shared by every instance; it stops initialize() from re-entering itself, for
   * example when a queued task calls back into it.
   */
  public volatile static boolean initializing = false;

  /**
   * Static and volatile, so one instance's successful initialize() switches every instance from
   * queueing to posting.
   */
  public volatile static boolean ready = false;
  /**
   * Created on first use by getHandler(); do not read this field directly.
   */
  public AsyncTraceHandler handler;
  /**
   * Created on first use by getEngineHolder(); its states map caches one engine per PreloadKey.
   */
  public PreloadStateStoreImpl engineHolder;
  /**
   * Set once by getEngine() and then read without a lock on its fast path.
   */
  public PlayerEngineApi engine;
  // Tasks queued while the engine is not initialized yet; run once by initialize().
  public final CopyOnWriteArrayList<RunnableHolder> pendingTasks = new CopyOnWriteArrayList<>();

  /**
   * Read once at construction; getEngine() uses it to choose the engine key.
   */
  public final PreloadConfigWrapper configProvider = PreloadConfigHolder.getConfig();

  @Override
  public final void pausePreload(String key) {
    // Every mutator follows this split: posted tasks run later on the handler thread, while queued
    // ones run synchronously inside initialize(), which is why the queued task class differs from
    // the posted one.
    if (ready) {
      postTask(new PausePreloadTask(this, key));
    } else {
      pendingTasks.add(new RunnableHolder(new PostRemoveKeyTask(this, key)));
    }
  }

  @Override
  public final void preloadData(String key, long position, int length, byte[] data) {
    if (ready) {
      postTask(new PreloadDataTask(this, key, position, length, data));
    } else {
      pendingTasks.add(new RunnableHolder(new PostPreloadDataTask(this, key, position, length, data)));
    }
  }

  @Override
  public final void preloadUrl(String key, String value) {
    if (ready) {
      postTask(new SetKeyValueTask(this, key, value));
    } else {
      pendingTasks.add(new RunnableHolder(new PreloadUrlRunnable(this, key, value)));
    }
  }

  @Override
  public final void startPreload(String key) {
    if (ready) {
      postTask(new PreloadUrlNowTask(this, key));
    } else {
      pendingTasks.add(new RunnableHolder(new PostPreloadUrlTask(this, key)));
    }
  }

  @Override
  public final void startTask(String key, boolean prepareOnly, boolean asFragment, List tasks) {
    if (ready) {
      postTask(new PreloadListRunnable(this, tasks, prepareOnly, asFragment, key));
    } else {
      pendingTasks.add(
          new RunnableHolder(new PreloadListCancelRunnable(this, tasks, prepareOnly, asFragment, key)));
    }
  }

  @Override
  public final void preloadSingleModel(SimVideoUrlModel simVideoUrlModel) {
    if (ready) {
      postTask(new PreloadModelSingleTask(this, simVideoUrlModel));
    } else {
      pendingTasks.add(new RunnableHolder(new PostModelStartTask(this, simVideoUrlModel)));
    }
  }

  /**
   * Delegates through fetchUrl to preloadModel with the normal-cache params and a null
   * VideoUrlInfo.
   */
  @Override
  public final boolean preloadAtPosition(SimVideoUrlModel simVideoUrlModel, int type) {
    return fetchUrl(simVideoUrlModel, type, NormalCachePreloadParams.INSTANCE);
  }

  @Override
  public final boolean fetchUrl(SimVideoUrlModel simVideoUrlModel, int type, PreloadParams preloadParams) {
    return preloadModel(simVideoUrlModel, type, preloadParams, null);
  }

  @Override
  public final boolean preloadModel(SimVideoUrlModel simVideoUrlModel, int type,
                                    PreloadParams preloadParams, VideoUrlInfo videoUrlInfo) {
    // Returns true only when ready and the task was actually posted; before readiness the work is
    // queued but false is still returned.
    boolean posted = false;
    if (ready) {
      // Models without a valid URL are dropped here, with nothing posted or queued.
      if (VideoCacheUtils.hasValidUrl(simVideoUrlModel)) {
        postTask(new PreloadModelTask(this, simVideoUrlModel, type, preloadParams, videoUrlInfo));
        posted = true;
      }
      return posted;
    }
    pendingTasks.add(new RunnableHolder(new ConditionalPreloadTask(this, simVideoUrlModel, type, preloadParams, videoUrlInfo)));
    return false;
  }

  @Override
  public final long getPlayedDuration(String key) {
    if (ready) {
      return getEngine().getPlayedDuration(key);
    }
    return 0;
  }

  @Override
  public final int getModelPriority(SimVideoUrlModel simVideoUrlModel) {
    return getPriority(simVideoUrlModel);
  }

  /**
   * Always -1 for any key, without touching the engine.
   */
  @Override
  public final long getPreloadSize(String key) {
    return -1;
  }

  @Override
  public final long getFileSize(String key, String subKey) {
    if (ready) {
      return getEngine().getFileSize(key, subKey);
    }
    return 0;
  }

  @Override
  public final long getBitrateValue(SimBitRate simBitRate) {
    if (ready) {
      return getEngine().getBitrateValue(simBitRate);
    }
    return 0;
  }

  @Override
  public final long getBitrateBytes(SimBitRate simBitRate, boolean preload) {
    if (ready) {
      return getEngine().getBitrateBytes(simBitRate, preload);
    }

    return 0;
  }

  @Override
  public final boolean isValidUrl(SimVideoUrlModel simVideoUrlModel) {
    if (ready) {
      // Fills missing quality, bitrate and label fields from PlayerCache first, so the engine
      // judges the model with the cached selection.
      fillModelDefaults(simVideoUrlModel);
      return getEngine().isValidUrl(simVideoUrlModel);
    }
    return false;
  }

  @Override
  public final boolean isHlsUrl(SimVideoUrlModel simVideoUrlModel) {
    // Going through isValidUrl also fills the model's defaults and returns false before the HLS
    // check if the URL is invalid.
    if (!ready || !isValidUrl(simVideoUrlModel)) {
      return false;
    }
    return getEngine().isHlsUrl(simVideoUrlModel);
  }

  @Override
  public final int getPriority(SimVideoUrlModel simVideoUrlModel) {
    if (ready) {
      fillModelDefaults(simVideoUrlModel);
      return getEngine().getPriority(simVideoUrlModel);
    }
    return 0;
  }

  @Override
  public final List<CdnPreloadRequest> getBitRateList(SimVideoUrlModel simVideoUrlModel) {
    // Has no ready check, so calling this before initialize() still resolves and uses the engine.
    return getEngine().getBitRateList(simVideoUrlModel);
  }

  @Override
  public final long getUrlSize(SimVideoUrlModel simVideoUrlModel) {
    if (!ready) {
      return -1;
    }
    if (simVideoUrlModel == null) {
      return -1;
    }
    // DASH models report the engine's buffered position; others report the played duration under
    // the model's built URL key.
    if (simVideoUrlModel.isDashSupported()) {
      return getEngine().getBufferedPosition();
    }
    return getEngine().getPlayedDuration(simVideoUrlModel.buildUrlKey());
  }

  /**
   * Mutates the model in place, filling only null fields or an empty label, so values already set
   * win; everything is looked up by sourceId.
   */
  public final void fillModelDefaults(final SimVideoUrlModel simVideoUrlModel) {
    if (PlayerFeatureFlags.isCacheDisabled()) {
      return;
    }
    if (simVideoUrlModel == null) {
      return;
    }
    if (simVideoUrlModel.playInfo == null) {
      simVideoUrlModel.playInfo = PlayerCache.instance.getSelectedQuality(simVideoUrlModel.sourceId);
    }
    if (simVideoUrlModel.cachedBitRate == null) {
      simVideoUrlModel.cachedBitRate = PlayerCache.instance.getSelectedBitRate(simVideoUrlModel.sourceId);
    }
    if (simVideoUrlModel.cachedAudioBitrate == null) {
      simVideoUrlModel.cachedAudioBitrate = PlayerCache.instance.getSelectedAudioBitrate(simVideoUrlModel.sourceId);
    }
    if (TextUtils.isEmpty(simVideoUrlModel.label)) {
      simVideoUrlModel.label = PlayerCache.instance.getLabel(simVideoUrlModel.sourceId);
    }
  }

  @Override
  public final boolean initialize() {
    // Already initialized, or an initialization in progress, returns the current flag without
    // touching the engine again.
    if (ready) {
      return ready;
    }
    if (initializing) {
      return ready;
    }
    initializing = true;

    // The engine's result becomes the shared flag and is mirrored into PreloadManagerHolder.ready
    // when true.
    ready = getEngine().initialize();
    if (ready) {
      PreloadManagerHolder.ready = true;
    }

    // size() and get(i) are re-read each pass, so tasks appended while the loop runs are also
    // executed; the queue runs whatever the engine returned.
    for (int i = 0; i < pendingTasks.size(); i++) {
      if (pendingTasks.get(i) != null && pendingTasks.get(i).runnable != null) {
        pendingTasks.get(i).runnable.run();
      }
    }
    // Cleared afterwards, so if ready stayed false a later call tries the engine again.
    initializing = false;
    return ready;
  }

  @Override
  public final List getCacheKeys() {
    // Always null.
    return null;
  }

  @Override
  public final long getCacheSize(String key) {
    if (ready) {
      return getEngine().getCacheSize(key);
    }
    return 0L;
  }

  @Override
  public final String buildPlayUrl(SimVideoUrlModel simVideoUrlModel, String urlCacheKey, String[] vTrackKeys) {
    // With this flag on, a not-yet-ready manager initializes synchronously on the caller's thread
    // and asks the engine whatever the outcome; with it off, "" is returned until something else
    // has initialized.
    if (PlayerFeatureFlags.preloadFlag.getValue()) {
      if (!ready) {
        initialize();
      }
      return getEngine().buildPlayUrl(simVideoUrlModel, urlCacheKey, vTrackKeys);
    }
    if (ready) {
      return getEngine().buildPlayUrl(simVideoUrlModel, urlCacheKey, vTrackKeys);
    }
    return "";
  }

  @Override
  public final void setHeaders(Map<String, String> headers) {
    if (ready) {
      postTask(new SetOptionsTask(this, headers));
    } else {
      pendingTasks.add(new RunnableHolder(new PostSetOptionsTask(this, headers)));
    }
  }

  @Override
  public final void setMuted(boolean mute) {
    if (ready) {
      postTask(new ToggleEnabledTask(this, mute));
    } else {
      pendingTasks.add(new RunnableHolder(new PostToggleEnabledTask(this, mute)));
    }
  }

  @Override
  public final void resetStats() {
    if (ready) {
      postTask(new ImmediateStatsResetTask(this));
    } else {
      pendingTasks.add(new RunnableHolder(new PostFlushTask(this)));
    }
  }

  @Override
  public final void removeCache(String key) {
    if (ready) {
      postTask(new CancelKeyNowTask(this, key));
    } else {
      pendingTasks.add(new RunnableHolder(new PostCancelKeyTask(this, key)));
    }
  }

  @Override
  public final void clearCache() {
    if (ready) {
      postTask(new ClearCacheTask(this));
    } else {
      pendingTasks.add(new RunnableHolder(new PostClearCacheTask(this)));
    }
  }

  @Override
  public final void addListener(PreloadEventListener preloadEventListener) {
    // Null listeners are ignored; listener and callback registration skip the ready check and go
    // straight to the lazily resolved engine.
    if (preloadEventListener == null) {
      return;
    }
    getEngine().addListener(preloadEventListener);
  }

  @Override
  public final void addUrlCallback(PreloadUrlCallback preloadUrlCallback) {
    getEngine().addUrlCallback(preloadUrlCallback);
  }

  @Override
  public final void removeListener(PreloadEventListener preloadEventListener) {
    getEngine().removeListener(preloadEventListener);
  }

  @Override
  public final void removeUrlCallback(PreloadUrlCallback preloadUrlCallback) {
    getEngine().removeUrlCallback(preloadUrlCallback);
  }

  @Override
  public final long getTotalCacheSize() {
    // Fixed value for any state; the same holds for isPrepared, isPlaying, isCached and
    // getPlayerState below.
    return -1;
  }

  @Override
  public final long getDuration() {
    return getEngine().getDuration();
  }

  @Override
  public final boolean isPrepared() {
    return false;
  }

  @Override
  public final boolean isPlaying() {
    return false;
  }

  @Override
  public final boolean isCached(String key, long offset) {
    return false;
  }

  @Override
  public final int getPlayerState() {
    return 0;
  }

  /**
   * Synchronized lazy creation ensures each manager gets exactly one store, even under concurrent
   * first calls.
   */
  public final synchronized PreloadStateStore getEngineHolder() {
    PreloadStateStoreImpl engineHolder = this.engineHolder;
    if (engineHolder == null) {
      engineHolder = new PreloadStateStoreImpl();
      this.engineHolder = engineHolder;
    }
    return engineHolder;
  }

  /**
   * The first call starts the named HandlerThread; every later post lands on its looper, so posted
   * tasks run one at a time in posting order.
   */
  public final synchronized Handler getHandler() {
    if (handler == null) {

      HandlerThread handlerThread = new HandlerThread("VideoPreloadHandlerThread");
      handlerThread.start();
      this.handler = new AsyncTraceHandler(handlerThread.getLooper());
    }
    return this.handler;
  }

  public final void postTask(Runnable runnable) {
    if (getHandler() == null) {
      return;
    }
    getHandler().post(runnable);
  }

  /**
   * Double-checked lookup: the unlocked read serves the common case, and creation happens only
   * under this object's lock after a second null check.
   */
  public final PlayerEngineApi getEngine() {
    PlayerEngineApi engineImpl = this.engine;
    if (engineImpl != null) {
      return engineImpl;
    }
    synchronized (this) {
      if (engine == null) {
        PreloadStateStore engineHolder = getEngineHolder();
        // The experiment's PreloadKey decides which engine implementation is used.
        PreloadKey key = configProvider.getExperiment().LILLZ();
        PreloadStateStoreImpl storeImpl = (PreloadStateStoreImpl) engineHolder;
        PlayerEngineApi resolved;
        // Engines are cached per key; a missing one is created from the key.
        if (((HashMap) storeImpl.states).containsKey(key)) {
          resolved = (PlayerEngineApi) ((HashMap) storeImpl.states).get(key);
        } else {
          // The key's implementation is instantiated through ReflectLoader, and the result is
          // stored so later lookups with the same key reuse that instance.
          resolved = (PlayerEngineApi) ReflectLoader.create(key.implementation);
          ((HashMap) storeImpl.states).put(key, resolved);
        }
        engine = resolved;
      }
      engineImpl = engine;
    }

    return engineImpl;
  }
}
