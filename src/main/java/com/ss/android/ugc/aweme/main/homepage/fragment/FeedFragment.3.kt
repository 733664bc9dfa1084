package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AE6
import X.AbTestManager
import X.AbilityBase
import X.AsyncBindSettings
import X.AuthorIdUtils
import X.AutoPlayController
import X.AwemeChangedEvent
import X.AwemeFilterUtils
import X.AwemePlayHolder
import X.AwemeStatusUtils
import X.AwemeViewHolder
import X.BackgroundTasks
import X.BitrateSettings
import X.BitrateStats
import X.ClearModeState
import X.ColdStartState
import X.CurrentAwemeHolder
import X.DebugContentParser
import X.EarlyPlayConfig
import X.FeatureCheck
import X.FeedAbilityHolder
import X.FeedDataOwner
import X.FeedEvent
import X.FeedEventBus
import X.FeedItemRecord
import X.FeedListener
import X.FeedShowReporter
import X.FeedStateCenter
import X.FeedSwitchFlags
import X.FeedSwitchManager
import X.FeedSwitchSettings
import X.FeedType
import X.FeedViewPager
import X.FirstFeedStateHolder
import X.FirstPlayGuard
import X.HomeTracker
import X.IAwemePredicate
import X.InAppToast
import X.LaunchTimeHolder
import X.LaunchTracker
import X.ListDataProvider
import X.LoadTimer
import X.LoadingState
import X.LoadingViewBinder
import X.MarkEvent
import X.MarkEventBus
import X.MarkEventTask
import X.MediaBoxFlags
import X.MonitorReporter
import X.PageScrollHelper
import X.PageVisibilityListener
import X.PlayParamReceiver
import X.PlayParamsBuilder
import X.PlayTarget
import X.PlayableViewHolder
import X.PlayerManager
import X.PreloadStrategy
import X.ProgressBarHelper
import X.PullRefreshLayout
import X.RecommendTracker
import X.ReviewToastConfig
import X.ReviewToastSettings
import X.SearchEntranceHelper
import X.SelfAwemeUtils
import X.ServiceHub
import X.ServiceRegistry
import X.ShareAbilityHolder
import X.SpeedUpSettings
import X.SplashState
import X.StatusBarOwner
import X.SurveyState
import X.SystemToast
import X.TabLeaveHandler
import X.TooltipState
import X.UiTaskRunner
import X.UserUtils
import X.VvMonitor
import Y.ACallableS8S0200000_3
import Y.ARunnableS2S0100000_3

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.BitRate
import com.ss.android.ugc.aweme.minilite.feed.model.Video
import com.ss.android.ugc.aweme.friends.fragment.FriendsFeedFragment
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.spark.api.IHeadlessService
import com.tiktok.lite.go.R

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject
import playparam.PlayParam

// Part 4 of 10 of the FeedFragment class.
// Members used here but declared in other parts:
//   private fun handleAwemeByType(aweme: Aweme?)
//   private fun getLogTag(): String
//   companion fun refreshProgressBar(fragment: FeedFragment, aweme: Aweme?)
//   fun hasViewPager(): Boolean
//   fun reportVideoSwitch(flag: Boolean)
//   open fun tryResumePlayback()
//   fun getFeedInfo(aweme: Aweme?): String?
//   abstract fun getFeedName(): String
//   fun getPlayExtraParams(aweme: Aweme?): Map<String, Any>
//   fun getFeedDataHelper(): FeedPageHost2?
//   fun getLoadState(create: Boolean): FeedListState?
//   fun isLoadSuccess(): Boolean
//   fun getPageState(create: Boolean): AwemeViewHolder?
//   open fun recoverPlayback()
//   open fun showFeedItem(aweme: Aweme?, position: Int)
//   fun setAwemeForActivity(aweme: Aweme?)
//   open fun isAdFeedPage(): Boolean
//   fun hasFeedAdapter(): Boolean
//   open fun hasLoadedSuccess(): Boolean
abstract class FeedFragment : BaseFragment(), FeedDataOwner<Aweme>, ListDataProvider<Aweme>, PageVisibilityListener, StatusBarOwner {
    lateinit var viewPager: FeedViewPager
    @JvmField
    var adapter: AbilityBase? = null
    lateinit var refreshLayout: PullRefreshLayout
    @JvmField
    var playerManager: PlayerManager? = null
    @JvmField
    var playedCount = 0
    @JvmField
    var isRefreshPending = false
    @JvmField
    var currentPosition = 0
    @JvmField
    var lastAweme: Aweme? = null
    @JvmField
    var loadingState: LoadingState? = null
    @JvmField
    var isLoadingMore = false
    @JvmField
    var showInAppToast = false
    @JvmField
    var dataHelper: ProgressBarHelper? = null
    @JvmField
    var hasLoadedList = false
    @JvmField
    var feedAdapter: FeedItemRecord? = null
    @JvmField
    var isDragMode = false
    @JvmField
    var feedTooltipState: TooltipState? = null
    @JvmField
    var autoPlayController: AutoPlayController? = null
    @JvmField
    var pageScrollHelper: PageScrollHelper? = null
    @JvmField
    val playStartTimes = HashMap<String, Long>()
    @JvmField
    var feedType: FeedType? = null
    @JvmField
    val listeners: List<FeedListener> = CopyOnWriteArrayList()
    @JvmField
    val downloadStatusKey = ""
    @JvmField
    var isEnabled = false
    @JvmField
    val awemeLiveData = Lazy<IAwemePredicate?>()
    @JvmField
    var loadStartTime: Long = 0
    @JvmField
    val feedAbility = FeedAbilityHolder()
    @JvmField
    val shareAbility = ShareAbilityHolder()

    final override fun showLoading() {
        val controller = autoPlayController
        if (controller != null && controller.isSilentRefresh) {
            return
        }
        if (FeatureCheck.isEnabled("first_feed_show_loading") && SpeedUpSettings.isFastFeedEnabled() && ColdStartState.isColdStart()
            && (SplashState.isShown || SpeedUpSettings.getConfig().skipDoubleColorBall == 2)
        ) {
            return
        }
        if (!isLoadSuccess()) {
            val currentState = getLoadState(false)
            if (currentState == null || !currentState.isLoading) {
                val state = getLoadState(true)
                state?.reset()
                LoadingViewBinder.bind(state, null)
                state?.setVisibility(0)
                val startTime = loadStartTime
                getFeedName()
                LoadTimer.mark()
                // Keep the first start time while a load is already being timed
                loadStartTime = if (startTime == 0L) System.currentTimeMillis() else startTime
                return
            }
        }
        refreshLayout.setRefreshing(true)
    }

    override fun onItemShown(position: Int, item: Any?) {
        showFeedItem(item as Aweme?, position)
    }

    override fun onRefreshResult(e: Exception?) {
        refreshLayout.setRefreshing(false)
        if (SpeedUpSettings.isFastFeedEnabled()) {
            getLoadState(true)?.finishLoading(hasLoadedSuccess())
        } else {
            loadingState?.finishLoading(hasLoadedSuccess())
        }
        LaunchTracker.getInstance()
        FeedShowReporter.report()
        HomeTracker.onFeedShown("HOME")
        if (feedType == FeedType.RECOMMEND_FEED) {
            RecommendTracker.onFeedShown()
        }
        Lego.onFeedShown()
        if (PreloadStrategy.getMode() == 3) {
            SearchEntranceHelper.preload()
        }
        val service = ServiceRegistry.getService(IHeadlessService::class.java, false, 14) as IHeadlessService?
        service?.preload()
        val launchTimes = LaunchTimeHolder.times
        launchTimes.feedShowUptime = SystemClock.uptimeMillis()
        val state = loadingState
        if (state != null && state.loadSource == 2) {
            val ctx = getContext()
            if (ctx != null) {
                BackgroundTasks.submit(ACallableS8S0200000_3(ctx, this, 4))
            }
        }
        val firstFeedState = FirstFeedStateHolder.state
        firstFeedState.shown = true
        firstFeedState.retryCount = 0
        val controller = autoPlayController
        if (controller != null && controller.refreshCount <= 1) {
            firstFeedState.shownTime = System.currentTimeMillis()
        }
        getFeedName()
        LoadTimer.mark()
        loadStartTime = 0L
        if (SpeedUpSettings.isMarkFirstFeedEnabled() && FeatureCheck.isEnabled("mark_first_feed_show")) {
            MarkEventBus.post(MarkEventTask(MarkEvent.FIRST_FEED_SHOW, 334))
        }
    }

    open fun getExtraTag(aweme: Aweme?): Int? = null

    override fun onLoadMoreResult(e: Exception?) {}

    fun removeListener(feedListener: FeedListener) {
        (listeners as CopyOnWriteArrayList<FeedListener>).remove(feedListener)
    }

    open fun handleAwemeChanged(aweme: Aweme?) {
        System.currentTimeMillis()
        if (aweme == null) {
            return
        }
        setAwemeForActivity(aweme)
        FeedEventBus.getDefault().post(AwemeChangedEvent("aweme_changed", aweme))
        refreshProgressBar(this, aweme)
        val predicate = awemeLiveData.value
        val matched = predicate != null && predicate.isAd(aweme)
        if (!isAdFeedPage()) {
            if (!matched) {
                reportVideoSwitch(false)
            } else {
                ClearModeState.isAd = aweme.isAd
            }
        } else if (matched) {
            ClearModeState.isAd = aweme.isAd
        }
        val unsupported = AwemeFilterUtils.isUnsupported(aweme)
        getFeedDataHelper()?.setSupportedAweme(!unsupported)
        if (unsupported) {
            val jSONObject = JSONObject()
            jSONObject.put("aweme_id", aweme.aid)
            jSONObject.put("aweme_type", aweme.awemeType)
            MonitorReporter.report("show_not_support_aweme", jSONObject)
        }
    }

    fun getCurrentAweme(): Aweme? {
        if (!hasFeedAdapter()) {
            return null
        }
        return adapter!!.getAweme(currentPosition)
    }

    abstract fun refreshFeed()

    final override fun onTabLeave(bundle: Bundle?): Boolean {
        // Send an ACTION_UP so a drag in progress ends before the tab is left
        val helper = dataHelper
        if (helper != null) {
            val controller = helper.controller
            if (controller != null) {
                val touchLayout = controller.touchLayout
                if (touchLayout != null) {
                    touchLayout.onTouchEvent(MotionEvent.obtain(0L, 0L, 1, 0.0f, 0.0f, 0))
                    touchLayout.touchCancelled = true
                }
            }
        }
        isDragMode = false
        dataHelper?.reset()
        val pageState = getPageState(false)
        if (pageState is TabLeaveHandler) {
            pageState.onTabLeave()
        }
        return false
    }

    abstract fun loadMoreFeed()

    abstract fun onAwemeSelected(aweme: Aweme?)

    open fun onResumeFeed() {}

    final override fun obtainRecycledView(viewType: Int): View? {
        val pagerAdapter = adapter
        var playHolder: AwemePlayHolder? = null
        if (pagerAdapter != null) {
            val pager = viewPager
            if (pagerAdapter.recycleEnabled) {
                // Reuse a cached view of this type first, then a shared one for playable types
                val cached = (pagerAdapter.recycledViews as LinkedHashMap<Int, MutableList<View>>)[viewType]
                val playable = AbilityBase.isPlayableType(viewType)
                var index = 0
                var view: View? = null
                if (cached != null && !cached.isEmpty()) {
                    view = cached.removeAt(0)
                }
                if (view == null && playable) {
                    val shared = pagerAdapter.sharedRecycledViews as ArrayList<View>
                    view = if (shared.isEmpty()) null else shared.removeAt(0)
                }
                if (view != null) {
                    if (pager.indexOfChild(view) != -1) {
                        pager.removeView(view)
                    }
                    pagerAdapter.getViewHolder(view)?.onRecycled()
                    return view
                }
                // Otherwise take an attached view of this type away from a page that is not current
                for (i in pagerAdapter.attachedViews.size() - 1 downTo 0) {
                    val position = pagerAdapter.attachedViews.keyAt(i)
                    val attached = pagerAdapter.attachedViews.valueAt(i)
                    val type = pagerAdapter.getViewTypeAt(position)
                    if (position != pagerAdapter.primaryPosition && type == viewType) {
                        pagerAdapter.detachView(attached)
                        if (AbilityBase.isPlayableType(viewType)) {
                            val aweme = pagerAdapter.getAweme(position)
                            if (aweme != null) {
                                val holder = (pagerAdapter.holdersByAid as LinkedHashMap<String, AwemeViewHolder>)[aweme.aid]
                                if (holder is AwemePlayHolder) {
                                    playHolder = holder
                                }
                            }
                        }
                        pager.removeView(attached)
                        playHolder?.isBound = false
                        pagerAdapter.getViewHolder(attached)?.onRecycled()
                        pagerAdapter.attachedViews.removeAt(i)
                        while (index < pager.itemInfos.size) {
                            if (pager.itemInfos[index].item === attached) {
                                pager.itemInfos.removeAt(index)
                                break
                            }
                            index++
                        }
                        return attached
                    }
                }
            }
        }
        return null
    }

    fun sendPlayEvent(aweme: Aweme, playTarget: PlayTarget?) {
        val playParamsBuilder = PlayParamsBuilder()
        val extraTag = getExtraTag(aweme)
        if (extraTag != null) {
            playParamsBuilder.startTime = extraTag
        }
        val tabGroupId = playStartTimes[aweme.aid]
        if (tabGroupId != null) {
            val longValue = tabGroupId
            if (longValue != -1L) {
                val feedSwitchManager = FeedSwitchManager.INS
                val currentType = feedSwitchManager.currentType
                val recommendFeed = FeedType.RECOMMEND_FEED
                // Switching between recommend and follow keeps the start time only when enabled
                if (currentType == recommendFeed && feedSwitchManager.previousType == FeedType.FOLLOW_FEED
                    || currentType == FeedType.FOLLOW_FEED && feedSwitchManager.previousType == recommendFeed
                ) {
                    if (FeedSwitchSettings.keepStartTime()) {
                        playParamsBuilder.startTime = longValue.toInt()
                    }
                } else {
                    playParamsBuilder.startTime = longValue.toInt()
                }
            }
        }
        if (playedCount < (EarlyPlayConfig.maxCountLazy.value as Number).toInt()) {
            playParamsBuilder.isEarlyPlay = true
        }
        if (MediaBoxFlags.isEnabled() && playTarget is AwemePlayHolder) {
            if (playTarget is PlayParamReceiver) {
                playTarget.play(PlayParam.create(aweme, getPlayExtraParams(aweme), playParamsBuilder))
            }
        } else {
            if (!aweme.isPhotoMode) {
                getPlayerManager()?.bindTarget(playTarget)
            }
            getPlayerManager()?.play(PlayParam.create(aweme, getPlayExtraParams(aweme), playParamsBuilder))
        }
    }

    abstract fun onScrollProgress(i: Int, f: Float, i2: Int)

    fun isSpecialFeed(): Boolean {
        if (getFeedType() != FeedType.RECOMMEND_FEED.typeName && getFeedType() != FeedType.FOLLOW_FEED.typeName
            && getFeedType() != FeedType.FRIENDS_FEED.typeName && getFeedType() != FeedType.DRAMA_FEED.typeName
        ) {
            return getFeedType() == "mini_drama"
        }
        return true
    }

    abstract fun onPageChanged(i: Int)

    open fun isFriendsFeed(): Boolean {
        return this is FriendsFeedFragment
    }

    open fun onAwemeUpdated(aweme: Aweme?, str: String?) {}

    open fun findAwemeById(awemeId: String?): Aweme? {
        if (!hasFeedAdapter()) {
            return null
        }
        var cur: Aweme? = null
        val dataList = adapter!!.dataList
        if (dataList != null) {
            for (next in dataList.items) {
                if (TextUtils.equals(next.aid, awemeId)) {
                    cur = next
                }
            }
        }
        return cur
    }

    open fun onPauseFeed() {}

    fun getParentKey(): Int? {
        val parent: Fragment? = parentFragment
        if (parent != null) {
            return parent.hashCode()
        }
        val hostActivity = activity
        if (hostActivity != null) {
            return hostActivity.hashCode()
        }
        return null
    }

    open fun onAwemeShown(aweme: Aweme?) {}

    fun makeUniqueKey(str: String?): String? {
        if (str == null) {
            return null
        }
        return str + getLogTag() + hashCode()
    }

    fun getVisibleAweme(): Aweme? {
        val pager = viewPager
        val itemInfo = pager.infoForPosition(pager.curItem)
        var aweme: Aweme? = null
        if (itemInfo != null) {
            val item = itemInfo.item
            if (item != null) {
                val tag = if (item is View) item.getTag(R.id.bcq) else null
                if (tag is AwemeViewHolder) {
                    aweme = tag.aweme
                }
                return aweme
            }
        }
        return null
    }

    fun refreshCurrentAweme() {
        if (FeedSwitchFlags.useTryResume) {
            tryResumePlayback()
        } else {
            recoverPlayback()
        }
        getCurrentAweme()?.also { aweme ->
            setAwemeForActivity(aweme)
            FeedEventBus.getDefault().post(AwemeChangedEvent("aweme_changed", aweme))
        }
        if (hasViewPager()) {
            val pageState = getPageState(false)
            if (pageState is AwemePlayHolder) {
                if (pageState.aweme?.surveyState != SurveyState.SHOWING) {
                    pageState.messageHandler?.sendDelayed(3, 300L)
                }
            }
        }
    }

    fun getPlayerManager(): PlayerManager? {
        return playerManager
    }

    abstract fun getPageType(): String?

    open fun onAwemeRefresh() {
        handleAwemeByType(getCurrentAweme())
    }

    fun getFeedType(): String {
        val type = feedType
        val detailFeed = FeedType.DETAIL_FEED
        if (type != detailFeed && type != null) {
            val name = type.typeName
            if (name != null) {
                return name
            }
        }
        val args = arguments
        if (args != null) {
            val name = args.getString("type")
            if (name != null) {
                return name
            }
        }
        return detailFeed.typeName
    }

    abstract fun getAwemeIndex(awemeId: String?): Int

    fun playAweme(aweme: Aweme?, playTarget: PlayTarget?) {
        System.currentTimeMillis()
        val items = adapter!!.dataList.items
        if (items != null) {
            items.joinToString(",", transform = AE6.`get$arr$`(134) as (Aweme) -> CharSequence)
        }
        ServiceHub.instance.getService(LocalTestApi::class.java, false)
            .updateAwemeDebugContent(aweme, if (aweme != null) DebugContentParser.parse(getFeedInfo(aweme)) else null)
        val vvParams = LinkedHashMap<String, Any>()
        vvParams["vv_code"] = 430
        VvMonitor.report(vvParams, false)
        if (playTarget != null && aweme != null) {
            val tooltipState = feedTooltipState
            if (tooltipState != null) {
                val position = currentPosition
                tooltipState.previousPosition = tooltipState.currentPosition
                tooltipState.currentPosition = position
            }
            if (isPageShowing()) {
                val showingParams = LinkedHashMap<String, Any>()
                showingParams["vv_code"] = 435
                VvMonitor.report(showingParams, false)
                // The very first play is started under the guard's lock
                if (!FirstPlayGuard.started) {
                    synchronized(FirstPlayGuard.lock) {
                        FirstPlayGuard.started = true
                        sendPlayEvent(aweme, playTarget)
                        preparePlayer()
                    }
                } else {
                    sendPlayEvent(aweme, playTarget)
                    preparePlayer()
                }
                lastPlayKey = makeUniqueKey(aweme.aid)
                if (playTarget is AwemePlayHolder) {
                    if (aweme.videoReplyStruct != null) {
                        if (AsyncBindSettings.isEnabled()) {
                            BackgroundTasks.submit(ACallableS8S0200000_3(aweme, playTarget, 36))
                        } else {
                            playTarget.bindVideoReply(aweme)
                        }
                    }
                }
                if (AwemeStatusUtils.isReviewing(aweme) && (showInAppToast || !SelfAwemeUtils.isSelfAweme(aweme)
                            || (if (UserUtils.isCurrentUser(AuthorIdUtils.getAuthorId(aweme))) ReviewToastConfig.getMode() == 0
                            else (ReviewToastSettings.modeLazy.value as Number).toInt() == 0))
                ) {
                    if (showInAppToast) {
                        val toast = InAppToast(activity)
                        toast.setText(R.string.aa_)
                        toast.show()
                    } else {
                        SystemToast.makeText(R.string.aa_, 0, activity).show()
                    }
                }
                CurrentAwemeHolder.aweme = aweme
                if ((AsyncBindSettings.postVideoChangeLazy.value as Boolean) && AsyncBindSettings.isEnabled()) {
                    UiTaskRunner.post(ARunnableS2S0100000_3(this, 65), downloadStatusKey)
                } else {
                    FeedStateCenter.getInstance().dispatch(FeedEvent.VIDEO_CHANGE)
                }
                // Sample how far the lowest bitrate drops below the second one
                if (BitrateSettings.isStatEnabled() && BitrateStats.sampleCount < 5) {
                    val video: Video? = aweme.video
                    if (video != null) {
                        val bitRate: List<BitRate>? = video.bitRate
                        if (bitRate != null && bitRate.size >= 3) {
                            val bitRate1 = bitRate[1].bitRate
                            val bitRate2 = bitRate.last().bitRate
                            BitrateStats.dropPercentSum += ((bitRate1 - bitRate2) * 100 / bitRate1).toLong()
                            BitrateStats.sampleCount++
                        }
                    }
                }
                val tooltipState1 = feedTooltipState
                if (tooltipState1 != null) {
                    val aid = aweme.aid
                    if (getAwemeIndex(aweme.aid) == 0) {
                        if (tooltipState1.feedType == FeedType.DETAIL_FEED) {
                            tooltipState1.detailAids.add(aid)
                            return
                        }
                        tooltipState1.pendingAids.remove(aid)
                        return
                    }
                }
            } else if (playTarget is AwemePlayHolder) {
                feedAdapter = FeedItemRecord(playTarget, aweme)
            }
        }
    }

    abstract fun getAwemeCount(): Int

    fun preparePlayer() {
        val pageState = getPageState(true)
        if (pageState != null) {
            if (pageState is AwemePlayHolder) {
                if (MediaBoxFlags.isEnabled()) {
                    if (MediaBoxFlags.isEnabled()) {
                        AbTestManager.getInstance()
                        if (AbTestManager.getBooleanValue(31744, "mediabox_ui_refactor_preattach_exp", true, false)) {
                            if (MediaBoxFlags.isEnabled()) {
                                AbTestManager.getInstance()
                                if (AbTestManager.getBooleanValue(31744, "mediabox_ui_refactor_preattach_exp", true, false)) {
                                    pageState.preAttacher?.preAttach()
                                }
                            }
                        }
                    }
                } else {
                    getPlayerManager()?.prepare(pageState as PlayTarget)
                }
            } else if (pageState is PlayableViewHolder) {
                getPlayerManager()?.prepare(pageState as PlayTarget)
            }
        }
    }

    companion object {
        @JvmField
        var lastPlayKey: String? = null
    }
}
