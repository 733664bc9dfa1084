/*
 * Hosts a vertically paged video feed. onViewCreated builds the pager, the pull-to-refresh layout,
 * the state view and a shared player with its scene, registers this fragment with the
 * FeedController and sends the initial load request. Feed results arrive in onFeedUpdated, which
 * replaces the adapter items, submits the playable items to the scene playlist, starts preloading
 * and picks where the pager lands from the operation code. Each selection goes through
 * scrollToPosition, which updates the controller, the swipe gate and top-tab visibility, then
 * binds the player in onItemSelected. Show, hide, pause and destroy pause, resume or release the
 * player and clear the static callbacks set up at view creation.
 */
package com.ss.android.ugc.aweme.minilite.feed

import app.core.Component
import app.core.AppContextManager
import app.core.AwemeViewHolder
import app.core.DataSaverMode
import app.core.DataSaverSettings
import app.core.DimensionUtils
import common.DefaultExtraCallback
import app.core.FeedNotifyRunnable
import common.EmptyRetryClickListener
import app.core.PlayEntryStore
import common.ErrorRetryClickListener
import common.FeedActionCallback
import app.core.AwemePagerAdapter
import app.core.FeedController
import app.core.FeedLoadTask
import app.core.FeedListener
import app.core.RemindMessage
import app.core.RemindListener
import app.core.CurrentAwemeProvider
import app.core.AwemeProviderImpl
import app.core.VideoPlayListener
import app.core.FeedViewModelFactory
import app.core.Analytics
import app.core.FeedControllerFactory
import app.core.OperationNames
import common.FeedPageChangeListener
import common.FeedPlayState
import common.FeedPlayer
import app.core.FeedPageRefreshCallback
import app.core.FeedFragmentRefreshCallback
import app.core.FeedSwipeRefreshLayout
import app.core.FeedRequest
import app.core.FeedFragmentController
import app.core.FeedControllerImpl
import app.core.SourceNames
import app.core.PageStateListener
import app.core.FeedState
import common.FeedViewPager
import common.LandingCallbacks
import app.core.NujSwipeGate
import common.LandingGateCallback
import app.core.ConsentDialog
import common.LandingSwipeCallback
import app.core.LaunchTracer
import app.core.FeedRefreshListener
import app.core.FeedResumeListener
import app.core.StateView
import app.core.VideoLoadingTracker
import app.core.ContentView
import common.LocalTestPanel
import app.core.AwemeTrackParams
import app.core.NetworkObserverHolder
import app.core.NetworkObserver
import app.core.NetworkConfig
import common.NewUserChecker
import app.core.FeedPageConfig
import app.core.FeedBindingProvider
import app.core.PageLifecycleListener
import app.core.FeedLayoutChangeListener
import common.PagerScrollListener
import app.core.ScanState
import app.core.PlaceholderCleaner
import common.PlayItem
import common.PlayOptions
import common.PlayOrder
import common.PlayableItem
import common.PlaybackConfig
import app.core.FeedPlayerListener
import common.PlayerService
import common.PlayerSpec
import common.PlayerViewHolder
import common.PlaylistAdapter
import common.PreloadSession
import common.PreloadTask
import common.Preloader
import app.core.FeedActionListener
import kotlin.math.roundToInt
import common.Scene
import common.SceneConfig
import common.SceneFactory
import common.SelectPositionRunnable
import X.ServiceRegistry
import common.SwipeTracker
import app.core.ForYouTabCheck
import app.core.UiUtils
import app.core.HomeAbilityKey
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService
import com.tiktok.lite.go.R
import com.talnenia.musically.go.feed.detail.FeedDetailFragment
import app.core.LooperHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Acts as PageStateListener through onProgress, RemindListener through onRemind and FeedListener
 * through onFeedUpdated; onViewCreated adds this instance to each of the controller's matching
 * listener lists.
 */
abstract class FeedFragment : BaseFragment(), PageStateListener, RemindListener, FeedListener {

    @JvmField var viewPager: FeedViewPager? = null
    @JvmField var swipeRefresh: FeedSwipeRefreshLayout? = null
    @JvmField var stateView: StateView? = null
    @JvmField var contentContainer: FrameLayout? = null
    @JvmField var loadingView: View? = null
    @JvmField var errorView: View? = null
    @JvmField var emptyView: View? = null
    @JvmField var tipView: View? = null
    @JvmField var retryView: View? = null

    /**
     * Pager adapter whose items are replaced wholesale on each onFeedUpdated; it is also where
     * currentHolder for the selected page comes from.
     */
    @JvmField var feedList: AwemePagerAdapter? = null
    @JvmField var player: FeedPlayer? = null
    @JvmField var scene: Scene<FeedPlayState>? = null
    /**
     * Playable items from the last feed update, keeping only awemes that have a video; onPageShow
     * submits them to the playlist again when playback resumes.
     */
    @JvmField var cellItems: List<PlayableItem>? = null
    /**
     * Read by buildFeedParams as index_in_page and set back to 0 after each feed update.
     */
    @JvmField var pageIndex = 0

    @JvmField var loadedOnce = false
    /**
     * When true and no holder is current, scrollToPosition posts the selection to the main thread
     * instead of storing it in pendingScan.
     */
    @JvmField var pagerReady = false
    @JvmField var isAttached = false
    @JvmField var hasPendingPull = false
    /**
     * Selection held back by scrollToPosition when there is neither a current holder nor a ready
     * pager: index holds the position and count holds the direction code.
     */
    @Volatile @JvmField var pendingScan: ScanState? = null
    /**
     * Stays -1 until the first selection; scrollToPosition compares against it to pick a
     * direction, and onFeedUpdated uses it to choose between moving the pager and selecting
     * position 0 directly.
     */
    @JvmField var lastItemPos = -1
    @JvmField val playerConfig = PlaybackConfig()
    /**
     * Copy-on-write, so adding or removing the test listener during view setup or teardown leaves
     * any iteration already in progress on its own snapshot.
     */
    @JvmField val feedListeners: MutableList<VideoPlayListener> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val entryStore = PlayEntryStore()
    /**
     * swipeToNextAweme moves only while this is true; scrollToPosition also passes it to
     * PlaceholderCleaner.schedule.
     */
    @JvmField var isPagerIdle = true
    /** Set while a move the user dragged settles (PagerScrollListener); a move made in code leaves it false. */
    @JvmField var userSwiped = false
    /** First frames rendered on this page (FeedPlayerListener), and whether the first one was handled. */
    @JvmField var frameCount = 0
    @JvmField var pageLoaded = false
    /** Set after the pager's first layout (FeedLayoutChangeListener): later unchanged layouts are skipped. */
    @JvmField var layoutInitialized = false

    @JvmField val pageConfig: Lazy<Any?> = lazy(FeedBindingProvider(this))
    /**
     * Every controller access in this class goes through getFeedController, which casts this
     * lazily built value to FeedController.
     */
    @JvmField val feedController: Lazy<Any?> = lazy(FeedLoadTask(this))

    /**
     * Bound to the main looper; selections deferred by scrollToPosition are posted here.
     */
    @JvmField val handler = LooperHandler(Looper.getMainLooper())
    /**
     * isTestEnabled casts this value to Boolean, so the initializer must yield a Boolean.
     */
    @JvmField val testModeEnabled: Lazy<Any?> = lazy(ForYouTabCheck(this))
    /**
     * Added to feedListeners in onViewCreated and removed in onDestroyView, both only when
     * isTestEnabled is true.
     */
    @JvmField val feedListener: Lazy<Any?> = lazy(FeedViewModelFactory(this))

    companion object {
        // Shared by all instances: it takes the first aid of the first non-empty update and then
        // keeps it, so is_first marks only that one aweme.
        @JvmField var firstAid: String? = null
    }

    /**
     * Checked after an update with operation 0 or 2 to decide whether the state view shows its
     * no-more footer.
     */
    abstract fun isLoadMoreFooterEnabled(): Boolean

    /**
     * The adapter contents are replaced, not appended, so list must be the complete feed; a
     * partial list would drop the earlier items from the pager.
     */
    override fun onFeedUpdated(list: List<Aweme>, info: FeedState) {
        val pageKey = (pageConfig.value as FeedPageConfig).name

        Analytics.log(
            "pageKey" to pageKey,
            "traceId" to info.traceId,
            "size" to list.size,
            "operation" to OperationNames.nameOf(info.operation),
            "source" to SourceNames.nameOf(info.source),
            "lastItemPos" to lastItemPos,
            "firstAid" to (list.firstOrNull()?.aid ?: "")
        )

        feedList?.let {
            it.items.clear()
            it.items.addAll(list)
            it.notifyDataSetChanged()
        }

        // Awemes without a video are dropped, so positions in cellItems can differ from adapter
        // positions once any aweme lacks one.
        cellItems = list
            .filter { it.video != null }
            .map { aweme ->
                PlayItem(PlayOptions(), aweme.video, aweme, buildFeedParams(aweme))
            }

        val playlist = scene?.getPlaylist() as PlaylistAdapter?
        getFeedKey()
        playlist!!.submitList(cellItems)

        // Start preloading the new items in a fresh session
        cellItems?.takeIf { it.isNotEmpty() }?.let { items ->
            Preloader.cancelled = false
            // cancelled is cleared and a new session set before the task is submitted, so the task
            // runs against this update's session; an empty cellItems skips preloading.
            Preloader.session = PreloadSession()
            val session = Preloader.session
            if (session != null) {
                Preloader.executor.submit(PreloadTask(items, session))
            }
        }

        pageIndex = 0

        if (firstAid == null) {
            firstAid = list.firstOrNull()?.aid
        }

        swipeRefresh?.setRefreshing(false)

        when (info.operation) {
            // Example: with lastItemPos 4 and source 3 the pager is told to jump to 0 without
            // animation; with source 1 or 10 nothing moves; with lastItemPos -1 or 0,
            // scrollToPosition(0) selects directly.
            0, 2 -> {
                // The startup-to-feed trace ends and the feed-to-first-frame trace begins only
                // when the first is running and the second can still start.
                if (LaunchTracer.hasStarted("system_launch_startup_end_to_feed") &&
                    LaunchTracer.canStart("system_launch_feed_to_first_frame")
                ) {
                    LaunchTracer.end("system_launch_startup_end_to_feed", null)
                    LaunchTracer.begin("system_launch_feed_to_first_frame")
                }

                if (lastItemPos > 0) {
                    if (info.source != 1 && info.source != 10) {
                        viewPager?.jumpToItem(0, false)
                    }
                } else {
                    scrollToPosition(0)
                }

                if (isLoadMoreFooterEnabled() && !getFeedController().isNetworkBlocked()) {
                    stateView?.showNoMore()
                }
            }
            1 -> {
                // When the network is blocked the footer is reset instead of showing no-more.
                if (getFeedController().isNetworkBlocked())
                    stateView?.reset()
                else
                    stateView?.showNoMore()
            }
            40 -> {
                // A null index maps to -1 and fails the range check, so nothing moves for a
                // missing or out-of-range index.
                if ((info.index ?: -1) in list.indices && list.isNotEmpty()) {
                    viewPager?.jumpToItem(info.index!!, false)
                    scrollToPosition(info.index!!)
                }
            }
            50 -> {
                if (LaunchTracer.hasStarted("system_launch_startup_end_to_feed") &&
                    LaunchTracer.canStart("system_launch_feed_to_first_frame")
                ) {
                    LaunchTracer.end("system_launch_startup_end_to_feed", null)
                    LaunchTracer.begin("system_launch_feed_to_first_frame")
                }
                // Unlike operation 40, an out-of-range index still selects position 0 when nothing
                // has been selected yet or the last selection was 0.
                if ((info.index ?: -1) in list.indices) {
                    viewPager?.jumpToItem(info.index!!, false)
                    scrollToPosition(info.index!!)
                } else if (lastItemPos <= 0) {
                    scrollToPosition(0)
                }
            }
        }

        // Load more is turned off when the last item is of type 5
        val lastIsTerminal = list.lastOrNull()?.awemeType == 5
        // Example: if the newest list ends with awemeType 5, load-more is switched off and the
        // footer reset; otherwise it is switched back on, so each update sets the flag afresh.
        val loadMoreView = stateView
        if (loadMoreView != null) {
            loadMoreView.loadMoreEnabled = !lastIsTerminal
        }
        if (lastIsTerminal && loadMoreView != null) {
            loadMoreView.reset()
        }
    }

    open fun onPositionChanged(i: Int, i1: Int) {}

    open fun onPositionSelected(i: Int) {}

    abstract fun createNavigator(): FeedControllerFactory

    abstract fun createEventHandler(): AwemeProviderImpl

    open fun onLoadingShown() {}

    open fun onFeedRefresh() {}

    open fun onFeedDetached() {}

    open fun onPageReset() {}

    open fun onVisibilityChanged(visible: Boolean) {}

    /**
     * Swiping is blocked while forceLocked is set, or on a type-4 item while consent is pending
     * and the gate is still locked; for example type 4, consent pending, swipeUnlocked false
     * disables both pager swipes and refresh touches.
     */
    fun applyVerticalSwipeGate(i: Int) {
        val aweme = feedList?.getItem(i)
        val onLanding = if (aweme != null && aweme.awemeType == 4) ConsentDialog.shouldShowConsent() else false
        val gateUnlocked = NujSwipeGate.swipeUnlocked
        val swipeEnabled = !(onLanding && !gateUnlocked || NujSwipeGate.forceLocked)
        viewPager?.swipeEnabled = swipeEnabled
        swipeRefresh?.canTouch = swipeEnabled
    }

    fun isTestEnabled(): Boolean = testModeEnabled.value as Boolean

    fun getCurrentAweme(): Aweme? = feedList?.currentHolder?.getAweme()

    /**
     * Returns false at the last item or while the pager is moving; with no pager the current
     * position counts as -1, so next is 0.
     */
    fun swipeToNextAweme(): Boolean {
        val next = (viewPager?.currentPosition ?: -1) + 1
        if (next < (feedList?.count ?: 0) && isPagerIdle) {
            viewPager?.setCurrentItemInternalWithPopulatePending(next)
            return true
        }
        return false
    }

    fun pausePlayer() {
        player?.pause()
    }

    /**
     * Built from this instance's hashCode and used as the scene key in onViewCreated.
     */
    fun getFeedKey(): String = "Feed${hashCode()}"

    /**
     * Reads refreshCallback, which is declared further down and set during construction, so this
     * map holds it only if called after construction; createEventHandler runs on every call.
     */
    final override fun supplyAbilities(): Map<Class<out Component>, Component> = mapOf(
        FeedPageRefreshCallback::class.java to refreshCallback,
        FeedFragmentController::class.java to FeedControllerImpl(this),
        CurrentAwemeProvider::class.java to createEventHandler()
    )

    @JvmField val playerListener = FeedPlayerListener(this)
    @JvmField val refreshCallback = FeedFragmentRefreshCallback(this)

    fun getFeedController(): FeedController = feedController.value as FeedController

    /**
     * Collects string params in insertion order, then copies them into an Any-typed map and turns
     * any null value into an empty string.
     */
    fun buildFeedParams(video: Aweme): Map<String, Any> {
        val params = LinkedHashMap<String, String>()

        AwemeTrackParams.putAwemeParams(params, video, contextHolder.getMobData("enter_from"))
        params["from_mini_app"] = "1"
        params["index_in_page"] = pageIndex.toString()
        params["is_first"] = if (video.aid == firstAid) "1" else "0"
        NewUserChecker.check(AppContextManager.application)
        params["cold_boot_is_new_user"] = if (NewUserChecker.isNewUser) "1" else "0"
        params["video_duration"] = (video.video?.videoLength ?: 0).toString()
        params["play_order"] = PlayOrder.current.toString()
        params["eco"] = if (DataSaverSettings.getDataSaverMode() == DataSaverMode.AUTO) "1" else "0"
        // Example: a cache type of 0 or below gives is_from_feed_cache 0; a type of 2 gives 1,
        // with feed_cache_source_type 2.
        params["is_from_feed_cache"] = if (video.awemeCacheType <= 0) "0" else "1"
        params["feed_cache_source_type"] = video.awemeCacheType.toString()
        params["feed_cache_scene_type"] = video.awemeCacheSceneType.toString()

        return LinkedHashMap<String, Any>(params.size).apply {
            params.forEach { (k, v) -> put(k, v ?: "") }
        }
    }

    /**
     * Binds the shared player to the holder's view and hands it a fresh PlayItem for that aweme,
     * or null when the holder has none; a null holder skips binding but still reaches the
     * load-more check.
     */
    fun onItemSelected(holder: AwemeViewHolder?, position: Int) {
        if (holder is AwemeViewHolder) {
            val aweme = holder.aweme
            player?.bindView(holder as PlayerViewHolder)
            player?.let { p ->
                p.setPlayItem(aweme?.let { PlayItem(PlayOptions(), it.video, it, buildFeedParams(it)) })
            }
            ServiceRegistry.getService(LocalTestService::class.java, false)?.updateCurrentAweme(aweme)
        }

        // Request the next page when fewer than three items remain ahead
        if (position + 3 >= (feedList?.items?.size ?: 0)) {
            // Example: with 10 items, position 7 sends a pull because 7 + 3 >= 10; position 6 does
            // not.
            getFeedController().pull(FeedRequest(false, 2, 0, null, 118), false, null)
        }
    }

    /**
     * Central selection path, used by feed updates and page changes: it updates controller state,
     * subclass hooks, adapter selection, the swipe gate and tab visibility, then binds the item
     * now or later.
     */
    fun scrollToPosition(pos: Int) {
        val oldPos = lastItemPos

        if (ConsentDialog.shouldShowConsent()) {
            val adapter = feedList
            val wasIdle = isPagerIdle
            val pager = viewPager
            if (oldPos >= 0 && adapter != null) {
                val oldType = adapter.getItem(oldPos)?.awemeType
                val newType = adapter.getItem(pos)?.awemeType
                // Leaving a type-4 item for another type while consent is pending schedules
                // placeholder cleanup, passing whether the pager was idle beforehand.
                if (oldType == 4 && newType != 4) {
                    PlaceholderCleaner.pending = true
                    PlaceholderCleaner.schedule(pager, adapter, wasIdle)
                }
            }
        }

        val controller = getFeedController()
        // The controller learns the new position before the subclass hooks and the adapter
        // selection run, so code that queries it there sees pos.
        controller.pageConfig.positionTracker.update(pos)
        controller.pageConfig.dataSource.setCurrentPosition(pos)
        onPositionChanged(pos, oldPos)

        // 3: first selection, 2: forward, 1: backward
        val direction = when {
            // Example: moving from 5 to 5 counts as forward (2); only a move to a lower index
            // gives 1.
            oldPos == -1 -> 3
            pos >= oldPos -> 2
            else -> 1
        }

        feedList?.selectItem(pos, direction)
        lastItemPos = pos

        applyVerticalSwipeGate(pos)
        val newItem = feedList?.getItem(pos)
        // The top tab is hidden only on a type-4 item while consent is pending; every other case
        // shows it.
        val topTabVisible = !(newItem != null && newItem.awemeType == 4 && ConsentDialog.shouldShowConsent())
        contextHolder.getComponent(HomeAbilityKey::class.java)?.animateVisibility(100L, 250L, topTabVisible)

        onPositionSelected(pos)

        // Three outcomes: bind right away, post to the main thread once the pager is ready, or
        // park the selection in pendingScan.
        val holder = feedList?.currentHolder
        if (holder != null) {
            onItemSelected(holder, pos)
        } else if (pagerReady) {
            handler.post(SelectPositionRunnable(this, pos, direction))
        } else {
            val pending = ScanState()
            pending.index = pos
            pending.count = direction
            pendingScan = pending
        }
    }

    /**
     * Order matters: the adapter comes before the pager, the pager before the swipe layout and
     * state view that use it, the player before the scene that takes it, and controller
     * registration before the initial load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isTestEnabled()) {
            (feedListeners as MutableList<Any?>).add(feedListener.value)
        }

        arguments?.let { args ->
            val pageType = args.getString("page_type") ?: ""
            contextHolder.putMobData("page_type", pageType)

            // Example: a missing or empty enter_from falls back to page_type.
            val enterFrom = args.getString("enter_from")?.takeIf { it.isNotEmpty() } ?: pageType
            contextHolder.putMobData("enter_from", enterFrom)

            // Defaults to true when the argument is absent.
            val isPostsTab = args.getBoolean("extra_is_posts_tab", true)
            contextHolder.putMobData("extra_is_posts_tab", if (isPostsTab) "1" else "0")
        }

        feedList = AwemePagerAdapter(contextHolder)

        val pager = view.requireViewById<FeedViewPager>(R.id.dwc)
        pager.flingDuration = 600
        pager.minFlingDistance = 100
        pager.fastSwipeEnabled = true
        pager.setAdapter(feedList)
        viewPager = pager
        pager.resumeCallback = FeedResumeListener(this)
        pager.scrollStateListener = PagerScrollListener(this)
        viewPager?.let { (it.pageChangeListeners as ArrayList<Any?>).add(FeedPageChangeListener(this)) }
        viewPager?.addOnLayoutChangeListener(FeedLayoutChangeListener(this))
        viewPager?.let { SwipeTracker.forPage(contextHolder.getMobData("enter_from")).attach(it) }

        // Landing callbacks are installed only while consent is pending; onDestroyView clears them
        // under the same check.
        if (ConsentDialog.shouldShowConsent()) {
            NujSwipeGate.callback = LandingGateCallback(this)
            LandingCallbacks.landingCallback = LandingSwipeCallback(this)
        }
        LandingCallbacks.pagerCallback = FeedActionCallback(this)
        LandingCallbacks.extraCallback = DefaultExtraCallback()

        val s = view.requireViewById<FeedSwipeRefreshLayout>(R.id.dqp)
        viewPager?.let { s.setViewPager(it) }
        val startOffset = DimensionUtils.dp(49).roundToInt()
        val endOffset = DimensionUtils.dp(113).roundToInt()
        s.setProgressViewOffset(false, startOffset, endOffset)
        // The detail page has no pull-to-refresh
        val refreshable = this !is FeedDetailFragment
        // The detail page also has its refresh listener removed; every other page gets
        // FeedActionListener after swipeRefresh is assigned.
        if (!refreshable) {
            s.isEnabled = false
            s.setRefreshing(false)
            s.setOnRefreshListener(null)
        }
        swipeRefresh = s
        if (refreshable) {
            s.setOnRefreshListener(FeedActionListener(this))
        }

        val stv = view.requireViewById<StateView>(R.id.dk1)
        // The state view is linked to the pager and the refresh layout only when both exist.
        viewPager?.let { vp ->
            swipeRefresh?.let { sr ->
                stv.viewPager = vp
                stv.refreshLayout = sr
            }
        }
        stv.reset()
        stateView = stv
        stv.onLoadMoreListener = FeedRefreshListener(this)

        contentContainer = view.findViewById(R.id.dtm)

        val lv = view.requireViewById<View>(R.id.dk0)
        (lv as ContentView).setProgressBarInfo(DimensionUtils.dp(36).roundToInt())
        loadingView = lv

        val ev = view.requireViewById<View>(R.id.dg8)
        // The error and empty views each have a child with the same id, each given its own retry
        // listener.
        ev.requireViewById<View>(R.id.dl3).setOnClickListener(ErrorRetryClickListener(this))
        errorView = ev

        val emv = view.requireViewById<View>(R.id.dge)
        emv.requireViewById<View>(R.id.dl3).setOnClickListener(EmptyRetryClickListener(this))
        emptyView = emv

        tipView = view.findViewById(R.id.dvc)
        retryView = view.findViewById(R.id.dcr)

        val spec = PlayerSpec()
        spec.shared = true
        // The player is released in onDestroyView after the scene is destroyed and its listener
        // removed.
        player = PlayerService.get().createPlayer(spec)

        val sceneConfig = SceneConfig()
        sceneConfig.key = getFeedKey()
        sceneConfig.player = player
        sceneConfig.listType = "LIST_ONE"
        val sc = (PlayerService.get().sceneFactory() as SceneFactory).create(sceneConfig)
        scene = sc
        sc.start()

        player?.addListener(playerListener)

        val controller = getFeedController()
        controller.pageStateListeners.add(this)
        controller.remindListeners.add(this)
        controller.feedListeners.add(this)
        // The load state is set to 1 only from -1 and only when no request is in flight.
        if (controller.loadState == -1 && controller.inFlightCount.get() == 0) {
            controller.setLoadState(1)
        }
        controller.pageConfig.dataSource.bindLifecycle(controller.host.fragment)
        controller.pageConfig.dataSource.addListener(controller)
        // With cached awemes present the notification is posted to the main handler, so it runs on
        // a later loop pass, not inside this method.
        if (!controller.pageConfig.dataSource.awemeList.isEmpty()) {
            controller.hasCachedData = true
            controller.mainHandler.post(FeedNotifyRunnable(controller.pageConfig.dataSource.controller, FeedState()))
        }
        val observerConfig = NetworkConfig()
        observerConfig.application = controller.host.context
        observerConfig.listener = controller
        // The controller is the observer's listener, so network changes go to it, not to this
        // fragment.
        val observer = NetworkObserver(observerConfig)
        NetworkObserverHolder.getService().register(observer)
        controller.networkObserver = observer

        // Without arguments the initial request uses pull type 0 and source 1.
        val pullType = arguments?.getInt("arg_initial_request_pull_type", 0) ?: 0
        val source = arguments?.getInt("arg_initial_request_source", 1) ?: 1
        getFeedController().loadMore(FeedRequest(false, pullType, source, null, 124))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.aer, container, false)
    }

    /**
     * Teardown mirrors onViewCreated: the test listener goes, the static callbacks are nulled so
     * they stop pointing at this fragment, then the scene is destroyed and the player stopped and
     * released.
     */
    override fun onDestroyView() {
        if (isTestEnabled()) {
            (feedListeners as MutableList<Any?>).remove(feedListener.value)
        }

        if (isTestEnabled()) {
            LocalTestPanel.instance.bind(null)
        }

        if (ConsentDialog.shouldShowConsent()) {
            NujSwipeGate.callback = null
            // forceLocked is cleared so a later page does not start with swiping locked by this
            // flag.
            if (NujSwipeGate.forceLocked) {
                NujSwipeGate.forceLocked = false
            }
            LandingCallbacks.landingCallback = null
            PlaceholderCleaner.pending = false
        }

        LandingCallbacks.pagerCallback = null
        LandingCallbacks.extraCallback = null
        super.onDestroyView()

        scene?.destroy()
        player?.removeListener(playerListener)
        player?.stop()
        player?.release()
    }

    /**
     * Marks the page hidden, unbinds the test panel and pauses playback.
     */
    override fun onPageHide() {
        pageShown = false
        if (isTestEnabled()) {
            LocalTestPanel.instance.bind(null)
        }
        player?.pause()
        feedList?.currentHolder?.let { holder ->
            for (listener in holder.listeners.listeners as CopyOnWriteArrayList<*>) {
            }
        }
    }

    /**
     * Example: a null current item or type 1 resumes; types 3, 4 and 5 stay paused; any other type
     * resumes after the config is applied and cellItems are resubmitted.
     */
    override fun onPageShow() {
        pageShown = true

        val currentAweme = getCurrentAweme()
        val awemeType = currentAweme?.awemeType
        val shouldResume =
            currentAweme == null ||
                awemeType == 1 ||
                (awemeType != 3 &&
                    awemeType != 4 &&
                    awemeType != 5)

        if (shouldResume) {
            player?.applyConfig(playerConfig)
            if (cellItems != null) {
                val playlist = scene?.getPlaylist() as PlaylistAdapter?
                getFeedKey()
                playlist!!.submitList(cellItems)
            }
            player?.resume()
        }

        // The current holder's lifecycle listeners are told the page is shown whether or not
        // playback resumed.
        feedList?.currentHolder?.let { holder ->
            for (listener in holder.listeners.listeners as CopyOnWriteArrayList<PageLifecycleListener>) {
                listener.onPageShow()
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        if (isTestEnabled()) {
            LocalTestPanel.instance.bind(null)
        }
        // Pauses only; resuming is left to onPageShow.
        player?.pause()
    }

    /**
     * Type 0 shows the swipe layout and hides the content container, and every other type does the
     * reverse; 1 shows loading, 2 error and 3 empty. Types 0, 2 and 3 report the time on the
     * loading timer that type 1 starts.
     */
    final override fun onProgress(type: Int) {
        swipeRefresh?.visibility = if (type == 0) View.VISIBLE else View.GONE
        contentContainer?.visibility = if (type == 0) View.GONE else View.VISIBLE

        when (type) {
            0 -> {
                VideoLoadingTracker.reportLoadingDuration(VideoLoadingTracker.feedLoadTimer, "full_screen_loading")
                onLoadingShown()
            }
            1 -> {
                loadingView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                VideoLoadingTracker.startLoading(VideoLoadingTracker.feedLoadTimer)
            }
            2 -> {
                loadingView?.visibility = View.GONE
                errorView?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                VideoLoadingTracker.reportLoadingDuration(VideoLoadingTracker.feedLoadTimer, "full_screen_loading")
            }
            3 -> {
                loadingView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
                swipeRefresh?.setRefreshing(false)
                VideoLoadingTracker.reportLoadingDuration(VideoLoadingTracker.feedLoadTimer, "full_screen_loading")
            }
        }
    }

    /**
     * Request type 1 also stops the refresh spinner and resets the footer; the message is shown as
     * a toast for every request type.
     */
    final override fun onRemind(model: RemindMessage) {
        if (model.requestType == 1) {
            swipeRefresh?.setRefreshing(false)
            stateView?.reset()
        }
        UiUtils.showToast(contextHolder.context, 0, 0, 17, model.message)
    }
}
