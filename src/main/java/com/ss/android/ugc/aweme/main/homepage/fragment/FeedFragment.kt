package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AbilityBase
import X.AdEventBuilder
import X.AdEventFactory
import X.AdItem
import X.AdSession
import X.AdTracker
import X.AdUtils
import X.AppConfigHelper
import X.AreaInfoManager
import X.AutoPlayController
import X.AwemeAdChecker
import X.AwemeCallback
import X.AwemeCard
import X.CardController
import X.ComponentHolder
import X.EmptyItem
import X.EndStatusHelper
import X.EnterGuideHolder
import X.EventLogger2
import X.FeatureFlags
import X.FeedAbilityHolder
import X.FeedActionListener
import X.FeedAdapter
import X.FeedBarView
import X.FeedCard
import X.FeedCardBase
import X.FeedCleaner
import X.FeedCompanion
import X.FeedComponent
import X.FeedConfigHolder
import X.FeedConfigLoader
import X.FeedDataOwner
import X.FeedHelper
import X.FeedItem
import X.FeedItemChange
import X.FeedItemListener
import X.FeedItemUtils
import X.FeedLazyInitializer
import X.FeedLoadState
import X.FeedNavHelper
import X.FeedObserver
import X.FeedRefreshLayout
import X.FeedScrollHelper
import X.FeedStateAbilityHolder
import X.FeedTooltipState
import X.FeedType
import X.FeedViewPager
import X.FollowAbilityHolder
import X.HeaderView
import X.IdleHandler
import X.IdleSwitch
import X.IdleTaskManager
import X.ImageItem
import X.LayoutAbilityHolder
import X.LikeAbilityHolder
import X.ListDataProvider
import X.LiveItem
import X.LoadEvent
import X.LynxPanel
import X.MusicAbilityHolder
import X.PageCallback
import X.PageStatus
import X.PageVisibilityListener
import X.PlayerManager
import X.PresenterHolder
import X.ProfileAbilityHolder
import X.ProgressBarHelper
import X.RefreshAbilityHolder
import X.SearchAbilityHolder
import X.SearchEventCallback
import X.ServiceRegistry
import X.ShareAbilityHolder
import X.SparkKeys
import X.SparkType
import X.StatusBarOwner
import X.StatusReporter
import X.StickerAbilityHolder
import X.StoryItem
import X.StringTable
import X.TaskExecutor2
import X.TaskWrapper
import X.UpdateAwemeListener
import X.UrlTracker
import X.VideoAbilityHolder
import X.VideoItem
import Y.ObserverAdapter2
import Y.RemoveRunnable
import Y.ShowRunnable
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.ad.promote.CommercePromoteService
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.spark.util.ISparkService
import ik.MainThreadHandler
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Abstract base for the feed page. It owns the pager, adapter and player state, and exposes its
 * Aweme list through FeedDataOwner and ListDataProvider.
 */
abstract class FeedFragment :
    BaseFragment(),
    FeedDataOwner<Aweme>,
    ListDataProvider<Aweme>,
    PageVisibilityListener,
    StatusBarOwner {

    /**
     * Fields here are static, so every FeedFragment instance reads and overwrites the same values.
     */
    companion object {
        @JvmField
        var firstRecommendAid: String? = null

        @JvmField
        var lastUniqueKey: String? = null

        @JvmField
        val companionHelper = FeedCompanion()

        /**
         * Writes all six keys or none. It returns before touching params if aid is null or if
         * either area lookup comes back null.
         */
        @JvmStatic
        fun putAreaLossParams(aweme: Aweme, params: MutableMap<String, String>) {
            val awemeId = aweme.aid
            if (awemeId != null) {
                val originInfo = AreaInfoManager.getInstance().getAreaInfo(awemeId) ?: return
                val areaInfo = AreaInfoManager.getInstance().findAreaInfo(awemeId) ?: return

                params["origin_area_loss_rate"] = originInfo.lossRate.toString()
                params["origin_cut_direction"] = originInfo.cutDirection.toString()
                params["area_loss_rate"] = areaInfo.lossRate.toString()
                params["cut_direction"] = areaInfo.cutDirection.toString()
                // Sent as "1" or "0" rather than a boolean, so it matches the other string-valued
                // params.
                params["use_origin_area_loss_rate"] =
                    if (AreaInfoManager.getInstance().isOriginAreaLoss(awemeId)) "1" else "0"
                params["feed_container_type"] = areaInfo.containerType.toString()
            }
        }

        // Type 1 moves the change into listA (at the front), any other type into listB.
        @JvmStatic
        fun updateFeedItemList(change: FeedItemChange) {
            val type = change.type
            if (type != null) {
                if (type == 1) {
                    if (!FeedItemUtils.contains(FeedCleaner.listA, change)) {
                        FeedCleaner.listA.add(0, change)
                    }
                    val index = FeedItemUtils.indexOf(FeedCleaner.listB, change)
                    if (index != -1) {
                        // Only the first match found by indexOf is removed. Any further duplicates
                        // in listB stay.
                        FeedCleaner.listB.removeAt(index)
                    }
                } else {
                    if (!FeedItemUtils.contains(FeedCleaner.listB, change)) {
                        FeedCleaner.listB.add(change)
                    }
                    val index = FeedItemUtils.indexOf(FeedCleaner.listA, change)
                    if (index != -1) {
                        FeedCleaner.listA.removeAt(index)
                    }
                }
            }
        }

        /**
         * Does nothing at all while IdleSwitch is off, in either direction.
         */
        @JvmStatic
        fun setIdleTasksEnabled(enabled: Boolean) {
            if (IdleSwitch.isEnabled) {
                if (!enabled) {
                    val idleQueue = IdleTaskManager.getQueue("task_type_feed_on_idle")
                    // Holding the queue lock keeps new tasks from being added between unposting
                    // and clearing.
                    synchronized(idleQueue) {
                        val taskIterator = idleQueue.tasks.iterator()
                        while (taskIterator.hasNext()) {
                            val task = taskIterator.next()
                            // Tasks already posted to the idle handler are removed too, so
                            // clearing the list alone does not leave them to run.
                            IdleHandler.handler.removeCallbacks(task)
                        }
                        idleQueue.tasks.clear()
                        idleQueue.callbacks.clear()
                    }
                } else {
                    // Resumes every idle queue through resumeAll, not just
                    // "task_type_feed_on_idle".
                    IdleTaskManager.resumeAll()
                }
            }
        }

        @JvmStatic
        fun ensureSparkCommentEnabled() {
            val config = FeedConfigHolder.getInstance()
            val key = SparkKeys.getKey(SparkType.COMMENT)
            val enabled = config.sparkFlags.value[key]
            // A missing flag counts as disabled.
            if (enabled == null || !enabled) {
                // The flag is set before the service lookup. If the service is null, later calls
                // still see true and return early, so enableComment is not attempted again.
                config.sparkFlags.value[key] = true
                val sparkService = ServiceRegistry.getService(
                    ISparkService::class.java,
                    false,
                    14
                ) as ISparkService?
                if (sparkService != null) {
                    sparkService.enableComment(key)
                }
            }
        }

        /**
         * Defaults are stat type 2 and LoadEvent.UNKNOWN's value.
         */
        @JvmStatic
        fun reportWithDefaults(
            fragment: FeedFragment,
            statType: Int = 2,
            params: String = LoadEvent.UNKNOWN.value
        ) {
            fragment.reportInternal(statType, params)
        }

        // Sends the ad show events for aweme, with the items before and after it as context.
        @JvmStatic
        fun trackAdShow(aweme: Aweme?, aweme1: Aweme?, aweme2: Aweme?) {
            // Submitted for every ad, including third-party ads, before the branch below.
            if (aweme != null && aweme.isAd()) {
                val task = TaskWrapper(aweme)
                val eventLogger = EventLogger2.get()
                TaskExecutor2.submit(task, eventLogger, null)
            }

            // Third-party ads get only the "show_adn" track. They return before the draw_ad events
            // and the UrlTracker call.
            if (aweme != null && aweme.is3rdAd) {
                AdTracker.track("show_adn", "draw_ad", aweme.awemeRawAd, null, null)
                return
            }

            if (aweme != null) {
                val rawAd = AdUtils.getRawAd(aweme)
                if (rawAd != null) {
                    val factory = AdEventFactory.create(rawAd, "draw_ad", "show")
                    if (AdUtils.isImage(aweme)) {
                        factory.addExtra("image", "refer")
                    }
                    // The array holds only factory, so each loop runs once, and params added to
                    // factory or to event land on the same builder.
                    val events = arrayOf<AdEventBuilder>(factory)
                    val size = events.size
                    if (rawAd.reshowAd) {
                        var i = 0
                        while (i < size) {
                            events[i].addParam(1, "is_reshow")
                            i++
                        }
                    }
                    if (CommercePromoteService.getService().canShowPromote(aweme)) {
                        var i = 0
                        while (i < size) {
                            val promoteMap = CommercePromoteService.getService().buildPromoteMap(aweme)
                            events[i].addParams(promoteMap)
                            i++
                        }
                        factory.addParams(CommercePromoteService.getService().buildPromoteMap(aweme))
                    }
                    var i = 0
                    while (i < size) {
                        val event = events[i]
                        factory.addParam(AdUtils.getBlockType(rawAd), "is_block_type")
                        factory.addParam(AdUtils.getBlockTime(rawAd), "drama_block_time")
                        factory.addParam(
                            if (AdUtils.isImage(aweme)) "image" else "video",
                            "content_type"
                        )
                        // Sent as the literal string "null" so the key is always present.
                        factory.addParam("null", "room_id")
                        factory.addParam(aweme.aid, "item_id")

                        if (aweme1 != null) {
                            val roomId = AwemeAdChecker.getRoomId(aweme1)
                            factory.addParam(
                                if (aweme1.isLive()) "live" else "video",
                                "before_content_type"
                            )
                            // Falls back to the string "null" when the neighbour has no room id,
                            // keeping the key set the same for live and non-live neighbours.
                            factory.addParam(roomId ?: "null", "before_room_id")
                            factory.addParam(aweme1.aid, "before_item_id")
                        }

                        if (aweme2 != null) {
                            val roomId = AwemeAdChecker.getRoomId(aweme2)
                            factory.addParam(
                                if (aweme2.isLive()) "live" else "video",
                                "after_content_type"
                            )
                            factory.addParam(roomId ?: "null", "after_room_id")
                            factory.addParam(aweme2.aid, "after_item_id")
                        }

                        val adInfo: AwemeRawAd? = AdUtils.getAwemeRawAd(aweme)
                        if (adInfo != null) {
                            val info = adInfo.incentiveInfo
                            // isEmpty covers both null and "", so coupon_info is omitted in either
                            // case.
                            if (!TextUtils.isEmpty(info)) {
                                event.addParam(info, "coupon_info")
                            }
                        }

                        event.send()
                        i++
                    }
                    // Fires once per call, after the events are sent, using the raw ad's own track
                    // URL list.
                    UrlTracker.track("show", rawAd.trackUrlList, rawAd.creativeId, rawAd.logExtra, null)
                    return
                }
            }
        }
    }

    @JvmField
    var cardController: CardController? = null

    @JvmField
    var presenterHolder: PresenterHolder? = null

    @JvmField
    var feedViewInternal: FeedViewPager? = null

    @JvmField
    var scrollHelper: FeedScrollHelper? = null

    @JvmField
    var contentContainer: ViewGroup? = null

    @JvmField
    var cornerImage: ImageView? = null

    @JvmField
    var feedAdapter: FeedAdapter? = null

    @JvmField
    var rootView: View? = null

    @JvmField
    var guideStub: ViewStub? = null

    @JvmField
    var bottomLayout: LinearLayout? = null

    @JvmField
    var feedBarView: FeedBarView? = null

    @JvmField
    var headerContainer: ViewGroup? = null

    @JvmField
    var loadingView: View? = null

    @JvmField
    var emptyView: View? = null

    @JvmField
    var abilityBase: AbilityBase? = null

    @JvmField
    var enterGuideHolder: EnterGuideHolder? = null

    @JvmField
    var cardList: List<out FeedCardBase>? = null

    /**
     * Volatile so a write from one thread is seen by readers on another without locking.
     */
    @Volatile
    @JvmField
    var isDataLoaded = false

    @JvmField
    var showRunnable: ShowRunnable? = null

    @JvmField
    var lastPosition = 0

    @JvmField
    var maskView: View? = null

    @JvmField
    var hasPendingRefresh = false

    @JvmField
    var pendingPosition = 0

    @JvmField
    var scrollState = 0

    @JvmField
    var previousAweme: Aweme? = null

    @JvmField
    var selectedIndex = 0

    @JvmField
    var currentAweme: Aweme? = null

    @JvmField
    var playerManager: PlayerManager? = null

    @JvmField
    var itemCount = 0

    @JvmField
    var pageHeight = 0

    @JvmField
    var hasPreloaded = false

    @JvmField
    var guideShown = false

    @JvmField
    var hasInitialized = false

    @JvmField
    var progressBarHelper: ProgressBarHelper? = null

    @JvmField
    var removeRunnable: RemoveRunnable? = null

    @JvmField
    var isPlayerReady = false

    @JvmField
    var lastResumeTime = 0L

    @JvmField
    var pendingSwitchTaskCanceled = false

    @JvmField
    var refreshCount = 0

    @JvmField
    var currentCard: FeedCard? = null

    @JvmField
    var hasTrackedLoad = false

    @JvmField
    var isScrolling = false

    @JvmField
    var isVisibleToUser = false

    @JvmField
    var loadState: FeedLoadState? = null

    @JvmField
    var playerContainer: ViewGroup? = null

    @JvmField
    var feedObserver: FeedObserver? = null

    @JvmField
    var secondaryFeedObserver: FeedObserver? = null

    @JvmField
    var tooltipState: FeedTooltipState? = null

    @JvmField
    var pageStatus: PageStatus? = null

    @JvmField
    var pageCallback: PageCallback? = null

    @JvmField
    var lastPageStatus: PageStatus? = null

    @JvmField
    var lynxPanel: LynxPanel? = null

    @JvmField
    var isFirstFrame = false

    @JvmField
    var isRefreshing = false

    @JvmField
    var isLoadingMore = false

    @JvmField
    var isPaused = false

    @JvmField
    var isFromPush = false

    /**
     * Volatile for the same reason as isDataLoaded.
     */
    @Volatile
    @JvmField
    var isDestroyed = false

    @JvmField
    var lastScrollY = 0

    @JvmField
    var pendingData: Any? = null

    @JvmField
    var isDragMode = false

    @JvmField
    var headerView: HeaderView? = null

    @JvmField
    var scrollRatio = 0.0

    @JvmField
    var feedHelper: FeedHelper? = null

    @JvmField
    var autoPlayController: AutoPlayController? = null

    @JvmField
    var enterFrom: String? = null

    @JvmField
    var previousPage: String? = null

    @JvmField
    var isPageSelected = false

    @JvmField
    var refreshLayout: FeedRefreshLayout? = null

    @JvmField
    var actionListener: FeedActionListener? = null

    @JvmField
    var componentHolder: ComponentHolder<FeedComponent>? = null

    @JvmField
    var pendingAweme: Aweme? = null

    @JvmField
    var lastPlayedAweme: Aweme? = null

    @JvmField
    var configLoader: FeedConfigLoader? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var isFullScreen = false

    @JvmField
    var isInBackground = false

    @JvmField
    var needRefresh = false

    @JvmField
    var hasLayout = false

    @JvmField
    var isAdShowing = false

    @JvmField
    var targetIndex: Int? = null

    @JvmField
    var isSwiping = false

    @JvmField
    var delayedShowRunnable: ShowRunnable? = null

    @JvmField
    var adSession: AdSession? = null

    /**
     * Both handlers post to the main looper, so their callbacks run on the UI thread.
     */
    @JvmField
    val mainHandler = MainThreadHandler(Looper.getMainLooper())

    @JvmField
    val uiHandler = MainThreadHandler(Looper.getMainLooper())

    /**
     * Initial capacity 1 keeps the map small until entries are added.
     */
    @JvmField
    val eventTimestamps: HashMap<String, Long> = HashMap(1)

    @JvmField
    var feedType: FeedType = FeedType.RECOMMEND_FEED

    /**
     * Copy-on-write lets iteration proceed while other code modifies the list. Each add or remove
     * copies the whole backing array.
     */
    @JvmField
    val feedItemList: MutableList<FeedItem> = CopyOnWriteArrayList()

    @JvmField
    val slideEventRunnableName: String = "mMobSlideEventRunnable"

    @JvmField
    val downloadStatusRunnableName: String = "mUpdateDownloadStatusRunnable"

    @JvmField
    var isEnabled = true

    @JvmField
    var isFirstResume = true

    /**
     * Starts at -1, below any real elapsed time.
     */
    @JvmField
    var lastPlayTime = -1L

    /**
     * Starts at -1, below any valid adapter position.
     */
    @JvmField
    var lastSelectedPosition = -1

    @JvmField
    var conditionMessage = ""

    @JvmField
    val feedViewModelLazy = lazy(FeedLazyInitializer(this, 69))

    @JvmField
    val endStatusHelper = EndStatusHelper()

    @JvmField
    var canScroll = true

    @JvmField
    val lazyKeyA = lazy(StringTable.getString(57))

    /**
     * Insertion-ordered, and adding an id already present changes nothing.
     */
    @JvmField
    val shownAwemeIds: MutableSet<String> = LinkedHashSet()

    @JvmField
    val lazyKeyB = lazy(StringTable.getString(56))

    @JvmField
    val lazyKeyC = lazy(StringTable.getString(58))

    @JvmField
    var lastScrollTime = 0L

    @JvmField
    val pageParamsLazy = lazy(FeedLazyInitializer(this, 67))

    @JvmField
    val playerHelperLazy = lazy(FeedLazyInitializer(this, 73))

    @JvmField
    val navHelper = FeedNavHelper(this)

    /**
     * Read once when the fragment is constructed. A config change afterwards does not affect this
     * instance.
     */
    @JvmField
    val useNewLayout: Boolean = AppConfigHelper.isNewLayout()

    @JvmField
    val adHelperLazy = lazy(FeedLazyInitializer(this, 70))

    @JvmField
    val videoAbility = VideoAbilityHolder(this)

    @JvmField
    val feedAbility = FeedAbilityHolder(this)

    @JvmField
    val searchAbility = SearchAbilityHolder(this)

    @JvmField
    val feedStateAbility = FeedStateAbilityHolder(this)

    @JvmField
    val layoutAbility = LayoutAbilityHolder(this)

    @JvmField
    val musicAbility = MusicAbilityHolder(this)

    @JvmField
    val refreshAbility = RefreshAbilityHolder(this)

    @JvmField
    val likeAbility = LikeAbilityHolder(this)

    @JvmField
    val shareAbility = ShareAbilityHolder(this)

    @JvmField
    val followAbility = FollowAbilityHolder(this)

    @JvmField
    val dataObserver = ObserverAdapter2(this, 7)

    @JvmField
    val stateObserver = ObserverAdapter2(this, 6)

    @JvmField
    val itemListener = FeedItemListener(this)

    @JvmField
    val stickerAbility = StickerAbilityHolder(this)

    @JvmField
    val updateAwemeListener = UpdateAwemeListener(this)

    @JvmField
    val awemeCallback = AwemeCallback(this, 6)

    @JvmField
    val itemSelectedCallback = AwemeCallback(this, 9)

    @JvmField
    val pageScrollCallback = AwemeCallback(this, 10)

    @JvmField
    val searchCallbackB = SearchEventCallback(3)

    @JvmField
    val searchCallbackA = SearchEventCallback(2)

    @JvmField
    val playStateCallback = AwemeCallback(this, 8)

    @JvmField
    val loadMoreCallback = AwemeCallback(this, 7)

    @JvmField
    val profileAbility = ProfileAbilityHolder(this)

    @JvmField
    val searchHelperLazy = lazy(FeedLazyInitializer(this, 68))

    // Dispatches the given aweme according to the kind of the current feed item.
    private fun handleAwemeByType(aweme: Aweme?) {
        Objects.toString(feedType)
        if (aweme == null) {
            return
        }
        val currentItem = getFeedItem(false)
        // The Video, Image and Live branches cast to AwemeCard and throw ClassCastException if the
        // item is not one.
        when (currentItem) {
            is EmptyItem -> {
                // An empty item gets no dispatch and no preAttachPlayerView.
                return
            }
            is VideoItem, is ImageItem -> {
                val awemeCard = currentItem as AwemeCard
                // This branch does not call preAttachPlayerView itself, unlike the others.
                switchToAweme(aweme, awemeCard)
            }
            is LiveItem -> {
                val awemeCard = currentItem as AwemeCard
                sendPlayEvent(aweme, awemeCard)
                // Stored in the shared companion field, so it replaces the key left by any other
                // instance.
                lastUniqueKey = makeUniqueKey(aweme.aid)
                preAttachPlayerView()
            }
            is AdItem -> {
                // Sets a value shared across the process, not per fragment.
                StatusReporter.currentAweme = aweme
                saveCurrentPosition(this)
                preAttachPlayerView()
            }
            is StoryItem -> {
                saveCurrentPosition(this)
                preAttachPlayerView()
            }
            else -> {
                preAttachPlayerView()
            }
        }
    }

    private fun getLogTag(): String {
        if (FeatureFlags.flag.value) {
            return getPageName()
        }
        // For example, "Feed" plus a hash of 12345 gives "Feed12345", which tells instances apart
        // in logs.
        return "Feed" + hashCode()
    }

}
