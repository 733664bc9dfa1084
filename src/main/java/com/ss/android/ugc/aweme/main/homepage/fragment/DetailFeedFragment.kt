/*
 * Shows a vertical pager of videos opened from another screen, with pageType and the resolved
 * enter-from deciding which overlays, report fields and load rules apply. onViewCreated reads the
 * arguments and the extra JSON into fields and mob data, builds the views for the scene, binds a
 * FeedPresenter to the list model held by DetailModelBuilder and sends the first request. The
 * presenter then calls back into onRefreshSuccess and the load-more and load-latest handlers,
 * which update the bottom bar, quick comment view and comment panel, and pass each result on to
 * extraFeedController when there is one. Page selection moves currentPosition, rebinds per-item
 * views and checks for load-more, while reportPlay and reportPlayFinish build their event maps
 * from the same mob data. In offline mode the fragment adds top and bottom bars, a network
 * observer and a two-item recovery preload that work through global offline state, and onDestroy
 * resets that state.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment

import shared.AbilityEvent
import shared.AbilityHost2
import shared.AbilityOwner
import shared.AbilityRegistry
import shared.Ability
import shared.ActivityAwemeFinder
import com.bytedance.ies.ugc.appcontext.ActivityStack
import shared.AdUtils
import shared.AggregatePanel
import shared.AnalyticsHelper
import shared.AnchorAggregateConfig
import shared.AnchorTitleClickListener
import shared.AuthorIdUtils
import shared.AwemeChangedEvent
import shared.AwemeFilterUtils
import shared.BackgroundTask
import shared.BlockUserEvent
import shared.BridgeEvent
import shared.BridgeEventBus
import shared.ChallengeTitleClickListener
import shared.ClearMode
import shared.ClearModeState
import shared.Clock
import shared.CommentEntry
import shared.CommentPanelParams
import shared.CommentPanelRequest
import shared.CommentServices
import shared.CommerceProfileHelper
import shared.CommonParams
import shared.ContextHelper
import shared.CoverImageView
import shared.DailyCdTracker
import shared.DebugFlags
import shared.DensityUtil
import shared.DetailAbility
import shared.DetailFeedAdapter
import shared.DetailModelBuilder
import shared.DetailPageAbility
import shared.DeviceFlags
import shared.DimenResolver
import shared.DistributeParams
import shared.EnterFromResolver
import shared.EventReporter
import shared.ExecutorHub
import shared.ExtraFeedCallback
import shared.ExtraFeedControllerFactory
import shared.ExtraFeedPages
import shared.FeedAbility
import shared.FeedAbilityImpl
import shared.FeedAdapter
import shared.FeedDataOwner
import shared.FeedEventBus
import shared.FeedItemEvent
import shared.FeedListState
import shared.FeedPageAbilityKey
import shared.FeedPageListener
import shared.FeedPresenter
import shared.FollowEventBuilder
import shared.HostActivity
import shared.ImageBinder
import shared.JsonParser
import shared.LaunchState
import shared.ListHelper
import shared.LiteContainerRules
import shared.LiteContainerView
import shared.LiteContext
import shared.LoadEvent
import shared.LogPbHelper
import shared.LynxFollowConfig
import shared.MainThread
import shared.MarketplaceConfig
import shared.MarketplaceTitleClickListener
import shared.MonitorReporter
import shared.MusicCoverBinder
import shared.NetworkObserver
import shared.NetworkObserverConfig
import shared.NetworkObserverRegistry
import shared.NetworkRecoveryCallback
import shared.NetworkUtils
import shared.NumberUtils
import shared.OfflineAudioServiceHolder
import shared.OfflineAwemeStatus
import shared.OfflineBottomBar
import shared.OfflineCallback
import shared.OfflineDownloadCache
import shared.OfflineFeedState
import shared.OfflineGuide
import shared.OfflineModeTracker
import shared.OfflinePlayAll
import shared.OfflinePushUtils
import shared.OfflineRecovery
import shared.OfflineRecoveryService
import shared.OfflineServiceHub
import shared.OfflineSettings
import shared.OfflineState
import shared.OfflineTopBar
import shared.PageStateHelper
import shared.PanelKeys
import shared.PanelType
import shared.PlayEventDecorator
import shared.PlayProgressCache
import shared.PlaySceneReporter
import shared.PlayTracker
import shared.PositionFixConfig
import shared.ProfileCardListener
import shared.ProfileChangeCache
import shared.ProfileFeedReporter
import shared.ProfilePublicListener
import shared.PullRefreshPages
import shared.QuickCommentView
import shared.RecommendHelper
import shared.RefreshHelper
import shared.RepostHelper
import shared.ResumePlayController
import shared.RtlUtils
import shared.ScopeRegistry
import shared.ScreenUtil
import shared.SearchEventReporter
import shared.SearchPageChecker
import shared.SearchSessionHelper
import shared.ServiceManager
import shared.StoryShareUtils
import shared.StoryUtils
import shared.StringPicker
import shared.ToastHelper
import shared.TopBarMetrics
import shared.TouchFeedback
import shared.ViewExtensions
import shared.ViewInitializer
import shared.ViewModelLookup
import shared.ViewPaddingUtils
import shared.WeakNetworkDetector

import X.AE8
import X.AEF

import Y.ACListenerS5S0200000_3
import Y.ACListenerS8S0300000_3
import Y.ACListenerS8S1100000_3
import Y.ACListenerS9S0100000_3
import Y.ACallableS1S2100000_2
import Y.ARunnableS1S0200000_2
import Y.ARunnableS2S0110000_3
import Y.ARunnableS2S0201000_3

import preload.PreloadRequestBuilder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.ad.profile.CommerceProfileService
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl
import com.ss.android.ugc.aweme.creativetool.model.AVChallenge
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.friends.fragment.FriendsFeedFragment
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.minidrama.common.component.ad.DetailFeedFragmentScope
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.viewmodel.MyProfileHostViewModel
import com.tiktok.lite.go.R

import handler.SafeHandler

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * 详情页 Feed Fragment
 */
class DetailFeedFragment : FeedFragment(), FeedPageListener, AbilityOwner, AbilityHost2 {
    companion object {

        const val defaultValue = 0

        /**
         * 获取Json字符串中的值
         * @param jsonStr Json字符串
         * @param key 要获取的字段名
         * @return 对应的字段值，解析失败时返回 null
         */
        @JvmStatic
        fun getJsonValue(jsonStr: String?, key: String): String? {
            // Any exception from building the object or from getString, such as malformed JSON or
            // a missing key, gives null. Callers therefore treat an absent field and an unreadable
            // extra the same way.
            return try {
                JSONObject(jsonStr).getString(key)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** 滚动目标位置 */
    var scrollTargetPosition = -1
    /** 滚动阈值 */
    val scrollThreshold = 1e-10f
    /**
     * lockScene sets this and unlockScene clears it. While it is true, the top bar and the
     * auto-opened comment panel are suppressed and isAwemeRestricted returns true, which hides the
     * right-corner view.
     */
    var isLockedScene = false

    /** 初始化位置 */
    var initialPosition = 0
    /** 初始视频ID */
    var initAid: String? = null
    /** 快速评论视图 */
    var quickCommentView: QuickCommentView? = null
    /**
     * inflateLiteView fills this on demand. updateBottomBar and setupBottomViews show either this
     * container or quickCommentView and hide the other.
     */
    var liteContainer: LiteContainerView? = null
    /** 顶部栏容器 */
    var topBarContainer: FrameLayout? = null
    /**
     * Taken from the extra's keyword, or from search_keyword when keyword is empty, and written
     * into every fillSearchParams map.
     */
    var searchKeyword = ""
    /**
     * The root found by R.id.ckg in onViewCreated. showEmptyState dereferences it with !!, so that
     * method must not run before onViewCreated.
     */
    var debugView: View? = null

    /**
     * setupOfflineView assigns this. updateBottomBar uses it to inflate the lite view later, and
     * the marketplace toggle uses it to rebuild the bottom views.
     */
    var containerView: View? = null

    /** 底部信息容器 */
    var bottomInfoContainer: View? = null
    /** 封面图片 */
    var coverImage: CoverImageView? = null
    /** 标题文本 */
    var titleText: TuxTextView? = null
    /** 点击区域 */
    var clickArea: FrameLayout? = null
    /** 副标题文本 */
    var subtitleText: TuxTextView? = null

    /**
     * Created in onViewCreated only in offline mode, so every use goes through a safe call.
     */
    var offlineHeaderHelper: OfflineTopBar? = null
    /**
     * Also created only in offline mode. Its networkTip visibility controls whether
     * refreshOfflineData goes ahead.
     */
    var offlineBottomHelper: OfflineBottomBar? = null
    /** 右上角视图 */
    var rightCornerView: View? = null
    /**
     * The top bar visibility to restore. updateHeaderVisibility sets it to true when a filtered
     * item hides a visible bar, so the next unfiltered item shows the bar again.
     */
    var headerVisible: Boolean = false
    /**
     * Filled from the first loaded item in the anchor_aggregate branch of onRefreshSuccess.
     */
    var music: Music? = null
    /**
     * Created only for extra feed pages. Every load, selection and page visibility callback
     * forwards to it when it is non-null.
     */
    var extraFeedController: FeedDataOwner? = null
    /**
     * Set on the first reportPlay call and never cleared.
     */
    var hasReportedStart = false
    /** 是否为滑动模式 */
    var isSlideMode = false
    var shareImageView: ImageView? = null
    /**
     * Set by setupBottomViews when the share icon is enabled. setOverlayVisibility changes
     * shareImageView only while this is true.
     */
    var hasShareEntry = false
    /**
     * Created only when the search panel flag is on and neither pageType nor the resolved
     * enter-from is in AggregatePanel.shareEntryPages.
     */
    var aggregatePanel: AggregatePanel? = null
    var contentView2: View? = null
    /**
     * Created only for the favorite and profile page types listed in onViewCreated. It is told
     * about loads, selections and removals.
     */
    var detailHelper: CommerceProfileHelper? = null
    /**
     * Looked up from the top activity when that activity is a HostActivity. onDestroyView posts a
     * refresh request to it for profile pages entered from personal_homepage.
     */
    var profileViewModel: MyProfileHostViewModel? = null
    /**
     * Registered in onViewCreated when offline behavior is not 0, and unregistered in onDestroy.
     */
    var networkObserver: NetworkObserver? = null
    /**
     * Assigned in onViewCreated. loadMore, deleteAweme and checkLoadMore read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feedPresenter: FeedPresenter<*, *>

    /**
     * Marked volatile so that different threads see one value. Once a refresh has started, a
     * second request sets this flag instead of running, and refreshOfflineData returns early while
     * it is set. onAwemeSelected clears it on each new selection.
     */
    @Volatile
    var pendingOfflineRefresh = false
    /**
     * The first refresh sets this; any later refresh turns into the pending flag above.
     */
    @Volatile
    var offlineRefreshStarted = false
    /**
     * A snapshot taken when the network observer is registered and on each offline selection.
     * onNetworkChanged does not update it.
     */
    var isNetworkAvailable = false

    /**
     * In offline mode, paging is skipped entirely while recovery is enabled and the tracker is
     * active. Otherwise weak-network detection starts only when recovery has no ids pending, and
     * the request is sent either way.
     */
    override fun loadMore(extra: String?) {
        if (isOfflineMode()) {
            if (OfflineFeedState.isRecoveryEnabled && OfflineModeTracker.isActive()) {
                return
            }
            // 弱网检测逻辑
            if (OfflineSettings.get().isWeakNetworkDetectionEnabled
                && OfflineRecovery.INSTANCE.pendingIds.isEmpty()
            ) {
                WeakNetworkDetector.start()
            }
        }
        feedPresenter.sendRequest(4, 2)
    }

    /**
     * Does nothing; feed item events are accepted and dropped.
     */
    override fun onFeedItemEvent(event: FeedItemEvent) {
    }

    /**
     * Does nothing; ability events are accepted and dropped.
     */
    override fun onAbilityEvent(event: AbilityEvent) {
    }

    /** 页面类型 */
    var pageType = ""
    /**
     * The raw "extra" argument, or empty when absent. Methods parse it again with JSONObject each
     * time they need a field.
     */
    var extraJson = ""
    /**
     * The extra's enter_from. resolveEnterFrom combines it with pageType, while isSearchScene uses
     * it directly.
     */
    var enterFrom = ""
    /** 来源标签 */
    var fromTag = ""

    /**
     * Holds the list model behind feedPresenter. onViewCreated initialises it from the arguments,
     * and it also supplies request ids, request indexes and offline download states.
     */
    val detailModel = DetailModelBuilder()

    var detailAbility: DetailAbility? = null
    var secondaryAbility: FeedAbilityImpl? = null

    /**
     * The "key" argument. It tags update_position bridge events and the analytics sync calls so
     * the opening page can match them to its list.
     */
    var pageKey = ""

    /**
     * 当前播放位置
     */
    var currentPosition = initialPosition

    /**
     * 播放进度
     */
    var playProgress = -1L

    /**
     * Fixed at true, so onRefreshSuccess posts its created event whenever a current item exists.
     */
    val isFirstFrame: Boolean = true

    /**
     * The extra's effect_id. The anchor_aggregate bar matches it against each item's anchor ids.
     */
    var effectId = ""
    /** 页面状态助手 */
    val pageStateHelper = PageStateHelper(this)
    /**
     * Read once at construction and updated only by the marketplace_enable_changed message.
     */
    var isMarketplaceEnabled = MarketplaceConfig.isEnabled()

    /**
     * Passed as the network observer's callback in offline mode.
     */
    val networkRecoveryCallback: NetworkRecoveryCallback = NetworkRecoveryCallback(this)

    /**
     * Registered in onViewCreated and unregistered in onDestroy, in both cases only for
     * profile_public pages.
     */
    val profilePublicListener: ProfilePublicListener = ProfilePublicListener(this)

    /**
     * Evaluated lazily, so the initializer runs at most once: on the first ensureInitialized call
     * that finds both a current item and an activity.
     */
    val deferredInit = lazy(AEF(this, 63))

    /**
     * supplyAbilities exposes this under FeedPageAbilityKey.
     */
    val cardAbility = DetailPageAbility(this)

    /**
     * 是否打开评论
     */
    var commentOpened = false

    /**
     * Holds the first list passed to onRefreshSuccess. Later refreshes leave it unchanged, so
     * findCurrentPosition always searches that first list.
     */
    var awemeList: List<Aweme>? = null
    /**
     * Caches the result of findCurrentPosition. It stays null until a lookup with both an initAid
     * and a list has run.
     */
    var cachedPosition: Int? = null

    /**
     * Copies a field from the extra into mob data only when it can be read. A missing key or
     * malformed extra leaves any earlier value in place; for example, extra {"search_id":"s1"}
     * stores search_id = s1.
     */
    fun addMobParamFromExtra(key: String) {
        getJsonValue(extraJson, key)?.let {
            addMobParam(key, it)
        }
    }

    /**
     * Fills search-related keys shared by reportPlay, reportPlayFinish and buildMobParams. Keys
     * copied through putMobParam are always written, empty when unset, so every event carries the
     * same set of keys.
     */
    fun fillSearchParams(aweme: Aweme?, params: MutableMap<String, String>) {
        params["search_keyword"] = searchKeyword
        // An item with no video, or no item at all, reports a duration of "0".
        params["video_duration"] = (aweme?.video?.videoLength ?: 0).toString()
        putMobParam("search_id", params)
        putMobParam("last_feed_group_id", params)
        putMobParam("last_from_group_id", params)
        putMobParam("search_type", params)
        putMobParam("is_search_scene", params)
        putMobParam("is_search_tag_scene", params)
        // When mob data has no search_result_id, the fallback depends on the page: user-video
        // search uses the author id, and every other page uses the item's aid. A null item gives
        // "".
        var searchResultId = getMobData("search_result_id")
        if (searchResultId.isEmpty()) {
            searchResultId = if (pageType == "search_user_videos") {
                if (aweme != null) AuthorIdUtils.getAuthorId(aweme) else ""
            } else {
                aweme?.aid ?: ""
            }
        }
        params["search_result_id"] = searchResultId
        // User-video search also forces token_type and falls back to the aid for list_item_id.
        // Other pages copy list_item_id as stored, even when it is empty.
        if (pageType == "search_user_videos") {
            params["token_type"] = "hot_user"
            var listItemId = getMobData("list_item_id")
            if (listItemId.isEmpty()) {
                listItemId = aweme?.aid ?: ""
            }
            params["list_item_id"] = listItemId
        } else {
            putMobParam("list_item_id", params)
        }
        params["is_fullscreen"] = "1"
        // On search pages, rank is the live pager position rather than the rank read from the
        // extra in onViewCreated.
        if (isSearchPage()) {
            params["rank"] = currentPosition.toString()
            putMobParam("video_tag", params)
            putMobParam("enter_play_method", params)
        }
        // "1" once the user has swiped away from the initial position; see onAwemeSelected.
        params["is_slide"] = if (!isSlideMode) "0" else "1"
    }

    /**
     * Always writes the key, with an empty string when mob data has no value for it, which
     * overwrites anything already in the map under that key.
     */
    fun putMobParam(key: String, params: MutableMap<String, String>) {
        params[key] = getMobData(key)
    }

    /**
     * Runs only with the local test flag set and when the debug frame exists. Any exception from
     * the debug service is swallowed so the page still works.
     */
    fun setupFeedDebugView(view: View?) {
        if (DebugFlags.isLocalTest && view != null) {
            try {
                val layout = view.findViewById<FrameLayout?>(R.id.ckg)
                if (layout != null) {
                    val api = ServiceManager.INSTANCE.getService(LocalTestApi::class.java, false)
                    val context = context
                    api.setFeedDebugView(context?.let { ContextHelper.getActivity(it) }, layout)
                    return
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Clears the matching typed slot before removing the binding from AbilityRegistry. Types other
     * than the two slots are only passed to the registry.
     */
    override fun unbindAbility(type: Class<*>, ability: Any?) {
        if (type == DetailAbility::class.java) {
            detailAbility = null
        } else if (type == FeedAbilityImpl::class.java) {
            secondaryAbility = null
        }
        AbilityRegistry.unbind(type, this, ability)
    }

    override fun checkLoadMore() {
        val lastPosition = currentPagePosition
        // 检查是否需要触发加载更多
        if (lastPosition == feedAdapter.getItemCount() - 3
            || (lastPosition >= feedAdapter.getItemCount() - 2 && feedAdapter.getItemCount() <= 3)
        ) {
            val model = feedPresenter.model
            // 检查是否正在加载
            if (model == null || !model.isLoading()) {
                val listModel = feedPresenter.model
                // 检查是否有更多数据
                if (listModel != null && listModel.isHasMore()) {
                    // Clears the global preloading flag before a load that this check starts.
                    FeedListState.isPreloading = false
                    B5Trigger()
                }
            }
        }
    }

    /**
     * Requests the next page with an empty extra, going through loadMore's offline rules.
     */
    private fun B5Trigger() {
        loadMore("")
    }

    /**
     * Builds a challenge from the extra's ch_id and challenge_name and returns null unless both
     * are non-empty. A malformed extra is treated as an empty object, so it also gives null.
     */
    fun parseChallenge(): AVChallenge? {
        val json = try {
            JSONObject(extraJson)
        } catch (e: Exception) {
            JSONObject()
        }
        val challengeId = json.optString("ch_id")
        val challengeName = json.optString("challenge_name")
        if (!TextUtils.isEmpty(challengeId) && !TextUtils.isEmpty(challengeName)) {
            return AVChallenge(challengeId, challengeName, 0L, "", "", false, "")
        }
        return null
    }

    /**
     * 先根据初始 aid 在列表中查找当前视频的位置，找不到则使用透传的 initialPosition
     */
    fun findCurrentPosition(): Int {
        // 已经计算过直接返回
        cachedPosition?.let {
            return it
        }
        // Example: initialPosition 3, initAid "b", list [a, b, c]. Index 3 is out of range, the
        // search finds "b" at 1, and 1 is cached. An unknown aid caches 3 instead.
        val fallbackPos = initialPosition
        val currentAid = initAid
        // These early returns do not cache, so a later call made after the list arrives searches
        // again.
        if (currentAid.isNullOrEmpty() || awemeList.isNullOrEmpty()) {
            return fallbackPos
        }
        val list = awemeList ?: return fallbackPos
        // 先检查 initialPosition 位置是否直接命中
        if (fallbackPos >= 0 && fallbackPos < list.size && list[fallbackPos].aid == currentAid) {
            cachedPosition = fallbackPos
            return fallbackPos
        }
        // 遍历查找
        val targetIndex = list.indexOfFirst { aweme -> aweme.aid == currentAid }
        val targetPosition = if (targetIndex != -1) targetIndex else fallbackPos
        cachedPosition = targetPosition
        return targetPosition
    }

    override fun createAdapter(): FeedAdapter {
        // Built with the fragment's lite context and false for its second argument.
        return DetailFeedAdapter(liteContext, false)
    }

    /**
     * True if any one of five conditions holds: the current item is restricted, is a story, or is
     * protected, the scene is locked, or the page is an extra feed page. Callers use it to hide
     * the right-corner view and give the aggregate panel an end margin.
     */
    fun isAwemeRestricted(): Boolean {
        val currentAweme = getCurrentAweme()
        if (currentAweme != null && RecommendHelper.isRestricted(currentAweme)) {
            return true
        }
        val currentAweme2 = getCurrentAweme()
        if (currentAweme2 != null && StoryUtils.isStory(currentAweme2)) {
            return true
        }
        if (ProtectionServiceImpl.getInstance().isProtected(getCurrentAweme())) {
            return true
        }
        return isLockedScene || ExtraFeedPages.isExtraFeedPage(pageType)
    }

    /**
     * 加载完成回调
     * 用于处理数据加载完成后的UI更新
     *
     * @param dataList 加载的数据列表
     * @param hasMore 是否还有更多数据
     */
    override fun onRefreshSuccess(dataList: List<Aweme>?, hasMore: Boolean) {
        // Only the first delivered list is kept. With the position fix enabled, the pager's
        // pending position is set from findCurrentPosition before the base class receives the
        // list.
        if (this.awemeList == null) {
            this.awemeList = dataList
            if (PositionFixConfig.enabled.value) {
                feedViewPager.pendingPosition = findCurrentPosition()
            }
        }
        super.onRefreshSuccess(dataList, hasMore)
        // 检查Activity是否仍然有效
        val currentActivity = activity
        // When the activity is gone or finishing, all later UI work is skipped, including the
        // detailHelper and extraFeedController notifications at the end.
        if (currentActivity == null || currentActivity.isFinishing) {
            return
        }
        // Search scenes with load-latest support stop the spinner and re-enable pull, which
        // onViewCreated had disabled.
        if (isSearchScene() && detailModel.getModel().isLoadLatestEnabled()) {
            refreshLayout.setRefreshing(false)
            refreshLayout.setEnabled(true)
        }

        val currentAweme = getCurrentAweme()
        // 更新页面状态
        pageStateHelper.onFeedLoaded(currentAweme)

        val isEmpty = dataList?.isEmpty() ?: true
        // The bottom bar is built only when data arrived, a context exists and setupBottomViews
        // created a title or a quick comment view.
        if (!isEmpty && context != null && (titleText != null || quickCommentView != null)) {
            val list = dataList!!
            if (list.isEmpty()) {
                bottomInfoContainer!!.visibility = View.GONE
            } else {
                // The aggregate panel is bound to the current item only while the share entry flag
                // is off; onPageSelected applies the same rule.
                if (!DeviceFlags.isShareEntryEnabled) {
                    getCurrentAweme()?.let {
                        aggregatePanel?.bind(
                            getMobData("enter_from"),
                            pageType,
                            getMobData("search_type"),
                            it
                        )
                    }
                }
                // The enter_from stored in mob data picks the bottom-bar variant. Any other value
                // just binds the quick comment view.
                when (getMobData("enter_from")) {
                    "single_song" -> {
                        // The song bar is built only when the extra carries a music_id, and it
                        // uses the first item in the list rather than the current one.
                        if (JSONObject(extraJson).optString("music_id").length != 0) {
                            val curAwe = ListHelper.firstOrNull(list)
                            if (curAwe != null) {
                                val musicInfo = curAwe.music
                                if (musicInfo == null) {
                                    bottomInfoContainer!!.visibility = View.GONE
                                } else {
                                    // Title rules: with no author name, show the music name alone.
                                    // With an author name but no owner id, show the fallback
                                    // string when both names are empty and the formatted "name,
                                    // author" string otherwise. With an owner id, always use the
                                    // formatted string.
                                    if (TextUtils.isEmpty(musicInfo.authorName)) {
                                        titleText!!.text = musicInfo.musicName
                                    } else if (TextUtils.isEmpty(musicInfo.ownerId)) {
                                        if (TextUtils.isEmpty(musicInfo.musicName)
                                            && TextUtils.isEmpty(musicInfo.authorName)
                                        ) {
                                            titleText!!.text = resources.getString(
                                                StringPicker.pick(R.string.dbo, R.string.dbp)
                                            )
                                        } else {
                                            titleText!!.text = resources.getString(
                                                R.string.d3g,
                                                musicInfo.musicName,
                                                musicInfo.authorName
                                            )
                                        }
                                    } else {
                                        titleText!!.text = resources.getString(
                                            R.string.d3g,
                                            musicInfo.musicName,
                                            musicInfo.authorName
                                        )
                                    }
                                    // Binds the cover, attaches click handlers that capture this
                                    // music and item, and only then makes the bar visible.
                                    MusicCoverBinder.bind(coverImage)
                                    titleText!!.setOnClickListener(
                                        ACListenerS8S0300000_3(this, musicInfo, curAwe, 2)
                                    )
                                    clickArea!!.setOnClickListener(
                                        ACListenerS5S0200000_3(this, musicInfo, 20)
                                    )
                                    bottomInfoContainer!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    "anchor_aggregate" -> {
                        // Needs the anchor config and an effectId. The bar gets a subtitle, a 36dp
                        // cover and a default icon, and stays hidden unless some item's anchor id
                        // matches effectId.
                        if (AnchorAggregateConfig.isEnabled() && !TextUtils.isEmpty(effectId)) {
                            subtitleText!!.text = resources.getString(R.string.csk)
                            val layoutParams = coverImage!!.layoutParams
                            layoutParams.height = DensityUtil.dpToPx(activity, 36.0f).toInt()
                            layoutParams.width = DensityUtil.dpToPx(activity, 36.0f).toInt()
                            coverImage!!.layoutParams = layoutParams
                            ImageBinder.loadResource(coverImage, R.drawable.nn)
                            music = list[0].music
                            // 找到第一个包含当前 anchor 的视频
                            val anchorAweme = list.firstOrNull { aweme ->
                                aweme.anchors?.any { TextUtils.equals(effectId, it.id) } == true
                            }
                            anchorAweme?.anchors
                                ?.firstOrNull { TextUtils.equals(effectId, it.id) }
                                ?.let {
                                    ImageBinder.load(coverImage, it.thumbnail, -1, -1)
                                    titleText!!.text = it.keyword
                                    titleText!!.setOnClickListener(AnchorTitleClickListener.INSTANCE)
                                    clickArea!!.setOnClickListener(
                                        ACListenerS5S0200000_3(it, this, 19)
                                    )
                                    bottomInfoContainer!!.visibility = View.VISIBLE
                                }
                        }
                    }

                    "marketplace" -> {
                        // Builds the store bar whenever the container exists; the marketplace flag
                        // is applied elsewhere, through isMusicLikeScene and the enable-changed
                        // message.
                        if (bottomInfoContainer != null) {
                            titleText!!.text = getString(R.string.cwl)
                            ImageBinder.loadResource(coverImage, R.raw.icon_store_fill)
                            coverImage!!.visibility = View.VISIBLE
                            titleText!!.setOnClickListener(MarketplaceTitleClickListener.INSTANCE)
                            clickArea!!.setOnClickListener(
                                ACListenerS9S0100000_3(this, 47)
                            )
                            subtitleText!!.text = resources.getString(R.string.cwk)
                            bottomInfoContainer!!.visibility = View.VISIBLE
                        }
                    }

                    "challenge" -> {
                        if (bottomInfoContainer != null) {
                            // A challenge is parsed from the extra; when ch_id or challenge_name
                            // is missing the bar is hidden.
                            val challenge = this.parseChallenge()
                            if (challenge == null) {
                                bottomInfoContainer!!.visibility = View.GONE
                            } else {
                                titleText!!.text = "#" + challenge.hashTag
                                coverImage!!.visibility = View.GONE
                                titleText!!.setOnClickListener(ChallengeTitleClickListener.INSTANCE)
                                clickArea!!.setOnClickListener(
                                    ACListenerS5S0200000_3(challenge, this, 18)
                                )
                                subtitleText!!.text = resources.getString(R.string.ba_)
                                bottomInfoContainer!!.visibility = View.VISIBLE
                            }
                        }
                    }

                    else -> {
                        // Binds the quick comment view to the item at currentPosition, and only
                        // when that index is inside the list.
                        if (list.isNotEmpty() && currentPosition < list.size && currentPosition >= 0) {
                            quickCommentView?.bind(list[currentPosition])
                        }
                    }
                }
            }
        }

        // 评论ID：优先取参数中的 cid，其次取 extra 中的 cid，最后取 commentId
        var commentId = arguments?.getString("cid") ?: ""
        // Resolution order: the "cid" argument, then the extra's cid, then the "commentId"
        // argument. For example, with no cid argument and extra {"cid":"c9"}, commentId is c9.
        // When the extra has no cid, lacks JSON, or has an empty cid, the "commentId" argument is
        // used.
        var useFallback = false
        if (TextUtils.isEmpty(commentId)) {
            try {
                if (TextUtils.isEmpty(extraJson)) {
                    useFallback = true
                } else {
                    // Passing null as the fallback lets a missing key be told apart from a present
                    // value.
                    val extraCid: String? = JSONObject(extraJson).optString("cid", null)
                    if (extraCid == null) {
                        useFallback = true
                    } else {
                        commentId = extraCid
                    }
                }
            } catch (ignored: Exception) {
                useFallback = true
            }
        }
        if (useFallback || commentId.isEmpty()) {
            commentId = arguments?.getString("commentId") ?: ""
        }
        var aliasCid = ""
        // aliasCid stays empty when the extra is empty or unreadable.
        if (extraJson.isNotEmpty()) {
            try {
                aliasCid = JSONObject(extraJson).optString("alias_cid", "")
            } catch (e: JSONException) {
            }
        }
        // Posted on every successful refresh that has a current item, because isFirstFrame never
        // changes.
        if (currentAweme != null && isFirstFrame) {
            FeedEventBus.get().post(AwemeChangedEvent("detail_fragment_created", currentAweme))
        }
        // Each refresh resets the remembered header visibility from the lock state.
        headerVisible = !isLockedScene
        if (currentAweme != null) {
            // 检查是否需要显示顶部栏
            if (!AwemeFilterUtils.isFiltered(currentAweme) && !currentAweme.isRs && !isLockedScene) {
                topBarContainer!!.visibility = View.VISIBLE
            }
            // 如果有评论ID且未打开评论，则自动打开评论面板
            if (!TextUtils.isEmpty(commentId) && !commentOpened && !isLockedScene) {
                // The flag is set before the panel opens, so a later refresh cannot open it a
                // second time.
                commentOpened = true
                // The host is identified by the context's hash code as a string; with no context
                // this is the text "null".
                val contextHash = context?.hashCode().toString()
                val params = CommentPanelParams(
                    getMobData("enter_from"),
                    CommentEntry.DETAIL_PAGE,
                    contextHash,
                    commentId,
                    aliasCid,
                    fromGroupId = getMobData("from_group_id"),
                    tabName = getMobData("tab_name")
                )
                val commentService = CommentServices.get()
                // requireActivity throws IllegalStateException if the fragment has already been
                // detached at this point.
                val hostActivity = requireActivity()
                val request = CommentPanelRequest(currentAweme, params)
                commentService.showCommentPanel(
                    hostActivity,
                    PanelKeys.of(PanelType.COMMENT),
                    request,
                    null
                )
            }
        }
        // Helpers are notified last, after all UI work, with the model and the current aid.
        detailHelper?.onFeedLoaded(detailModel.getModel(), getCurrentAweme()?.aid)
        extraFeedController?.onRefreshSuccess(dataList, hasMore)
    }

    /**
     * Answers only from the two typed slots. Every other type returns null without asking
     * AbilityRegistry.
     */
    override fun findAbility(type: Class<*>): Any? {
        if (type == DetailAbility::class.java) {
            return this.detailAbility
        }
        if (type == FeedAbilityImpl::class.java) {
            return this.secondaryAbility
        }
        return null
    }

    override fun onLoadMoreFailed(throwable: Exception?) {
        // The base class handles the failure first, and then the extra feed controller is told.
        super.onLoadMoreFailed(throwable)
        extraFeedController?.onLoadMoreFailed()
    }

    override fun showEmptyState() {
        // Clears any pending load-more check, since the list is empty.
        scrollTargetPosition = -1
        statusView?.visibility = View.GONE
        // Once inflated, the stub is removed from the layout. A second call therefore finds no
        // stub and returns before the toast or the offline audio change.
        val stub = debugView!!.findViewById<ViewStub?>(R.id.bgn) ?: return
        stub.inflate()
        val emptyView = debugView!!.findViewById<View?>(R.id.dau)
        if (emptyView != null) {
            emptyView.visibility = View.VISIBLE
        } else {
            // Falls back to a toast when the inflated layout has no empty-state view.
            ToastHelper.make(context, R.string.eyr).show()
        }
        if (this.isOfflineMode()) {
            // In offline mode, audio is turned off for this page while it shows nothing.
            OfflineAudioServiceHolder.get().setAudioEnabled(this, false)
        }
    }

    override fun onLoadLatestSuccess(dataList: List<Aweme>?, hasMore: Boolean) {
        // The controller hears about every load-latest result; the list update below applies only
        // to search scenes.
        extraFeedController?.onLoadLatestSuccess(getCurrentAweme(), dataList, hasMore)
        if (!isSearchScene()) return

        refreshLayout.setRefreshing(false)
        // Pull-to-refresh stays enabled only while more newer data exists.
        refreshLayout.setEnabled(hasMore)

        val currentAweme = getCurrentAweme()
        // indexOf gives -1 when the current item is not in the new list, and a null list gives 0.
        // In both cases the pager position is left alone.
        val currentIndex = dataList?.indexOf(currentAweme) ?: 0

        updateFeedList(dataList)
        feedAdapter.setItems(dataList)

        // Example: if the current item sits at index 5 in the new list, the pager is moved to 4
        // without animation.
        if (currentIndex > 0) {
            feedViewPager.setCurrentItem(currentIndex - 1, false)
        }
    }

    override fun onLoadMoreSuccess(awemeList: List<Aweme>?, hasMore: Boolean) {
        if (awemeList != null) {
            // 只取新加载的部分
            val count = feedAdapter.getItemCount()
            // Passes only the items not yet in the adapter to detailHelper. Example: the adapter
            // holds 10 items and the list has 15, so items 10 to 14 are passed. If the list is not
            // longer than the adapter, the whole list is passed.
            val newItems =
                if (count >= 1 && awemeList.size > 1 && count < awemeList.size) awemeList.subList(count, awemeList.size) else awemeList
            detailHelper?.onLoadMore(newItems)
        }
        // The current item is read before the base class applies the new list, and that same item
        // goes to the controller.
        val awe = getCurrentAweme()
        super.onLoadMoreSuccess(awemeList, hasMore)
        extraFeedController?.onLoadMoreSuccess(awe, awemeList)
    }

    override fun onItemDeleted(position: Int, item: Any?) {
        // The payload is cast to Aweme; a non-Aweme item throws ClassCastException.
        removeAweme(item as Aweme?, position)
    }

    /**
     * 处理数据加载异常情况
     * @param e 异常信息
     */
    override fun onRefreshFailed(e: Exception?) {
        super.onRefreshFailed(e)
        // The page state helper records the failure after the base class handles it, then the
        // controller is told.
        pageStateHelper.onLoadFailed(e)
        extraFeedController?.onRefreshFailed(e)
    }

    /**
     * 如果 `initAid` 与传入的 `Aweme` 的 `aid` 匹配，并且 `playProgress` 大于 0，则返回 `playProgress` 作为起播位置
     *
     * 否则委托给 `extraFeedController` 来获取
     */
    override fun getStartPosition(aweme: Aweme): Int? {
        // A resume point is used once, for the item whose aid equals initAid, and only while
        // playProgress is positive. Both initAid and playProgress are then cleared, so returning
        // to that item starts from the controller's position. Example: init_aid "a1" and
        // play_progress 12000 give 12000 once.
        val isContinuousPlay: Boolean =
            OfflineModeServiceImpl.getInstance().isContinuousPlayEnabled()
        if (isContinuousPlay
            && initAid == aweme.aid
            && playProgress > 0L
            && isOfflineMode()
        ) {
            // toInt keeps only the low 32 bits, so a progress above Int.MAX_VALUE would not
            // survive intact.
            val position = playProgress.toInt()
            initAid = null
            playProgress = -1L
            return position
        }
        if (initAid == aweme.aid && playProgress > 0L) {
            val position = playProgress.toInt()
            initAid = null
            playProgress = -1L
            return position
        }
        // Without a match, the extra feed controller decides; with no controller the result is
        // null.
        return extraFeedController?.getStartPosition(aweme)
    }

    /**
     * 处理加载失败的情况
     * 停止刷新动画
     *
     * @param t 异常信息
     */
    override fun onLoadLatestFailed(t: Exception?) {
        // Only search scenes stop the spinner and show the error view. The flag passed says
        // whether this instance is not a FriendsFeedFragment.
        if (isSearchScene()) {
            refreshLayout.setRefreshing(false)
            statusView?.showLoadError((this as Any) !is FriendsFeedFragment)
        }
        extraFeedController?.onLoadLatestFailed()
    }

    override fun onAwemeSelected(aweme: Aweme?) {
        // The base class handles selection first; the work below needs a non-null item.
        super.onAwemeSelected(aweme)

        if (aweme == null) return

        // Slide mode switches on the first time the position differs from the initial one and is
        // never switched off. It compares against currentPosition as last set by onPageSelected.
        if (!isSlideMode && currentPosition != initialPosition) {
            isSlideMode = true
        }
        if (AnchorAggregateConfig.isEnabled()) {
            // With anchor aggregation enabled, a task capturing this item runs 50 ms later on the
            // main looper.
            SafeHandler(Looper.getMainLooper()).postDelayed(ARunnableS1S0200000_2(this, aweme, 16), 50L)
        }

        if (isOfflineMode()) {
            // Offline selection pushes the item's download state to the header, tracker and guide.
            // It then clears the pending refresh, takes a fresh network snapshot and runs the
            // refresh logic.
            val downloadState = detailModel.getModel().getDownloadState(aweme.aid)
            offlineHeaderHelper?.updateDownloadState(downloadState)
            OfflineModeTracker.updateDownloadState(downloadState)
            OfflineGuide.show(downloadState, this, enterFrom)
            //切换视频后，将flag设置为false
            pendingOfflineRefresh = false
            isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
            refreshOfflineData()
        }
        updateHeaderVisibility(aweme)
        // Profile pages report each shown item with the owner uid and the follow state found in
        // onViewCreated.
        if (pageType == "profile_public") {
            val followed = isOwnerFollowed
            ProfileFeedReporter.onAwemeShown(
                getCurrentAweme()?.isRefresh,
                this.ownerUid,
                followed
            )
        }
    }

    override fun bindAbility(type: Class<*>, ability: Any?) {
        if (type == DetailAbility::class.java) {
            // The cast throws ClassCastException if an ability of the wrong class is bound under
            // either type.
            this.detailAbility = ability as DetailAbility?
        } else if (type == FeedAbilityImpl::class.java) {
            this.secondaryAbility = ability as FeedAbilityImpl?
        }
        AbilityRegistry.bind(type, this, ability)
    }

    override fun lockScene() {
        // The flag is set before setOverlayVisibility runs, so isAwemeRestricted already sees the
        // lock and the right-corner view goes GONE instead of INVISIBLE.
        isLockedScene = true
        headerVisible = false
        setOverlayVisibility(View.INVISIBLE)
        // The back button is shown again after the overlay pass hid it, so a locked page can still
        // be left.
        backButton.visibility = View.VISIBLE
    }

    override fun onNetworkChanged() {
        // Network changes matter only in offline mode, where they rerun the refresh checks.
        if (!this.isOfflineMode()) return
        refreshOfflineData()
    }

    override fun unlockScene() {
        // The flag is cleared first so the overlay pass treats the page as unlocked. Header
        // filtering for the current item is then applied again.
        isLockedScene = false
        headerVisible = true
        setOverlayVisibility(View.VISIBLE)
        getCurrentAweme()?.let {
            updateHeaderVisibility(it)
        }
    }

    fun setOverlayVisibility(visibility: Int) {
        // The bottom info bar follows the requested visibility only in song, anchor, marketplace,
        // challenge or extra-feed scenes; in all other scenes it is forced to GONE.
        if (bottomInfoContainer != null) {
            if (!isMusicLikeScene()) {
                bottomInfoContainer!!.visibility = View.GONE
            } else {
                bottomInfoContainer!!.visibility = visibility
            }
        }
        backButton.visibility = visibility
        if (isOfflineMode()) {
            offlineHeaderHelper?.barView?.visibility = visibility
            offlineBottomHelper?.barView?.visibility = visibility
        }
        // Restricted items keep the right-corner view GONE whatever visibility is requested.
        if (isAwemeRestricted()) {
            rightCornerView?.visibility = View.GONE
        } else {
            rightCornerView?.visibility = visibility
        }
        topBarContainer?.visibility = visibility
        // The aggregate panel and the share icon follow the overlay only when their features are
        // on.
        if (DeviceFlags.isSearchPanelEnabled) {
            aggregatePanel?.panelView?.visibility = visibility
        }
        if (hasShareEntry) {
            shareImageView?.visibility = visibility
        }
    }

    fun isSearchScene(): Boolean {
        // Looks up "pageType:enterFrom" using the raw enterFrom, not resolveEnterFrom. For
        // example, pageType "search_single" with an empty enterFrom is looked up as
        // "search_single:".
        return PullRefreshPages.isEnabled(pageType + ":" + enterFrom)
    }

    override fun getDeclaredScopes(): List<Any> = mutableListOf<Any>(DetailFeedFragmentScope::class.java)

    override fun deleteAweme(aweme: Aweme) {
        // Requires the presenter's model to be present; otherwise the !! throws.
        feedPresenter.model!!.deleteItem(aweme)
    }

    fun inflateLiteView(view: View) {
        // The stub is removed once inflated, so repeated calls return early and the existing
        // liteContainer is kept.
        val stub = view.findViewById<ViewStub?>(R.id.dej) ?: return
        stub.inflate()
        val lite = view.findViewById<LiteContainerView>(R.id.dei)
        lite.setLiteContext(liteContext)
        liteContainer = lite
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Offline only: when the scroll reaches the page just selected with an offset below the
        // threshold, the target is cleared and load-more is checked once. Example: selecting 7
        // sets the target to 7; a scroll callback for position 7 at offset 0 runs the check and
        // resets the target to -1.
        if (isOfflineMode() && scrollTargetPosition == position && positionOffset < scrollThreshold) {
            // 提前触发加载更多逻辑
            scrollTargetPosition = -1
            checkLoadMore()
        }
    }

    fun isOfflineMode(): Boolean {
        // Offline mode depends only on the resolved enter-from.
        return this.resolveEnterFrom() == "offline_mode"
    }

    override fun onPageSelected(position: Int) {
        this.currentPosition = position
        // Also arms the one-time load-more check that onPageScrolled consumes.
        this.scrollTargetPosition = position
        getCurrentAweme()?.let { quickCommentView?.bind(it) }
        getCurrentAweme()?.let { detailHelper?.onPageSelected(it, position) }
        // Rebinding the aggregate panel here uses the resolved enter-from, while onRefreshSuccess
        // passes the stored mob value.
        if (!DeviceFlags.isShareEntryEnabled) {
            getCurrentAweme()?.let {
                aggregatePanel?.bind(resolveEnterFrom(), pageType, getMobData("search_type"), it)
            }
        }

        extraFeedController?.onPageSelected(getCurrentAweme(), position)
        // In active offline mode, a selection before the last item runs the resume controller's
        // pending task while it is preparing, and the last item triggers recovery when recovery is
        // enabled. Example with 5 items: position 3 runs the task, and position 4 runs recovery.
        if (this.isOfflineMode() && OfflineModeTracker.isActive()) {
            if (currentPosition < feedAdapter.getItemCount() - 1) {
                val controller = ResumePlayController.INSTANCE
                if (controller.isPreparing) {
                    controller.getPendingTask()?.run()
                }
            } else if (OfflineFeedState.isRecoveryEnabled) {
                val controller = ResumePlayController.INSTANCE
                if (controller.hasPendingRecovery()) {
                    controller.recover()
                }
            }
        }
    }

    fun isOfflineEnter(): Boolean {
        // Reads enter_from straight from the raw argument. With no extra argument, null is passed
        // to the service.
        val extra = arguments?.getString("extra")
        val enterFrom = extra?.let { getJsonValue(it, "enter_from") }
        return OfflineModeServiceImpl.getInstance().isOfflineEntrance(enterFrom)
    }

    /**
     * Builds the play-finish event. Later map writes replace earlier keys, so the event params
     * builder, the play decorator and the daily tracker can override the base fields set first.
     */
    override fun reportPlayFinish(aweme: Aweme, enterMethod: String?) {
        val params = LinkedHashMap<String, String>()
        val requestId = getRequestId(aweme.aid)
        params["group_id"] = aweme.aid
        params["aweme_id"] = aweme.aid
        params["author_id"] = AuthorIdUtils.getAuthorId(aweme)
        params["enter_from"] = getMobData("enter_from")
        val uid = aweme.awemeRepostData?.allRepostStructDataList
            ?.let { ListHelper.firstOrNull(it) }?.user?.uid
        val repostOwnerIsFollowed = RepostHelper.isFollowed(uid)
        params["is_recommend"] = RecommendHelper.isRecommend(aweme, repostOwnerIsFollowed).toString()
        params["with_recommendation"] =
            RecommendHelper.withRecommendation(aweme, repostOwnerIsFollowed).toString()
        params["recommend_cnt"] = RecommendHelper.getRecommendCount(aweme).toString()
        params["log_pb"] = LogPbHelper.getLogPb(requestId)
        // The shared duration tracker is stopped for this enter method before its duration is
        // read; a null method is read under the key "".
        val durationTracker = FeedFragment.playDurationTracker
        durationTracker.stop(enterMethod)
        params["duration"] = durationTracker.getDuration(enterMethod ?: "").toString()
        fillSearchParams(aweme, params)
        params["impr_id"] = requestId
        params["request_id"] = requestId
        putMobParam("tab_name", params)
        DistributeParams.append(aweme.aid, getMobData("enter_from"), params)
        // Song pages add music_id, or an empty string when the item has no music.
        if (TextUtils.equals(getMobData("enter_from"), "single_song")) {
            params["music_id"] = aweme.music?.id?.toString() ?: ""
        }
        if (!TextUtils.isEmpty(getMobData("from_group_id"))) {
            putMobParam("from_group_id", params)
        }
        val contentName = getMobData("content_name")
        if (!TextUtils.isEmpty(contentName) && contentName != null) {
            params["content_name"] = contentName
        }
        params.putAll(
            eventParamsBuilder.build(
                aweme.aid,
                feedSessionId,
                FeedFragment.getFeedLogExtra(aweme),
                false
            )
        )
        PlayEventDecorator.decorate(aweme, pageType, params)
        DailyCdTracker.INSTANCE.append(params, aweme)
        // The global offline flag decides whether is_offline_mode is added.
        if (OfflineModeTracker.isOfflineMode) {
            params["is_offline_mode"] = OfflineState.getOfflineModeValue()
        }
        // The main event can be turned off, but the search reporter always receives the same map.
        if (!isEventReportDisabled) {
            EventReporter.onEvent("video_play_finish", params)
        }
        SearchEventReporter.report("search_video_play_finish", params)
    }

    /**
     * Decides whether the bottom info bar is used: song pages need a music_id in the extra, anchor
     * pages need the config and an effectId, marketplace follows its flag, challenge always
     * qualifies, and other pages qualify only as extra feed pages.
     */
    fun isMusicLikeScene(): Boolean {
        return when (resolveEnterFrom()) {
            "single_song" -> {
                JSONObject(extraJson).optString("music_id").length > 0
            }

            "anchor_aggregate" -> {
                if (!AnchorAggregateConfig.isEnabled()) {
                    false
                } else {
                    !TextUtils.isEmpty(effectId)
                }
            }

            "marketplace" -> isMarketplaceEnabled
            "challenge" -> true
            else -> {
                ExtraFeedPages.isExtraFeedPage(pageType)
            }
        }
    }

    /**
     * Every branch of onViewCreated calls this, so topBarContainer is set before
     * updateHeaderVisibility dereferences it. The bar starts INVISIBLE and its height is the top
     * bar height in dp, converted to pixels and rounded.
     */
    fun setupOfflineView(view: View) {
        containerView = view
        val topBar: FrameLayout = view.findViewById(R.id.bc2)
        topBarContainer = topBar
        topBar.visibility = View.INVISIBLE
        val layoutParams = topBar.layoutParams
        layoutParams.height = NumberUtils.roundToInt(DimenResolver.dpToPx(TopBarMetrics.getHeightDp()))
        topBar.layoutParams = layoutParams
    }

    /**
     * Does nothing; detail reset needs no local cleanup.
     */
    override fun onDetailReset() {
    }

    fun updateHeaderVisibility(aweme: Aweme) {
        // A filtered item hides the top bar. If the bar was visible, headerVisible is set to true
        // so the next unfiltered item shows it again.
        if (AwemeFilterUtils.isFiltered(aweme)) {
            if (topBarContainer!!.visibility == View.VISIBLE) {
                headerVisible = true
            }
            topBarContainer!!.visibility = View.INVISIBLE
        } else {
            topBarContainer!!.visibility = if (headerVisible) View.VISIBLE else View.INVISIBLE
        }
        // The right-corner view and the panel margin change only on a real transition. Hiding the
        // corner gives the panel a 16dp end margin, and showing it sets the margin back to 0.
        if (isAwemeRestricted()) {
            val corner = rightCornerView
            if (corner != null && corner.visibility == View.VISIBLE) {
                rightCornerView?.visibility = View.GONE
                aggregatePanel?.let { panel ->
                    panel.setEndMargin(DensityUtil.dpToPx(panel.panelView?.context, 16f).toInt())
                }
            }
        } else {
            val corner = rightCornerView
            if (corner != null && corner.visibility != View.VISIBLE) {
                rightCornerView?.visibility = View.VISIBLE
                aggregatePanel?.setEndMargin(0)
            }
        }
    }

    override fun reportPlay(aweme: Aweme) {
        // When reporting is turned off, only the play-scene report below runs.
        if (!isEventReportDisabled) {
            val params = LinkedHashMap<String, String>()
            val requestId = getRequestId(aweme.aid)
            params["group_id"] = aweme.aid
            params["aweme_id"] = aweme.aid
            params["author_id"] = AuthorIdUtils.getAuthorId(aweme)
            params["enter_from"] = getMobData("enter_from")
            fillSearchParams(aweme, params)
            params["is_ad"] = if (AdUtils.isAd(aweme)) "1" else "0"
            params["login_status"] =
                if (AccountManager.getInstance().isLogin()) "1" else "0"
            params["log_pb"] = LogPbHelper.getLogPb(requestId)
            params["impr_id"] = requestId
            params["request_id"] = requestId
            val uid = aweme.awemeRepostData?.allRepostStructDataList
                ?.let { ListHelper.firstOrNull(it) }?.user?.uid
            val repostOwnerIsFollowed = RepostHelper.isFollowed(uid)
            params["is_recommend"] = RecommendHelper.isRecommend(aweme, repostOwnerIsFollowed).toString()
            params["with_recommendation"] = RecommendHelper.withRecommendation(aweme, repostOwnerIsFollowed).toString()
            params["recommend_cnt"] = RecommendHelper.getRecommendCount(aweme).toString()
            params["is_share_to_story"] = StoryShareUtils.isShareToStory(aweme).toString()
            putMobParam("tab_name", params)
            DistributeParams.append(aweme.aid, getMobData("enter_from"), params)
            // Common params and then the item's logInfo entries are written after the base fields,
            // so any key they share replaces the earlier value.
            params.putAll(CommonParams.get())
            for (entry in aweme.logInfo.entries) {
                params[entry.key.toString()] = entry.value.toString()
            }
            // 上报音乐id
            if (TextUtils.equals(getMobData("enter_from"), "single_song")) {
                params["music_id"] = aweme.music?.id?.toString() ?: ""
            }
            // 离线模式相关字段
            if (isOfflineMode()) {
                // is_offline_mode here depends on whether the item has offline statistics. A
                // source type of offline_watch reports cache_type "3", and anything else reports
                // "4".
                params["is_offline_mode"] = if (aweme.offlineStatistics != null) "1" else "0"
                params["offline_mode_source_type"] = aweme.offlineStatistics?.sourceType ?: ""
                params["cache_type"] =
                    if (aweme.offlineStatistics?.sourceType == "offline_watch") "3" else "4"
                // Days are whole days in milliseconds: 3 × 86400000 + 5 ms gives "3". Without
                // statistics the cached time counts as 0, so the days come from the clock value
                // alone.
                val cachedDays = Clock.now() - (aweme.offlineStatistics?.cachedTime ?: 0L)
                params["cached_days"] = if (cachedDays > 0L) (cachedDays / 86400000).toString() else "0"
                params["enter_method"] = getMobData("enter_method")
                // A non-empty extra always replaces the mob enter_method. optString gives an empty
                // string when the key is missing.
                if (extraJson.isNotEmpty()) {
                    try {
                        val json = JSONObject(extraJson).optString("enter_method")
                        params["enter_method"] = json ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                params["offline_enter_method"] = OfflineModeTracker.enterMethod.toString()
            }
            val contentName = getMobData("content_name")
            if (!TextUtils.isEmpty(contentName) && contentName != null) {
                params["content_name"] = contentName
            }
            // The last reported aid, request id and enter-from are kept in PlayTracker for later
            // readers.
            PlayTracker.lastAwemeId = aweme.aid
            PlayTracker.lastRequestId = params["request_id"]
            PlayTracker.lastEnterFrom = getMobData("enter_from")
            PlayEventDecorator.decorate(aweme, pageType, params)
            DailyCdTracker.INSTANCE.append(params, aweme)
            FeedFragment.appendCommonPlayParams(aweme, params)
            // 增加字段 is_detail_page 区分详情页
            params["is_detail_page"] = "1"
            EventReporter.onEvent("video_play", params)
        }
        // Runs even when event reporting is turned off.
        getPlayScene()?.let {
            PlaySceneReporter.report(it, resolveEnterFrom())
        }
        if (!hasReportedStart) {
            hasReportedStart = true
        }
    }

    fun refreshOfflineData() {
        // Pages not entered from offline just post the bottom-bar task with false.
        if (!isOfflineEnter()) {
            offlineBottomHelper?.let { bottomBar ->
                MainThread.post(ARunnableS2S0110000_3(bottomBar, false, 1))
            }
            return
        }
        // Without network, and unless behavior is 2, the method always returns here. Behavior 1
        // records the refresh attempt and posts the task with false, but only when the bar's
        // network tip is visible and no refresh is pending. Behavior 2 falls through to the main
        // path.
        if (!isNetworkAvailable) {
            if (OfflineModeServiceImpl.getInstance().getOfflineBehavior() != 2) {
                if (isOfflineEnter() && !pendingOfflineRefresh) {
                    val bottomBar = offlineBottomHelper
                    if (bottomBar != null) {
                        val tip = bottomBar.networkTip
                        if (tip == null || tip.visibility != View.VISIBLE) {
                            return
                        }
                    }
                    if (OfflineModeServiceImpl.getInstance().getOfflineBehavior() == 1) {
                        if (offlineRefreshStarted) {
                            pendingOfflineRefresh = true
                        } else {
                            offlineRefreshStarted = true
                        }
                        offlineBottomHelper?.let {
                            MainThread.post(ARunnableS2S0110000_3(it, false, 1))
                        }
                        return
                    }
                }
                return
            }
        }
        // A pending refresh or a visible network tip blocks the main path.
        if (!isOfflineEnter() || pendingOfflineRefresh) return
        val bottomBar = offlineBottomHelper
        if (bottomBar != null) {
            val tip = bottomBar.networkTip
            if (tip != null && tip.visibility == View.VISIBLE) {
                return
            }
        }
        val behavior = OfflineModeServiceImpl.getInstance().getOfflineBehavior()
        val recFollowFeed = OfflineFeedState.recFollowFragment
        var allReady = false
        // allReady needs at least two items in the rec-follow list, each with downloaded bytes or
        // a push mark. A shorter or missing list counts as not ready.
        if (recFollowFeed != null) {
            val currentList = recFollowFeed.getAwemeList()
            if (currentList.size >= 2) {
                // 统计每个视频的离线缓存状态
                val statusList = currentList.map { aweme ->
                    val downloadedSize = OfflineDownloadCache.records[aweme.aid]?.downloadedSize ?: 0L
                    val pushMarked = if (downloadedSize > 0L) false else OfflinePushUtils.isMarked(aweme)
                    val isReady = downloadedSize > 0L || pushMarked
                    Pair(aweme, OfflineAwemeStatus(downloadedSize, pushMarked, isReady))
                }
                statusList.forEachIndexed { _, _ -> }
                allReady = statusList.all { it.second.isReady }
            }
        }
        // Behavior 1 with items not ready starts recovery instead of refreshing. Behavior 1 with
        // all items ready, and behavior 2, go on to record the refresh and post the task with
        // true; any other behavior stops.
        if (behavior == 1) {
            if (!allReady) {
                val awemes = OfflineFeedState.recFollowFragment?.getAwemeList() ?: emptyList()
                if (awemes.size < 2) {
                    awemes.map { it.aid }
                    return
                }
                awemes.map { it.aid }
                val recovery = OfflineRecovery.INSTANCE
                val onComplete = AE8(this, awemes, 88)
                if (!recovery.isRunning) {
                    // The slice ListHelper.slice returns for 2 must hold at least two items with
                    // non-empty aids. Otherwise recovery is not armed.
                    val firstItems = ListHelper.slice(awemes, 2)
                    if (firstItems.size < 2) {
                        firstItems.size
                        awemes.map { it.aid }
                        return
                    }
                    for (item in firstItems) {
                    }
                    val ids = firstItems.map { it.aid }
                    val validIds = ids.filter { it.length > 0 }
                    if (validIds.size >= 2) {
                        // Recovery is armed before the preload starts: ids, completion callback,
                        // running flag and listener.
                        recovery.awemeIds.clear()
                        recovery.awemeIds.addAll(validIds)
                        recovery.onComplete = onComplete
                        recovery.isRunning = true
                        OfflineServiceHub.get().getRecoveryService()
                        OfflineRecoveryService.INSTANCE.setListener(recovery.listener)
                        if (!recovery.isFinished()) {
                            // The byte threshold is passed in KB. For example, 2097152 bytes gives
                            // 2048.
                            val thresholdKb = (OfflineSettings.get().networkRecoveryBytesThreshold / 1024).toInt()
                            val requests = firstItems.map {
                                PreloadRequestBuilder.build(it, LinkedHashMap<String, Any>(), null)
                            }
                            // If fewer than two preload requests are built, recovery is reset
                            // instead of started.
                            if (requests.size < 2) {
                                recovery.reset()
                                return
                            }
                            OfflineServiceHub.get().getRecoveryService()
                            OfflineRecoveryService.INSTANCE.startRecovery(thresholdKb, requests)
                            return
                        }
                        return
                    }
                }
                return
            }
        } else if (behavior != 2) {
            return
        }
        // The same started/pending handshake as the no-network path, but the bottom-bar task is
        // posted with true.
        if (offlineRefreshStarted) {
            pendingOfflineRefresh = true
        } else {
            offlineRefreshStarted = true
        }
        offlineBottomHelper?.let {
            MainThread.post(ARunnableS2S0110000_3(it, true, 1))
        }
    }

    fun setupBottomViews(view: View) {
        // Extra feed pages get no bottom bar here. Music-like scenes inflate the info bar; every
        // other scene gets either the lite container or the quick comment view.
        if (!ExtraFeedPages.isExtraFeedPage(pageType)) {
            if (this.isMusicLikeScene()) {
                val stub = view.findViewById<ViewStub?>(R.id.bcp)
                if (stub != null) {
                    stub.inflate()
                    val container = view.findViewById<View>(R.id.b4r)
                    bottomInfoContainer = container
                    coverImage = container.findViewById(R.id.ar7)
                    titleText = bottomInfoContainer!!.findViewById(R.id.bco)
                    clickArea = bottomInfoContainer!!.findViewById(R.id.ar2)
                    subtitleText = bottomInfoContainer!!.findViewById(R.id.cg_)
                    // The info bar starts hidden; onRefreshSuccess shows it once its content is
                    // known.
                    bottomInfoContainer!!.visibility = View.GONE
                    // 处理RTL的文本
                    if (RtlUtils.isRtl(context)) {
                        // 4 is View.TEXT_DIRECTION_RTL, which makes the title lay out
                        // right-to-left.
                        titleText!!.setTextDirection(4)
                    }
                    TouchFeedback.apply(titleText)
                    TouchFeedback.apply(clickArea)
                }
            } else {
                if (LiteContainerRules.shouldShow(getCurrentAweme())) {
                    inflateLiteView(view)
                    liteContainer?.bind(getCurrentAweme())
                    quickCommentView?.visibility = View.GONE
                    liteContainer?.visibility = View.VISIBLE
                } else {
                    // The comment stub exists only on the first call. Later calls reuse the
                    // existing view and run init and bind on it again.
                    val stub = view.findViewById<ViewStub?>(R.id.azj)
                    if (stub != null) {
                        stub.inflate()
                        val commentView = view.findViewById<QuickCommentView>(R.id.azi)
                        commentView.liteContext = liteContext
                        quickCommentView = commentView
                    }
                    quickCommentView?.init()
                    quickCommentView?.bind(getCurrentAweme())
                    if (quickCommentView != null) {
                        // When a quick comment view exists, the launch state records the
                        // enter-from and the quick-comment enter method.
                        LaunchState.enterFrom = getMobData("enter_from")
                        LaunchState.enterMethod = "click_quick_comment"
                    }
                    liteContainer?.visibility = View.GONE
                    quickCommentView?.visibility = View.VISIBLE
                }
            }
        }
        val shareEntryEnabled = DeviceFlags.isShareEntryEnabled
        // The share icon appears when the share entry flag is on, or when the search panel flag is
        // on and the page type or resolved enter-from is in shareEntryPages.
        if (shareEntryEnabled || (DeviceFlags.isSearchPanelEnabled
                    && (AggregatePanel.shareEntryPages.contains(pageType)
                    || AggregatePanel.shareEntryPages.contains(resolveEnterFrom())))
        ) {
            hasShareEntry = true
            val shareView = view.findViewById<ImageView?>(R.id.bri)
            shareImageView = shareView
            if (shareView != null) {
                shareView.visibility = View.VISIBLE
                shareView.setOnClickListener(ACListenerS9S0100000_3(this, 44))
            }
            // On the first call rightCornerView is still null here, since it is assigned further
            // down, so only the share icon is sized in this block. The repeat below sizes the
            // corner view.
            if (!this.isMusicLikeScene()) {
                shareImageView?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        width = DensityUtil.dpToPx(shareImageView?.context, 48f).toInt()
                    }
                }
                rightCornerView?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        width = DensityUtil.dpToPx(rightCornerView?.context, 48f).toInt()
                    }
                }
                rightCornerView?.let {
                    ViewPaddingUtils.setMarginRelative(
                        it, null, null, DensityUtil.dpToPx(it.context, 8f).toInt(), null, true
                    )
                }
                shareImageView?.let {
                    ViewPaddingUtils.setMarginRelative(
                        it, DensityUtil.dpToPx(it.context, 8f).toInt(), null, null, null, true
                    )
                }
            }
        }
        // Non-music scenes always show or hide the right-corner view by the restriction rules,
        // report a show event and attach its click handler. The event is sent on every call,
        // including rebuilds.
        if (!this.isMusicLikeScene()) {
            rightCornerView = view.findViewById(R.id.bst)
            if (isAwemeRestricted()) {
                rightCornerView?.visibility = View.GONE
                aggregatePanel?.let { panel ->
                    panel.setEndMargin(DensityUtil.dpToPx(panel.panelView?.context, 16f).toInt())
                }
            } else {
                rightCornerView?.visibility = View.VISIBLE
                aggregatePanel?.setEndMargin(0)
            }
            val enterFrom = resolveEnterFrom()
            val params = LinkedHashMap<String, String>()
            params["enter_from"] = enterFrom
            EventReporter.onEvent("direct_shoot_right_corner_show", params)
            rightCornerView?.setOnClickListener(
                ACListenerS8S1100000_3(this, enterFrom, 1)
            )
            // With the share icon, both icons are 48dp wide with 8dp relative margins.
            if (shareEntryEnabled || (DeviceFlags.isSearchPanelEnabled
                        && (AggregatePanel.shareEntryPages.contains(pageType)
                        || AggregatePanel.shareEntryPages.contains(resolveEnterFrom())))
            ) {
                shareImageView?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        width = DensityUtil.dpToPx(shareImageView?.context, 48f).toInt()
                    }
                }
                rightCornerView?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        width = DensityUtil.dpToPx(rightCornerView?.context, 48f).toInt()
                    }
                }
                rightCornerView?.let {
                    ViewPaddingUtils.setMarginRelative(
                        it, null, null, DensityUtil.dpToPx(it.context, 8f).toInt(), null, true
                    )
                }
                shareImageView?.let {
                    ViewPaddingUtils.setMarginRelative(
                        it, DensityUtil.dpToPx(it.context, 8f).toInt(), null, null, null, true
                    )
                }
            } else if (DeviceFlags.isSearchPanelEnabled) {
                rightCornerView?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        width = DensityUtil.dpToPx(rightCornerView?.context, 50f).toInt()
                    }
                }
                rightCornerView?.let {
                    ViewPaddingUtils.setMarginRelative(
                        it, DensityUtil.dpToPx(it.context, 12f).toInt(), null, null, null, true
                    )
                }
            }
        }
        // The search panel also widens the back button to 50dp and gives it a 12dp relative
        // margin.
        if (DeviceFlags.isSearchPanelEnabled) {
            val back = backButton
            val layoutParams = back.layoutParams
            if (layoutParams != null) {
                layoutParams.width = DensityUtil.dpToPx(backButton.context, 50f).toInt()
            }
            back.layoutParams = layoutParams
            ViewPaddingUtils.setMarginRelative(
                backButton, null, null, DensityUtil.dpToPx(backButton.context, 12f).toInt(), null, true
            )
        }
    }

    override fun getPageName(): String = "detail_page"

    override fun getRequestIndex(requestId: String): Int {
        // Request indexes come from the detail model, where request ids are also looked up.
        return detailModel.getModel().getRequestIndex(requestId)
    }

    /**
     * The starting index uses the same aid-based lookup as the pending position fix.
     */
    override fun getStartIndex(): Int = findCurrentPosition()

    override fun schedulePreload(
        position: Int,
        context: Context?,
        dataList: List<*>?
    ) {
        // Nothing is scheduled without a context. Otherwise the preload task runs 3 seconds later
        // on the shared scheduled executor.
        if (context == null) return
        ExecutorHub.scheduled().schedule(
            ARunnableS2S0201000_3(position, context, dataList, 2),
            3000L,
            TimeUnit.MILLISECONDS
        )
    }

    override fun requestFeed(mode: Int, type: String) {
        // Only LOAD_LATEST uses the (2, 3) request; every other type, including the ENTER_DETAIL
        // request from onViewCreated, sends (1, 1). The mode argument is not used.
        if (type == LoadEvent.LOAD_LATEST.value) {
            feedPresenter.sendRequest(2, 3)
            return
        }
        feedPresenter.sendRequest(1, 1)
    }

    override fun resolveEnterFrom(): String {
        // Both pageType and the extra's enter_from go to EnterFromResolver. Offline mode, search
        // panels and reports all depend on its answer.
        return EnterFromResolver.resolve(pageType, enterFrom)
    }

    override fun checkParentScope() {
        // Checks that this fragment sits under a DetailFeedFragmentScope parent.
        ScopeRegistry.check(this, arrayOf<Class<*>>(DetailFeedFragmentScope::class.java))
    }

    override fun buildMobParams(aweme: Aweme?): MutableMap<String, String> {
        // Adds to the base map: music_id on song pages, the search fields, tag_id or prop_id for
        // challenge or effect pages, and the shared optional fields.
        val params = super.buildMobParams(aweme)
        if (TextUtils.equals(getMobData("enter_from"), "single_song")) {
            params["music_id"] = aweme?.music?.id?.toString() ?: ""
        }
        fillSearchParams(aweme, params)
        if (TextUtils.equals(pageType, "challenge")) {
            putMobParam("tag_id", params)
        } else if (TextUtils.equals(pageType, "effect")) {
            putMobParam("prop_id", params)
        }
        if (!TextUtils.isEmpty(getMobData("from_group_id"))) {
            putMobParam("from_group_id", params)
        }
        putMobParam("tab_name", params)
        putMobParam("is_search_tag_scene", params)
        val contentName = getMobData("content_name")
        if (!TextUtils.isEmpty(contentName) && contentName != null) {
            params["content_name"] = contentName
        }
        if (OfflineModeTracker.isOfflineMode) {
            params["is_offline_mode"] = OfflineState.getOfflineModeValue()
        }
        return params
    }

    override fun getRequestId(aid: String): String {
        return detailModel.getModel().getRequestId(aid)
    }

    override fun getParentScopes(): List<Any> = mutableListOf<Any>(DetailFeedFragmentScope::class.java)

    override fun onPlayAllNext() {
        // Offline play-all only, when continuous play or play-all is enabled. If the pager is not
        // on the last item, the adapter's list is replaced with ListHelper.slice(items, index + 1)
        // and refreshed before the next item plays.
        if (isPlayAllMode() && isOfflineMode()) {
            if (OfflineModeServiceImpl.getInstance().isContinuousPlayEnabled() || OfflinePlayAll.isEnabled()) {
                // Play All：截断当前位置之后的列表，再加载下一批离线视频
                val adapter = feedAdapter
                val items = adapter.dataSource.items
                if (items != null && items.isNotEmpty()) {
                    val index = feedViewPager.currentItem
                    if (index >= 0 && index < items.size - 1) {
                        adapter.setItems(ListHelper.slice(items, index + 1))
                        adapter.notifyItemsChanged()
                    }
                }
                // The next item plays whether or not the list was changed.
                playAllController.playNext()
            }
        }
    }

    override fun onPauseVideo() {
        // Pausing happens only while the video host exists and is active.
        val host = getVideoHost()
        if (host != null && host.isActive()) {
            pauseVideo()
        }
    }

    override fun onResumeVideo() {
        // Resuming follows the same rule.
        val host = getVideoHost()
        if (host != null && host.isActive()) {
            resumeVideo()
        }
    }

    override fun updateBottomBar() {
        super.updateBottomBar()
        val aweme = getCurrentAweme() ?: return
        val isMusicLikeScene = isMusicLikeScene()
        // Extra feed pages, filtered items and rs items hide both the lite container and the quick
        // comment view.
        if (ExtraFeedPages.isExtraFeedPage(pageType)) {
            liteContainer?.visibility = View.GONE
            quickCommentView?.visibility = View.GONE
            return
        }
        if (AwemeFilterUtils.isFiltered(aweme) || aweme.isRs) {
            liteContainer?.visibility = View.GONE
            quickCommentView?.visibility = View.GONE
            return
        }
        // When the lite container applies, music-like scenes are left as they are. Online pages
        // inflate it (once), hide quick comment and show it. Offline pages fall through to quick
        // comment instead.
        if (LiteContainerRules.shouldShow(getCurrentAweme())) {
            if (isMusicLikeScene) return
            if (!isOfflineMode()) {
                containerView?.let { inflateLiteView(it) }
                quickCommentView?.visibility = View.GONE
                liteContainer?.bind(aweme)
                liteContainer?.visibility = View.VISIBLE
                return
            }
        } else if (isMusicLikeScene) return
        // The default shows the quick comment view for the current item.
        liteContainer?.visibility = View.GONE
        quickCommentView?.bind(aweme)
        quickCommentView?.visibility = View.VISIBLE
    }

    override fun ensureInitialized() {
        // Deferred setup waits until there is a current item and an activity.
        if (getCurrentAweme() == null) {
            return
        }
        if (activity != null) {
            deferredInit.value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Extra feed pages set their own transition before the view is built; onViewCreated
        // applies it again.
        if (ExtraFeedPages.isExtraFeedPage(pageType)) {
            activity?.overridePendingTransition(
                R.anim.dk,
                R.anim.dl
            )
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 恢复离线模式的全局状态
        if (this.isOfflineMode()) {
            OfflineRecovery.INSTANCE.reset()
            OfflineFeedState.listeners.remove(this)
            val enterFrom =
                arguments?.getString("extra")?.let { getJsonValue(it, "enter_from") }
            OfflineModeTracker.onExit(enterFrom)
            if (OfflineGuide.isGuideShown()) {
                OfflineGuide.guideShown = false
            }
            networkObserver?.let { observer ->
                NetworkObserverRegistry.get().unregister(observer)
            }
        }
        // Matches the registration made in onViewCreated for profile_public pages.
        if ("profile_public" == this.pageType) {
            unregisterPageListener(profilePublicListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // profile_likes pages send liked and unliked aids to the opener under pageKey, then clear
        // both lists.
        if (TextUtils.equals(pageType, "profile_likes")) {
            val key = pageKey
            val liked = ProfileChangeCache.likedAwemes()
            val unliked = ProfileChangeCache.unlikedAwemes()
            AnalyticsHelper.syncRemoved(
                key,
                liked.map { aweme -> aweme.aid },
                unliked.map { aweme -> aweme.aid }
            )
            ProfileChangeCache.likedAwemes().clear()
            ProfileChangeCache.unlikedAwemes().clear()
        }
        // Favorite pages send favorited and unfavorited ids the same way.
        if (TextUtils.equals(pageType, "favorite_videos")
            || TextUtils.equals(pageType, "marketplace_favorite")
        ) {
            AnalyticsHelper.syncRemoved(
                pageKey,
                ProfileChangeCache.favoritedIds(),
                ProfileChangeCache.unfavoritedIds()
            )
            ProfileChangeCache.favoritedIds().clear()
            ProfileChangeCache.unfavoritedIds().clear()
        }
        // The change cache is reset for every page type, after any sync.
        ProfileChangeCache.reset()
        // Releases the quick comment input controller when the view goes away.
        quickCommentView?.let { it.inputController.release() }
        // Profile pages opened from personal_homepage ask the profile view model to refresh.
        if ((pageType == "profile_public" || pageType == "profile_private") && enterFrom == "personal_homepage") {
            profileViewModel?.refreshRequested?.post(true)
        }
    }

    override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)

        when (event.type) {
            "marketplace_enable_changed" -> {
                // A null payload throws NullPointerException, and a non-Boolean payload throws
                // ClassCastException.
                val data = event.data ?: throw NullPointerException()
                isMarketplaceEnabled = data as Boolean
                // When marketplace is turned off on a marketplace page, the bar is hidden and the
                // bottom views are rebuilt. Because isMusicLikeScene now returns false for
                // marketplace, the rebuild takes the lite or quick comment path.
                if (resolveEnterFrom() == "marketplace" && !isMarketplaceEnabled) {
                    if (bottomInfoContainer != null) {
                        if (!isMusicLikeScene()) {
                            bottomInfoContainer!!.visibility = View.GONE
                        } else {
                            bottomInfoContainer!!.visibility = View.GONE
                        }
                    }
                    containerView?.let {
                        setupBottomViews(it)
                    }
                }
            }

            "aweme_state_change" -> {
                // Favorite pages record the state change map for the sync in onDestroyView.
                if (TextUtils.equals(pageType, "favorite_videos")
                    || TextUtils.equals(pageType, "marketplace_favorite")
                ) {
                    val data = event.data
                    if (data is Map<*, *>) {
                        ProfileChangeCache.onFavoriteStateChanged(data)
                    }
                }
            }

            "clear_mode" -> {
                // A null payload throws, and the message is ignored once the fragment is detached.
                val data = event.data ?: throw NullPointerException()
                val clearMode = data as ClearMode
                if (isDetached) return
                when (clearMode) {
                    // Zoom and speed modes always hide the overlay.
                    ClearMode.ZOOM, ClearMode.SPEED -> {
                        setOverlayVisibility(View.INVISIBLE)
                    }

                    else -> {
                        // Full clear hides the overlay only while this page is showing; every
                        // other mode shows it.
                        if (ClearModeState.isFullClear(clearMode) && isPageShowing()) {
                            setOverlayVisibility(View.INVISIBLE)
                            return
                        }
                        setOverlayVisibility(View.VISIBLE)
                    }
                }
            }

            "follow_user_lynx" -> {
                // On search pages with Lynx follow enabled, a follow status payload is wrapped in
                // an event. The event is handed to an IO task with pageKey and pageType, then
                // reported.
                if (LynxFollowConfig.isEnabled() && SearchPageChecker.isSearchPage(pageType)) {
                    val followStatus = event.data
                    if (followStatus is FollowStatus) {
                        val builder = FollowEventBuilder()
                        builder.event.followStatus = followStatus
                        val followEvent = builder.build()
                        BackgroundTask.callIn(
                            ACallableS1S2100000_2(followEvent, pageKey, pageType, 0),
                            ExecutorHub.io(),
                            null
                        )
                        AnalyticsHelper.reportFollow(followEvent)
                    }
                }
            }

            "block_user_lynx" -> {
                // On rec_big_card pages, blocking the current item's author closes the page. An
                // empty user id never matches.
                if (pageType == "rec_big_card") {
                    // 拉黑的用户与当前视频作者一致时关闭页面
                    val currentAweme = getCurrentAweme()
                    val blockEvent = event.data
                    if (blockEvent is BlockUserEvent) {
                        val userId = blockEvent.userId
                        if (!userId.isNullOrEmpty()
                            && blockEvent.userId == currentAweme?.let { AuthorIdUtils.getAuthorId(it) }
                        ) {
                            getAbility(FeedAbility::class.java)?.closePage()
                        }
                    }
                }
            }

            "show_comment_panel" -> setOverlayVisibility(View.INVISIBLE)

            "aweme_digg_update" -> {
                // profile_likes pages record digg changes for the sync in onDestroyView.
                if (TextUtils.equals(pageType, "profile_likes")) {
                    val data = event.data
                    if (data is Aweme) {
                        ProfileChangeCache.onDiggChanged(data)
                    }
                }
            }

            "dismiss_comment_panel" -> setOverlayVisibility(View.VISIBLE)
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        // The offline tracker follows page hide; the controller is always told.
        if (isOfflineMode()) {
            OfflineModeTracker.onPageHide()
        }
        this.extraFeedController?.onPageHide()
    }

    override fun onPageShow() {
        super.onPageShow()
        // The offline tracker follows page show; the controller is always told.
        if (isOfflineMode()) {
            OfflineModeTracker.onPageShow()
        }
        this.extraFeedController?.onPageShow()
    }

    override fun onResume() {
        super.onResume()
        // On resume, the page refreshes the bottom bar and then runs deferred setup, which depends
        // on the current item existing.
        AnalyticsHelper.onPageResume(this.resolveEnterFrom())
        updateBottomBar()
        ensureInitialized()
        setupFeedDebugView(view)
    }

    override fun onStop() {
        super.onStop()
        var position = this.currentPosition
        val aweme = getCurrentAweme()
        var aid: String? = null
        if (aweme != null) {
            aid = aweme.aid
            // rs 视频上报前一个视频的位置
            if (aweme.isRs && currentPosition >= 1) {
                position = currentPosition - 1
                val previousIndex = currentPagePosition - 1
                aid = if (hasPreviousItem()) {
                    feedAdapter.getItem(previousIndex)?.aid
                } else {
                    null
                }
            }
        }
        val updatePositionMap = LinkedHashMap<String, Any>()
        updatePositionMap["page_key"] = this.pageKey
        updatePositionMap["position"] = position
        updatePositionMap["aweme_id"] = aid ?: ""
        updatePositionMap["page_type"] = pageType

        // Tells the opener where the user stopped, under pageKey and pageType.
        BridgeEventBus.send(BridgeEvent.create("update_position", updatePositionMap))
        val activity = this.activity
        // Only a finishing activity saves the current playback position, under the shared lock,
        // keyed by aid.
        if (activity != null && activity.isFinishing) {
            // 记录当前视频的播放进度
            val currentAid = getCurrentAweme()?.aid
            val progress = getPlayerController()?.getPlayer()?.getCurrentPosition()?.toLong() ?: 0L
            if (!currentAid.isNullOrEmpty() && progress >= 0L) {
                synchronized(PlayProgressCache.lock) {
                    PlayProgressCache.progressMap[currentAid] = progress
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // pageType, the extra and enterFrom are read before super.onViewCreated, so anything it
        // calls on this fragment already sees them.
        this.pageType = arguments?.getString("type") ?: ""
        this.extraJson = arguments?.getString("extra") ?: ""
        val rootObj = try {
            JSONObject(extraJson)
        } catch (e: Exception) {
            JSONObject()
        }
        enterFrom = rootObj.optString("enter_from", "")
        fromTag = rootObj.optString("from_tag")
        super.onViewCreated(view, savedInstanceState)
        ViewInitializer.init(view)
        this.extraJson = arguments?.getString("extra") ?: ""
        this.pageKey = arguments?.getString("key") ?: ""
        // Bundle.getInt gives 0 for a missing key.
        this.initialPosition = arguments?.getInt("position") ?: 0
        val aid = arguments?.getString("id") ?: ""
        // Bundle.getLong gives 0 for a missing key, so -1 remains only when there are no
        // arguments; 0 is still not treated as a resume point.
        this.playProgress = arguments?.getLong("play_progress") ?: -1L
        val ids = arguments?.getString("ids") ?: ""
        this.initAid = arguments?.getString("init_aid") ?: ""
        this.currentPosition = initialPosition
        val args = arguments
        // use_memory defaults to 1, and it is also on when there are no arguments.
        val useMemory = args == null || args.getInt("use_memory", 1) == 1

        var text: String
        try {
            if (!TextUtils.isEmpty(extraJson)) {
                val jsonObject = JSONObject(extraJson)
                text = jsonObject.optString("keyword", "")
                // 如果 keyword 为空，再尝试获取 search_keyword
                if (text.isEmpty()) {
                    text = jsonObject.optString("search_keyword", "")
                }
                val isSpecialCharReplaced = jsonObject.optInt("is_spec_char_replaced", 0)
                // When the extra marks special characters as replaced, a non-empty keyword is
                // passed through Uri.parse.
                if (text.isNotEmpty() && isSpecialCharReplaced == 1) {
                    text = Uri.parse(text).toString()
                }
            } else {
                text = ""
            }
        } catch (ignored: Exception) {
            text = ""
        }
        this.searchKeyword = text
        addMobParam("search_keyword", text)
        addMobParam("from_tag", fromTag)
        addMobParamFromExtra("tab_name")
        // 搜索结果相关埋点
        addMobParamFromExtra("search_id")
        addMobParamFromExtra("last_from_group_id")
        addMobParamFromExtra("search_type")
        addMobParamFromExtra("list_item_id")
        addMobParamFromExtra("search_result_id")

        addMobParamFromExtra("from_group_id")

        // Search pages copy the play method and tag, and the rank when the extra holds it as a
        // number. Challenge and effect pages store their tag or prop id instead.
        if (isSearchPage()) {
            addMobParamFromExtra("enter_play_method")
            addMobParamFromExtra("video_tag")
            val rank = try {
                JSONObject(extraJson).getLong("rank")
            } catch (ignored: Exception) {
                null
            }
            if (rank != null) {
                addMobParam("rank", rank.toString())
            }
        } else if (TextUtils.equals(pageType, "challenge")) {
            getJsonValue(extraJson, "ch_id")?.let {
                addMobParam("tag_id", it)
            }
        } else if (TextUtils.equals(pageType, "effect")) {
            getJsonValue(extraJson, "effect_id")?.let {
                addMobParam("prop_id", it)
            }
        }

        // 是否是搜索场景
        addMobParam(
            "is_search_scene",
            if (getMobData("search_id").isNotEmpty()) {
                "1"
            } else {
                "0"
            }
        )
        addMobParam("last_feed_group_id", SearchSessionHelper.getLastFeedGroupId(aid))
        addMobParamFromExtra("is_search_tag_scene")

        addMobParamFromExtra("content_name")

        // 上报进入播放页方式
        arguments?.getString("enter_method")?.let { enterMethod ->
            addMobParam("enter_method", enterMethod)
        }
        addMobParamFromExtra("page_source")

        // The model receives the parsed arguments before the presenter is bound to it below.
        detailModel.init(
            initialPosition,
            pageType,
            extraJson,
            pageKey,
            aid,
            ids,
            useMemory
        )

        if (!TextUtils.isEmpty(extraJson)) {
            try {
                effectId = JSONObject(extraJson).optString("effect_id", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        contentView2 = view
        val statusBarSpace = view.findViewById<View?>(R.id.d37)
        val spaceLayoutParams = statusBarSpace?.layoutParams
        // Pushes the status bar spacer below the system status bar.
        if (spaceLayoutParams is ViewGroup.MarginLayoutParams) {
            spaceLayoutParams.topMargin = ScreenUtil.getStatusBarHeight()
            statusBarSpace.layoutParams = spaceLayoutParams
        }
        // Offline pages get both offline bars; the download entry is hidden when the tracker asks
        // for it. Source fields are read only when source tracking is on, and are empty otherwise.
        if (this.isOfflineMode()) {
            setupOfflineView(view)
            val group = view as ViewGroup
            val pageSource: String? =
                if (OfflineModeServiceImpl.getInstance().isSourceTrackingEnabled()) {
                    arguments?.getString("extra")?.let { getJsonValue(it, "page_source") }
                } else ""
            val offlineEnterFrom: String? =
                if (OfflineModeServiceImpl.getInstance().isSourceTrackingEnabled()) {
                    arguments?.getString("extra")?.let { getJsonValue(it, "enter_from") }
                } else ""
            offlineHeaderHelper = OfflineTopBar(group, pageSource, offlineEnterFrom)
            offlineBottomHelper = OfflineBottomBar(group, this)
            offlineHeaderHelper?.barView?.visibility = View.VISIBLE
            offlineHeaderHelper?.let { header ->
                val hidden = OfflineModeTracker.isDownloadEntryHidden()
                header.downloadEntry?.visibility = if (!hidden) View.VISIBLE else View.GONE
            }
            offlineBottomHelper?.barView?.visibility = View.VISIBLE
        } else if (ExtraFeedPages.isExtraFeedPage(pageType)) {
            setupOfflineView(view)
        } else {
            // Ordinary pages may get the aggregate panel, then the top bar and bottom views.
            if (DeviceFlags.isSearchPanelEnabled
                && !AggregatePanel.shareEntryPages.contains(pageType)
                && !AggregatePanel.shareEntryPages.contains(resolveEnterFrom())
            ) {
                aggregatePanel = AggregatePanel(view as ViewGroup)
            }
            setupOfflineView(view)
            this.setupBottomViews(view)
        }
        debugView = view.findViewById(R.id.ckg)
        backButton.visibility = View.VISIBLE
        ViewExtensions.expandTouchArea(backButton)
        backButton.setOnClickListener(
            ACListenerS9S0100000_3(this, 45)
        )
        // Pull-to-refresh starts disabled; only search scenes get a refresh callback, and
        // onRefreshSuccess can enable it later.
        refreshLayout.setEnabled(false)
        if (this.isSearchScene()) {
            refreshLayout.refreshCallback = RefreshHelper(this)
        }
        // The presenter is bound and given its views before requestFeed, whose results come back
        // through this fragment.
        val presenter = FeedPresenter<Any, Any>()
        presenter.bindModel(detailModel.getModel())
        this.feedPresenter = presenter
        presenter.feedView = this
        presenter.loadMoreView = this

        this.setupFeedDebugView(view)

        // Monitor reports are sent before and after the first request, each with its own vv_code.
        val monitorParams = LinkedHashMap<String, Any>()
        monitorParams["monitor_scene"] = "scene_feed_ui"
        monitorParams["vv_code"] = 300
        monitorParams["ui_page_type"] = "detail"
        monitorParams["ui_page"] = pageType
        monitorParams["ui_enter_from"] = resolveEnterFrom()
        MonitorReporter.report(monitorParams, false)
        requestFeed(2, LoadEvent.ENTER_DETAIL.value)
        val monitorParams2 = LinkedHashMap<String, Any>()
        monitorParams2["monitor_scene"] = "scene_feed_ui"
        monitorParams2["vv_code"] = 310
        MonitorReporter.report(monitorParams2, false)
        pageStateHelper.onPageCreated(getMobData("enter_from"))
        if (listOf(
                "favorite_videos",
                "marketplace_favorite",
                "profile_public",
                "profile_likes",
                "profile_private",
                "profile_repost",
                "profile_collection"
            ).contains(pageType)
        ) {
            // The owner uid comes from the extra's user_id, falling back to the current item's
            // author. The follow state and ownerUid are set from it.
            val uid = runCatching {
                (JsonParser.fromJson(HashMap::class.java, arguments?.getString("extra")) as Map<*, *>)["user_id"] as String
            }.getOrNull() ?: getCurrentAweme()?.let { AuthorIdUtils.getAuthorId(it) }
            this.detailHelper =
                CommerceProfileService.get().createProfileHelper(ProfileCardListener(this, uid))
            isOwnerFollowed = RepostHelper.isFollowed(uid)
            ownerUid = uid ?: ""
        }
        if (this.isOfflineMode()) {
            // Offline entry is reported with the raw extra's enter_from and the page source;
            // onDestroy reports the matching exit.
            val extraEnterFrom = arguments?.getString("extra")?.let { getJsonValue(it, "enter_from") }
            OfflineModeTracker.onEnter(extraEnterFrom, getMobData("page_source"))
        }
        if ("profile_public" == this.pageType) {
            registerPageListener(profilePublicListener)
        }
        val topActivity = ActivityStack.getTopActivity()
        if (topActivity is HostActivity) {
            profileViewModel = ViewModelLookup.of(topActivity, null)
                .get(MyProfileHostViewModel::class.java)
        }
        if (ExtraFeedPages.isExtraFeedPage(pageType)) {
            this.activity?.overridePendingTransition(
                R.anim.dk,
                R.anim.dl
            )
            // Extra feed pages create their controller and attach it to the root and top bar
            // containers with the arguments and saved state.
            val controller = ExtraFeedControllerFactory.get().create(ExtraFeedCallback(this))
            extraFeedController = controller
            controller?.attach(
                rootContainer,
                topBarContainer,
                arguments,
                savedInstanceState
            )
        }
        if (this.isOfflineMode()) {
            // Any offline behavior other than 0 registers a network observer and takes the first
            // network snapshot.
            if (OfflineModeServiceImpl.getInstance().getOfflineBehavior() != 0) {
                val config = NetworkObserverConfig()
                config.context = context
                config.callback = networkRecoveryCallback
                val observer = NetworkObserver(config)
                networkObserver = observer
                NetworkObserverRegistry.get().register(observer)
                isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
            }
        }
        // With resume-play enabled in active offline mode, this page listens for offline feed
        // state and takes play-all callbacks.
        if (this.isOfflineMode() && OfflineModeTracker.isActive() && ResumePlayController.isEnabled()) {
            OfflineFeedState.listeners.add(this)
            playAllController.listener = OfflineCallback(this)
        }
    }

    override fun removeAweme(awe: Aweme?, position: Int) {
        // After the base class removes the item, the helper and analytics are notified, and an
        // empty list closes the page.
        super.removeAweme(awe, position)
        detailHelper?.onItemRemoved()
        if (awe != null) {
            AnalyticsHelper.onAwemeRemoved(awe, this.pageKey)
        }
        // 列表为空时关闭页面
        if (feedAdapter.getItemCount() == 0) {
            getAbility(FeedAbility::class.java)?.closePage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // If the API hook intercepts the call, the base method and the events below are skipped.
        if (HeliosApiHook().preInvoke(
                10502, "com/ss/android/ugc/aweme/main/homepage/fragment/DetailFeedFragment",
                "setUserVisibleHint", this, arrayOf<Any>(isVisibleToUser), "void",
                ExtraInfo(
                    false,
                    "(Z)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/2/eF4ePVa5xI7//lfw9OIG59iziXoZPwcx1Io"
                )
            ).intercept
        ) {
            return
        }

        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible, the page posts the activity's current item and a back-to-main-page
        // event.
        if (isVisibleToUser) {
            val eventBus = FeedEventBus.get()
            val aweme = activity?.let { ActivityAwemeFinder.find(it) }
            eventBus.post(AwemeChangedEvent("aweme_changed", aweme))
            FeedEventBus.get().post(AwemeChangedEvent("back_to_mainpage", null))
        }
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        // Copies the base abilities and adds the card ability, overwriting any base entry under
        // the same key.
        val abilities = LinkedHashMap(super.supplyAbilities())
        abilities[FeedPageAbilityKey::class.java] = cardAbility
        return abilities
    }

    override fun isSearchPage(): Boolean {
        // Only search_single, search_videos and search_user_videos count as search pages.
        if (!TextUtils.equals(pageType, "search_single") && !TextUtils.equals(pageType, "search_videos")) {
            return TextUtils.equals(pageType, "search_user_videos")
        }
        return true
    }

    /**
     * Defaults to true and is set in onViewCreated only on profile and favorite pages.
     */
    var isOwnerFollowed = true
    var ownerUid = ""

    override fun resetLoadState() {
        // A pending scroll is marked cancelled before the pending flag is cleared.
        val viewPager = feedViewPager
        if (viewPager.isScrollPending) {
            viewPager.scrollPendingCancelled = true
        }
        viewPager.isScrollPending = false
    }

    override fun isDetailPage(): Boolean = true
}
