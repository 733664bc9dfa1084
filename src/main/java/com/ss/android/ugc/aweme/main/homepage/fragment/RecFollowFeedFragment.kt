package com.ss.android.ugc.aweme.main.homepage.fragment

import X.ADr
import X.AE0
import X.AE4
import X.AE6
import X.AEF
import X.AEH
import X.AdComponent
import X.AdParamsHelper
import X.AdPostService
import X.AdScene
import X.AdSceneType
import X.AdSessionConfig
import X.AdSessionState
import X.AdSessionTracker
import X.AdUtils
import X.AecSkipConfig
import X.AecSkipState
import X.AfterLoginCounter
import X.AirplaneCancelClick
import X.AirplaneDialogHolder
import X.AirplaneDialogKeyListener
import X.AirplaneSettingsClick
import X.ApiResponseException
import X.ApiServerException
import X.AppContext
import X.AppDialog
import X.AppLaunchTracker
import X.AudioTab
import X.BgTask
import X.ColdBootMonitor
import X.ColdStartConfig
import X.CollectionsUtils
import X.CommonMobParams
import X.ConnectivityUtils
import X.ContextUtils
import X.CurrentAwemeHolder
import X.DeeplinkAweme
import X.DeeplinkInsertTracker
import X.DeeplinkMetrics
import X.DeeplinkRequest
import X.DeeplinkRequestState
import X.DeeplinkRequestStatus
import X.DefaultViewModelFactory
import X.DialogBuilder
import X.EmptyItemList
import X.ErrorCopyConfig
import X.ErrorStatusLayout
import X.EventCenter
import X.EventLogger
import X.EventSubscriber
import X.ExperimentManager
import X.FeedActionListener
import X.FeedCacheRecorder
import X.FeedCacheState
import X.FeedCheckEvent
import X.FeedCheckTracker
import X.FeedDataHolder
import X.FeedEvent
import X.FeedEventBus
import X.FeedEventHub
import X.FeedListUtils
import X.FeedLoader
import X.FeedModel
import X.FeedPlaceholders
import X.FeedPositionHolder
import X.FeedPositionReporter
import X.FeedPreloader
import X.FeedProgressTracker
import X.FeedReplaceConfig
import X.FeedReplaceState
import X.FeedRequestParams
import X.FeedType
import X.FeedUiMonitor
import X.FirstFeedHolder
import X.FirstItemTracker
import X.FixedTitleView
import X.FlushRunnable
import X.FollowChangeRecorder
import X.FollowFeedTimer
import X.FragmentTracker
import X.FypPageListener
import X.HomePageFeedData
import X.IdleTaskScheduler
import X.ItemParamsHelper
import X.IterableUtils
import X.LastPlayInfo
import X.LaunchSession
import X.LaunchStage
import X.LaunchTask
import X.LaunchTaskQueue
import X.LaunchTracer
import X.LazyHolder
import X.LiveAudioConfig
import X.LoadMoreConfig
import X.LoadMoreScrollOpt
import X.LoadMoreThreshold
import X.LoadMoreTrigger
import X.LogPbUtils
import X.LoginBanner
import X.LoginFeedConfig
import X.LoginGuideConfig
import X.LoginGuideLauncher
import X.LoginGuideState
import X.LoginPromptState
import X.LoginReplaceConfig
import X.LongPressPanel
import X.MobUtils
import X.MultiStatusView
import X.NetworkMonitor
import X.NetworkObserver
import X.NetworkObserverConfig
import X.NetworkObserverManager
import X.NetworkRecoveryCallback
import X.NetworkRecoveryHelper
import X.NetworkType
import X.NetworkUtils
import X.NewUserRequestState
import X.NewUserState
import X.NoNetworkCancelClick
import X.NoNetworkDialogHolder
import X.NoNetworkDialogKeyListener
import X.NoNetworkGuideConfig
import X.NoNetworkSettingsClick
import X.OfflineAudioManager
import X.OfflineAudioReporter
import X.OfflineAudioTabs
import X.OfflineConfig
import X.OfflineEntryConfig
import X.OfflineFeedState
import X.OfflineStatusCallable
import X.OnboardingEvent
import X.OnboardingReporter
import X.PageState
import X.PageStateEvent
import X.PageTracker
import X.PanelEvent
import X.PeakTimeManager
import X.PlayerPreloadManager
import X.PlayerServices
import X.PreloadCountConfig
import X.PreloadGate
import X.PreloadGateListener
import X.PushParamsHelper
import X.PushPermissionConfig
import X.PushPromptParams
import X.PushPromptScene
import X.RecommendUtils
import X.RefreshHeadController
import X.RequestState
import X.RequestStateHolder
import X.SavedStateTracker
import X.ScrollProgressConfig
import X.ServerTime
import X.SkylightCallback
import X.SkylightConfig
import X.SkylightHelper
import X.SkylightState
import X.SkylightStatusEvent
import X.SmartLoadMoreCallback
import X.SmartStrategyManager
import X.StartCountConfig
import X.StartedCounter
import X.StatusBarConfig
import X.StoryShareUtils
import X.StoryViewStateEvent
import X.StrategyInput
import X.StrategyRequest
import X.ThreadPools
import X.ToastBuilder
import X.UserUtils
import X.VideoCacheListeners
import X.VideoFileStatusConfig
import X.VideoFileStatusHelper
import X.VideoFileStatusListener
import X.VideoPlayNewConfig
import X.VideoViewHolder
import X.ViewExtensions
import X.ViewModelStores
import X.VisibilitySource
import X.WarmBootCache
import X.WarmBootCacheConfig
import X.WarmBootConfig
import X.WarmBootFeedCache
import X.WarmBootPrefetch
import X.WarmBootReuseConfig
import X.WarmBootTrimConfig
import X.WeakNetworkDetector
import X.WeakNetworkPreloader
import X.WeakNetworkSettings
import X._7t9
import X._7tA
import X._7tI
import X._897

import Y.ACListenerS9S0100000_3
import Y.ACallableS0S0001000_2
import Y.ACallableS8S0200000_3
import Y.ARunnableS1S0100000_2
import Y.ARunnableS2S0201000_3
import Y.ARunnableS4S1100000_2

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewStub

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl
import com.ss.android.ugc.aweme.exp.AecSkipInfoSettings
import com.ss.android.ugc.aweme.exp.FeedReplaceSettings
import com.ss.android.ugc.aweme.feed.cache.util.FeedCacheUtils
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl
import com.ss.android.ugc.aweme.journey.NewUserJourneyService
import com.ss.android.ugc.aweme.logger.WarmBootLogger
import com.ss.android.ugc.aweme.main.homepage.MainActivity
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.FeedItemList
import com.ss.android.ugc.aweme.main.homepage.viewmodel.HomePageDataViewModel
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.tiktok.lite.go.R

import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class RecFollowFeedFragment : FeedFragment(), FeedActionListener {
    var followState = 0
    var progressTracker: FeedProgressTracker? = null
    var noNetworkShown = false
    var vvEnoughReported = false
    var firstShowDone = false
    var pageVisibilityListener: FypPageListener? = null
    var skylightHelper: SkylightHelper? = null
    val warmBootHolderLazy: LazyHolder = lazy(AE4.`get$arr$`(64))
    var lastScrollPosition = -1
    val scrollThreshold: Float = 1e-10f
    val feedDataHolderLazy: LazyHolder = lazy(AEF(this, 93))
    var checkOnFirstFrame = true
    val preloadGate = PreloadGate()
    val deeplinkTrackerLazy: LazyHolder = lazy(AEF(this, 92))
    val viewedAwemeIds: MutableSet<String> = LinkedHashSet()
    val bcAlgoResetListener = ADr(this, 12)
    val algoRefreshReceiver = ADr(this, 11)

    companion object {
        // Bits of defaultMask select which arguments fall back to their defaults.
        @JvmStatic
        fun requestFeed(
            fragment: RecFollowFeedFragment,
            loadTypeArg: Int,
            requestType: Int,
            pullType: Int,
            keepPositionArg: Boolean,
            feedDataArg: HomePageFeedData?,
            isLoadMoreArg: Boolean,
            fromNewUserArg: Boolean,
            sceneArg: String?,
            replaceTypeArg: Int,
            defaultMask: Int
        ) {
            var scene = sceneArg
            var feedData = feedDataArg
            var loadType = loadTypeArg
            var keepPosition = keepPositionArg
            var isLoadMore = isLoadMoreArg
            var fromNewUser = fromNewUserArg
            var replaceType = replaceTypeArg
            if ((defaultMask and 1) != 0) {
                loadType = 2
            }
            if ((defaultMask and 8) != 0) {
                keepPosition = false
            }
            if ((defaultMask and 0x10) != 0) {
                feedData = null
            }
            if ((defaultMask and 0x20) != 0) {
                isLoadMore = false
            }
            if ((defaultMask and 0x40) != 0) {
                fromNewUser = false
            }
            if ((defaultMask and 0x80) != 0) {
                scene = ""
            }
            if ((defaultMask and 0x100) != 0) {
                replaceType = 0
            }
            if (fragment.feedType == FeedType.RECOMMEND_FEED && pullType == 2) {
                FeedCheckTracker.record(FeedCheckEvent("trySendRequest", scene))
                val detector = WeakNetworkDetector.INSTANCE
                if (WeakNetworkSettings.get().isWeakNetworkDetectionEnabled && scene != "offline_mode") {
                    detector.handler.removeCallbacks(detector.timeoutRunnable)
                    detector.handler.postDelayed(detector.timeoutRunnable, WeakNetworkSettings.get().weakNetworkLoadMoreTimeoutMs)
                }
            }
            val model = fragment.getFeedDataHolder().model
            if (model != null) {
                val loadTypes = model.loadTypes
                loadTypes?.add(loadType)
            }
            fragment.getFeedDataHolder().request(
                FeedRequestParams(requestType, pullType, keepPosition, feedData, isLoadMore, loadType, fromNewUser, scene, replaceType)
            )
        }
    }

    override fun loadMoreManually(scene: String?) {
        NetworkRecoveryHelper.manualLoadMore = true
        requestFeed(this, 1, 4, 2, false, null, false, false, scene, 0, 376)
    }

    fun preloadIfNeeded(scene: String?) {
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        var threshold = 3
        if (current == recommend) {
            if (!PreloadCountConfig.initialized) {
                PreloadCountConfig.initialized = true
                ExperimentManager.getInstance()
                val count = ExperimentManager.getInt(31744, "feed_preload_count_exp", true, 3)
                if (count > 0) {
                    PreloadCountConfig.count = count
                }
            }
            val count = PreloadCountConfig.count
            if (count > 0) {
                threshold = count
            }
        }
        if (feedType == recommend) {
            val strategy = SmartStrategyManager.get().findStrategy("smart_feed_loadmore")
            if (strategy != null && strategy.isEnabled()) {
                val input = StrategyInput()
                val aweme = getCurrentAweme()
                input.put(aweme, "aweme")
                input.put(currentPosition, "curIndex")
                input.put(listController.count(), "count")
                val output = strategy.predict(input)
                var success: Any? = null
                if (output != null) {
                    success = output.get("success")
                }
                if (success is Boolean) {
                    if (success) {
                        val request = StrategyRequest(0)
                        request.aweme = aweme
                        strategy.run(0L, request, SmartLoadMoreCallback(this, threshold))
                    }
                }
            }
        }
        if (LoadMoreConfig.enabled) {
            var loadMoreCount = LoadMoreThreshold.count
            if (PeakTimeManager.isPeakTime("load_more_request")) {
                ExperimentManager.getInstance()
                val peakCount = ExperimentManager.getInt(31744, "lite_feed_load_more_peak_time_count", true, 8)
                if (peakCount > 0) {
                    loadMoreCount = peakCount
                }
            }
            if (currentPosition >= listController.count() - loadMoreCount ||
                currentPosition >= listController.count() - 2 && listController.count() <= loadMoreCount ||
                LoadMoreTrigger.pending
            ) {
                val listModel = getFeedDataHolder().model
                if (listModel == null || !listModel.isLoading) {
                    LoadMoreTrigger.pending = false
                    loadMore(scene)
                }
            }
        } else if (currentPosition == listController.count() - threshold ||
            currentPosition >= listController.count() - 2 && listController.count() <= threshold ||
            LoadMoreTrigger.pending
        ) {
            val listModel = getFeedDataHolder().model
            if (listModel == null || !listModel.isLoading) {
                LoadMoreTrigger.pending = false
                loadMore(scene)
                return
            }
        }
    }

    fun insertAweme(aweme: Aweme) {
        val model = getFeedDataHolder().model
        if (model != null) {
            model.insertAtTop(aweme)
            val controller = listController
            controller.markInserted(aweme.aid)
            controller.notifyDataChanged()
        }
    }

    override fun onStatusBarChanged() {
        val helper = skylightHelper
        if (helper != null && StatusBarConfig.isImmersive()) {
            val layout = helper.container
            if (layout != null) {
                ViewExtensions.updatePadding(layout, null, SkylightHelper.getTopOffset(), null, null, 29)
            }
        }
    }

    fun getWarmBootHolder(): RefreshHeadController {
        return warmBootHolderLazy.value as RefreshHeadController
    }

    fun getUpcomingAwemes(): List<Aweme> {
        val items = listController.dataSource.items ?: return EmptyItemList.INSTANCE
        var index = currentPosition + 1
        if (index >= items.size) {
            return EmptyItemList.INSTANCE
        }
        val upcoming = ArrayList<Aweme>()
        val size = items.size
        while (index < size) {
            val aweme = items[index]
            if (aweme != null && aweme.offlineStatistics == null && aweme.canPlay && !aweme.isLive() && !aweme.isAd() &&
                !aweme.isImage() && !aweme.isPhotoMode() && aweme.awemeType != 40 && aweme != FeedPlaceholders.loadingAweme &&
                !aweme.isProhibited()
            ) {
                upcoming.add(aweme)
                if (upcoming.size >= 2) {
                    break
                }
            }
            index++
        }
        val capacity = IterableUtils.collectionSizeOrDefault(upcoming, 10)
        val aids = ArrayList<String?>(capacity)
        for (aweme in upcoming) {
            aids.add(aweme.aid)
        }
        return upcoming
    }

    override fun onLoadMoreCheck() {
        startCheck("default")
    }

    fun getFeedDataHolder(): FeedDataHolder {
        return feedDataHolderLazy.value as FeedDataHolder
    }

    override fun onLoadingUiHidden() {
        if (feedType == FeedType.RECOMMEND_FEED && ColdStartConfig.isEnabled() &&
            RequestStateHolder.state == RequestState.REQUEST_LOADING_UI
        ) {
            RequestStateHolder.state = RequestState.REQUEST_LOADING_NO_UI
        }
    }

    fun updateAdSession(visible: Boolean, userVisible: Boolean) {
        if (!isFeedReady()) {
            return
        }
        val holder = getCurrentViewHolder(false)
        if (holder !is VideoViewHolder) {
            return
        }
        if (feedType == FeedType.RECOMMEND_FEED) {
            if (visible) {
                val video = holder.videoView
                val aweme = video.aweme
                if (aweme != null && aweme.isAd()) {
                    val ad = video.host.getComponent(AdComponent::class.java)
                    if (ad != null && ad.isActive()) {
                        val fragment = FragmentTracker.getCurrentFragment()
                        if (fragment != null && fragment.mUserVisibleHint) {
                            val handler = video.timer.handler
                            if (!handler.hasMessages(1)) {
                                handler.sendEmptyMessage(1)
                            }
                            if (video.postEnabled && AdPostService.get() != null) {
                                AdPostService.get().startPost(video.aweme)
                            }
                            val tracker = AdSessionTracker.getInstance()
                            val currentAweme = video.aweme
                            AdSessionState.currentAweme = currentAweme
                            tracker.handler.removeCallbacks(tracker.tickRunnable)
                            tracker.handler.postDelayed(tracker.tickRunnable, 200L)
                        }
                    }
                }
                video.userVisible = userVisible
            } else {
                val video = holder.videoView
                val aweme = video.aweme
                if (aweme != null && aweme.isAd()) {
                    val handler = video.timer.handler
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1)
                    }
                    if (video.postEnabled && AdPostService.get() != null) {
                        AdPostService.get().stopPost()
                    }
                    val tracker = AdSessionTracker.getInstance()
                    tracker.handler.removeCallbacks(tracker.tickRunnable)
                    if (!AdSessionConfig.isKeepSession() && userVisible) {
                        val session = AdSessionTracker.getInstance()
                        session.elapsed = 0
                        AdSessionState.endSession("sessionFinish")
                        session.handler.removeCallbacks(session.tickRunnable)
                        session.started = false
                        session.paused = false
                        session.resumed = false
                        return
                    }
                }
            }
        }
    }

    override fun onLoadingUiShown() {
        if (feedType == FeedType.RECOMMEND_FEED && ColdStartConfig.isEnabled() &&
            (ColdStartConfig.lastShowTime <= 0L || SystemClock.uptimeMillis() - ColdStartConfig.lastShowTime >= 1000L)
        ) {
            ColdStartConfig.lastShowTime = SystemClock.uptimeMillis()
            if (RequestStateHolder.state == RequestState.REQUEST_PRELOADING ||
                RequestStateHolder.state == RequestState.REQUEST_LOADING_NO_UI
            ) {
                RequestStateHolder.state = RequestState.REQUEST_LOADING_UI
            }
            if (RequestStateHolder.shouldFallback()) {
                FeedCacheUtils.runDelayed(if (ColdStartConfig.useShortTimeout()) 8000L else 10000L, _7t9.`get$arr$`(56))
                return
            }
        }
    }

    fun startCheck(scene: String?) {
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (current == recommend) {
            FeedCheckTracker.record(FeedCheckEvent("startCheck", scene))
        }
        if (feedType == recommend && OfflineFeedState.isEnabled() && OfflineFeedState.offlineActive &&
            !NetworkMonitor.INSTANCE.isNetworkAvailable()
        ) {
            return
        }
        val config = LoadMoreScrollOpt.config
        if (config != null && config.enable) {
            val gate = preloadGate
            val action = ARunnableS4S1100000_2(this, scene, 5)
            if (gate.ready) {
                action.run()
                return
            }
            gate.pendingAction = action
            return
        }
        preloadIfNeeded(scene)
    }

    override fun onEmptyPageShown() {
        if (feedType == FeedType.RECOMMEND_FEED) {
            val detector = WeakNetworkDetector.INSTANCE
            if (WeakNetworkSettings.get().isWeakNetworkDetectionEnabled) {
                detector.handler.removeCallbacks(detector.timeoutRunnable)
            }
            if (!OfflineModeServiceImpl.getInstance().isOfflineModeOn()) {
                var networkAvailable = false
                try {
                    if (NetworkMonitor.INSTANCE.isNetworkAvailable()) {
                        networkAvailable = true
                    }
                } catch (e1: Exception) {
                }
                if (!networkAvailable && FeedCacheState.cacheEnabled && FeedCacheState.hasCache && FeedCacheState.cacheReady &&
                    !FeedCacheState.cacheConsumed && (FeedCacheState.reachedEnd || FeedCacheState.singleItem)
                ) {
                    OfflineModeServiceImpl.getInstance().showOfflinePage(getActivity(), "feed_cache_only_page")
                    return
                }
            }
            OfflineModeServiceImpl.getInstance().showOfflinePage(getActivity(), "homepage_hot")
            return
        }
        super.onEmptyPageShown()
    }

    fun showOfflineIfNeeded(force: Boolean) {
        try {
            if (isResumed && feedType == FeedType.RECOMMEND_FEED) {
                if (!OfflineFeedState.shouldShow(force)) {
                    return
                }
                OfflineFeedState.entryPosition = currentPosition
                if (OfflineModeServiceImpl.getInstance().getOfflineStatus() == 1) {
                    OfflineModeServiceImpl.getInstance().showOfflinePage(getActivity(), "homepage_hot")
                    return
                }
                BgTask.callInBackground(OfflineStatusCallable.INSTANCE).continueWith(AE0(this, 3), BgTask.UI_EXECUTOR, null)
            }
        } catch (e1: Exception) {
        }
    }

    override fun onRefreshResult(list: List<Aweme>?, hasMore: Boolean) {
        if (list != null) {
            list.size
            CollectionsUtils.joinToString(list, ",", null, null, AE6.`get$arr$`(17), 30)
        }
        if (feedType == FeedType.FOLLOW_FEED && LongPressPanel.isShowing(null)) {
            LongPressPanel.dispatch(PanelEvent.CLOSE, "switch_video", false, getCurrentAweme())
        }
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (current == recommend) {
            FeedCacheState.maxViewedCount = 0
            if (FeedListUtils.hasCacheItems(list)) {
                FeedCacheState.setSource(5)
            }
        }
        super.onRefreshResult(list, hasMore)
        val tracker = progressTracker
        if (tracker != null) {
            tracker.maxPosition = (if (list != null) (if (list.isEmpty()) 1 else 0) else 1) xor 1
        }
        if (feedType == recommend) {
            FeedCheckTracker.record(FeedCheckEvent("startCheck", "warm_boot_reuse"))
        }
        val listModel = getFeedDataHolder().model
        val feedItems = if (listModel != null) listModel.data as FeedItemList? else null
        val fromUnusedFeed = feedItems != null && feedItems.isFromUnusedFeed
        if (fromUnusedFeed) {
            val currentModel = getFeedDataHolder().model
            if (currentModel != null) {
                val currentItems = currentModel.data as FeedItemList?
                if (currentItems != null) {
                    currentItems.isFromUnusedFeed = false
                }
            }
            if ((WarmBootCacheConfig.maxCount.value as Number).toInt() >= 4 && WarmBootCache.cachedCount >= 4) {
                val expireMinutes = WarmBootReuseConfig.expireMinutes
                if ((expireMinutes.value as Number).toInt() * 60 * 1000L > 0L) {
                    val savedTime = WarmBootCache.savedTime
                    if (savedTime > 0L && ServerTime.now() - savedTime > (expireMinutes.value as Number).toInt() * 60 * 1000L) {
                        loadMore("warm_boot_reuse")
                    }
                }
            } else {
                loadMore("warm_boot_reuse")
            }
            WarmBootCache.cachedCount = -1
        }
        if (feedType == recommend) {
            if (FirstFeedHolder.isEnabled()) {
                FirstFeedHolder.items = list
            }
            if (ColdStartConfig.cacheFeedEnabled.value as Boolean) {
                FeedCacheUtils.runDelayed(0L, _7tI(list, 18))
            }
            OfflineModeServiceImpl.getInstance().cacheFeed(list)
            FeedPreloader.preload(list)
            OfflineFeedState.itemCount = listController.count()
            OfflineFeedState.save()
        }
        if (feedType == recommend) {
            FeedPositionReporter.report(0, listController.getItem(0), true, getCurrentViewHolder(false))
        }
        if (feedType == recommend) {
            OfflineModeServiceImpl.getInstance().updateEntry(null)
        }
    }

    override fun clearFeed() {
        super.clearFeed()
        lastScrollPosition = -1
        listController.setItems(EmptyItemList.INSTANCE)
        if (feedType == FeedType.RECOMMEND_FEED) {
            OfflineModeServiceImpl.getInstance().updateEntry(null)
        }
    }

    override fun onLoadMoreResult(list: List<Aweme>?, hasMore: Boolean) {
        super.onLoadMoreResult(list, hasMore)
        if (feedType == FeedType.RECOMMEND_FEED) {
            val detector = WeakNetworkDetector.INSTANCE
            if (WeakNetworkSettings.get().isWeakNetworkDetectionEnabled) {
                detector.handler.removeCallbacks(detector.timeoutRunnable)
            }
            OfflineModeServiceImpl.getInstance().cacheFeed(list)
            FeedPreloader.preload(list)
            OfflineModeServiceImpl.getInstance().updateEntry(null)
            listController.count()
            OfflineFeedState.itemCount = listController.count()
            OfflineFeedState.save()
        }
    }

    override fun onItemDeleted(index: Int, item: Any?) {
        onAwemeDeleted(item as Aweme?, index)
    }

    override fun onRefreshError(e: Exception?) {
        super.onRefreshError(e)
        val statusView = getStatusView(true)
        if (feedType == FeedType.RECOMMEND_FEED && isPageShowing()) {
            if (statusView != null && statusView.status == 2) {
                OfflineModeServiceImpl.getInstance().showOfflinePage(getActivity(), "network_error_page")
            } else {
                var networkAvailable = false
                try {
                    if (NetworkMonitor.INSTANCE.isNetworkAvailable()) {
                        networkAvailable = true
                    }
                } catch (e2: Exception) {
                }
                if (!networkAvailable && FeedCacheState.cacheEnabled && FeedCacheState.hasCache && FeedCacheState.cacheReady &&
                    !FeedCacheState.cacheConsumed && (FeedCacheState.reachedEnd || FeedCacheState.singleItem)
                ) {
                    OfflineModeServiceImpl.getInstance().showOfflinePage(getActivity(), "feed_cache_only_page")
                }
            }
        }
        if (statusView != null && statusView.status == 2 && NoNetworkGuideConfig.isEnabled()) {
            val context: Context? = getContext()
            run dialogs@{
                if (context != null) {
                    if (statusView is MultiStatusView) {
                        val child = statusView.getChildView(2)
                        if (child is ErrorStatusLayout) {
                            val string = context.getString(R.string.ue)
                            val titleView = child.titleView
                            if (titleView != null && titleView !is FixedTitleView) {
                                titleView.setText(string)
                            }
                            val message = if (!ErrorCopyConfig.useAltMessage) context.getString(R.string.aze) else context.getString(R.string.d58)
                            val messageView = child.messageView
                            if (messageView != null) {
                                messageView.setText(message)
                            }
                            val buttonText = context.getString(R.string.any)
                            val buttonView = child.buttonView
                            if (buttonView != null) {
                                buttonView.setText(buttonText)
                            }
                        }
                    }
                    val recovery = networkRecoveryHelper
                    if (recovery != null && !recovery.recovering) {
                        if (ConnectivityUtils.isAirplaneModeOn(context) && !NetworkRecoveryHelper.airplaneDialogShown) {
                            val toast = ToastBuilder(this)
                            toast.setText(R.string.axh)
                            toast.setDuration(3000L)
                            toast.show()
                            NetworkRecoveryHelper.airplaneDialogShown = true
                            val hostActivity = ContextUtils.findActivity(context)
                            if (hostActivity != null) {
                                if (AirplaneDialogHolder.dialog == null) {
                                    val builder = DialogBuilder(hostActivity)
                                    builder.setTitle(R.string.axh)
                                    builder.setPositiveButton(R.string.am5, AirplaneSettingsClick.INSTANCE)
                                    builder.setNegativeButton(R.string.am4, AirplaneCancelClick(hostActivity))
                                    builder.keyListener = AirplaneDialogKeyListener.INSTANCE
                                    builder.cancelable = false
                                    AirplaneDialogHolder.dialog = AppDialog(builder)
                                }
                                AirplaneDialogHolder.dialog.show()
                            }
                        } else {
                            if (!ConnectivityUtils.isAirplaneModeOn(context)) {
                                val networkType = NetworkUtils.getNetworkType(context)
                                if ((networkType == NetworkType.NONE || networkType == NetworkType.UNKNOWN) &&
                                    !NetworkRecoveryHelper.noNetworkDialogShown
                                ) {
                                    val hostActivity = ContextUtils.findActivity(context)
                                    if (hostActivity != null) {
                                        if (NoNetworkDialogHolder.dialog == null) {
                                            val builder = DialogBuilder(hostActivity)
                                            builder.setTitle(R.string.am7)
                                            builder.setMessage(R.string.am6)
                                            builder.setPositiveButton(R.string.am5, NoNetworkSettingsClick(hostActivity, this))
                                            builder.setNegativeButton(R.string.am4, NoNetworkCancelClick(hostActivity, this))
                                            builder.keyListener = NoNetworkDialogKeyListener.INSTANCE
                                            builder.cancelable = false
                                            NoNetworkDialogHolder.dialog = AppDialog(builder)
                                        }
                                        NoNetworkDialogHolder.dialog.show()
                                        BgTask.callInBackground(ACallableS8S0200000_3(hostActivity, this, 3))
                                    }
                                    NetworkRecoveryHelper.noNetworkDialogShown = true
                                    return@dialogs
                                }
                            }
                            if (!ConnectivityUtils.isToastSuppressed()) {
                                val toast = ToastBuilder(this)
                                toast.setText(R.string.d60)
                                toast.setDuration(3000L)
                                toast.show()
                            }
                        }
                    }
                }
            }
            val recovery = networkRecoveryHelper
            if (recovery != null) {
                recovery.waiting = false
                recovery.recovering = false
                if (e !is ApiServerException && e !is ApiResponseException) {
                    recovery.scheduleRetry()
                }
                val observerContext = getContext()
                if (recovery.observer == null) {
                    val config = NetworkObserverConfig()
                    config.context = observerContext ?: AppContext.application
                    config.callback = NetworkRecoveryCallback(recovery)
                    config.autoUnregister = true
                    recovery.observer = NetworkObserver(config)
                }
                val observer = recovery.observer
                if (observer != null) {
                    NetworkObserverManager.get().register(observer)
                }
            }
            if (!noNetworkShown) {
                noNetworkShown = true
                LaunchTracer.record(LaunchSession.current(), "no_network_show", "0")
            }
        }
    }

    override fun onAwemeChanged(aweme: Aweme?) {
        super.onAwemeChanged(aweme)
        if (aweme == null) {
            return
        }
        val aid = aweme.aid
        if (aid != null) {
            viewedAwemeIds.add(aid)
            val threshold = if (PushPermissionConfig.useEarlyPrompt()) 5 else 8
            if (viewedAwemeIds.size == threshold) {
                val api = PushService.createIPushApibyMonsterPlugin(false)
                val hostActivity = getActivity()
                val scene = PushPromptScene.FEED_VV_ENOUGH
                val pageEnterFrom = HomePageServiceImpl.getInstance().getPageEnterFrom()
                api.showPushPermissionRequest(hostActivity, PushPromptParams(scene, null, pageEnterFrom, 10), null)
            }
            if (!vvEnoughReported && viewedAwemeIds.size == 8) {
                vvEnoughReported = true
                AppLaunchTracker.mark("app_launch")
                if (!LoginGuideState.shown) {
                    if (LoginGuideConfig.isEnabled()) {
                        LoginGuideState.shown = true
                        LoginGuideLauncher.show(null)
                        return
                    }
                    if (OfflineModeServiceImpl.getInstance().hasOfflineContent()) {
                        LoginGuideState.shown = true
                        LoginGuideLauncher.show(null)
                        return
                    }
                }
            }
            if ((PushPermissionConfig.promptMode.value as Number).toInt() == 2 && viewedAwemeIds.size == 15) {
                val api = PushService.createIPushApibyMonsterPlugin(false)
                val hostActivity = getActivity()
                val scene = PushPromptScene.FEED_15_VV
                val pageEnterFrom = HomePageServiceImpl.getInstance().getPageEnterFrom()
                api.showPushPermissionRequest(hostActivity, PushPromptParams(scene, null, pageEnterFrom, 10), null)
            }
        }
        if (feedType == FeedType.RECOMMEND_FEED) {
            val position = currentPosition
            val pageCount = viewPager.pagerAdapter.itemCount()
            val viewed = position + 1
            if (viewed > FeedCacheState.maxViewedCount) {
                FeedCacheState.maxViewedCount = viewed
            }
            val reachedEnd: Boolean
            if (pageCount > 0) {
                FeedCacheState.singleItem = pageCount == 1
                reachedEnd = FeedCacheState.maxViewedCount >= pageCount
            } else {
                reachedEnd = true
            }
            FeedCacheState.reachedEnd = reachedEnd
            val current = currentPosition
            val previous = previousPosition
            OfflineFeedState.currentIndex = current
            OfflineFeedState.lastIndex = previous
            OfflineFeedState.itemCount = listController.count()
            OfflineModeServiceImpl.getInstance().onPositionChanged(getActivity(), currentPosition, listController.count())
            OfflineFeedState.save()
            if (WeakNetworkSettings.get().isWeakNetworkDetectionEnabled) {
                val start = Math.min(currentPosition + 2, listController.count())
                val end = Math.min(currentPosition + 10, listController.count())
                if (start < end) {
                    val preloader = WeakNetworkPreloader.INSTANCE
                    val items = listController.dataSource.items
                    if (items != null) {
                        val upcoming = items.subList(start, end)
                        preloader.pendingAwemes.clear()
                        preloader.pendingAwemes.addAll(upcoming)
                    }
                } else {
                    val preloader = WeakNetworkPreloader.INSTANCE
                    preloader.pendingAwemes.clear()
                    preloader.pendingAwemes.addAll(EmptyItemList.INSTANCE)
                }
            }
            FeedPositionHolder.position = anchorPosition
            CurrentAwemeHolder.aweme = getCurrentAweme()
            if (currentPosition == 1) {
                FirstItemTracker.mark("change_first_item", false)
            }
        }
        if (AdUtils.isAd(aweme)) {
            return
        }
        val state = followState
        if (state != 0) {
            if (state == 1) {
                followState = 2
                val reporter = OnboardingReporter.INSTANCE
                val hostActivity = getActivity()
                val source = getPageSource(aweme)
                reporter.report(hostActivity, OnboardingEvent("feed", aweme, source), null)
            }
        } else {
            followState = 1
        }
        if (LoginPromptState.forceShow == true && LoginPromptState.getMode() == 3 && LoginPromptState.getShowCount() != 1) {
            LoginPromptState.show(true)
        } else {
            if (LoginPromptState.getMode() != 3) {
                LoginBanner.hide()
                return
            }
            if (LoginPromptState.loggedInHint == true && !LoginBanner.visibleShown) {
                LoginBanner.showVisible()
                return
            }
            if (LoginPromptState.loggedInHint == false && !LoginBanner.hiddenShown) {
                LoginBanner.showHidden()
                return
            }
        }
    }

    override fun onFeedIdle() {
    }

    override fun onHostVisibilityChanged(visible: Boolean, params: Map<String, Any>?, source: VisibilitySource?) {
        Objects.toString(params)
        dispatchVisibility(visible)
        onUserVisibleChanged(visible)
    }

    override fun onFeedReset() {
    }

    override fun onAwemeRemoved(aweme: Aweme?) {
        getFeedDataHolder().removeItem(aweme)
        if (feedType == FeedType.RECOMMEND_FEED) {
            FeedPositionReporter.position = Math.max(-1, FeedPositionReporter.position - 1)
            val currentAweme = getCurrentAweme()
            FeedPositionReporter.report(currentPosition, currentAweme, false, getCurrentViewHolder(false))
        }
    }

    override fun onNpeSwitch() {
        if (feedType == FeedType.RECOMMEND_FEED) {
            FeedCacheRecorder.getInstance().reset()
            FeedCacheState.maxViewedCount = 0
            val tracker = progressTracker
            if (tracker != null) {
                tracker.maxPosition = 0
            }
            WarmBootCache.cachedList = null
            WarmBootCache.cachedCount = -1
            OfflineModeServiceImpl.getInstance().reset("npe_switch")
        }
    }

    fun loadMore(scene: String?) {
        NetworkRecoveryHelper.manualLoadMore = false
        requestFeed(this, 3, 4, 2, false, null, true, false, scene, 0, 344)
    }

    override fun onFeedPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        if (lastScrollPosition == position && offset < scrollThreshold) {
            lastScrollPosition = -1
            startCheck("page_scrolled")
        }
        listController.count()
        if (ScrollProgressConfig.requireOffset.value as Boolean) {
            if (offset != 0.0f) {
                val tracker = progressTracker
                if (tracker != null) {
                    val viewed = position + 1
                    if (viewed > tracker.maxPosition) {
                        tracker.maxPosition = viewed
                    }
                }
            }
        } else {
            val tracker = progressTracker
            if (tracker != null) {
                val viewed = position + 1
                if (viewed > tracker.maxPosition) {
                    tracker.maxPosition = viewed
                    return
                }
            }
        }
    }

    fun requestReplace(replaceType: Int) {
        requestFeed(this, 2, 4, 2, false, null, false, false, null, replaceType, 248)
    }

    override fun onFeedPageSelected(position: Int) {
        lastScrollPosition = position
        if (feedType == FeedType.RECOMMEND_FEED) {
            FeedPositionReporter.report(position, listController.getItem(position), false, getCurrentViewHolder(false))
        }
    }

    fun dispatchPageState(state: PageState?) {
        if (PageState.STATE_RESUME == state) {
            PageStatesServiceImpl.getInstance().setPaused(false)
        }
        if (isPageShowing() && feedType == FeedType.RECOMMEND_FEED) {
            PageStatesServiceImpl.getInstance().post(PageStateEvent(state))
        }
        if (PageState.STATE_PAUSE == state) {
            PageStatesServiceImpl.getInstance().setPaused(true)
        }
    }

    override fun supportsLoadMore(): Boolean = true

    override fun reportPlayFinish(aweme: Aweme, scene: String?) {
        val map: HashMap<String, String> = LinkedHashMap()
        map.put("group_id", aweme.aid)
        map.put("author_id", MobUtils.getAuthorId(aweme))
        map.put("enter_from", getMobData("enter_from"))
        if (shouldAddPlayMode(getMobData("enter_from"))) {
            map.put("play_mode", getPlayMode())
        }
        map.put("log_pb", LogPbUtils.getLogPb(getRequestId(aweme)))
        map.put("cold_boot_aweme_type", aweme.awemeSourceType)
        map.put("impr_id", getRequestId(aweme))
        map.put("request_id", getRequestId(aweme))
        val awemeRepostData = aweme.awemeRepostData
        val allRepostStructDataList = awemeRepostData?.allRepostStructDataList
        val struct = if (allRepostStructDataList != null) CollectionsUtils.firstOrNull(allRepostStructDataList) else null
        val uid = struct?.user?.uid
        val isSelf = UserUtils.isSelf(uid)
        map.put("is_recommend", RecommendUtils.isRecommend(aweme, isSelf).toString())
        map.put("with_recommendation", RecommendUtils.withRecommendation(aweme, isSelf).toString())
        map.put("recommend_cnt", RecommendUtils.recommendCount(aweme).toString())
        map.put("is_ad", if (AdUtils.isAd(aweme)) "1" else "0")
        map.put("is_share_to_story", StoryShareUtils.isSharedToStory(aweme).toString())
        PushParamsHelper.appendParams(aweme.aid, getMobData("enter_from"), map)
        for (entry in aweme.logInfo.entries) {
            map.put(entry.key.toString(), entry.value.toString())
        }
        map.putAll(playParamsProvider.getParams(aweme.aid, playSession, FeedFragment.getPlaySource(aweme), false))
        AdParamsHelper.append(aweme, "", map)
        ItemParamsHelper.INSTANCE.append(map, aweme)
        EventLogger.log("video_play_finish", map)
    }

    fun isSkylightEnabled(): Boolean {
        if (feedType != FeedType.FOLLOW_FEED) {
            return false
        }
        if (!SkylightConfig.isEnabled()) {
            return false
        }
        return true
    }

    fun refreshIfFollowChanged() {
        if (feedType == FeedType.FOLLOW_FEED && dataLoaded) {
            val followed = FollowChangeRecorder.followed
            val hadFollowed = !followed.isEmpty()
            val unfollowed = FollowChangeRecorder.unfollowed
            val hadUnfollowed = !unfollowed.isEmpty()
            unfollowed.clear()
            followed.clear()
            if (hadFollowed || hadUnfollowed) {
                FeedFragment.refreshWithDefaults(this, 0, null, 3)
            }
        }
    }

    override fun reportVideoPlay(aweme: Aweme) {
        val map = LinkedHashMap<String, String>()
        map.put("group_id", aweme.aid)
        map.put("author_id", MobUtils.getAuthorId(aweme))
        map.put("enter_from", getMobData("enter_from"))
        if (shouldAddPlayMode(getMobData("enter_from"))) {
            map.put("play_mode", getPlayMode())
        }
        map.put("log_pb", LogPbUtils.getLogPb(getRequestId(aweme)))
        map.put("impr_id", getRequestId(aweme))
        map.put("request_id", getRequestId(aweme))
        map.put("cold_boot_aweme_type", aweme.awemeSourceType)
        val isAd = AdUtils.isAd(aweme)
        val adValue = "1"
        map.put("is_ad", if (isAd) "1" else "0")
        map.put("login_status", if (AccountManager.getInstance().isLogin()) "1" else "0")
        val awemeRepostData = aweme.awemeRepostData
        val allRepostStructDataList = awemeRepostData?.allRepostStructDataList
        val struct = if (allRepostStructDataList != null) CollectionsUtils.firstOrNull(allRepostStructDataList) else null
        val uid = struct?.user?.uid
        val isSelf = UserUtils.isSelf(uid)
        map.put("is_recommend", RecommendUtils.isRecommend(aweme, isSelf).toString())
        map.put("with_recommendation", RecommendUtils.withRecommendation(aweme, isSelf).toString())
        map.put("recommend_cnt", RecommendUtils.recommendCount(aweme).toString())
        map.put("is_ad", if (!AdUtils.isAd(aweme)) "0" else adValue)
        map.put("is_share_to_story", StoryShareUtils.isSharedToStory(aweme).toString())
        for (entry in aweme.logInfo.entries) {
            map.put(entry.key.toString(), entry.value.toString())
        }
        PushParamsHelper.appendParams(aweme.aid, getMobData("enter_from"), map)
        map.putAll(CommonMobParams.get())
        LastPlayInfo.groupId = aweme.aid
        LastPlayInfo.awemeId = aweme.aid
        LastPlayInfo.requestId = map.get("request_id")
        LastPlayInfo.enterFrom = getMobData("enter_from")
        val author = aweme.getAuthor()
        var indexAfterLogin = ""
        val relationType = author?.matchedFriendStruct?.relationType ?: ""
        map.put("relation_type", relationType)
        val music = aweme.music
        val musicId = if (music == null) "" else music.id.toString()
        map.put("music_id", musicId)
        map.putAll(ProtectionServiceImpl.getInstance().getProtectionParams())
        AdParamsHelper.append(aweme, "", map)
        ItemParamsHelper.INSTANCE.append(map, aweme)
        if (aweme.offlineStatistics != null && isOfflineMode()) {
            map.put("enter_method", "offline_feed")
        }
        FeedFragment.appendExtraParams(aweme, map)
        map.put("trans_params", aweme.transParams.toString())
        val replaceScene = aweme.replaceScene
        map.put("replace_scene", replaceScene ?: "")
        val firstNVideo = aweme.firstNVideo
        map.put("first_n_video", if (firstNVideo <= 0) "" else firstNVideo.toString())
        var index = AfterLoginCounter.index
        if (1 <= index && index < 25) {
            AfterLoginCounter.index = index + 1
        } else {
            index = 0
        }
        if (index > 0) {
            indexAfterLogin = index.toString()
        }
        map.put("index_after_login", indexAfterLogin)
        val incentiveParams = IncentiveServiceImpl.getInstance().getPlayParams()
        if (incentiveParams != null) {
            map.putAll(incentiveParams)
        }
        EventLogger.log("video_play", map)
        val current = feedType
        if (current == FeedType.FOLLOW_FEED) {
            val pageName = current.key
            if (!FollowFeedTimer.reported) {
                FollowFeedTimer.reported = true
                val startTime = FollowFeedTimer.startTime
                FollowFeedTimer.report(0L, startTime, startTime, System.currentTimeMillis(), pageName)
            }
        }
        if (checkOnFirstFrame) {
            NewUserState.init(AppContext.application)
            if (NewUserState.isNewUser || FeedCacheState.firstFrameShown && FeedCacheState.coldBootDone) {
                startCheck("first_frame")
                checkOnFirstFrame = false
            }
        }
        LaunchTracer.record(LaunchSession.current(), "video_play", aweme.aid)
    }

    fun tryReplaceFeed(replaceType: Int) {
        if (replaceType != 1) {
            if (replaceType != 2) {
                if (replaceType == 3 && (FeedReplaceConfig.getMode() == 1 || FeedReplaceConfig.getMode() == 3)) {
                    requestReplace(replaceType)
                }
            } else if (FeedReplaceConfig.isDislikeReplaceEnabled()) {
                requestReplace(replaceType)
                return
            }
            return
        }
        val items = listController.dataSource.items
        var index = currentPosition
        if (AfterLoginCounter.isEnabled()) {
            if (items != null) {
                CollectionsUtils.joinToString(items, ",", null, null, _7tA.`get$arr$`(111), 30)
            }
            if (items != null) {
                CollectionsUtils.joinToString(items, ",", null, null, _7tA.`get$arr$`(112), 30)
            }
            val mode = (LoginReplaceConfig.mode.value as Number).toInt()
            if (mode != 1) {
                if (mode != 2 && mode != 3) {
                    return
                }
            } else {
                if (items == null) {
                    return
                }
                index += 2
                if (index >= items.size) {
                    return
                }
                val rest = items.subList(index, items.size)
                for (aweme in rest) {
                    if (aweme != null && aweme.isAd()) {
                        return
                    }
                }
            }
            requestReplace(replaceType)
            return
        }
    }

    fun insertDeeplinkAweme(deeplink: DeeplinkAweme?) {
        if (deeplink != null && DeeplinkRequestState.state == DeeplinkRequestStatus.NO_REQUEST) {
            DeeplinkRequestState.state = DeeplinkRequestStatus.REQUEST_SENT
            val deeplinkType = if (deeplink.isShortLink) "short_link" else deeplink.type
            val metrics = JSONObject()
            metrics.put("deeplink_type", deeplinkType)
            metrics.put("request_start", 0)
            metrics.put("deeplink_api_duration", 0)
            metrics.put("feed_api_duration", 0)
            metrics.put("feed_wait_duration", 0)
            metrics.put("is_deeplink_success", 0)
            metrics.put("is_feed_success", 0)
            metrics.put("is_cache_feed", 0)
            DeeplinkMetrics.pending = metrics
            val startEvent = JSONObject()
            startEvent.put("deeplink_type", deeplinkType)
            EventLogger.logJson("deeplink_aweme_insert_start", startEvent)
            val awemeId = deeplink.awemeId
            val type = deeplink.type
            val callback = AEH(this, 152)
            DeeplinkRequest.awemeId = awemeId
            DeeplinkRequest.callback = callback
            if (awemeId.length == 0) {
                if (DeeplinkRequestState.state == DeeplinkRequestStatus.REQUEST_SENT) {
                    DeeplinkRequestState.state = DeeplinkRequestStatus.REQUEST_FAILED
                    val pending = DeeplinkMetrics.pending
                    if (pending != null) {
                        pending.put("is_deeplink_success", 0)
                    }
                    val finished = DeeplinkMetrics.pending
                    DeeplinkMetrics.pending = null
                    if (finished != null) {
                        EventLogger.logJson("deeplink_aweme_insert_end", finished)
                    }
                    val function = DeeplinkRequest.callback
                    if (function != null) {
                        function.invoke(null)
                    }
                    DeeplinkRequest.callback = null
                }
            } else {
                DeeplinkMetrics.startTime = System.currentTimeMillis()
                val pending = DeeplinkMetrics.pending
                if (pending != null) {
                    pending.put("request_start", 1)
                }
                BgTask.call(_897(awemeId, type, 0), ThreadPools.io(), null)
            }
            (deeplinkTrackerLazy.value as DeeplinkInsertTracker).report(getMobData("enter_from"))
        }
    }

    override fun getEnterFromName(): String {
        return feedType.key
    }

    override fun indexOfAweme(aid: String?): Int {
        val model = getFeedDataHolder().model
        if (model != null) {
            return model.index.positionOf(aid)
        }
        return -1
    }

    override fun onRetryClick() {
        retryRefresh()
    }

    override fun getTabIndex(): Int = 0

    override fun onFeedCached(index: Int, context: Context?, list: List<*>?) {
        if (context == null) {
            return
        }
        if (feedType != FeedType.RECOMMEND_FEED) {
            return
        }
        ThreadPools.scheduled().schedule(ARunnableS2S0201000_3(index, context, list, 1), 3000L, TimeUnit.MILLISECONDS)
    }

    override fun refresh(refreshType: Int, scene: String?) {
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (current == recommend || refreshType == 4) {
            val model = getFeedDataHolder().model
            if (model != null) {
                model.refreshing = true
            }
        }
        val listModel = getFeedDataHolder().model
        val feedItems = if (listModel != null) listModel.data as FeedItemList? else null
        if (feedItems != null && feedItems.isRefreshClear() && progressTracker != null && refreshType != 4 && scene != "npe_change") {
            val model = getFeedDataHolder().model
            val items: List<Aweme> = model?.getItems() ?: ArrayList()
            requestFeed(this, refreshType, 1, 1, progressTracker!!.maxPosition < items.size - 1, null, false, false, null, 0, 496)
        } else {
            requestFeed(this, refreshType, 1, 1, false, null, false, false, null, 0, 504)
        }
        if (feedType == recommend && refreshType == 1) {
            FirstItemTracker.mark("change_first_item", false)
        }
        if (isSkylightEnabled()) {
            val helper = skylightHelper
            if (helper != null) {
                helper.getStoryPanel().refreshStories(2)
            }
        }
    }

    override fun getPageName(): String {
        return feedType.key
    }

    override fun getPlayParams(aweme: Aweme?): MutableMap<String, String> {
        val map = super.getPlayParams(aweme)
        if (feedType == FeedType.RECOMMEND_FEED) {
            val relationType = aweme?.getAuthor()?.matchedFriendStruct?.relationType ?: ""
            map.put("relation_type", relationType)
        }
        return map
    }

    override fun reportVideoPlayNew(aweme: Aweme) {
        if ((VideoPlayNewConfig.mode.value as Number).toInt() == 1) {
            val map = LinkedHashMap<String, String>()
            map.put("group_id", aweme.aid)
            map.put("author_id", MobUtils.getAuthorId(aweme))
            map.put("enter_from", getMobData("enter_from"))
            if (shouldAddPlayMode(getMobData("enter_from"))) {
                map.put("play_mode", getPlayMode())
            }
            map.put("log_pb", LogPbUtils.getLogPb(getRequestId(aweme)))
            map.put("impr_id", getRequestId(aweme))
            map.put("request_id", getRequestId(aweme))
            map.put("cold_boot_aweme_type", aweme.awemeSourceType)
            val isAd = AdUtils.isAd(aweme)
            val adValue = "1"
            map.put("is_ad", if (isAd) "1" else "0")
            map.put("login_status", if (AccountManager.getInstance().isLogin()) "1" else "0")
            val awemeRepostData = aweme.awemeRepostData
            val allRepostStructDataList = awemeRepostData?.allRepostStructDataList
            val struct = if (allRepostStructDataList != null) CollectionsUtils.firstOrNull(allRepostStructDataList) else null
            val uid = struct?.user?.uid
            val isSelf = UserUtils.isSelf(uid)
            map.put("is_recommend", RecommendUtils.isRecommend(aweme, isSelf).toString())
            map.put("with_recommendation", RecommendUtils.withRecommendation(aweme, isSelf).toString())
            map.put("recommend_cnt", RecommendUtils.recommendCount(aweme).toString())
            map.put("is_ad", if (!AdUtils.isAd(aweme)) "0" else adValue)
            for (entry in aweme.logInfo.entries) {
                map.put(entry.key.toString(), entry.value.toString())
            }
            PushParamsHelper.appendParams(aweme.aid, getMobData("enter_from"), map)
            map.putAll(CommonMobParams.get())
            LastPlayInfo.groupId = aweme.aid
            LastPlayInfo.awemeId = aweme.aid
            LastPlayInfo.requestId = map.get("request_id")
            LastPlayInfo.enterFrom = getMobData("enter_from")
            val author = aweme.getAuthor()
            var indexAfterLogin = ""
            val relationType = author?.matchedFriendStruct?.relationType ?: ""
            map.put("relation_type", relationType)
            val music = aweme.music
            val musicId = if (music == null) "" else music.id.toString()
            map.put("music_id", musicId)
            map.putAll(ProtectionServiceImpl.getInstance().getProtectionParams())
            AdParamsHelper.append(aweme, "", map)
            ItemParamsHelper.INSTANCE.append(map, aweme)
            if (aweme.offlineStatistics != null && isOfflineMode()) {
                map.put("enter_method", "offline_feed")
            }
            FeedFragment.appendExtraParams(aweme, map)
            map.put("trans_params", aweme.transParams.toString())
            val replaceScene = aweme.replaceScene
            map.put("replace_scene", replaceScene ?: "")
            val firstNVideo = aweme.firstNVideo
            map.put("first_n_video", if (firstNVideo <= 0) "" else firstNVideo.toString())
            var index = AfterLoginCounter.index
            if (1 <= index && index < 25) {
                AfterLoginCounter.index = index + 1
            } else {
                index = 0
            }
            if (index > 0) {
                indexAfterLogin = index.toString()
            }
            map.put("index_after_login", indexAfterLogin)
            EventLogger.log("video_play_new", map)
            return
        }
    }

    override fun getRequestIdOf(aid: String?): String {
        val listModel = getFeedDataHolder().model
        val empty = ""
        if (listModel == null) {
            return ""
        }
        val model = getFeedDataHolder().model
        return if (model != null) model.index.requestIdOf(aid) else empty
    }

    override fun onPanelEvent(event: PanelEvent?) {
        super.onPanelEvent(event)
        if (isSkylightEnabled()) {
            if (event != PanelEvent.OPEN && event != PanelEvent.ZOOM) {
                if (event == PanelEvent.SPEED) {
                    skylightHelper?.setVisible(false)
                    skylightHelper?.setInteractionEnabled(false)
                } else if (event == PanelEvent.CLOSE && !isSkylightShowing()) {
                    skylightHelper?.setVisible(true)
                    skylightHelper?.setInteractionEnabled(true)
                }
            } else {
                skylightHelper?.setVisible(false)
                if (LongPressPanel.isShowing(event)) {
                    skylightHelper?.setInteractionEnabled(false)
                }
            }
        }
    }

    override fun onUserVisibleChanged(visible: Boolean) {
        super.onUserVisibleChanged(visible)
        refreshIfFollowChanged()
        visibilityInitialized = true
        val aweme = getCurrentAweme()
        if (visible && aweme != null && !TextUtils.equals(FeedFragment.lastPlayKey, buildPlayKey(aweme.aid))) {
            resetPlayback(false)
            replay()
        }
    }

    override fun initFeed(view: View) {
        super.initFeed(view)
        val holder = getFeedDataHolder()
        val model = FeedModel()
        model.feedType = feedType
        model.sessionId = feedSessionId
        val loaderHolder = getFeedDataHolder()
        (model.loaderLazy.value as FeedLoader).holder = loaderHolder
        holder.model = model
        model.listener = holder.listener
        holder.callback = this
        holder.errorCallback = this
        val map: HashMap<String, Any> = LinkedHashMap()
        map.put("monitor_scene", "scene_feed_ui")
        map.put("vv_code", 300)
        map.put("ui_page_type", "rec_follow")
        map.put("ui_page", if (feedType == FeedType.FOLLOW_FEED) "follow" else "fyp")
        map.put("ui_enter_from", feedType.key)
        FeedUiMonitor.report(map, false)
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (current == recommend) {
            val feedData = if (getActivity() is MainActivity)
                ViewModelStores.of(getActivity(), DefaultViewModelFactory()).get(HomePageDataViewModel::class.java).feedData
            else null
            progressTracker = FeedProgressTracker()
            val currentModel = getFeedDataHolder().model
            if (currentModel != null) {
                currentModel.progressTracker = progressTracker
            }
            requestFeed(this, 2, 1, 0, false, feedData, false, false, null, 0, 480)
            val hostActivity = getActivity()
            if (hostActivity != null) {
                val intent = hostActivity.intent
                if (intent != null) {
                    val enterFrom = recommend.key
                    if (PushParamsHelper.enabled.value as Boolean) {
                        val isFromPush = intent.getStringExtra("is_from_push") ?: ""
                        val pushId = intent.getStringExtra("push_id") ?: ""
                        val pushAid = intent.getStringExtra("push_aid") ?: ""
                        if (enterFrom.length > 0 && isFromPush.length > 0 && pushId.length > 0) {
                            PushParamsHelper.putParam("enter_from", enterFrom)
                            PushParamsHelper.putParam("is_from_push", isFromPush)
                            PushParamsHelper.putParam("push_id", pushId)
                            PushParamsHelper.putParam("push_aid", pushAid)
                        }
                    }
                }
            }
            val deeplinkAweme = getActivity()?.intent?.let { intent ->
                intent.getStringExtra("deeplink_aweme_id")?.let { awemeId ->
                    intent.getStringExtra("deeplink_type")?.let { deeplinkType ->
                        val isShortLink = intent.getBooleanExtra("is_short_link", false)
                        DeeplinkAweme(awemeId, deeplinkType, isShortLink)
                    }
                }
            }
            insertDeeplinkAweme(deeplinkAweme)
            if (VideoFileStatusConfig.isAsync()) {
                IdleTaskScheduler.post("VideoFileStatusHelper.onRecFragmentCreated()", AE4.`get$arr$`(65))
            } else {
                PlayerServices.get().getVideoCacheService()
                val listeners = VideoCacheListeners.listeners
                if (listeners != null) {
                    if (VideoFileStatusHelper.listener == null) {
                        VideoFileStatusHelper.listener = VideoFileStatusListener()
                    }
                    val listener = VideoFileStatusHelper.listener
                    val items = listeners.items as CopyOnWriteArrayList<Any?>
                    if (!items.contains(listener)) {
                        items.add(listener)
                    }
                }
            }
            val offlineTask = AEF(this, 91)
            if (OfflineConfig.get().delayOfflineLogic > 0) {
                val stage = LaunchStage.FIRST_FEED_SHOW
                LaunchTaskQueue.enqueue(LaunchTask(stage, offlineTask, 0L))
            } else {
                offlineTask.invoke()
            }
            OfflineFeedState.host = this
        } else {
            requestFeed(this, 2, 1, 0, false, null, false, false, null, 0, 504)
        }
        val uiMap: HashMap<String, Any> = LinkedHashMap()
        uiMap.put("monitor_scene", "scene_feed_ui")
        uiMap.put("vv_code", 310)
        FeedUiMonitor.report(uiMap, false)
        val config = LoadMoreScrollOpt.config
        if (config != null && config.enable) {
            val gate = preloadGate
            val pager = viewPager
            val listener = PreloadGateListener(gate, pager)
            (pager.pageChangeListeners as ArrayList<Any?>).add(listener)
        }
        if (feedType == recommend) {
            EventCenter.register("bc_algo_reset", bcAlgoResetListener)
            EventCenter.register("algo_refresh_status_updated", algoRefreshReceiver)
            val head = getWarmBootHolder()
            head.host = this
            val stub = view.findViewById<ViewStub>(R.id.aln)
            if (stub != null) {
                if (head.rootView == null) {
                    val inflated = stub.inflate()
                    inflated.visibility = View.GONE
                    head.rootView = inflated
                    head.refreshButton = inflated.findViewById<View>(R.id.alk)
                    val root = head.rootView
                    head.titleView = if (root != null) root.findViewById<TuxTextView>(R.id.alo) else null
                }
                val button = head.refreshButton
                if (button != null) {
                    button.setOnClickListener(ACListenerS9S0100000_3(head, 15))
                }
            }
            HandlerHook.viewPostDelay(view, ARunnableS1S0100000_2(this, 71), 2000L)
        }
        if (isSkylightEnabled()) {
            val rootView = mView
            if (rootView != null) {
                val params = Collections.singletonMap("enter_from", "homepage_follow")
                skylightHelper = SkylightHelper(rootView, this, viewPager, params, SkylightCallback(this), feedType)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val head = getWarmBootHolder()
        val root = head.rootView
        if (root != null) {
            HandlerHook.viewRemoveCallbacks(root, head.hideRunnable)
        }
        head.host = null
        if (DeeplinkRequestState.state != DeeplinkRequestStatus.REQUEST_SUCCEEDED &&
            DeeplinkRequestState.state != DeeplinkRequestStatus.REQUEST_FAILED
        ) {
            DeeplinkRequestState.state = DeeplinkRequestStatus.NO_REQUEST
        } else {
            DeeplinkRequestState.state = DeeplinkRequestStatus.NO_REQUEST
        }
        deeplinkTrackerLazy.value
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (current == recommend) {
            val listModel = getFeedDataHolder().model
            val feedItems = if (listModel != null) listModel.data as FeedItemList? else null
            val tracker = progressTracker
            // Keep the unwatched part of the feed for reuse on warm boot.
            if (feedItems != null && tracker != null && WarmBootConfig.enabled) {
                val items = feedItems.getItems()
                val keepFrom = if ((WarmBootTrimConfig.mode.value as Number).toInt() == 1) tracker.maxPosition else tracker.maxPosition + 1
                if (items != null && keepFrom < items.size) {
                    if (keepFrom < items.size) {
                        items.subList(0, keepFrom).clear()
                    }
                    val maxCount = (WarmBootCacheConfig.maxCount.value as Number).toInt()
                    if (!items.isEmpty() && items.size > maxCount) {
                        items.subList(maxCount, items.size).clear()
                    }
                    WarmBootCache.cachedCount = items.size
                    feedItems.isFromUnusedFeed = true
                    feedItems.setAwemeSourceType("warm_boot_cache")
                    if (WarmBootPrefetch.enabled) {
                        WarmBootFeedCache.clear()
                        WarmBootFeedCache.consumed = false
                        WarmBootFeedCache.ready = false
                        WarmBootFeedCache.ready = true
                        WarmBootFeedCache.list = feedItems
                    } else {
                        WarmBootCache.cachedList = feedItems
                    }
                    WarmBootLogger.reuseCache = true
                }
            }
            getFeedDataHolder().model
            if (VideoFileStatusHelper.listener != null) {
                PlayerServices.get().getVideoCacheService()
                val listeners = VideoCacheListeners.listeners
                if (listeners != null) {
                    if (VideoFileStatusHelper.listener == null) {
                        VideoFileStatusHelper.listener = VideoFileStatusListener()
                    }
                    val listener = VideoFileStatusHelper.listener
                    (listeners.items as CopyOnWriteArrayList<Any?>).remove(listener)
                }
            }
            if (FirstFeedHolder.isEnabled()) {
                FirstFeedHolder.items = null
            }
            OfflineModeServiceImpl.getInstance().release()
            LoadMoreTrigger.listener = null
            OfflineFeedState.host = null
        }
        if (feedType == recommend) {
            EventCenter.unregister("bc_algo_reset", bcAlgoResetListener)
            EventCenter.unregister("algo_refresh_status_updated", algoRefreshReceiver)
        }
        val helper = skylightHelper
        if (helper != null) {
            val manager = FeedEventHub.getManager()
            if (manager != null) {
                val subscriber = helper.subscriberLazy.value as EventSubscriber
                manager.subscribers.remove(subscriber)
            }
        }
    }

    override fun onMessage(event: FeedEvent) {
        super.onMessage(event)
        when (event.type) {
            "user_login_feed_with_uid" -> {
                if ((LoginFeedConfig.mode.value as Number).toInt() == 1) {
                    tryReplaceFeed(1)
                }
            }
            "new_user_feed_with_did" -> {
                if (feedType == FeedType.RECOMMEND_FEED) {
                    FeedCheckTracker.record(FeedCheckEvent("startCheck", "try_send_request_for_new_user_did"))
                }
                if (!NewUserRequestState.sent) {
                    NewUserState.init(AppContext.application)
                    if (NewUserState.isNewUser) {
                        FeedReplaceState.lastReplaceTime = ServerTime.now()
                        requestFeed(this, 2, 4, 2, false, null, false, true, "try_send_request_for_new_user_did", 0, 312)
                    }
                }
                val tracker = progressTracker
                val viewed = if (tracker != null) tracker.maxPosition else 0
                BgTask.call(ACallableS0S0001000_2(viewed - 1, 3), EventLogger.getExecutor(), null)
            }
            "story_view_state_update" -> {
                val payload = event.payload
                if (payload is StoryViewStateEvent) {
                    val helper = skylightHelper
                    if (helper != null) {
                        helper.updateStory(payload.storyId)
                    }
                }
            }
            "update_skylight_window_status" -> {
                val payload = event.payload
                if (payload is SkylightStatusEvent && isSkylightEnabled()) {
                    if (payload.show) {
                        val helper = skylightHelper
                        if (helper != null) {
                            val storyId = helper.pendingStoryIdLazy.value as String?
                            if (storyId != null) {
                                helper.updateStory(storyId)
                            }
                        }
                    }
                    if (!payload.show) {
                        val helper = skylightHelper
                        if (helper?.state == SkylightState.SHOW && helper != null) {
                            SkylightHelper.setState(helper, SkylightState.HIDE)
                        }
                        return
                    }
                    val helper = skylightHelper
                    if (helper?.state == SkylightState.HIDE && helper != null) {
                        SkylightHelper.setState(helper, SkylightState.SHOW)
                    }
                }
            }
            "insert_deeplink_aweme" -> {
                insertDeeplinkAweme(event.payload as DeeplinkAweme)
            }
            "dialog_spec_act_close", "dialog_gdpr_close", "dialog_download_close" -> {
                dispatchPageState(PageState.STATE_RESUME)
            }
            "dislike_video" -> {
                if (FeedReplaceConfig.isDislikeReplaceEnabled()) {
                    val now = ServerTime.now()
                    val elapsed = now - FeedReplaceState.lastReplaceTime
                    if (elapsed > FeedReplaceSettings.replaceIntervalMs) {
                        FeedReplaceState.lastReplaceTime = now
                        tryReplaceFeed(2)
                    }
                }
            }
            "skip_video" -> {
                if (FeedReplaceConfig.getMode() == 1 || FeedReplaceConfig.getMode() == 3) {
                    val payload = event.payload
                    if (payload is Int) {
                        val skipCount = payload
                        val now = ServerTime.now()
                        val elapsed = now - FeedReplaceState.lastReplaceTime
                        if (elapsed > FeedReplaceSettings.replaceIntervalMs) {
                            FeedReplaceState.lastReplaceTime = now
                            val threshold = FeedReplaceSettings.skipReplaceThreshold
                            if (threshold > 0 && skipCount >= threshold) {
                                tryReplaceFeed(3)
                            }
                        }
                    }
                }
                if (AecSkipConfig.getMode() == 1) {
                    val payload = event.payload
                    if (payload is Int) {
                        val skipCount = payload
                        if (skipCount >= AecSkipInfoSettings.skipThreshold && AecSkipState.count <= 0) {
                            val value = AecSkipInfoSettings.skipCount
                            if (value > 0) {
                                AecSkipState.count = value
                            }
                        }
                    }
                }
            }
            "dialog_download_show", "dialog_gdpr_show", "dialog_spec_act_show" -> {
                dispatchPageState(PageState.STATE_PAUSE)
            }
            "show_comment_panel" -> {
                if (isSkylightEnabled() && !isSkylightShowing()) {
                    skylightHelper?.setVisible(false)
                }
            }
            "dismiss_comment_panel" -> {
                if (isSkylightEnabled() && !isSkylightShowing()) {
                    skylightHelper?.setVisible(true)
                }
            }
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        PlayerPreloadManager.pause()
        updateAdSession(false, visibilityInitialized)
        if (feedType == FeedType.RECOMMEND_FEED && OfflineEntryConfig.isEnabled()) {
            OfflineModeServiceImpl.getInstance().updateEntry("fyp_page_hide")
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        if (LoginPromptState.pendingRefresh) {
            LoginPromptState.pendingRefresh = false
            LoginPromptState.refresh()
        }
        if (getActivity() != null) {
            IncentiveServiceImpl.getInstance().onFeedShow()
        }
        updateAdSession(true, visibilityInitialized)
        val aweme = getCurrentAweme()
        LongPressPanel.isAdShowing = if (aweme != null) aweme.isAd() else false
        if (feedType == FeedType.RECOMMEND_FEED) {
            if (pageVisibilityListener == null) {
                pageVisibilityListener = FypPageListener(this)
            }
            val listener = pageVisibilityListener
            if (OfflineEntryConfig.isEnabled()) {
                OfflineModeServiceImpl.getInstance().showOfflinePage(getActivity(), "fyp_page_show")
                LoadMoreTrigger.listener = listener
            }
        }
        val mobData = getMobData("enter_from")
        if (LiveAudioConfig.isEnabled()) {
            val tabs = OfflineAudioTabs.tabs
            if (tabs != null) {
                var liveTab: Any? = null
                for (tab in tabs) {
                    if ((tab as AudioTab).key == "live") {
                        liveTab = tab
                        break
                    }
                }
                if (liveTab != null) {
                    OfflineAudioManager.get().prepare()
                    OfflineAudioReporter.report(mobData, "show")
                }
            }
        }
        if (!firstShowDone) {
            firstShowDone = true
            val pending = NewUserJourneyService.getInstance().getPendingAwemes()
            if (!pending.isEmpty()) {
                val iterator = pending.iterator()
                while (iterator.hasNext()) {
                    insertAweme(iterator.next())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val current = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (current == recommend) {
            val head = getWarmBootHolder()
            head.runWhenReady(AEF(head, 433))
        }
        if (OfflineFeedState.pendingScroll && feedType == recommend) {
            OfflineFeedState.pendingScroll = false
            if (viewPager.currentIndex < listController.count() - 1) {
                val pager = viewPager
                pager.setCurrentItem(pager.currentIndex + 1)
            }
        }
        if (dataLoaded) {
            PageTracker.setCurrentPage(feedType.key)
            refreshCurrentPlay()
            val bus = FeedEventBus.get()
            val aweme = getCurrentAweme()
            bus.post(FeedEvent("aweme_changed", aweme))
        }
        updateAdScene()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        if (feedType == FeedType.RECOMMEND_FEED) {
            SavedStateTracker.save("fyp")
            return
        }
        SavedStateTracker.save("follow")
    }

    override fun onStart() {
        super.onStart()
        if (StartCountConfig.isEnabled()) {
            val count = ++StartedCounter.startedCount
            if (StartedCounter.pendingFlush && count == 1) {
                StartedCounter.handler.post(FlushRunnable.INSTANCE)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (StartCountConfig.isEnabled()) {
            StartedCounter.startedCount--
        }
    }

    override fun onAwemeDeleted(aweme: Aweme?, index: Int) {
        super.onAwemeDeleted(aweme, index)
        val model = getFeedDataHolder().model
        if (model != null && model.isEmptyList()) {
            clearFeed()
        }
        if (feedType == FeedType.RECOMMEND_FEED) {
            var previous = previousPosition
            if (index == previous) {
                val current = currentPosition
                previous--
                previousPosition = previous
                OfflineFeedState.currentIndex = current
                OfflineFeedState.lastIndex = previous
                CurrentAwemeHolder.aweme = getCurrentAweme()
            }
            var anchor = anchorPosition
            if (index == anchor) {
                FeedPositionHolder.position = anchor
                anchorAweme = getCurrentAweme()
            } else if (index < anchor) {
                anchor--
                anchorPosition = anchor
                FeedPositionHolder.position = anchor
                return
            }
        }
    }

    override fun onAwemeInserted(aweme: Aweme?, index: Int) {
        super.onAwemeInserted(aweme, index)
        getFeedDataHolder().insertItem(index, aweme)
    }

    override fun isSkylightShowing(): Boolean {
        if (isSkylightEnabled()) {
            val helper = skylightHelper
            if ((helper?.state) == SkylightState.SHOW) {
                return true
            }
        }
        return false
    }

    override fun onInsertFirstAweme(aweme: Aweme?) {
        val items = listController.dataSource.items
        val wasEmpty = items?.isEmpty() ?: true
        super.onInsertFirstAweme(aweme)
        getFeedDataHolder().insertItem(0, aweme)
        if (wasEmpty) {
            onAwemeChanged(aweme)
            val controller = getPlayController()
            if (controller != null) {
                controller.setAutoPlay(true)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (HeliosApiHook()
                .preInvoke(
                    10502, "com/ss/android/ugc/aweme/main/homepage/fragment/RecFollowFeedFragment",
                    "setUserVisibleHint", this, arrayOf<Any?>(isVisibleToUser), "void",
                    ExtraInfo(
                        false, "(Z)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/2/eF4ePVa5xI76flI5NWIMZVw7Ab/Yd0Dw8McWDWg"
                    )
                ).intercept
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && isResumed && feedType == FeedType.RECOMMEND_FEED) {
            val monitor = ColdBootMonitor.INSTANCE
            monitor.cancelStage(6)
            monitor.finishStage(6)
            WarmBootLogger.active = false
        }
        if (mUserVisibleHint && isResumed) {
            if (feedType != FeedType.RECOMMEND_FEED) {
                AdScene.current = AdSceneType.FOLLOW
                return
            }
            AdScene.current = AdSceneType.FEED
        }
    }

    override fun getLogTag(): String = "RecFollow"

    override fun updateAdScene() {
        if (feedType == FeedType.RECOMMEND_FEED) {
            AdScene.current = AdSceneType.FEED
            return
        }
        AdScene.current = AdSceneType.FOLLOW
    }

    override fun isRecommendStyle(): Boolean = true

    override fun hideSkylight() {
        if (isSkylightShowing()) {
            val helper = skylightHelper
            if (helper != null) {
                SkylightHelper.setState(helper, SkylightState.HIDE)
            }
        }
    }
}
