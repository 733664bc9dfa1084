package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AppDialogState
import X.CurrentAwemeHolder
import X.EventCenter
import X.FeedCacheSettings
import X.FeedCacheTask
import X.FeedEvent
import X.FeedGuideController
import X.FeedItemHolder
import X.FeedItemReporter
import X.FeedListHelper
import X.FeedListReporter
import X.FeedListTask
import X.FeedListView
import X.FeedListener
import X.FeedLoadMoreView
import X.FeedLoadStats
import X.FeedLoadStatsReporter
import X.FeedLoadingSettings
import X.FeedPageController
import X.FeedPagerAdapter
import X.FeedPerfMonitor
import X.FeedPlayListener
import X.FeedPopupChecker
import X.FeedPrefetchConfig
import X.FeedPreloadState
import X.FeedScene
import X.FeedSession
import X.FeedSource
import X.FeedStateException
import X.FeedStatusHelper
import X.FeedType
import X.FeedVideoHolder
import X.FeedViewPager
import X.FirstFeedConfig
import X.FirstFeedReporter
import X.FirstFeedTracker
import X.HolderEvent
import X.HomeTabMonitor
import X.InterestGuideConfig
import X.InterestGuideLauncher
import X.LaunchEvent
import X.LaunchEventTask
import X.LaunchEvents
import X.LaunchMarkConfig
import X.LaunchMarks
import X.LaunchStage
import X.LaunchTimeHolder
import X.LaunchTracer
import X.ListUtils
import X.LiveItemHolder
import X.LoadMoreSettings
import X.LoadMoreStatusView
import X.NetworkRetryHelper
import X.NetworkState
import X.PanelController
import X.PanelState
import X.PanelStateManager
import X.PhotoItemHolder
import X.PhotoRefreshReporter
import X.PreloadSettings
import X.RecommendFeedMonitor
import X.RecommendListCache
import X.RefreshStartListener
import X.RefreshTracker
import X.SeekBarController
import X.ServiceProvider
import X.StaticItemHolder
import X.StatusViewSizer
import X.StringUtils
import X.SurveyStatus
import X.SurveyView
import X.SurveyViewHolder
import X.SwipeRefreshView
import X.TaskDispatchers
import X.TaskExecutors
import X.TaskLauncher
import X.TaskRunner
import X.ToastBuilder
import X.VideoItemHolder
import X.VideoPlayerManager
import X.VideoRefreshReporter
import X.ViewPagerConfig
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.feed.cache.util.FeedCacheUtils
import com.ss.android.ugc.aweme.feed.experiment.SurveyFrequencySettings
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.journey.NewUserJourneyService
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.main.homepage.seekbar.view.VideoSeekBarMaskView
import com.ss.android.ugc.aweme.network.INetworkObserverService
import com.ss.android.ugc.aweme.spark.api.IHeadlessService
import com.tiktok.lite.go.R
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class FeedFragment : BaseFragment(), FeedListView<Aweme>, FeedLoadMoreView<Aweme>, RefreshStartListener, FeedPlayListener {

    /**
     * firstRecommendAid and lastPlayedAid are shared by every feed fragment in the process, not
     * kept per instance.
     */
    companion object {
        @JvmField
        var firstRecommendAid: String? = null

        @JvmField
        var lastPlayedAid: String? = null
    }

    lateinit var viewPager: FeedViewPager

    lateinit var adapter: FeedPagerAdapter

    lateinit var refreshLayout: SwipeRefreshView

    lateinit var statusHelper: FeedStatusHelper

    lateinit var playerManager: VideoPlayerManager

    @JvmField
    var emptyViewStub: ViewStub? = null

    @JvmField
    var emptyView: View? = null

    @JvmField
    var pageController: FeedPageController? = null

    @JvmField
    var guideEnabled: Boolean = false

    @JvmField
    var loadMoreView: LoadMoreStatusView? = null

    @JvmField
    var refreshCountSinceAd: Int = 0

    @JvmField
    var seekBarController: SeekBarController? = null

    @JvmField
    var hasResumed: Boolean = false

    @JvmField
    var previousHolder: FeedItemHolder? = null

    @JvmField
    var refreshedWithNewItem: Boolean = false

    @JvmField
    var hasLoadedList: Boolean = false

    @JvmField
    var pendingResume: Boolean = false

    @JvmField
    var groupView: ViewGroup? = null

    @JvmField
    var surveyView: SurveyView? = null

    @JvmField
    var panelController: PanelController? = null

    @JvmField
    var isClearMode: Boolean = false

    @Volatile
    @JvmField
    var isPlayerReady: Boolean = false

    @JvmField
    var refreshTracker: RefreshTracker? = null

    @JvmField
    var networkRetryHelper: NetworkRetryHelper? = null

    @JvmField
    var currentAid: String? = null

    @JvmField
    var listHelper: FeedListHelper? = null

    @JvmField
    var guideController: FeedGuideController? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    val playProgressMap = HashMap<String, Long>()

    @JvmField
    var feedType: FeedType? = null

    /**
     * Copy-on-write lets listeners be added while others iterate the list. It is exposed
     * read-only, and addListener casts it back to add.
     */
    @JvmField
    val listeners: List<FeedListener> = CopyOnWriteArrayList()

    @JvmField
    var refreshStartTime: Long = 0L

    @JvmField
    val firstFeedTracker: Lazy<FirstFeedTracker?> = lazy { FirstFeedTracker.getInstance() }

    fun setItemsActive(active: Boolean) {
        if (!isViewPagerReady()) {
            return
        }
        // Children are walked from last to first; only bound video holders are touched.
        for (i in viewPager.childCount - 1 downTo 0) {
            val tag = viewPager.getChildAt(i).getTag(R.id.bcq)
            if (tag is FeedVideoHolder && tag.isBound) {
                if (active) {
                    if (tag.isPlaying()) {
                        tag.eventDispatcher().dispatch(HolderEvent.RESUME)
                        val timer = tag.playTimer
                        // Only a stopped timer takes a new start time, so repeated activation does
                        // not drop time already counted.
                        if (!timer.running) {
                            timer.running = true
                            timer.startTime = System.currentTimeMillis()
                        }
                    }
                } else {
                    tag.eventDispatcher().dispatch(HolderEvent.PAUSE)
                    val timer = tag.playTimer
                    if (timer.running) {
                        timer.running = false
                        // Adds the elapsed segment to the total. Started at 1000 and paused at
                        // 4000 adds 3000; a second pause adds nothing because running is already
                        // false.
                        timer.totalTime += System.currentTimeMillis() - timer.startTime
                    }
                }
                val hint = tag.hintController
                if (hint != null) {
                    if (active) {
                        // The hint is scheduled only on the change from inactive to active, and
                        // only when it has a target. It then shows after 600 ms.
                        if (!hint.active) {
                            hint.active = true
                            if (hint.target != null) {
                                hint.handler.postDelayed(hint.showRunnable, 600L)
                            }
                        }
                    } else {
                        hint.active = false
                    }
                }
            }
        }
    }

    open fun onFeedCreated() {}

    final override fun onRefreshStart() {
        if (!FeedLoadingSettings.noRefreshLoading) {
            val helper = statusHelper
            val statusView = helper.getStatusView(true)
            StatusViewSizer.setHeight(statusView, 120.0)
            // Status 0 marks loading. The first loading time is set only while it still holds the
            // -1 sentinel.
            statusView?.showLoading()
            helper.status = 0
            if (helper.firstLoadingTime == -1L) {
                helper.firstLoadingTime = System.currentTimeMillis()
            }
        }
        val startTime = refreshStartTime
        getPageName()
        FeedPerfMonitor.flush()
        // A refresh that starts while another is still timed keeps the earlier start time. Every
        // result, error and empty path sets it back to 0 so the next refresh records a fresh time.
        refreshStartTime = if (startTime == 0L) System.currentTimeMillis() else startTime
    }

    fun bindSurvey(holder: FeedItemHolder?) {
        if (isRecommendFeed() && SurveyFrequencySettings.isEnabled()) {
            val view = surveyView
            if (view != null) {
                // Any holder that cannot host a survey resets the survey view to NONE.
                if (holder !is SurveyViewHolder) {
                    view.setSurveyStatus(SurveyStatus.NONE)
                    return
                }
                holder.bindSurveyView(view)
            }
        }
    }

    open fun onFeedInit() {}

    fun setFeedVisible(visible: Boolean) {
        // cachedFlag keeps the last visibility passed in. The guide is marked paused while hidden
        // so it can pick up when shown again.
        cachedFlag = visible
        if (guideEnabled) {
            if (visible) {
                if (guideController != null) {
                    FeedGuideController.onVisible(0)
                }
            } else if (guideController != null) {
                FeedGuideController.pausedWhileHidden = true
            }
        }
        onVisibilityChanged()
        updatePlayState()
    }

    fun closePanel(report: Boolean) {
        val aweme = currentAweme()
        // The ad flag is set before the state change so that change sees the current item's value.
        PanelStateManager.isAd = aweme?.isAd() ?: false
        val current = PanelStateManager.state
        val closed = PanelState.CLOSE
        // Already closed panels are left alone. Listeners are notified only when report is true.
        if (current != closed) {
            PanelStateManager.changeState(closed, "switch_video", report, currentAweme())
            if (report) {
                panelController?.onStateChanged(PanelState.CLOSE, currentAweme())
            }
        }
    }

    open fun onFeedDestroy() {}

    open fun createAdapter(): FeedPagerAdapter {
        val liteContext = this.liteContext
        return FeedPagerAdapter(liteContext)
    }

    open fun onFeedMarkLoaded() {}

    fun removeAweme(aid: String?) {
        val aweme = findAweme(aid)
        if (aweme != null) {
            handleAwemeRemoved(aweme)
            updateCurrentItem()
            updateAwemeInfo(currentAweme())
            seekBarController?.updateMode(0)
        }
    }

    open fun showNetworkErrorToast() {
        try {
            // If the network check throws, the network is treated as unavailable and the toast
            // still shows.
            if (NetworkState.instance.isAvailable()) {
                return
            }
        } catch (e: Exception) {
        }
        val toast = ToastBuilder(this)
        toast.setText(R.string.d60)
        toast.setDuration(3000L)
        toast.show()
    }

    open fun tryResumePlayback() {
        try {
            if (getCurrentHolder(false) is StaticItemHolder) {
                tryPausePlayback()
                return
            }
            // While the page is hidden, the resume is deferred by setting pendingResume. The flag
            // is cleared before the blocked check, so a blocked resume is dropped, not deferred.
            if (!isPageShowing()) {
                pendingResume = true
                return
            }
            pendingResume = false
            if (isPlayBlocked()) {
                return
            }
            val dialogState = AppDialogState.instance
            if (!dialogState.isShowingDialog() && !dialogState.isShowingPopup()) {
                if (isRecommendFeed() && FeedPopupChecker.isShowing()) {
                    return
                }
                val lastAid = lastPlayedAid
                val aweme = currentAweme()
                // The same item as last played is resumed in place. Any other item is restarted
                // from scratch through restartPlay.
                if (StringUtils.equals(lastAid, toPlayKey(aweme?.aid))) {
                    val current = currentAweme()
                    if (current != null) {
                        val type = current.awemeType
                        // Items of type 101 are not resumed through the player, and lastPlayedAid
                        // is left unchanged for them.
                        if (type != null && type == 101) {
                            getCurrentHolder(false)
                        } else {
                            val video = current.video
                            if (video != null && video.getPlayAddr() != null) {
                                currentPlayer()?.resume()
                                lastPlayedAid = toPlayKey(current.aid)
                            }
                        }
                    }
                } else {
                    restartPlay()
                }
                // A survey already showing on this item pauses the video that was just resumed or
                // restarted.
                if (currentAweme()?.surveyState == SurveyStatus.SHOWING) {
                    tryPausePlayback()
                }
                val holder = getCurrentHolder(false)
                if (holder != null) {
                    holder.getPlayController()?.updateState(false, true)
                }
                CurrentAwemeHolder.aweme = currentAweme()
                if (PanelStateManager.isShowing(null)) {
                    val panel = panelController
                    if (panel != null) {
                        panel.setPlaying(true)
                        return
                    }
                }
            }
        } catch (e: FeedStateException) {
        }
    }

    fun tryPausePlayback() {
        try {
            val aweme = currentAweme()
            // Items of type 9999 are not paused through the player, but their progress is still
            // recorded below.
            if (aweme?.awemeType != 9999) {
                currentPlayer()?.pause()
            }
            val current = currentAweme()
            if (current != null) {
                // Remember where the current video stopped, unless the player has no valid position
                if (currentPlayer()?.player()?.getCurrentPosition() != -1L) {
                    // With no current player the position reads as null, which is not -1, so 0 is
                    // stored for the item.
                    playProgressMap[current.aid] = currentPlayer()?.player()?.getCurrentPosition() ?: 0L
                    toPlayKey(current.aid)
                    currentPlayer()?.player()?.getCurrentPosition()
                    toString()
                }
            }
            if (PanelStateManager.isShowing(null)) {
                val panel = panelController
                if (panel != null) {
                    panel.setPlaying(false)
                    return
                }
            }
        } catch (e: FeedStateException) {
        }
    }

    override fun onRefreshResult(list: List<Aweme>?, hasMore: Boolean) {
        toString()
        list?.size
        toString()
        if (list != null) {
            list.size
            list.joinToString(",") { it.aid.orEmpty() }
        }
        if (FeedLoadStats.enabled) {
            FeedLoadStats.requestCount = 0
            FeedLoadStats.successCount = 0
            FeedLoadStats.failCount = 0
            FeedLoadStats.emptyCount = 0
            FeedLoadStats.cancelCount = 0
            TaskLauncher.launch(FeedLoadStatsReporter.scope, TaskDispatchers.io(), null)
        }
        refreshLayout.setRefreshing(false)
        val loadMore = loadMoreView
        if (loadMore != null) {
            loadMore.loadFinished = true
            loadMore.reset()
        }
        val retryHelper = networkRetryHelper
        if (retryHelper != null) {
            retryHelper.retryCount = 0
            retryHelper.retrying = false
            retryHelper.waitingNetwork = false
            // A successful refresh cancels any pending retry and stops waiting for the network, so
            // no further retry fires.
            HandlerHook.viewRemoveCallbacks(retryHelper.view, retryHelper.retryRunnable)
            val observer = retryHelper.networkObserver
            if (observer != null) {
                INetworkObserverService.get().removeObserver(observer)
            }
        }
        // Later code reads refreshType 1 to mean the last refresh succeeded.
        FeedSession.instance.refreshType = 1
        if (LaunchStage.isStartup()) {
            FirstFeedReporter.get().onFeedShown()
        }
        HomeTabMonitor.onRefreshFinished("HOME")
        if (isGuideEnabled()) {
            guideController?.onRefreshed()
        }
        if (list != null && !list.isEmpty()) {
            // Only the first non-empty recommend refresh in the process sets this. Later refreshes
            // leave it unchanged.
            if (firstRecommendAid == null && feedType == FeedType.RECOMMEND_FEED) {
                firstRecommendAid = list.first().aid
            }
            val tracker = firstFeedTracker.value
            if (tracker != null && tracker.enabled && !tracker.started) {
                tracker.started = true
                tracker.startTime = System.currentTimeMillis()
            }
            val holder = getCurrentHolder(false)
            if (holder != null) {
                holder.onRefreshed()
                if (holder is VideoItemHolder) {
                    if (context != null) {
                        val first = list[0]
                        val previous = holder.aweme
                        val previousAid = previous?.aid
                        val position = currentPlayer()?.player()?.getCurrentPosition() ?: 0L
                        // The reported count is one more than the refreshes counted since the last
                        // ad. An ad at the top of the new list restarts the count at 0.
                        VideoRefreshReporter.report(first, previous, previousAid, position, refreshCountSinceAd + 1)
                        if (list[0].isAd()) {
                            refreshCountSinceAd = 0
                        }
                        refreshedWithNewItem = true
                    }
                } else if (holder is PhotoItemHolder) {
                    PhotoRefreshReporter.report(list[0], holder.aweme)
                }
                if (holder is LiveItemHolder && context != null) {
                    refreshedWithNewItem = true
                }
            }
            onItemsLoaded(list)
            // Preloading runs only when the lowest bit of the preload flags is set.
            if ((PreloadSettings.flags and 1) == 1) {
                preloadNext()
            }
            if (ViewPagerConfig.presetEnabled()) {
                // The preset item tells the pager where to land while the new items are set. It is
                // put back to -1 once selection is done.
                viewPager.presetItem = if (!hasLoadedList && initialPosition() != 0) initialPosition() else 0
            }
            adapter.setItems(list)
            adapter.hasMore = hasMore
            // A nonzero initial position is honoured only on the first load. On that path this
            // method neither starts playback nor reports the first item.
            if (!hasLoadedList && initialPosition() != 0) {
                hasLoadedList = true
                viewPager.selectItem(initialPosition(), false)
            } else {
                val loadedBefore = hasLoadedList
                hasLoadedList = true
                viewPager.selectItem(0, false)
                val aweme = adapter.itemAt(0)
                currentAid = aweme?.aid
                // Only refreshes after the first load are flagged on the tracker.
                if (loadedBefore) {
                    refreshTracker?.refreshed = true
                }
                // The first recommended video may already be playing from the launch flow
                if (!FirstFeedConfig.delayFirstPlay || aweme != null && (isPlayerReady || feedType != FeedType.RECOMMEND_FEED
                            || aweme.aid != firstRecommendAid)) {
                    startPlay(aweme)
                    if (NewUserJourneyService.get().isGuideShowing()) {
                        tryPausePlayback()
                    }
                }
                // Throws if feedType was never set.
                FeedItemReporter.reportFirstItem(aweme, feedType!!.key)
                onCurrentAwemeChanged(aweme)
                if (isClearMode) {
                    val group = groupView
                    if (group is VideoSeekBarMaskView) {
                        group.clearModeExited = true
                    }
                    seekBarController?.updateMode(0)
                    EventCenter.get().post(FeedEvent("drag_progress_quit_clear_mode", null))
                }
                updateCurrentItem()
                onRefreshItemShown()
                val newHolder = getCurrentHolder(false)
                if (newHolder != null) {
                    bindSurvey(newHolder)
                    // The previous holder is passed so it can hand off selection; the new holder
                    // then becomes the previous one for the next change.
                    newHolder.onSelected(3, previousHolder)
                    previousHolder = newHolder
                }
            }
            if (ViewPagerConfig.presetEnabled()) {
                viewPager.presetItem = -1
            }
            // The launch trace moves to its next stage only when the first stage is still running
            // and the next one has not started.
            if (LaunchTracer.isRunning("system_launch_startup_end_to_feed") && LaunchTracer.isPending("system_launch_feed_to_first_frame")) {
                LaunchTracer.end("system_launch_startup_end_to_feed", null)
                LaunchTracer.start("system_launch_feed_to_first_frame")
            }
            if (feedType == FeedType.RECOMMEND_FEED) {
                val reporter = FeedListReporter.instance
                // The reporter gets its own copy, so later changes to the adapter list do not
                // reach it.
                val copy = ArrayList<Aweme>()
                copy.addAll(list)
                reporter.report(copy, FeedScene.ForYouFeed, FeedSource.ForYouFeed, null, "onRefreshResult", null)
            }
            if (FeedPrefetchConfig.isEnabled()) {
                val task = FeedListTask(list, 542)
                TaskRunner.execute(TaskExecutors.background(), task)
            }
            getPageName()
            FeedPerfMonitor.flush()
            refreshStartTime = 0L
            afterRefreshResult()
            return
        }
        // A null or empty list shows the empty view only when the load did not count as a success.
        if (!isLoadSuccess()) {
            showEmptyView()
        }
    }

    fun addListener(listener: FeedListener) {
        (listeners as CopyOnWriteArrayList<FeedListener>).add(listener)
    }

    override fun onRefreshError(e: Exception?) {
        refreshLayout.setRefreshing(false)
        HomeTabMonitor.onRefreshFinished("HOME")
        // The toast appears only when the status helper is enabled or the network was flagged
        // unavailable.
        if (statusHelper.isEnabled || NetworkRetryHelper.networkUnavailable) {
            showNetworkErrorToast()
        }
        val helper = statusHelper
        val statusView = helper.getStatusView(true)
        if (statusView != null) {
            statusView.setVisibility(0)
            // Status 2 is the error state; the helper's status is kept in step with the view.
            statusView.setStatus(2)
        }
        helper.status = 2
        helper.updateStatus()
        getPageName()
        FeedPerfMonitor.flush()
        refreshStartTime = 0L
    }

    /**
     * An empty first refresh still counts as the first feed shown, so launch reporting, idle tasks
     * and the interest guide run here too.
     */
    override fun onRefreshEmpty() {
        statusHelper.hideStatus()
        refreshLayout.setRefreshing(false)
        val loadMore = loadMoreView
        if (loadMore != null) {
            loadMore.loadFinished = true
        }
        showEmptyView()
        seekBarController?.reset()
        val controller = seekBarController
        if (controller != null) {
            // The play session is cleared only when a seek bar controller exists.
            playerManager.playSession().clear()
            controller.dragging = false
        }
        FirstFeedReporter.get().onFeedShown()
        HomeTabMonitor.onRefreshFinished("HOME")
        onFirstFeedShown()
        if (feedType == FeedType.RECOMMEND_FEED) {
            RecommendFeedMonitor.onEmptyResult()
        }
        Lego.runIdleTasks()
        if (InterestGuideConfig.mode() == 3) {
            InterestGuideLauncher.launch()
        }
        val service = ServiceProvider.getService(IHeadlessService::class.java, false, 14) as IHeadlessService?
        service?.warmUp()
        LaunchTimeHolder.times.firstFeedShowTime = SystemClock.uptimeMillis()
        getPageName()
        FeedPerfMonitor.flush()
        refreshStartTime = 0L
        // markOnce lets the first-feed-show event be posted at most once.
        if (LaunchMarkConfig.isEnabled() && LaunchMarks.markOnce("mark_first_feed_show")) {
            val event = LaunchEvent.FIRST_FEED_SHOW
            LaunchEvents.post(LaunchEventTask(event, 334))
        }
    }

    override fun onLoadLatestResult(list: List<Aweme>?, hasMore: Boolean) {}

    override fun onLoadMoreResult(list: List<Aweme>?, hasMore: Boolean) {
        list?.size
        if (list != null) {
            list.size
            list.joinToString(",") { it.aid.orEmpty() }
        }
        if (list != null) {
            list.size
            list.joinToString(",") { it.isAd().toString() }
        }
        refreshLayout.setRefreshing(false)
        HomeTabMonitor.onRefreshFinished("HOME")
        adapter.setItems(list)
        adapter.hasMore = hasMore
        onItemsLoaded(list)
        // Only the recommend feed updates the shared list cache and saves it to the feed cache on
        // load more.
        val type = feedType
        val recommend = FeedType.RECOMMEND_FEED
        if (type == recommend) {
            if (RecommendListCache.isEnabled()) {
                RecommendListCache.items = list
            }
            if (FeedCacheSettings.saveOnLoadMore) {
                FeedCacheUtils.runDelayed(0L, FeedCacheTask(list, 18))
            }
        }
        val helper = statusHelper
        // && binds tighter than ||, so this reads as enabled, or both autoAdvance and
        // noRefreshLoading.
        if (helper.isEnabled || LoadMoreSettings.autoAdvance && FeedLoadingSettings.noRefreshLoading) {
            val statusView = helper.statusView
            if (statusView != null && statusView.status == 0) {
                // Move on to the next item once more items have arrived
                val next = viewPager.currentIndex + 1
                // Advances only while the status view still shows loading (status 0). With the
                // pager at index 4 and 5 items, next is 5 and the pager stays put.
                if (next < adapter.itemCount()) {
                    viewPager.setCurrentItemInternalWithPopulatePending(next)
                }
            }
        }
        statusHelper.updateStatus()
        if (feedType == recommend) {
            val reporter = FeedListReporter.instance
            val copy = ArrayList<Aweme>()
            if (!ListUtils.isEmpty(list)) {
                copy.addAll(list!!)
            }
            reporter.report(copy, FeedScene.ForYouFeed, FeedSource.ForYouFeed, null, "onLoadMoreResult", null)
            // Clears the recommend feed's loading-more flag once the page has been handled.
            FeedPreloadState.loadingMore = false
        }
        onLoadMoreFinished()
        if (FeedPrefetchConfig.isEnabled()) {
            val task = FeedListTask(list, 542)
            TaskRunner.execute(TaskExecutors.background(), task)
        }
        getPageName()
        FeedPerfMonitor.flush()
        refreshStartTime = 0L
    }
}
