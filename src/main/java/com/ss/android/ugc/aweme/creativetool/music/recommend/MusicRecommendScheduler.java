/*
 * Schedules music recommendation loads for a view model. A list cached as JSON in preferences can
 * be shown first, then a network request is sent either directly or after extracting material from
 * an image or video. The requesting flag stops a second request from starting unless the caller
 * forces one, and once an extractTask exists it is reused by later calls. Stage events go to
 * RecommendEventLogger with the creativeInfo, mobParams and sceneId set by bindParams, so binding
 * first gives those events their context. Results are handed to continuation objects that receive
 * this scheduler.
 */
package com.ss.android.ugc.aweme.creativetool.music.recommend;

import shared.AppGlobals;
import shared.BaseViewModel;
import shared.CreativeLog;
import shared.ExtractContinuation;
import shared.ExtractRequest;
import shared.ExtractResult;
import shared.FileUtils;
import shared.GsonProvider;
import shared.ImageSource;
import kotlin.Lazy;
import shared.LazyValues;
import shared.MobTracker;
import shared.MusicListCache;
import shared.MusicListResult;
import shared.MusicRecommendConfig;
import shared.NetworkUtils;
import shared.QueryContinuation;
import shared.RecommendApi;
import shared.RecommendContinuation;
import shared.RecommendEventLogger;
import shared.RecommendMaterial;
import shared.RecommendQuery;
import shared.RecommendRepository;
import shared.RecommendRequest;
import shared.SchedulerCallbackFactory;
import shared.SchedulerLazyFactory;
import shared.StateLiveData;
import shared.TaskHandle;
import shared.TaskSource;
import shared.ThreadPools;
import shared.VideoSource;

import Y.ACallableS3S0200000_1;

import androidx.lifecycle.LiveData;

import com.google.gson.s;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MusicRecommendScheduler extends BaseViewModel {
    public final StateLiveData<MusicListResult> cacheResultMutable = new StateLiveData();
    public final LiveData<MusicListResult> cacheResult = this.cacheResultMutable;
    public final StateLiveData<MusicListResult> recommendMutable = new StateLiveData();
    public final LiveData<MusicListResult> recommend = this.recommendMutable;
    /**
     * Set true when a request starts. In this class it is cleared only when requestWithExtract
     * ends up with no extraction task to chain onto.
     */
    public boolean requesting;
    /**
     * Stamped by requestRecommend just before its stage-60 event and the fetch.
     */
    public long lastTaskTime;
    /**
     * Stamped each time a user request is accepted, before its stage-10 event is logged.
     */
    public long lastUserRequestTime;
    /**
     * Stamped only by requestWithExtract, just before its stage-30 event.
     */
    public long lastMaterialRequestTime;
    public long lastLoadTime;
    public long lastRefreshTime;
    public long lastExposeTime;
    public long lastRecommendTime;
    public long lastSyncTime;
    public CreativeInfo creativeInfo;
    public AVBaseMobParams mobParams;
    /**
     * The request of the most recently accepted call, stored whether or not a fetch is finally
     * sent for it.
     */
    public RecommendRequest pendingCallback;
    public String sceneId = "";
    /**
     * Assigned only while it is null, and nothing in this class sets it back to null. So the first
     * extraction's task is the one chained for every later extract request.
     */
    public TaskHandle<ExtractResult> extractTask;
    public TaskHandle<RecommendMaterial> pendingTask;
    /**
     * Each value is read through its getter below, so none is built until first used.
     */
    public final Lazy repositoryLazy = LazyValues.of(SchedulerLazyFactory.get$arr$(41));
    public final Lazy mobTrackerLazy = LazyValues.of(SchedulerLazyFactory.get$arr$(40));
    public final Lazy onCacheCallbackLazy = LazyValues.of(new SchedulerCallbackFactory(this, 71));
    public final Lazy onNetworkCallbackLazy = LazyValues.of(new SchedulerCallbackFactory(this, 70));

    public final void bindParams(CreativeInfo creativeInfo, AVBaseMobParams aVBaseMobParams, String str) {
        this.creativeInfo = creativeInfo;
        this.mobParams = aVBaseMobParams;
        this.sceneId = str;
    }

    private final void bindExtractCallback(TaskHandle<ExtractResult> task, RecommendRequest request) {
        task.continueWith(new ExtractContinuation(this, request, 6));
    }

    public final RecommendRepository getRepository() {
        return (RecommendRepository) this.repositoryLazy.getValue();
    }

    public final MobTracker getMobTracker() {
        return (MobTracker) this.mobTrackerLazy.getValue();
    }

    public final Function1<MusicListResult, TaskHandle<Unit>> getOnCacheCallback() {
        return (Function1) this.onCacheCallbackLazy.getValue();
    }

    public final Function1<MusicListResult, TaskHandle<Unit>> getOnNetworkCallback() {
        return (Function1) this.onNetworkCallbackLazy.getValue();
    }

    /**
     * Stamps lastTaskTime and logs stage 60, then chains RecommendContinuation with str as the
     * request tag, such as user_recommend from requestUserRecommend. The result of getRepository
     * is discarded; the call only makes sure the lazy repository is built before the fetch.
     */
    public final void requestRecommend(RecommendRequest request, String str) {
        lastTaskTime = System.currentTimeMillis();
        RecommendEventLogger.logStage(creativeInfo, mobParams, sceneId, 60, null, null, null, null, null, null, null);
        getRepository();
        RecommendApi.fetchRecommend(request).continueWith(new RecommendContinuation(this, str, 2));
    }

    /**
     * True only when the task has a result whose musicList is non-null and non-empty; a task
     * without a result gives false.
     */
    public static boolean hasCachedList(TaskHandle<MusicListResult> task) {
        if (task.getResult() != null) {
            MusicListResult result = task.getResult();
            return result != null && result.musicList != null && !result.musicList.isEmpty();
        }
        return false;
    }

    /**
     * Sends a query-based fetch without touching requesting or any timestamp, and its result goes
     * to QueryContinuation.
     */
    public final void requestByParams(RecommendQuery query) {
        getRepository();
        RecommendApi.fetchByQuery(query).continueWith(new QueryContinuation(this, 13));
    }

    /**
     * Returns null whenever the stored list is missing or empty, so callers must accept null. A
     * JSON parse failure does not propagate: it is replaced by a fallback MusicListResult, which
     * goes through the same emptiness check.
     */
    public static MusicListResult getCachedMusicList() {
        String string = MusicListCache.INSTANCE.getPreferences().getString("music_list_cache", "");
        MusicListResult result;
        try {
            result = GsonProvider.INSTANCE.getGson().L(string, MusicListResult.class);
        } catch (s unused) {
            result = new MusicListResult(null, 0, 0, 7);
        }
        if (result == null || result.musicList == null || result.musicList.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder("getCacheMusicList: return cache list, size=");
        StringBuilder stringBuilder2 = stringBuilder;
        List list = result.musicList;
        stringBuilder2.append(list != null ? Integer.valueOf(list.size()) : null);
        CreativeLog.i("MusicRecommendScheduler", stringBuilder.toString());
        return result;
    }

    /**
     * When offline fallback is configured and the network is down, only the cached list, possibly
     * null, goes to the cache callback and nothing is requested. Otherwise a non-null cache may be
     * shown first, and a request starts unless one is already running; z forces it anyway. For
     * example, requesting true and z false ends after the optional cache preload.
     */
    public final void requestUserRecommend(RecommendRequest request, boolean z) {
        if (!MusicRecommendConfig.fallbackToCacheOffline() || NetworkUtils.isNetworkAvailable(AppGlobals.application)) {
            MusicListResult cachedMusicList = getCachedMusicList();
            if (MusicRecommendConfig.preloadCache() && cachedMusicList != null) {
                getOnCacheCallback().invoke(cachedMusicList);
            }
            if (!this.requesting || z) {
                this.requesting = true;
                this.pendingCallback = request;
                this.lastUserRequestTime = System.currentTimeMillis();
                RecommendEventLogger.logStage(creativeInfo, mobParams, sceneId, 10, null, null, null, null, null, null, null);
                requestRecommend(request, "user_recommend");
                return;
            }
            return;
        }
        getOnCacheCallback().invoke(getCachedMusicList());
    }

    /**
     * Uses the same gating and cache preload as requestUserRecommend, then also logs stage 30 and
     * picks the extraction by extractRequest.isImage(). Image sources run on a background callable
     * and video sources on the ThreadPools executor. The resulting task is chained to
     * ExtractContinuation, which gets the recommend request.
     */
    public final void requestWithExtract(ExtractRequest extractRequest, RecommendRequest request, boolean z) {
        TaskHandle task = null;
        if (!MusicRecommendConfig.fallbackToCacheOffline() || NetworkUtils.isNetworkAvailable(AppGlobals.application)) {
            MusicListResult cachedMusicList = getCachedMusicList();
            if (MusicRecommendConfig.preloadCache() && cachedMusicList != null) {
                getOnCacheCallback().invoke(cachedMusicList);
            }
            if (!this.requesting || z) {
                this.requesting = true;
                this.pendingCallback = request;
                this.lastUserRequestTime = System.currentTimeMillis();
                RecommendEventLogger.logStage(creativeInfo, mobParams, sceneId, 10, null, null, null, null, null, null, null);
                this.lastMaterialRequestTime = System.currentTimeMillis();
                RecommendEventLogger.logStage(creativeInfo, mobParams, sceneId, 30, null, null, null, null, null, null, null);
                if (extractRequest.isImage()) {
                    CreativeLog.i("MusicRecommendScheduler", "getExtractMaterialTask, getImageExtractTask: " + this.extractTask);
                    // An existing extractTask is reused as is, even when it came from a different
                    // source or request type.
                    if (this.extractTask == null) {
                        ImageSource imageSource = extractRequest.imageSource;
                        if (imageSource != null) {
                            getRepository();
                            TaskSource source = new TaskSource();
                            TaskHandle.callInBackground(new ACallableS3S0200000_1(imageSource, source, 19));
                            task = source.task;
                        }
                        this.extractTask = task;
                    }
                } else {
                    CreativeLog.i("MusicRecommendScheduler", "getExtractMaterialTask, getVideoExtractTask: " + this.extractTask);
                    if (this.extractTask == null) {
                        VideoSource videoSource = extractRequest.videoSource;
                        if (videoSource != null) {
                            getRepository();
                            CreativeLog.d("music_recommend, createVideoFrameExtractTask: " + videoSource.videoPath);
                            // An empty path or a file that does not exist gives an already
                            // finished ExtractResult marked false with code 1001 instead of a
                            // background job. A task is therefore still chained below, and
                            // requesting is not cleared.
                            if (videoSource.videoPath.length() != 0 && FileUtils.exists(videoSource.videoPath)) {
                                TaskSource frameSource = new TaskSource();
                                TaskHandle.call(new ACallableS3S0200000_1(frameSource, videoSource, 20), ThreadPools.getExecutor(), null);
                                task = frameSource.task;
                            } else {
                                CreativeLog.e("music_recommend, video not exsit: " + videoSource.videoPath);
                                Integer errorCode = 1001;
                                task = TaskHandle.forResult(new ExtractResult(false, null, errorCode));
                            }
                        }
                        this.extractTask = task;
                    }
                }
                TaskHandle extract = this.extractTask;
                // With no source for the request type, extractTask stays null. Nothing is chained
                // and no recommend request is sent, so requesting is set back to false.
                if (extract != null) {
                    extract.continueWith(new ExtractContinuation(this, request, 6));
                    return;
                }
                this.requesting = false;
                return;
            }
            return;
        }
        // Offline fallback: the cache callback receives the cached list even when it is null.
        getOnCacheCallback().invoke(getCachedMusicList());
    }
}
