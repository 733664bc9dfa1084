/*
 * Starts preload tasks for the playing video in response to player, preloader and playlist events
 * that arrive through onEvent. Each handler checks feature flags and whether the event's source is
 * the current item, then asks getTasks for download configs from the player's config provider. It
 * passes them to submitTasks, which either drops them, parks them on the fast trigger or runs them
 * on a single-thread executor. onPlay records playingKey and sets the reverse and fastTrigger
 * state that submitTasks reads later. The constructor registers a listener on the shared preload
 * manager and onRelease removes it.
 */
package app.core;

import android.text.TextUtils;
import android.util.LruCache;

import com.ss.android.ugc.aweme.video.preload.PreloadSessionManager;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 预加载策略：根据播放进度和缓冲状态触发预加载
 */
public final class PreloadStrategy extends PlayerStrategy2 {
    public final PlayQueueHost playerContext;
    public final PlayerEngineApiV2 cacheChecker;
    public final SessionListener sessionListener;
    /**
     * Sources whose load finished (loaded equals total) are kept here so that onProgress handles a
     * finished source only once. Room is 10 entries, so after 10 other sources the entry may be
     * evicted and the source handled again.
     */
    public final LruCache<String, String> loadedUrls;
    public String currentSourceId;
    public String playingKey;
    public final ProgressWindow bufferWindow;
    public final ProgressWindow progressWindow;
    public boolean reverse;
    public final FastTrigger fastTrigger;
    public PreloadSession configProvider;
    /**
     * Set at construction, so the first throttled buffer check in onBufferMs needs the interval to
     * have passed since the strategy was created.
     */
    public long lastBufferCheckTime = System.currentTimeMillis();

    /**
     * A single worker runs PreloadRunnable jobs, so submitted batches execute one after another in
     * submit order.
     */
    public final ExecutorService executor = ViewUtils.newSingleFixedExecutor();

    public PreloadStrategy(StrategyContext sceneContext) {
        super(sceneContext);
        bufferWindow = new ProgressWindow((List) PlayerFeatureFlags.bufferWindowList.getValue());
        progressWindow = new ProgressWindow((List) PlayerFeatureFlags.progressWindowList.getValue());
        fastTrigger = new FastTrigger();
        loadedUrls = new LruCache<>(10);
        playerContext = sceneContext.playQueueHost;
        cacheChecker = PreloadManagerHolder.getManager();
        sessionListener = new SessionListener();
        PreloadManager2 manager = PreloadManager2.INS;
        // The contains check keeps the same listener from being added twice to the shared list;
        // onRelease removes it again.
        if (!((CopyOnWriteArrayList) manager.listeners).contains(sessionListener)) {
            ((CopyOnWriteArrayList) manager.listeners).add(sessionListener);
        }
    }

    @Override
    public String getName() {
        return "PreloadStrategy";
    }

    @Override
    public boolean isPreloadEnabled() {
        DelayScheduler.instance.getClass();

        return (AppContext3.state.sdk.getPlayer().isPrepared() && !AppContext3.state.sdk.getPlayer().isReleased())
                || ((Boolean) PlayerFeatureFlags.preloadEnabledFlag.getValue() && !PreloadState.bitrateSet);
    }

    @Override
    public List<String> getEventNames() {
        return Arrays.asList(
                "PlayerCallback_COMPLETE_LOADED",
                "PlayerCallback_COMPLETE",
                "PlayerCallback_FIRST_FRAME",
                "PlayerCallback_PROGRESS_CHANGE",
                "PlayerCallback_BUFFERED_TIME",
                "PreloaderCallback_PROGRESS",
                "SimKitPlayer_PLAY",
                "StrategyScene_SET_PLAY_LIST"
        );
    }

    @Override
    public void onEvent(Object data, String eventName) {
        // Every event is dropped while preloading is disabled, so no handler below runs in that
        // state.
        if (!isPreloadEnabled()) return;
        switch (eventName) {
            case "PlayerCallback_COMPLETE_LOADED":
                onCompleteLoaded((String) data);
                break;
            case "PreloaderCallback_PROGRESS":
                LoadProgressEvent progressEvent = (LoadProgressEvent) data;
                onProgress(progressEvent.sourceId, progressEvent.loadedSize, progressEvent.totalSize);
                break;
            case "PlayerCallback_FIRST_FRAME":
                FirstFrameInfo firstFrameInfo = (FirstFrameInfo) data;
                onRenderFirstFrame(firstFrameInfo.sourceId);
                break;
            case "PlayerCallback_COMPLETE":
                PlayCompleteEvent completeEvent = (PlayCompleteEvent) data;
                int state = completeEvent.completeState;
                onPlayComplete(state);
                break;
            case "PlayerCallback_PROGRESS_CHANGE":
                ProgressData progressData = (ProgressData) data;
                onPlayProgressChange(progressData.position, progressData.key);
                break;
            case "PlayerCallback_BUFFERED_TIME":
                BufferedData bufferedData = (BufferedData) data;
                onBufferMs(bufferedData.bufferedPosition);
                break;
            case "SimKitPlayer_PLAY":
                PlayerVideoInfo videoInfo2 = (PlayerVideoInfo) data;
                onPlay(videoInfo2);
                break;
            case "StrategyScene_SET_PLAY_LIST":
                onPlayListSet((List) data);
                break;
        }
    }

    /**
     * Unregisters the listener added in the constructor; call once when the strategy is discarded.
     */
    @Override
    public void onRelease() {
        SessionListener listener = sessionListener;
        if (listener != null) {
            ((CopyOnWriteArrayList) PreloadManager2.INS.listeners).remove(listener);
        }
    }

    /**
     * Called with (loadedSize, totalSize) from onProgress. A config is kept when 100 × second
     * argument ≥ threshold × first argument. Example: loaded 500, total 1000, threshold 400 gives
     * 100000 ≥ 200000, false, so it is skipped; threshold 50 gives 100000 ≥ 25000, kept. With (0,
     * 0) both sides are 0, so every config is kept.
     */
    public void preloadByProgress(long position, long videoDuration) {
        List<DownloadConfig> configs = getTasks(false);
        ArrayList<DownloadConfig> needDownConfig = new ArrayList<>();

        for (DownloadConfig config : configs) {
            if (100L * videoDuration >= config.threshold * position) {
                needDownConfig.add(config);
            }
        }

        if (needDownConfig.isEmpty()) {
            if (PlayerFeatureFlags.isLogEnabled()) {
                PlayerCache cache = PlayerCache.instance;
                cache.recordHit(playingKey);
                cache.addUrlToList(playingKey, "notaskbegin");
            }
            return;
        }
        submitTasks(needDownConfig);
    }

    /**
     * Branch order matters: reverse wins over the fast trigger. In reverse mode the tasks are
     * dropped, with only a log. While fastTrigger is armed, the tasks are wrapped and stored as
     * its pending task, replacing any earlier one. Otherwise they run on the executor.
     */
    public void submitTasks(List<DownloadConfig> tasks) {
        if ((Boolean) PlayerFeatureFlags.reverseFlag.getValue() && reverse) {
            if (PlayerFeatureFlags.isLogEnabled()) {
                PlayerCache cache = PlayerCache.instance;
                cache.recordHit(playingKey);
                cache.addUrlToList(playingKey, "reverse");
            }
        } else if ((Boolean) PlayerFeatureFlags.fastTriggerFlag.getValue() && fastTrigger.armed) {
            if (PlayerFeatureFlags.isLogEnabled()) {
                PlayerCache cache = PlayerCache.instance;
                cache.recordHit(playingKey);
                cache.addUrlToList(playingKey, "fast");
            }
            fastTrigger.pendingTask = new FastPreloadRunnable(this, tasks);
        } else {
            executor.submit(new PreloadRunnable(this, tasks));
        }
    }

    public String getCachedUrl(String sourceId) {
        // With multiSessionFlag off and more than one player session, null is returned, and
        // callers treat that like an empty URL and skip preloading.
        if (!(Boolean) PlayerFeatureFlags.multiSessionFlag.getValue() && PlayerSession.sessionCount > 1) {
            return null;
        }
        return AppContext3.state.sdk.getUrlCache().getCachedUrl(sourceId);
    }

    /**
     * The provider is fetched from the SDK once and kept in configProvider; while the SDK is null,
     * the fetch is retried on each call. isComplete selects getConfigs over getDefaultConfigs. The
     * result is always a new list, empty when there is no provider or no configs, so callers can
     * test isEmpty instead of null.
     */
    public List<DownloadConfig> getTasks(boolean isComplete) {
        ArrayList<DownloadConfig> configs = new ArrayList<>();

        if (configProvider == null) {
            PlayerSdkConfig apiImpl = AppContext3.state.sdk;
            if (apiImpl != null) {
                configProvider = apiImpl.getPlayer().getConfigProvider();
            }
        }

        PreloadSession provider = configProvider;
        if (provider == null) {
            return configs;
        }

        List<DownloadConfig> tasks = isComplete ? provider.getConfigs() : provider.getDefaultConfigs();
        if (tasks != null && tasks.size() > 0) {
            configs.addAll(tasks);
        }

        return configs;
    }

    public void triggerPreload(boolean isComplete) {
        List<DownloadConfig> configs = getTasks(isComplete);
        if (configs.isEmpty()) {
            if (PlayerFeatureFlags.isLogEnabled()) {
                PlayerCache cache = PlayerCache.instance;
                cache.recordHit(playingKey);
                cache.addUrlToList(playingKey, "notasktrigger");
            }
        } else {
            submitTasks(configs);
        }
    }

    /**
     * Returns the manager's rank for a valid URL model. Otherwise it returns -2 when
     * PreloadSessionManager has no session for the source and -1 when it has one, so negative
     * values are status codes rather than ranks.
     */
    public static int getPreloadRank(SimVideoUrlModel urlModel, String sourceId) {
        if (PreloadManagerHolder.getManager().isValidUrl(urlModel)) {
            return PreloadManagerHolder.getManager().getUrlRank(urlModel);
        }
        return PreloadSessionManager.instance.getSession(sourceId) == null ? -2 : -1;
    }

    private void onCompleteLoaded(String sourceId) {
        String.format("onCompleteLoaded: sourceid:%s", sourceId);
        PlayListManager pool = (PlayListManager) this.playerContext;
        // Preloading starts only when the finished source is the pool's current item;
        // currentSourceId is updated only on that path.
        if (pool.isCurrentKey(pool.currentItem, sourceId)) {
            List<DownloadConfig> configs = getTasks(false);
            if (configs.isEmpty()) {
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache cache = PlayerCache.instance;
                    cache.recordHit(playingKey);
                    cache.addUrlToList(playingKey, "loadnotask");
                }
            } else {
                currentSourceId = sourceId;
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache.instance.addSourceUrl(this.playingKey, "loaded");
                }
                submitTasks(configs);
            }
        } else {
            if (PlayerFeatureFlags.isLogEnabled()) {
                PlayerCache cache = PlayerCache.instance;
                cache.recordHit(playingKey);
                cache.addUrlToList(playingKey, "loadnotcur");
            }
            // With progress2Flag on, a source that is not the pool's current item gets a second
            // chance when it matches ActiveScene's current item.
            if ((Boolean) PlayerFeatureFlags.progress2Flag.getValue()) {
                PlayListManager pool2 = (PlayListManager) this.playerContext;
                PlayerVideoInfo selected = ActiveScene.INS.currentItem;
                if (pool2.isCurrentKey(selected, sourceId)) {
                    List<DownloadConfig> configs2 = getTasks(false);
                    if (configs2.isEmpty()) {
                        if (PlayerFeatureFlags.isLogEnabled()) {
                            PlayerCache cache = PlayerCache.instance;
                            cache.recordHit(playingKey);
                            cache.addUrlToList(playingKey, "loadnotask2");
                        }
                    } else {
                        if (PlayerFeatureFlags.isLogEnabled()) {
                            PlayerCache.instance.addSourceUrl(this.playingKey, "loaded2");
                        }
                        submitTasks(configs2);
                    }
                }
            }
        }
    }

    private void onProgress(String sourceId, long loadedSize, long totalSize) {
        if (isPreloadEnabled()) {
            // With dedupeProgressFlag on, a finished load is handled the first time it is seen.
            // Later finish events for the same source return here while it stays in the LRU.
            if ((Boolean) PlayerFeatureFlags.dedupeProgressFlag.getValue() && loadedSize == totalSize) {
                if (!TextUtils.isEmpty(loadedUrls.get(sourceId))) {
                    return;
                }
                loadedUrls.put(sourceId, sourceId);
            }

            PlayListManager pool = (PlayListManager) this.playerContext;
            // The same current-item check as onCompleteLoaded, with the same ActiveScene fallback
            // under progress2Flag below.
            if (pool.isCurrentKey(pool.currentItem, sourceId)) {
                this.currentSourceId = sourceId;
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache.instance.addSourceUrl(this.playingKey, "progress");
                }
                preloadByProgress(loadedSize, totalSize);
            } else {
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache cache = PlayerCache.instance;
                    cache.recordHit(playingKey);
                    cache.addUrlToList(playingKey, "progressnotcur");
                }
                if ((Boolean) PlayerFeatureFlags.progress2Flag.getValue()) {
                    PlayListManager pool2 = (PlayListManager) this.playerContext;
                    PlayerVideoInfo selected = ActiveScene.INS.currentItem;
                    if (pool2.isCurrentKey(selected, sourceId)) {
                        if (PlayerFeatureFlags.isLogEnabled()) {
                            PlayerCache.instance.addSourceUrl(this.playingKey, "progress2");
                        }
                        preloadByProgress(loadedSize, totalSize);
                    }
                }
            }
        }
    }

    private void onRenderFirstFrame(String sourceId) {
        // The buffer window is reset before the cached-URL check and the progress window after it,
        // each only under its own flag.
        if ((Boolean) PlayerFeatureFlags.fastBufferFlag.getValue()) {
            bufferWindow.reset();
        }

        if ((Boolean) PlayerFeatureFlags.firstFrameFlag.getValue()) {
            // Preloading from the first frame needs a non-empty cached URL for the source from the
            // SDK URL cache.
            String cachedUrl = getCachedUrl(sourceId);
            if (!TextUtils.isEmpty(cachedUrl)) {
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache.instance.addSourceUrl(this.playingKey, "onRenderFirstFrame");
                }
                triggerPreload(false);
            }
        }

        if ((Boolean) PlayerFeatureFlags.progressFlag.getValue()) {
            progressWindow.reset();
        }
    }

    private void onPlayComplete(int completeState) {
        // Everything here runs only when dedupeProgressFlag is off. With playCompleteFlag on,
        // default configs are preloaded when playback completes.
        if (!(Boolean) PlayerFeatureFlags.dedupeProgressFlag.getValue()) {
            if ((Boolean) PlayerFeatureFlags.playCompleteFlag.getValue()) {
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache.instance.addSourceUrl(this.playingKey, "playcomplete");
                }
                triggerPreload(false);
            }
            if (completeState == 1 && (Boolean) PlayerFeatureFlags.dedupeProgressFlag.getValue()
                    && (Boolean) PlayerFeatureFlags.playCompleteFlag.getValue()) {
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache.instance.addSourceUrl(this.playingKey, "playcomplete1");
                }
                triggerPreload(false);
            }
        }
    }

    private void onPlayProgressChange(long progress, String key) {
        // Fires when the play position falls inside progressWindow and the key has a cached URL.
        if ((Boolean) PlayerFeatureFlags.progressFlag.getValue() && progressWindow.isInWindow(progress)) {
            String cachedUrl = getCachedUrl(key);
            if (!TextUtils.isEmpty(cachedUrl)) {
                if (PlayerFeatureFlags.isLogEnabled()) {
                    PlayerCache.instance.addSourceUrl(this.playingKey, "onPlayProgressChange");
                }
                triggerPreload(false);
            }
        }
    }

    private void onBufferMs(long bufferMs) {
        if ((Boolean) PlayerFeatureFlags.bufferEnabledFlag.getValue()) {
            if ((Boolean) PlayerFeatureFlags.fastBufferFlag.getValue()) {
                // Buffered ahead = buffered position − current position. Example: buffered 8000,
                // position 5000 gives 3000.
                long bufferDur = bufferMs - this.player.getPlayer().getCurrentPosition();
                if (bufferWindow.isInWindow(bufferDur)) {
                    if (PlayerFeatureFlags.isLogEnabled()) {
                        PlayerCache.instance.addSourceUrl(this.playingKey, "buffer1");
                    }
                    // A lead under 2500 selects the complete config set from getConfigs; anything
                    // longer uses the default configs.
                    triggerPreload(bufferDur < 2500);
                }
            } else {
                long bufferDur = bufferMs - this.player.getPlayer().getCurrentPosition();
                long interval = ((Number) PlayerFeatureFlags.bufferIntervalFlag.getValue()).longValue();
                // Throttled path: buffer lead must exceed bufferThresholdFlag and more than
                // bufferIntervalFlag ms must have passed since the last trigger.
                // lastBufferCheckTime is updated only when it fires.
                if (bufferDur > ((Number) PlayerFeatureFlags.bufferThresholdFlag.getValue()).longValue() && 
                        System.currentTimeMillis() - this.lastBufferCheckTime > interval) {
                    this.lastBufferCheckTime = System.currentTimeMillis();
                    if (PlayerFeatureFlags.isLogEnabled()) {
                        PlayerCache.instance.addSourceUrl(this.playingKey, "buffer2");
                    }
                    triggerPreload(true);
                }
            }
        }
    }

    private void onPlay(PlayerVideoInfo videoInfo) {
        if (isPreloadEnabled()) {
            // The block below only records metrics in PlayerCache for playingKey, so playingKey is
            // set only when logging is enabled.
            if (PlayerFeatureFlags.isLogEnabled()) {
                String key = videoInfo.getKey();
                playingKey = key;
                PlayerCache cache = PlayerCache.instance;
                int selectedIndex = ((PlayListManager) this.playerContext).currentIndex;
                if (!TextUtils.isEmpty(key)) {
                    cache.selectedMap.put(key, selectedIndex);
                }
                PlayListManager listManager = (PlayListManager) this.playerContext;
                // Items from the current one to the end of the list. Example: size 10, index 3
                // gives 7.
                int remaining = listManager.getPlayList().size() - listManager.currentIndex;
                if (!TextUtils.isEmpty(this.playingKey)) {
                    cache.totalMap.put(this.playingKey, remaining);
                }
                int playerState = this.cacheChecker.getPlayerState();
                if (!TextUtils.isEmpty(this.playingKey)) {
                    cache.playingNetworkSpeedMap.put(this.playingKey, playerState);
                }
                String selectedKey = videoInfo.getKey();
                SimVideo selectedVideo = PlayRequestUtils.buildRequest(videoInfo, null).video;
                int selectedRank = getPreloadRank(selectedVideo != null ? UrlModelConverter.toUrlModel(selectedVideo) : null, selectedKey);
                // Real ranks are scaled down by 1000 (2500 becomes 2). Negative status codes from
                // getPreloadRank are stored unchanged.
                if (selectedRank >= 0) {
                    selectedRank /= 1000;
                }
                if (!TextUtils.isEmpty(this.playingKey)) {
                    cache.selectedRankMap.put(this.playingKey, selectedRank);
                }
                
                PlayListManager pool = (PlayListManager) this.playerContext;
                List<PlayerVideoInfo> playList = pool.getPlayList();
                int prevIndex = pool.currentIndex - 1;
                // The previous item is used only when its index is above 0 and inside the list.
                if (prevIndex > 0 && prevIndex < playList.size()) {
                    PlayerVideoInfo prevItem = playList.get(prevIndex);
                    if (prevItem != null) {
                        int prevCount = PlayerCache.getCount(prevItem.getKey(), cache.countCache);
                        if (!TextUtils.isEmpty(this.playingKey)) {
                            cache.prevMemoryOffsetMap.put(this.playingKey, prevCount);
                        }
                        String prevKey = prevItem.getKey();
                        SimVideo prevVideo = PlayRequestUtils.buildRequest(prevItem, null).video;
                        int prevRank = getPreloadRank(prevVideo != null ? UrlModelConverter.toUrlModel(prevVideo) : null, prevKey);
                        if (prevRank >= 0) {
                            prevRank /= 1000;
                        }
                        if (!TextUtils.isEmpty(this.playingKey)) {
                            cache.prevPreloadRankMap.put(this.playingKey, prevRank);
                        }
                    }
                }

                PlayListManager nextPool = (PlayListManager) this.playerContext;
                List<PlayerVideoInfo> nextPlayList = nextPool.getPlayList();
                int nextIndex = nextPool.currentIndex + 1;
                // The next item is used only while currentIndex + 1 is still inside the list.
                if (nextIndex > 0 && nextIndex < nextPlayList.size()) {
                    PlayerVideoInfo nextItem = nextPlayList.get(nextIndex);
                    if (nextItem != null) {
                        int nextCount = PlayerCache.getCount(nextItem.getKey(), cache.countCache);
                        if (!TextUtils.isEmpty(this.playingKey)) {
                            cache.nextMemoryOffsetMap.put(this.playingKey, nextCount);
                        }
                        String nextKey = nextItem.getKey();
                        SimVideo nextVideo = PlayRequestUtils.buildRequest(nextItem, null).video;
                        int nextRank = getPreloadRank(nextVideo != null ? UrlModelConverter.toUrlModel(nextVideo) : null, nextKey);
                        if (nextRank >= 0) {
                            nextRank /= 1000;
                        }
                        if (!TextUtils.isEmpty(this.playingKey)) {
                            cache.nextPreloadRankMap.put(this.playingKey, nextRank);
                        }
                    }
                }
            }
            
            if ((Boolean) PlayerFeatureFlags.reverseFlag.getValue()) {
                PlayListManager pool3 = (PlayListManager) this.playerContext;
                int currentIndex = pool3.currentIndex;
                int selectedIndex = pool3.indexOf(pool3.selectedItem, pool3.getPlayList());
                // reverse is true unless the current index is past the selected item's index.
                // Example: current 3, selected 2 gives false; current 2, selected 2 gives true.
                // submitTasks then drops tasks.
                boolean isPreloadReady = currentIndex > selectedIndex && currentIndex > -1;
                this.reverse = !isPreloadReady;
            }
            
            if ((Boolean) PlayerFeatureFlags.fastTriggerFlag.getValue()) {
                // Arms the trigger so submitTasks parks tasks instead of running them. Removing
                // the old callback before posting leaves only one delayed runnable pending per
                // play.
                FastTrigger ft = this.fastTrigger;
                ft.armed = true;
                ft.handler.removeCallbacks(ft.runnable);
                ft.handler.postDelayed(ft.runnable, ft.delay);
            }
        }
    }

    private void onPlayListSet(List<PlayerVideoInfo> videoList) {
        // Preloading is started only for a non-empty new playlist while the SDK player reports
        // available.
        if (isPreloadEnabled()
                && videoList != null
                && videoList.size() != 0
                && AppContext3.state.sdk.getPlayer().isAvailable()) {
            PlayListManager pool = (PlayListManager) this.playerContext;
            PlayerVideoInfo currentItem = pool.currentItem;
            if (currentItem != null) {
                List<VideoBitrateInfo> bitRates = currentItem.getBitRateInfos();
                if (bitRates != null && bitRates.size() != 0) {
                    VideoBitrateInfo firstRate = bitRates.get(0);
                    SimVideoUrlModel url = PlayRequestUtils.buildUrlModel(currentItem, firstRate);
                    // Runs only when the current item's first bitrate builds an HLS URL and the
                    // pool is looping.
                    if (url != null && this.cacheChecker.isHlsUrl(url) && ((PlayListManager) this.playerContext).looping) {
                        if (PlayerFeatureFlags.isLogEnabled()) {
                            PlayerCache.instance.addSourceUrl(this.playingKey, "loadmore");
                        }
                        // Passing (0, 0) makes every default config pass the threshold test in
                        // preloadByProgress.
                        preloadByProgress(0, 0);
                    }
                }
            }
        }
    }
}
