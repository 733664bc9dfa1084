package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AbilityBase
import X.AnalyticsHelper
import X.AppContextHolder
import X.AuthorIdUtils
import X.AutoPlayController
import X.AwemeDebugHost
import X.AwemeDebugSwitch
import X.AwemeTrackHelper
import X.ClearMode
import X.ColdBootUserHelper
import X.DraftHelper
import X.EmptyViewFactory
import X.ErrorViewFactory
import X.FeedCacheFolder
import X.FeedDataOwner
import X.FeedItemHolder
import X.FeedListState
import X.FeedListener
import X.FeedLoadState
import X.FeedPageAbilityKey
import X.FeedPageHost
import X.FeedScrollHelper
import X.FeedStateHolder
import X.FeedTooltipState
import X.FeedType
import X.FeedViewPager
import X.FragmentStack
import X.HomeTabChecker
import kotlin.Lazy
import X.ListDataProvider
import X.ListUtils
import X.LoadingState
import X.LoadingViewFactory
import X.LynxPanel
import X.PageHost
import X.PageVisibilityListener
import X.PlaybackController
import X.PreloaderConfig
import X.ProgressBarHelper
import X.RecommendHelper
import X.RepostHelper
import X.SeekBarContainer
import X.ServiceRegistry
import X.SpeedSettings
import X.SpeedUpSettings
import X.StatusBarOwner
import X.StatusBarOwnerHelper
import X.StoryArchFeature
import X.StoryShareUtils
import Y.LoadingSetupListener
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.tiktok.lite.go.R
import java.util.Objects

abstract class FeedFragment : BaseFragment(), FeedDataOwner<Aweme>, ListDataProvider<Aweme>, PageVisibilityListener, StatusBarOwner {

    companion object {
        /**
         * Compared with each aweme's aid to flag the first recommended item in stats.
         */
        @JvmField
        var firstRecommendAid: String? = null
    }

    lateinit var viewPager: FeedViewPager
    @JvmField var adapter: AbilityBase? = null
    lateinit var feedContainer: FeedLoadState
    @JvmField var speedController: PlaybackController? = null
    lateinit var emptyView: View
    @JvmField var indexInPage = 0
    @JvmField var userVisible = false
    @JvmField var loadingState: LoadingState? = null
    @JvmField var dataHelper: ProgressBarHelper? = null
    @JvmField var hasFirstPage = false
    @JvmField var groupView: ViewGroup? = null
    @JvmField var feedScrollHelper: FeedScrollHelper? = null
    @JvmField var lynxPanel: LynxPanel? = null
    /**
     * Volatile because the value is read while building stats and may be written from another
     * thread.
     */
    @Volatile @JvmField var isPlayerReady = false
    @JvmField var feedListener: FeedListener? = null
    @JvmField var feedTooltipState: FeedTooltipState? = null
    @JvmField var autoPlayController: AutoPlayController? = null
    @JvmField var pendingRefresh = false
    @JvmField var feedStateHolder: FeedStateHolder? = null
    @JvmField var feedType: FeedType? = null
    lateinit var lazyConfig: Lazy
    lateinit var lazyEnabled: Lazy
    lateinit var lazyPageList: Lazy

    fun hasHostFlag(): Boolean = lazyConfig.value as Boolean

    open fun onSwipeSetup(isSlide: Int, context: Context?, data: List<*>?) {}

    fun feedLogPb(aweme: Aweme): String? = LogPbHelper.buildLogPb(requestIdOf(aweme))

    abstract fun onFeedStateChange(state: Int, from: String?)

    /**
     * An empty requestId is treated like a missing one and falls back to the subclass lookup by
     * aid.
     */
    fun requestIdOf(aweme: Aweme): String? =
        if (!aweme.requestId.isNullOrEmpty()) aweme.requestId
        else awemeIdLookup(aweme.aid)

    abstract fun getPageName(): String?

    open fun onPageTypeReset() {
        onFeedStateChange(1, "npe_change")
    }

    override fun customImmersionDarkFont(): Boolean = false

    open fun buildImprMap(aweme: Aweme?): MutableMap<String, String?> {
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["enter_from"] = getMobData("enter_from")
        if (aweme != null) {
            map["impr_id_source"] = aweme.aid
            map["author_id"] = AuthorIdUtils.getAuthorId(aweme)
            map["group_id"] = aweme.aid
            map["impr_id"] = requestIdOf(aweme)
            map["request_id"] = requestIdOf(aweme)
            map["log_pb"] = LogPbHelper.buildLogPb(requestIdOf(aweme))
            map["impr_id"] = requestIdOf(aweme)
            map["request_id"] = requestIdOf(aweme)
            map["cold_boot_aweme_type"] = aweme.awemeSourceType
            map["video_duration"] = (aweme.video?.videoLength ?: 0).toString()
            val repostData = aweme.awemeRepostData?.allRepostStructDataList
                ?.let { ListUtils.firstOrNull(it) }?.user?.uid
            val isRepost = RepostHelper.isCurrentUser(repostData)
            map["is_recommend"] = RecommendHelper.isRecommend(aweme, isRepost).toString()
            map["with_recommendation"] = RecommendHelper.withRecommendation(aweme, isRepost).toString()
            map["recommend_cnt"] = RecommendHelper.recommendCount(aweme).toString()
            map["is_share_to_story"] = StoryShareUtils.isShareToStory(aweme).toString()

            val extraInfo = aweme.logInfo
            if (extraInfo != null) {
                // Extra log fields are stringified and can overwrite keys already in the map. A
                // LinkedHashMap keeps a reassigned key at its first position.
                for ((k, v) in extraInfo) {
                    map[k.toString()] = v.toString()
                }
            }
            val ability = getAbility(FeedPageAbilityKey::class.java)
            AwemeTrackHelper.appendTrackParams(aweme, if (ability != null) ability.getTrackSource() else null, map)
        }
        return map
    }

    fun buildStatsMap(aweme: Aweme): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["enter_from"] = getMobData("enter_from")
        map["impr_id_source"] = aweme.aid
        map["cold_boot_aweme_type"] = aweme.awemeSourceType
        map["is_from_feed_cache"] = if (isAwemeCached(aweme)) 1 else 0
        map["feed_cache_source_type"] = aweme.awemeCacheType
        map["feed_cache_scene_type"] = aweme.awemeCacheSceneType
        map["feed_reuse_type"] = if (aweme.isReused) 1 else 0
        map["feed_cache_video_type"] =
            if (FeedCacheFolder.isInCacheFolder(FeedCacheFolder.getCacheKey(aweme.aid))) "feed_cache_folder" else "online"
        map["feed_cache_save_time"] = aweme.feedCacheStatistics?.saveTime ?: -1L
        map["feed_cache_score"] = aweme.feedCacheStatistics?.score ?: -1

        map["is_ad"] = if (aweme.isAd()) 1 else 0
        map["request_id"] = requestIdOf(aweme)
        map["index_in_page"] = indexInPage
        map["is_first"] = if (feedType == FeedType.RECOMMEND_FEED) {
            if (aweme.aid == firstRecommendAid) 1 else 0
        } else {
            0
        }
        // Unlike is_first, this also requires that the player is not ready yet, so only the first
        // recommended aweme seen before playback starts counts.
        map["cold_boot_is_first"] = if (!isPlayerReady && feedType == FeedType.RECOMMEND_FEED) {
            if (aweme.aid == firstRecommendAid) 1 else 0
        } else {
            0
        }
        // The helper is initialised before isNewUser is read so the flag reflects the application
        // context even on the first call.
        ColdBootUserHelper.init(AppContextHolder.applicationContext)
        map["cold_boot_is_new_user"] = if (ColdBootUserHelper.isNewUser) 1 else 0
        map["video_duration"] = (aweme.video?.videoLength ?: 0).toString()
        // With a preloader type of 2 this yields "is_surfaceview=0&preloader_type=2&inner_type=1".
        map["inner_type"] = "is_surfaceview=0&preloader_type=${PreloaderConfig.preloaderType.toInt()}&inner_type=1"

        map["is_private_video"] = if ((feedListener?.fragment?.findAwemeById(aweme.aid)?.video?.needSetCookie) == true) 1 else 0
        val awemeIndex = getAwemeIndex(aweme.aid)
        var actionType = ""
        val feedTooltipState = feedTooltipState
        if (feedTooltipState != null) {
            // previousIndex of -1 means no earlier position was recorded, so the first impression
            // is a "click" on the detail feed and a "refresh" on every other feed.
            if (feedTooltipState.previousIndex == -1) {
                actionType = if (feedTooltipState.feedType == FeedType.DETAIL_FEED) "click" else "refresh"
            } else if (feedTooltipState.refreshPending) {
                // The flag is consumed here, so only the first stats map built after a refresh
                // reports "refresh". Later calls fall through to the index comparison.
                feedTooltipState.refreshPending = false
                actionType = "refresh"
            } else {
                // Moving to a lower index is reported as "down" and to a higher one as "up". For
                // example, previousIndex 5 and currentIndex 4 gives "down".
                actionType = if (feedTooltipState.currentIndex == feedTooltipState.previousIndex - 1) {
                    "down"
                } else if (feedTooltipState.currentIndex == feedTooltipState.previousIndex + 1) {
                    "up"
                } else if (feedTooltipState.currentIndex == feedTooltipState.previousIndex) {
                    // Staying on the same index always reports "page_change". The pageChanged flag
                    // is only cleared here and does not change the result.
                    if (feedTooltipState.pageChanged) {
                        feedTooltipState.pageChanged = false
                    }
                    "page_change"
                } else {
                    "other"
                }
            }
        }
        map["action_type"] = actionType
        var feedChangeType = 0
        val changeState = this.feedTooltipState
        if (changeState != null) {
            val aid = aweme.aid
            when (changeState.feedType) {
                FeedType.DETAIL_FEED -> {
                    // On the detail feed, 2 marks the first impression. 1 marks an aweme that
                    // became index 0 while currentIndex is not 0 and its aid is not yet in
                    // seenAids.
                    feedChangeType = if (changeState.previousIndex == -1) {
                        2
                    } else if (awemeIndex == 0 &&
                        changeState.currentIndex != 0 &&
                        !changeState.seenAids.contains(aid)
                    ) {
                        1
                    } else {
                        0
                    }
                }
                FeedType.FRIENDS_FEED,
                FeedType.DRAMA_FEED,
                FeedType.RECOMMEND_FEED,
                FeedType.STEM_FEED,
                FeedType.FOLLOW_FEED -> {
                    var isRefresh = false
                    // On list feeds a change type is reported only for the aweme at index 0 that
                    // has an entry in changeTypes. Everything else reports 0.
                    if (awemeIndex == 0) {
                        val value = changeState.changeTypes[aid]
                        if (value != null) {
                            isRefresh = true
                            feedChangeType = value
                        }
                    }
                    if (!isRefresh) {
                        feedChangeType = 0
                    }
                }
            }
        }
        map["feed_change_type"] = feedChangeType
        map["feed_seq_index"] = awemeIndex
        map["impr_id"] = requestIdOf(aweme)

        val repostData = aweme.awemeRepostData?.allRepostStructDataList
            ?.let { ListUtils.firstOrNull(it) }?.user?.uid
        val isRepost = RepostHelper.isCurrentUser(repostData)
        map["is_recommend"] = RecommendHelper.isRecommend(aweme, isRepost).toString()
        map["with_recommendation"] = RecommendHelper.withRecommendation(aweme, isRepost).toString()
        map["recommend_cnt"] = RecommendHelper.recommendCount(aweme).toString()
        map["aweme_type"] = aweme.awemeType
        // logInfo entries are written after the fixed keys, so a logInfo key with the same name
        // overwrites the value set above. Unlike buildImprMap, the values are kept unconverted.
        for (entry in aweme.logInfo) {
            map[entry.key.toString()] = entry.value
        }
        if (getPageName() == "offline_mode") {
            val statistics = aweme.offlineStatistics
            if (statistics != null) {
                map["offline_mode_offline_pooling_time"] = statistics.poolingTime
                map["offline_mode_download_type"] = statistics.downloadType ?: ""
                map["offline_mode_view_times"] = statistics.viewTimes
                map["offline_mode_view_time"] = System.currentTimeMillis()
            }
        }
        val ability = getAbility(FeedPageAbilityKey::class.java)
        // Track params are appended last and can override any key set earlier, including the
        // logInfo entries.
        AwemeTrackHelper.appendTrackParams(aweme, if (ability != null) ability.getTrackSource() else null, map)
        return map
    }

    open fun onAwemeClicked(aweme: Aweme) {}

    final override fun onHostEvent() {}

    abstract fun awemeIdLookup(aid: String?): String?

    fun resetSpeedState() {
        // Every speed field returns to its default of 1x, and the player is set to match so UI
        // state and playback agree.
        SpeedSettings.selectedSpeedOption = null
        SpeedSettings.playbackSpeed = 1f
        SpeedSettings.previousSpeed = 1f
        SpeedSettings.speedChanged = false
        SpeedSettings.speedPanelShown = false
        getPlayerManager()?.setSpeed(1f)
    }

    fun feedPageHost(): FeedPageHost? = getAbility(FeedPageHost::class.java)

    fun loadingStateView(showBar: Boolean): FeedListState? {
        // Returns null without building anything when the speed-up setting is on and the fragment
        // is not added.
        if (SpeedUpSettings.isEnabled() && !isAdded) return null
        // The loading view is built only once per fragment. Later calls only refresh the progress
        // bar and return the cached instance.
        if (loadingState == null) {
            val hostContext = context
            val retryListener = LoadingSetupListener(this, 36)
            val state = LoadingState(hostContext)
            val loadingFactory = LoadingViewFactory.instance
            val emptyFactory = EmptyViewFactory(this)
            val errorFactory = ErrorViewFactory(this, retryListener)
            // Slots 0, 1 and 2 pair a lazily created view with the loading, empty and error
            // factories. The indices used in setStatus and defaultState refer to these slots.
            state.stateViews.add(0, null)
            state.stateViews.add(1, null)
            state.stateViews.add(2, null)
            state.stateViewFactories.add(0, loadingFactory)
            state.stateViewFactories.add(1, emptyFactory)
            state.stateViewFactories.add(2, errorFactory)
            // A negative default means none was set, so it falls back to slot 1, the empty view.
            if (state.defaultState < 0) {
                state.defaultState = 1
            }
            state.onColorModeChange(1)
            if (feedType != FeedType.FOLLOW_FEED || !StoryArchFeature.isEnabled()) {
                // hostContext!! throws if the fragment is detached at this point.
                state.setUseScreenHeight(
                    hostContext!!.resources.getDimensionPixelSize(R.dimen.oy)
                )
            }
            state.setStatus(0)
            loadingState = state
            state.setBackgroundColor(getContext()!!.resources.getColor(R.color.f7))
            // -1 is MATCH_PARENT, so the loading view covers the whole feed container.
            val layoutParams = FrameLayout.LayoutParams(-1, -1)

            val currentContext = getContext()
            val currentState = loadingState
            // The auto-play controller is created only when both a context and the new loading
            // state exist.
            if (currentContext != null && currentState != null) {
                autoPlayController = AutoPlayController(currentContext, currentState, PageHost(this))
            }
            feedContainer.addView(loadingState, layoutParams)
        }
        if (showBar) {
            refreshProgressBar(this, currentAweme())
        }
        return loadingState
    }

    /**
     * adapter!! relies on hasFeedAdapter() having returned true first. The || short-circuits once
     * the first page has loaded.
     */
    fun isLoadSuccess(): Boolean = hasFirstPage || (hasFeedAdapter() && adapter!!.getDataCount() > 0)

    // Returns the pager child whose aweme sits at the current (or next) position.
    fun findVisibleHolder(isRight: Boolean): FeedItemHolder? {
        if (!hasViewPager()) return null
        for (i in viewPager.childCount - 1 downTo 0) {
            // Every pager child must carry a FeedItemHolder tag under this id. The non-null cast
            // throws otherwise.
            val tag = viewPager.getChildAt(i).getTag(R.id.bcq) as FeedItemHolder
            // With isRight the holder for the next position is looked for instead of the current
            // one.
            val position = viewPager.currentPosition + (if (isRight) 1 else 0)
            Objects.toString(tag)
            adapter!!.getAweme(position)
            if (adapter!!.getAweme(position)?.aid == tag.aweme?.aid) {
                return tag
            }
        }
        return null
    }

    fun refreshDebugContent() {
        val aweme = currentAweme()
        if (AwemeDebugSwitch.isEnabled()) {
            AwemeDebugHost.instance.debugService.updateAwemeDebugContent(
                aweme,
                if (aweme != null) LogPbHelper.buildLogPb(requestIdOf(aweme)) else null
            )
        } else {
            ServiceRegistry.getService(LocalTestApi::class.java, false).updateAwemeDebugContent(
                aweme,
                if (aweme != null) LogPbHelper.buildLogPb(requestIdOf(aweme)) else null
            )
        }
        resumeIfActive()
    }

    open fun onClearMode(clearMode: ClearMode) {
        when (clearMode) {
            ClearMode.CLOSE -> {
                feedPageHost()?.setBottomTabHidden(true)
                val helper = dataHelper
                if (helper != null && helper.draftProgressVisible) {
                    helper.progressView.setDraftProgressBar(true)
                }
            }
            ClearMode.OPEN -> {
                feedPageHost()?.setBottomTabHidden(false)
                // When drafts are enabled the tab is hidden again right after being shown, so OPEN
                // ends with the tab hidden.
                if (DraftHelper.isEnabled()) {
                    feedPageHost()?.setBottomTabHidden(true)
                    if (emptyView.visibility == View.VISIBLE && emptyView.height > 0) {
                        val newValue = emptyView.height
                        // The bottom bar height is captured once, from the first visible and
                        // measured empty view. A positive stored value is never replaced.
                        if (SpeedSettings.bottomBarHeight <= 0) {
                            SpeedSettings.bottomBarHeight = newValue
                        }
                    }
                } else {
                    feedPageHost()?.setBottomTabHidden(false)
                }
                val helper = dataHelper
                if (helper != null && helper.draftProgressVisible) {
                    helper.progressView.setDraftProgressBar(true)
                }
            }
            ClearMode.ZOOM -> {
                dataHelper?.progressView?.setDraftProgressBar(false)
                if (isAdFeedPage()) {
                    speedController?.hidePanel()
                }
            }
            ClearMode.SPEED -> {
                dataHelper?.progressView?.setDraftProgressBar(false)
                if (isAdFeedPage()) {
                    speedController?.hidePanel()
                }
                if (emptyView.visibility == View.VISIBLE && emptyView.height > 0) {
                    val v = emptyView.height
                    if (SpeedSettings.bottomBarHeight <= 0) {
                        SpeedSettings.bottomBarHeight = v
                    }
                }
            }
        }
        // The lynx panel always hears about CLOSE. Other modes are forwarded only while the page
        // is showing.
        if (DraftHelper.isEnabled() && (clearMode == ClearMode.CLOSE || isPageShowing())) {
            lynxPanel?.onClearModeChanged(clearMode, currentAweme())
        }
    }

    /**
     * Playback is paused only when the feed is active, the player is ready and the home tab is
     * current.
     */
    fun pauseIfActive() {
        val feedPageHost = feedPageHost()
        if (feedPageHost != null && feedPageHost.isFeedActive() && checkPlayerReady()) {
            if (HomeTabChecker.isCurrentTab("HOME")) {
                pausePlayback()
            }
        }
    }

    open fun onVisibilityChanged(isVisible: Boolean) {
        // Repeated calls with the same value are ignored, so the hooks below run once per
        // visibility change.
        if (this.userVisible == isVisible) return
        this.userVisible = isVisible
        if (isVisible) {
            AnalyticsHelper.setCurrentPage(getPageName())
            StatusBarOwnerHelper.instance.pageName = getPageName()
            onRefreshCompletedHook()
            onPageHidden2()
            val scrollHelper = feedScrollHelper
            if (scrollHelper != null) {
                val group = groupView
                if (group is SeekBarContainer) {
                    group.setSeekBarView(scrollHelper)
                }
            }
        }
    }

    open fun onRefreshStartEvent() {
        val feedPageHost = feedPageHost()
        if (feedPageHost != null && feedPageHost.isFeedActive() && checkPlayerReady()) {
            if (HomeTabChecker.isCurrentTab("HOME")) {
                onAwemeRefresh()
            }
        }
    }

    final override fun longerRegister(): Boolean = true

    // Moves this fragment to the front of the shared fragment stack and refreshes the pager.
    fun updateFragmentStack(isRight: Boolean) {
        if (lazyEnabled.value as Boolean && isRight && adapter != null) {
            val pageList = lazyPageList.value as FragmentStack?
            if (pageList != null) {
                try {
                    // This fragment is moved to the front only if it is already in the stack. An
                    // absent fragment is never added.
                    if (pageList.fragments.contains(this)) {
                        pageList.fragments.remove(this)
                        pageList.fragments.add(0, this)
                        val pagerAdapter: PagerAdapter? = adapter
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged()
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    open fun resumeIfActive() {
        val feedPageHost = feedPageHost()
        if (feedPageHost != null && feedPageHost.isFeedActive() && checkPlayerReady()) {
            if (HomeTabChecker.isCurrentTab("HOME")) {
                tryResumePlayback()
            }
        }
    }

    open fun resolveFeedType(): FeedType? {
        // A missing feed_type argument defaults to the recommend feed. An unknown key yields null.
        var feedTypeName = arguments?.getString("feed_type")
        if (feedTypeName == null) {
            feedTypeName = FeedType.RECOMMEND_FEED.key
        }
        return FeedType.map[feedTypeName]
    }

    open fun onRefreshCompletedHook() {
        // The activity's hash code is passed as the last log id. It is null when the fragment has
        // no activity.
        val lastLogPb = activity?.hashCode()?.toString()
        val aweme = currentAweme()
        if (aweme != null) {
            val requestId = requestIdOf(aweme)
            val imprWrapper = Aweme.ImprWrapper()
            imprWrapper.imprId = requestId
            // The impression id is attached to the aweme before the show event is reported, so the
            // report carries it.
            aweme.logPb = imprWrapper
            AnalyticsHelper.reportAwemeShow(lastLogPb, aweme, requestIdOf(aweme))
        }
    }

}
