/*
 * A base fragment for a vertical drama feed tab built on FeedFragment: it gates playback on
 * isAutoPlayable, asks vm for the next page near the end of the list, and logs play, play-finish
 * and ad-show events. Data enters through refresh callbacks and vm.data. onRefreshSuccess ends
 * with onPageChanged(0), which stores lastSelectedPosition. Once the pager settles there,
 * onScrollProgress runs onFeedInit to decide on loading more. Ad counters live in the shared
 * AdSessionTracker and are updated on each page change. The fragment serves as its own lifecycle
 * owner and receiver for view-model subscriptions, which it forwards to AssemSubscriptions.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top

import common.AdSessionTracker
import common.AdShowRecord
import common.AdUtils
import common.AnalyticsHelper
import common.AssemSubscriptions
import common.AuthorIdUtils
import common.AwemeChangedEvent
import common.AwemeTrackHelper
import common.ClassKeyResolver
import common.ClearModeState
import common.CommonParams
import common.CurrentUserHelper
import common.CustomScope
import common.DefaultVMInitializer
import common.DramaFeedModel
import common.DramaTabSession
import common.EventBusWrapper
import common.EventLogger2
import common.EventMapBuilder
import common.EventTracker
import common.ExtraParamsUtils
import common.FeedCleaner
import common.FeedDataCallback
import common.FeedDataOwner
import common.FeedDataSource
import common.FeedListState
import common.FeedLoadState
import common.FeedPageListener
import common.FeedPageNav
import common.FeedPreDrawListener
import common.FeedStateHolder
import common.FeedStateParams
import common.FeedTabCallbacks
import common.FeedType
import common.FooterListener
import common.FragmentOwnerProvider
import common.FragmentStoreProvider
import common.HandlerThreadUtil
import common.HostScope
import common.InitialState
import common.LifecycleOwnerHolder
import common.LifecycleOwnerProvider
import common.LoadAction
import common.LogPbHelper
import common.MonitorReporter
import common.OwnScope
import common.OwnerState
import common.PageSaveHelper
import common.PageTabState
import common.PageTabViewModel
import common.PageVisibilityListener
import common.ReceiverHolderProvider
import common.ReceiverProvider
import common.RecommendHelper
import common.RepostHelper
import common.SeriesEventParams
import common.ShareTracker
import common.SkylightBlocksReporter
import common.StatusBarState
import common.SubscriptionConfig
import common.SubscriptionHandle
import common.ToastBuilder
import common.ToastGate
import common.Tuple1
import common.Tuple2
import common.Tuple3
import common.VMState
import common.VideoPlayReporter

import X.AKY
import X.AKZ
import X.APh
import X.AYb
import X.AYu
import X.Ai6
import X._07R

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.commercialize.log.ICommerceSessionPositionManagerService
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl
import com.ss.android.ugc.aweme.main.homepage.fragment.FeedFragment
import com.ss.android.ugc.aweme.minidrama.common.component.topfeed.common.arch.SeriesFeedResp
import com.ss.android.ugc.aweme.minidrama.impl.SeriesCommonETServiceImpl
import com.tiktok.lite.go.R

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Subclasses must implement setupViews(), which runs inside setupViews(view) after the base views
 * are built. Paging, playback gating and event logging stay in this class.
 */
abstract class BaseDramaTopTabFragment: FeedFragment(), FeedTabCallbacks, PageTabViewModel, FeedPageListener {

    /**
     * The delegate is picked by scope, and scope is fixed to OwnScope, so the third branch is
     * taken. That branch gets its owner and store from ClassKeyResolver's producers and uses this
     * fragment, not the activity or the parent, as the owner.
     */
    private val viewModel: MiniDramaTopTabVM by run {
        val scope: Any = OwnScope
        val vmClass = MiniDramaTopTabVM::class
        // The key is the view-model class's JVM name, shared by all three branches.
        val keyFactory = { vmClass.java.name }
        when {
            scope == HostScope -> AssemVMLazy(
                ClassKeyResolver.resolve(this, vmClass), keyFactory, InitialState(),
                FragmentOwnerProvider(this, true), FragmentStoreProvider(this, true),
                { requireActivity() }, DefaultVMInitializer,
                LifecycleOwnerProvider(this, true), ReceiverProvider(this, true), ReceiverHolderProvider(this, true)
            )
            scope is CustomScope -> lazy(
                this, scope, ClassKeyResolver.resolve(this, vmClass), keyFactory,
                { requireParentFragment() }, DefaultVMInitializer, null, null, null
            )
            scope == OwnScope -> AssemVMLazy(
                ClassKeyResolver.resolve(this, vmClass), keyFactory, InitialState(),
                ClassKeyResolver.ownerProducer(this), ClassKeyResolver.storeProducer(this),
                { this }, DefaultVMInitializer,
                LifecycleOwnerProvider(this, false), ReceiverProvider(this, false), ReceiverHolderProvider(this, false)
            )
            else -> throw IllegalArgumentException("")
        }
    }

    /**
     * Fetched on first use. It may be null, so every call goes through ?. and is silently skipped
     * when the service is unavailable.
     */
    private val commerceSessionPositionManagerService: ICommerceSessionPositionManagerService? by lazy {
        ICommerceSessionPositionManagerService.get()
    }

    /**
     * -1 means no page change is waiting to settle. onPageChanged sets it, and onScrollProgress
     * and clearFeed reset it.
     */
    var lastSelectedPosition = -1

    // Scroll offsets below this count as the pager having settled on the selected page.
    val scrollEpsilon = 1e-10f

    /**
     * A separate model from viewModel, created on first access. It holds the feed data source,
     * maxWatchedIndex and the insert/remove operations used below.
     */
    val vm: DramaFeedModel by lazy { DramaFeedModel() }

    /**
     * Added in onViewCreated and removed in onDestroy, so the two calls must stay paired.
     */
    val pageVisibilityListener = PageVisibilityListener(this)

    /**
     * Stays true until the first onAwemeShown, which performs the one-time first-load work.
     */
    var firstLoadPending = true

    companion object {
        @JvmStatic
        fun updateDramaTabEtParams(isSelected: Boolean, feedState: FeedStateParams?) {
            if (isSelected) {
                val sessionId = UUID.randomUUID().toString()
                DramaTabSession.sessionId = sessionId
                SeriesEventParams.tabSessionId = sessionId
                SeriesCommonETServiceImpl.getInstance()?.setDramaTabETParam(feedState?.toEtParams())
            } else {
                DramaTabSession.sessionId = null
                SeriesCommonETServiceImpl.getInstance()?.setDramaTabETParam(AYu.LBL())
            }
        }
    }

    /**
     * Both members are open, and onAwemeShown calls them rather than the field, so subclasses can
     * change the first-load rule.
     */
    open fun isFirstLoadPending() = firstLoadPending

    open fun markFirstLoadDone() {
        firstLoadPending = false
    }

    abstract fun setupViews()

    /**
     * Every condition must hold: a view exists, the pager and adapter exist, the host is ready,
     * the page is visible, the current tab is "HOME", and playAll in the feed state is not true.
     * For example, playAll == true returns false, so playback does not start.
     */
    fun isAutoPlayable(): Boolean {
        if (mView != null && hasViewPager() && hasFeedAdapter()) {
            val host = getFeedPageHost()
            if (host != null && host.isReady() && isPageVisible) {
                if (FeedPageNav.isCurrentTab("HOME")) {
                    val feedState = viewModel.state.feedState
                    if (feedState == null || feedState.playAll != true) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Any id change dispatches LoadAction(4, ""), the same action onFeedInit uses to fetch more
     * items.
     */
    override fun onAwemeIdChanged(aweme: String?) {
        vm.dispatch(LoadAction(4, ""))
    }

    override fun onFeedInit() {
        // Load the next page once the user is close to the end of the list.
        if (currentPosition == feedAdapter.getCount() - 3 ||
            currentPosition >= feedAdapter.getCount() - 2 && feedAdapter.getCount() <= 3) {
            val state = vm.data
            // Skips the request while a load is running or when the source reports no more pages.
            if (state == null || !state.isLoading) {
                val dataSource = vm.data as FeedDataSource<LoadAction, Aweme, SeriesFeedResp, FeedListState>?
                if (dataSource != null && dataSource.isHasMore()) {
                    // The isLoadingMore flag is cleared before dispatching.
                    FeedLoadState.isLoadingMore = false
                    vm.dispatch(LoadAction(4, ""))
                }
            }
        }
    }

    /**
     * Both playback entry points go to super only when isAutoPlayable holds.
     */
    override fun tryResumePlayback() {
        if (isAutoPlayable()) {
            super.tryResumePlayback()
        }
    }

    override fun tryStartPlayback() {
        if (isAutoPlayable()) {
            super.tryStartPlayback()
        }
    }

    override fun getFeedTypeName(): FeedType {
        return FeedType.DRAMA_FEED
    }

    /**
     * The type argument is ignored. Only dispatchFrom reaches LoadAction(1, ...), for example
     * "prefetch" here or "force_insert_last_watch" in onFeedDataLoaded.
     */
    override fun showSkylightPanel(
        type: Int,
        dispatchFrom: String?
    ) {
        vm.dispatch(LoadAction(1, dispatchFrom))
    }

    override fun getPageName(): String {
        return feedName.pageName
    }

    /**
     * Returns the page name, so enter_from and the page name are always the same string.
     */
    override fun getEventEnterFrom(): String {
        return feedName.pageName
    }

    override val uniqueOnlyDefault: Boolean
        get() = true

    /**
     * The order matters: super builds the base views before the subclass's setupViews runs. The
     * two usage reports (vv_code 300 and 310) bracket the prefetch skylight dispatch.
     */
    override fun setupViews(view: View?) {
        super.setupViews(view)
        setupViews()
        MonitorReporter.reportUsage(
            mutableMapOf(
                "monitor_scene" to "scene_feed_ui",
                "vv_code" to 300,
                "ui_page_type" to "rec_follow",
                "ui_page" to "drama",
                "ui_enter_from" to feedName.pageName
            ), false
        )
        showSkylightPanel(2, "prefetch")
        MonitorReporter.reportUsage(
            mutableMapOf(
                "monitor_scene" to "scene_feed_ui",
                "vv_code" to 310
            ), false
        )
    }

    override fun getAwemeCount(): Int {
        return 0
    }

    /**
     * Index and impression id both come from vm.data.imprInfo. Before data exists they return -1
     * and "", so log_pb, impr_id and request_id are logged empty.
     */
    override fun getAwemeIndex(aid: String?): Int {
        val state = vm.data
        if (state != null) {
            return state.imprInfo.getIndex(aid)
        }
        return -1
    }

    override fun getAwemeImpr(aid: String?): String {
        val state = vm.data
        if (state != null) {
            return state.imprInfo.getImpr(aid)
        }
        return ""
    }

    /**
     * Resetting lastSelectedPosition stops a stale settle from triggering onFeedInit. The adapter
     * then receives APh.INSTANCE.
     */
    override fun clearFeed() {
        super.clearFeed()
        lastSelectedPosition = -1
        feedAdapter.setItems(APh.INSTANCE)
    }

    /**
     * eyeStatus is true only for a later page that has items. A first page, or an empty or null
     * list, gives false.
     */
    override fun onRefreshCompleted(items: MutableList<Aweme>?, isNotFirstPage: Boolean) {
        bottomBarView.eyeStatus = isNotFirstPage && !items.isNullOrEmpty()
    }

    /**
     * A first page forces eyeStatus off. The commerce session list is replaced only when items are
     * non-empty.
     */
    override fun onRefreshSuccessfulInternal(items: MutableList<Aweme>?, isNotFirstPage: Boolean) {
        super.onRefreshSuccessfulInternal(items, isNotFirstPage)
        if (!isNotFirstPage) {
            bottomBarView.eyeStatus = false
        }
        if (!items.isNullOrEmpty()) {
            commerceSessionPositionManagerService?.setSessionList(items)
        }
    }

    /**
     * onPageChanged(0) comes last, so position 0 gets the ad and max-watched bookkeeping and
     * lastSelectedPosition becomes 0 for the settle check in onScrollProgress.
     */
    override fun onRefreshSuccess(items: MutableList<Aweme>?, isNotFirstPage: Boolean) {
        if (items != null) {
            items.size
            Ai6.LIIZ(items, ",", null, null, { aweme: Aweme -> aweme.aid }, 30)
        }
        super.onRefreshSuccess(items, isNotFirstPage)
        bottomBarView.eyeStatus = isNotFirstPage && !items.isNullOrEmpty()
        feedView.viewTreeObserver.addOnPreDrawListener(FeedPreDrawListener(this))
        if (!items.isNullOrEmpty()) {
            commerceSessionPositionManagerService?.setSessionList(items)
        }
        onPageChanged(0)
    }

    override fun onFeedItemAction(actionType: Int, param: Any?) {
        // actionType becomes the position argument of showAweme. A param that is not an Aweme
        // throws ClassCastException.
        showAweme(param as Aweme?, actionType)
    }

    override fun onRefreshError(e: Exception?) {
        super.onRefreshError(e)
        // The toast appears only while attached and only when ToastGate reports that the
        // refresh-error toast has not yet been shown. It lasts 3000 ms.
        if (context != null && !ToastGate.isRefreshErrorToastShown()) {
            val toast = ToastBuilder(this)
            toast.setResId(R.string.d60)
            toast.setDuration(3000L)
            toast.show()
        }
    }

    override fun handleAwemeChanged(aweme: Aweme?) {
        super.handleAwemeChanged(aweme)
        if (aweme == null) {
            return
        } else {
            // The flag reads currentAweme, not the argument: it becomes true when the current item
            // is an ad, and false when there is no current item.
            val result = currentAweme
            ClearModeState.isCurrentAwemeUnAdVideo = result?.isAd() ?: false
        }
    }

    override fun onFeedIdle() {
    }

    override fun onFeedDataLoaded(
        isLoaded: Boolean,
        extraParams: Map<String, Any>?,
        feedDataCallback: FeedDataCallback?
    ) {
        // isLoaded runs first. A null feed state then returns early and skips the ET param update.
        isLoaded(isLoaded)
        val feedState = FeedStateHolder.getInstance().getFeedStateInMain() ?: return
        updateDramaTabEtParams(isLoaded, feedState)
        if (!isLoaded) {
            // When deselected, the shared feed state is reset to a fresh FeedStateParams.
            FeedStateHolder.getInstance().setFeedState(FeedStateParams())
        } else {
            val dataSource = vm.data as FeedDataSource<LoadAction, Aweme, SeriesFeedResp, FeedListState>? ?: return
            // The last-watched item is forced in only when data exists and the state asks for it
            // through playAll or a non-empty selectAid.
            if (!dataSource.isEmpty() &&
                (feedState.playAll == true || feedState.selectAid?.isNotEmpty() == true)) {
                showSkylightPanel(2, "force_insert_last_watch")
            }
        }
    }

    override fun onFeedDataCleared() {
    }

    override fun onFeedEvent(event: Any?) {
    }

    override fun removeAweme(aweme: Aweme?) {
        // Removal goes to vm only. super is not called here.
        vm.remove(aweme)
    }

    override fun findAwemeById(aid: String?): Aweme? {
        // Lookup order: no adapter gives null, then the adapter's list, then the current item's
        // cached "last_play_aweme" when its aid matches.
        if (!hasFeedAdapter()) {
            return null
        }
        val fromFeed = super.findAwemeById(aid)
        if (fromFeed != null) {
            return fromFeed
        }
        val cacheAweme = currentAweme?.extraParams?.get("last_play_aweme")
        if (cacheAweme is Aweme && cacheAweme.aid == aid) {
            return cacheAweme
        }
        return null
    }

    override fun onAwemeShown(aweme: Aweme) {
        if (!isAutoPlayable()) {
            // Playback is reset when the feed may not auto-play, but the video_play event below is
            // still logged.
            resetPlayback()
        }
        // A linked map keeps insertion order. Later puts overwrite earlier keys, so logInfo
        // entries and then the series common params take precedence over the defaults set here.
        val mob = linkedMapOf<String, String>(
            "group_id" to aweme.aid,
            "author_id" to AuthorIdUtils.getAuthorId(aweme),
            "enter_from" to getMobData("enter_from"),
            "log_pb" to LogPbHelper.getLogPb(getAwemeImpr(aweme.aid)),
            "impr_id" to getAwemeImpr(aweme.aid),
            "request_id" to getAwemeImpr(aweme.aid)
        )
        mob["is_ad"] = if (AdUtils.isAdSeries(aweme)) "1" else "0"
        // The uid is null when any link in the chain is null.
        val repostUserID = aweme.awemeRepostData?.allRepostStructDataList?.let { Ai6.LIILZL(it) }?.user?.uid
        val isRepostFromStructList = RepostHelper.isRepostFromStructList(repostUserID)
        mob["is_recommend"] = RecommendHelper.isAwemeRecommend(aweme, isRepostFromStructList).toString()
        mob["with_recommendation"] = RecommendHelper.withRecommendation(aweme, isRepostFromStructList).toString()
        mob["recommend_cnt"] = RecommendHelper.awemeRecommendCount(aweme).toString()
        mob["is_ad"] = if (AdUtils.isAdSeries(aweme)) "1" else "0"
        for (entry in aweme.logInfo.entries) {
            mob[entry.key.toString()] = entry.value.toString()
        }
        val keyToSeriesCommonParams = CommonParams.keyToSeriesCommonParams()
        mob.putAll(keyToSeriesCommonParams)
        ShareTracker.aid = aweme.aid
        ShareTracker.groupId = aweme.aid
        // Read back from the map after the merges, so a request_id from logInfo or the common
        // params takes priority over the impression id.
        ShareTracker.requestId = mob["request_id"]
        ShareTracker.enterFrom = getMobData("enter_from")

        val relationType = aweme.author?.matchedFriendStruct?.relationType
        // A missing relation type is logged as "".
        mob["relation_type"] = if (relationType == null) "" else relationType

        mob["music_id"] = aweme.music?.id?.toString() ?: ""
        AwemeTrackHelper.fillTrackUrlModelExtraParams(aweme, "", mob)
        ExtraParamsUtils.appendSeriesExtraParams(mob, aweme)
        FeedFragment.appendPlayParams(aweme, mob)

        EventLogger2.onEvent("video_play", mob)
        VideoPlayReporter.onEventV1(CurrentUserHelper.getCurUserId(), "video_play", aweme.aid)
        // markFirstLoadDone runs before the rest, so this block executes once per fragment.
        if (isFirstLoadPending()) {
            markFirstLoadDone()
            val feedDataSource = vm.data as FeedDataSource<LoadAction, Aweme, SeriesFeedResp, FeedListState>?
            val items = feedDataSource?.items
            // Short first pages force a load-more check. With 3 items, onFeedInit sees position 0
            // == 3 - 3 and requests more.
            if (feedDataSource == null || items == null || items.size <= 3) {
                onFeedInit()
            }
            (vm.data?.response as SeriesFeedResp?)?.skylightBlocks?.let { blocks ->
                EventTracker.tryTrackSkylightBlocksRequestEvent(
                    HandlerThreadUtil.getKEETHandler(),
                    Runnable { SkylightBlocksReporter.reportRequest(blocks) }
                )
            }
        }
    }

    override fun onAwemeUpdated(aweme: Aweme, source: String?) {
        var target = aweme
        // A cached "last_play_aweme" replaces the argument, so the finish event is attributed to
        // the item actually played.
        val lastPlay = aweme.extraParams["last_play_aweme"]
        if (lastPlay is Aweme) {
            target = lastPlay
        }

        val impressionMap = linkedMapOf<String, String>(
            "group_id" to target.aid,
            "author_id" to AuthorIdUtils.getAuthorId(target),
            "enter_from" to getMobData("enter_from"),
            "log_pb" to LogPbHelper.getLogPb(getAwemeImpr(target.aid)),
            "impr_id" to getAwemeImpr(target.aid),
            "request_id" to getAwemeImpr(target.aid)
        )
        val repostUserID = target.awemeRepostData?.allRepostStructDataList?.let { Ai6.LIILZL(it) }?.user?.uid
        val isRepostFromStructList = RepostHelper.isRepostFromStructList(repostUserID)
        impressionMap["is_recommend"] = RecommendHelper.isAwemeRecommend(target, isRepostFromStructList).toString()
        impressionMap["with_recommendation"] = RecommendHelper.withRecommendation(target, isRepostFromStructList).toString()
        impressionMap["recommend_cnt"] = RecommendHelper.awemeRecommendCount(target).toString()
        impressionMap["is_ad"] = if (AdUtils.isAdSeries(target)) "1" else "0"
        for (entry in target.logInfo.entries) {
            impressionMap[entry.key.toString()] = entry.value.toString()
        }
        // The listener's impression map is merged after logInfo, so its keys win. Unlike
        // video_play, this event sets no ShareTracker fields and adds no series common params.
        impressionMap.putAll(
            viewAwemeListener.getImpressionMap(target.aid, isDetailPage, FeedFragment.getPlayInfo(target), false)
        )
        AwemeTrackHelper.fillTrackUrlModelExtraParams(target, "", impressionMap)
        ExtraParamsUtils.appendSeriesExtraParams(impressionMap, target)
        EventLogger2.onEvent("video_play_finish", impressionMap)
    }

    override fun onScrollProgress(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The first callback at the selected page with an offset below scrollEpsilon clears the
        // marker and runs onFeedInit. For example, after a change to page 5, an offset of 0.0
        // triggers once, and later callbacks see -1 and skip.
        if (lastSelectedPosition == position && positionOffset < scrollEpsilon) {
            lastSelectedPosition = -1
            onFeedInit()
        }
    }

    /**
     * Ad bookkeeping: adGap counts every non-ad page change, including repeats, while
     * contentSinceLastAd counts distinct aids only. For example, content A, B, A and then ad X log
     * ad_gap 3, and session_ad_gap 2 when the session is not new.
     */
    override fun onPageChanged(position: Int) {
        lastSelectedPosition = position
        val aweme = currentAweme
        if (aweme != null) {
            commerceSessionPositionManagerService?.updateAweme(aweme)
            if (aweme.isAd()) {
                val shownAds = AdSessionTracker.shownAds
                val record = shownAds[aweme.aid]
                val isReshow = if (record != null) 1 else 0
                val sessionAdGap: Int
                val sessionAdIndex: Int
                // A reshown ad reuses its stored gap and index and leaves the counters unchanged.
                if (record != null) {
                    sessionAdGap = record.adGap
                    sessionAdIndex = record.adIndex
                } else {
                    // The first new ad of a session records sessionStartPos and logs a gap of -1.
                    // Later ads log the distinct-content count since the last ad.
                    if (AdSessionTracker.isNewSession) {
                        AdSessionTracker.sessionStartPos = AdSessionTracker.contentSinceLastAd
                        AdSessionTracker.isNewSession = false
                        sessionAdGap = -1
                    } else {
                        sessionAdGap = AdSessionTracker.contentSinceLastAd
                    }
                    // A new ad gets the next index and is remembered by aid, and the content
                    // counter restarts at 0.
                    sessionAdIndex = 1 + AdSessionTracker.adIndex
                    AdSessionTracker.adIndex = sessionAdIndex
                    shownAds[aweme.aid] = AdShowRecord(sessionAdGap, sessionAdIndex)
                    AdSessionTracker.contentSinceLastAd = 0
                }
                val params = EventMapBuilder()
                params.put("enter_from", "homepage_series")
                // Note the putInt argument order: value first, then key.
                params.putInt(if (AdSessionTracker.isFirstShow) 1 else 0, "is_first_show")
                params.putInt(AdSessionTracker.adGap, "ad_gap")
                params.put("group_id", aweme.aid)
                params.put("entrance_enter_from", AdSessionTracker.entranceEnterFrom)
                params.putInt(AdSessionTracker.sessionStartPos, "session_start_pos")
                params.putInt(sessionAdGap, "session_ad_gap")
                params.putInt(sessionAdIndex, "session_ad_index")
                params.putInt(isReshow, "session_is_reshow")
                EventLogger2.onEvent("mini_drama_ad_show", params.params)
                // Both are reset after logging, so is_first_show is 1 only for the first ad shown.
                AdSessionTracker.adGap = 0
                AdSessionTracker.isFirstShow = false
            } else {
                AdSessionTracker.adGap++
                val seenAids = AdSessionTracker.seenAids as ArrayList<String>
                if (!seenAids.contains(aweme.aid)) {
                    seenAids.add(aweme.aid)
                    AdSessionTracker.contentSinceLastAd++
                }
            }
        }

        val currentPosition = position
        val targetPosition = this.vm
        if (currentAweme != null) {
            // maxWatchedIndex only grows, and only while a current item exists.
            if (targetPosition.maxWatchedIndex < currentPosition) {
                targetPosition.maxWatchedIndex = currentPosition
            }
        }
    }

    override fun onRetry() {
        refreshFeed()
    }

    /**
     * No refresh on resume, no loading view, auto-play always allowed, and retry maps to a full
     * refresh.
     */
    override fun shouldRefreshOnResume(): Boolean {
        return false
    }

    override fun updateCurrentTab() {
        PageTabState.currentTab = FooterListener.MINI_DRAMA
    }

    override fun shouldShowLoadingView(): Boolean {
        return false
    }

    override fun isAutoPlayEnabled(): Boolean {
        return true
    }

    /**
     * The actual* getters return this fragment and the host getters return null, so subscriptions
     * bind to this fragment's own lifecycle.
     */
    override val actualLifecycleOwnerHolder: LifecycleOwnerHolder
        get() = this
    override val actualReceiver: OwnerState
        get() = this
    override val actualReceiverHolder: FeedDataOwner<OwnerState>
        get() = this
    override val actualLifecycleOwner: _07R
        get() = this
    override val hostLifecycleOwner: _07R?
        get() = null
    override val receiverForHostVM: OwnerState?
        get() = null
    override val ownLifecycleOwner: _07R
        get() = this

    override fun isLoaded(selected: Boolean) {
        super.isLoaded(selected)
        // hasBeenSelected is set on every call, whether selected or not.
        hasBeenSelected = true
        val currentAweme = currentAweme
        // A selection whose current item differs from the last played key reports a video switch
        // and resets the feed state. Reselecting the same item does neither.
        if (selected && currentAweme != null &&
            !TextUtils.equals(FeedFragment.lastPlayedKey, makeUniqueKey(currentAweme.aid))) {
            reportVideoSwitch(false)
            resetFeedState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListener(pageVisibilityListener)
    }

    /**
     * Leaving the page clears FeedCleaner after super.
     */
    override fun onPageHide() {
        super.onPageHide()
        FeedCleaner.clear()
    }

    override fun onPageShow() {
        super.onPageShow()
        // The flag is cleared before resume(), so the status bar is restored only once per
        // request.
        if (StatusBarState.shouldResume) {
            StatusBarState.shouldResume = false
            StatusBarState.resume()
        }
        if (activity != null) {
            IncentiveServiceImpl.getInstance().onDramaTabShow()
        }
        val currentAweme = currentAweme
        // Same rule as handleAwemeChanged: true only when the current item is an ad.
        ClearModeState.isCurrentAwemeUnAdVideo = currentAweme?.isAd() ?: false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Playback is resumed and the change event posted only while the page is visible. The tab
        // is marked regardless.
        if (isPageVisible) {
            AnalyticsHelper.setLastHomepageTab(feedName.pageName)
            tryResumePlayback()
            EventBusWrapper.getDefault().post(
                    AwemeChangedEvent(
                            "aweme_changed",
                            currentAweme
                    )
            )
        }
        // The tab is marked even when the page is not visible.
        PageTabState.currentTab = FooterListener.MINI_DRAMA
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab name "drama" is saved after super writes its state.
        PageSaveHelper.saveTab("drama")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListener(pageVisibilityListener)
    }

    override fun showAweme(aweme: Aweme?, position: Int) {
        super.showAweme(aweme, position)
        val dataSource = vm.data as FeedDataSource<LoadAction, Aweme, SeriesFeedResp, FeedListState>?
        if (dataSource != null && dataSource.isEmpty()) {
            clearFeed()
        }
    }

    override fun insertAweme(aweme: Aweme?, index: Int) {
        super.insertAweme(aweme, index)
        // The adapter (through super) and vm insert at the same index so the two lists stay
        // aligned.
        vm.insert(index, aweme)
    }

    override fun insertAwemeAtTop(aweme: Aweme?) {
        val items: CopyOnWriteArrayList<Aweme>? = feedAdapter.dataSource.items
        // Emptiness is read before super inserts. A null list counts as empty.
        val wasEmpty = items?.isEmpty() ?: true
        super.insertAwemeAtTop(aweme)
        vm.insert(0, aweme)
        // When the list was empty, the new top item becomes current and the host content is marked
        // ready.
        if (wasEmpty) {
            handleAwemeChanged(aweme)
            getFeedPageHost()?.setContentReady(true)
        }
    }

    override fun <S : VMState, A> selectSubscribe(
        model: AssemViewModel<S>,
        prop1: AYb<S, out A>,
        config: SubscriptionConfig<Tuple1<A>>,
        onError: ((Throwable) -> Unit)?,
        subscriber: OwnerState.(A) -> Unit
    ): SubscriptionHandle {
        // All subscription overloads forward to AssemSubscriptions with this fragment as owner.
        // The two-property helper takes its arguments in a different order.
        return AssemSubscriptions.selectSubscribe1(this, model, prop1, config, onError, subscriber)
    }

    override fun <S : VMState, A, B> selectSubscribe(
        model: AssemViewModel<S>,
        prop1: AYb<S, out A>,
        prop2: AYb<S, out B>,
        config: SubscriptionConfig<Tuple2<A, B>>,
        onError: ((Throwable) -> Unit)?,
        subscriber: AKY<in OwnerState, in A, in B, Unit>
    ): SubscriptionHandle {
        return AssemSubscriptions.selectSubscribe2(model, this, config, onError, subscriber, prop1, prop2)
    }

    override fun <S : VMState, A, B, C> selectSubscribe(
        model: AssemViewModel<S>,
        prop1: AYb<S, out A>,
        prop2: AYb<S, out B>,
        prop3: AYb<S, out C>,
        config: SubscriptionConfig<Tuple3<A, B, C>>,
        onError: ((Throwable) -> Unit)?,
        subscriber: AKZ<in OwnerState, in A, in B, in C, Unit>
    ): SubscriptionHandle {
        return AssemSubscriptions.selectSubscribe3(this, model, prop1, prop2, prop3, config, onError, subscriber)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The static API hook runs first. If it intercepts, the method returns without calling
        // super or updating the tab.
        if (HeliosApiHook()
                .preInvoke(10502, "com/ss/android/ugc/aweme/minidrama/tab/top/BaseDramaTopTabFragment",
                    "setUserVisibleHint", this, arrayOf<Any?>(isVisibleToUser), "void",
                    ExtraInfo(false, "(Z)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbKzjP1Z+9GEKNUlTVmGnTONojrqV5M9Q32DHz/w6VxkE1qQgHC")).intercept) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        // The tab is recorded only when the fragment is both visible to the user and resumed.
        if (userVisibleHint && isResumed) {
            PageTabState.currentTab = FooterListener.MINI_DRAMA
        }
    }

    override fun <S : VMState> subscribe(
        model: AssemViewModel<S>,
        config: SubscriptionConfig<S>,
        onError: ((Throwable) -> Unit)?,
        subscriber: OwnerState.(S) -> Unit
    ): SubscriptionHandle {
        return AssemSubscriptions.subscribe(this, model, config, onError, subscriber)
    }
}
