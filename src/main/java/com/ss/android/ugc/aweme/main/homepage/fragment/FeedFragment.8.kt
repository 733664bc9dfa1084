package com.ss.android.ugc.aweme.main.homepage.fragment

import common.AbilityLogger
import common.ActiveAwareActivity
import common.ActivityGuard
import common.AdContainerFlags
import common.AdContainerLayout
import common.AdContainerSettings
import common.AdFeedCell
import common.AppSchedulers
import common.AsyncLauncher
import common.AwemeItemCallback
import common.AwemeListObserver
import common.AwemePauseRecorder
import common.AwemeStore
import common.AwemeTracker
import common.ConsentFeature
import common.ContainerHolderFactory
import common.CountEventObserver
import common.CurrentFeedState
import common.DefaultCancellation
import common.DimenResolver
import common.DimensionUtils
import common.EnterGuide
import common.EventBus
import common.EventFactory
import common.EventObserver
import common.FeedCell
import common.FeedContext
import common.FeedDataHelper
import common.FeedFlags
import common.FeedHostComponent
import common.FeedItem
import common.FeedLifecycleCallbacks
import common.FeedListPresenter
import common.FeedLoader
import common.FeedLoadingState
import common.FeedPageComponent
import common.FeedPagerAdapter
import common.FeedPagerDelegate
import common.FeedPauseExperiment
import common.FeedPauseState
import common.FeedPlayerController
import common.FeedPlayerHolder
import common.FeedPreloadTrigger
import common.FeedPreloader
import common.FeedPresenter
import common.FeedScope
import common.FeedStartupTimer
import common.FeedTabBinder
import common.FeedTooltipState
import common.FeedType
import common.FeedViewPager
import common.FragmentCallback
import common.JobUtils
import X.TriggerType
import common.LiteContextHolder
import common.MapUtils
import common.OmSdkProvider
import common.PageAbility
import common.PageCallback
import X.PageState
import common.PendingAwemeSwitch
import common.PlaceholderFeedCell
import common.PlayerManager
import common.PreloadConfig
import common.PresenterFlags
import common.PresenterHolder
import common.SharedStateStore
import common.SpeedUpSettings
import common.VideoAbility
import common.WorkDispatchers
import tasks.PendingRemoveRunnable
import tasks.PlayerManagerTask
import tasks.RefreshRunnable
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.recommend.impl.FeedPlayNumServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl
import com.ss.android.ugc.aweme.photomode.photodownload.PhotoModeDownloadFragment
import com.ss.android.ugc.aweme.service.NewUserFeedSignalService
import com.tiktok.lite.go.R
import handler.FeedHandler
import java.util.Objects
import listener.ListenerRegistry

/**
 * 首页 Feed 流页面基类。
 *
 * 管理 FeedViewPager 与播放控制。
 */
abstract class FeedFragment : BaseFragment(), AwemeListObserver<Aweme?>, AwemeItemCallback<Aweme?>, FeedPageComponent, FeedHostComponent {

    // --- Core fields ---
    var viewPager: FeedViewPager? = null
    lateinit var adapter: FeedPagerAdapter
    var containerView: ViewGroup? = null
    var playerManager: FeedPlayerController? = null

    // --- Feed state ---
    var feedItems: List<FeedItem>? = null
    var currentIndex: Int = 0
    var isInitialized: Boolean = false
    var needsRefresh: Boolean = false
    var wasShownBefore: Boolean = false
    var pageTagOverride: String? = null
    var loadingState: FeedLoadingState? = null
    var dataHelper: FeedDataHelper? = null
    var feedLoader: FeedLoader? = null
    var currentCell: FeedCell? = null
    var pageCallback: PageCallback? = null
    var adContainer: ViewGroup? = null
    var feedAdapter: PendingAwemeSwitch? = null
    var pendingRemoveTask: PendingRemoveRunnable? = null
    val omEnabled: Boolean
    var rootView: View? = null

    // --- Components ---
    var awemeStore: AwemeStore? = null
    var enterGuide: EnterGuide? = null
    var feedTooltipState: FeedTooltipState? = null
    var presenterHolder: PresenterHolder<FeedPresenter>? = null
    var entryAwemeId: String? = null
    var lifecycleCallbacks: FeedLifecycleCallbacks? = null
    var hasShownTip: Boolean = false
    var isFeedActive: Boolean = false
    var pendingJump: Boolean = false
    val mainHandler: FeedHandler
    lateinit var feedType: FeedType
    var feedTitle: String? = null
    val startupTimer: Lazy<FeedStartupTimer?>

    val lazyAdEnabled: Lazy<Boolean>
    val openMessagesListener: EventObserver

    val removeAwemeListener: EventObserver

    val commentCountListener: CountEventObserver

    val dismissOverlayListener: EventObserver

    final override fun onPageFirstShow() {
        super.onPageFirstShow()
    }

    override fun onPageHide() {
        if (shouldTrackPageState()) {
            PageStatesServiceImpl.getInstance().setState(PageState.STATE_PAUSE)
        }
        // When the page was already initialized and the activity guard blocks it, only the
        // lifecycle callbacks hear about the hide. Playback, presenter and cell state are left as
        // they are.
        if (isInitialized && ActivityGuard.get(requireActivity()).isBlocked()) {
            lifecycleCallbacks?.onPageHide()
            return
        }
        super.onPageHide()
        if (ConsentFeature.isEnabled() && TpcConsentServiceImpl.getInstance().hasPassedConsent()) {
            Lego.taskRegistry[TriggerType.TASK_NOT_FEED]?.stop()
        }
        pausePlayback()
        // This flag is set on every full hide. The next onPageShow reads it to post a refresh and
        // then clears it, so each return to the page triggers exactly one refresh.
        isInitialized = true
        updatePlaybackState(false)
        getCurrentCell(false)?.let { cell ->
            val isPlaceholder = cell is PlaceholderFeedCell
            cell.onCellHide()
        }
        lifecycleCallbacks?.onPageHide()
        if (PresenterFlags.enabled.value as Boolean) {
            presenterHolder?.onHide()
        }
        if (feedType == FeedType.RECOMMEND_FEED) {
            NewUserFeedSignalService.getInstance().clearNewUserSignal()
        }
        EventBus.post(EventFactory.create("feed_page_hide", MapUtils.of(
            kotlin.Pair("currentIndex", currentIndex),
            kotlin.Pair("feedType", feedType.typeName)
        )))
        if (isFriendsFeed()) {
            enterGuide?.apply {
                view?.let { HandlerHook.viewRemoveCallbacks(it, hideTask) }
                view?.visibility = View.GONE
            }
        }
    }

    override fun onPageShow() {
        val topActivity = ActivityStack.getTopActivity()
        if (activity != null && topActivity != activity && topActivity is ActiveAwareActivity) {
            val guard = (topActivity as ActiveAwareActivity).isActive
            if (guard) {
                AsyncLauncher.launch(FeedScope.instance, WorkDispatchers.background(), null)
            }
        }
        if (hasViewPager()) {
            val tabText = getFeedTabName()
            FeedTabBinder.get(tabText)?.bind(viewPager, adapter)
        }
        PageStatesServiceImpl.getInstance().setPageTag(getMobData("enter_from"))
        // The page tag above is set even when one of these early returns ends the show. Everything
        // below it runs only when the page is neither blocked nor overridden.
        if (ActivityGuard.get(requireActivity()).isBlocked()) return
        if (pageTagOverride != null) return
        super.onPageShow()
        Lego.taskRegistry[TriggerType.TASK_NOT_FEED]?.start()
        updatePlaybackState(true)
        presenterHolder?.onShow()
        if (shouldTrackPageState()) {
            PageStatesServiceImpl.getInstance().setState(PageState.STATE_RESUME)
        }
        // The old type has to be saved before it is overwritten; swapping these two lines would
        // make both fields hold this feed's type.
        FeedContext.INS.previousType = FeedContext.INS.currentType
        FeedContext.INS.currentType = feedType
        // This is a one-shot request: the player is paused once and the global flag is cleared so
        // later shows do not pause again.
        if (PlayerManager.needsPause) {
            findPlayerManager()?.pausePlayer()
            PlayerManager.needsPause = false
        }
        findPlayerManager()?.bindFeedSlot(feedLoader)
        findPlayerManager()?.bindPageCallback(pageCallback)
        feedItems?.let { items ->
            presenterHolder?.getPresenter()?.let { fetcher ->
                getLogTag()
                (fetcher as FeedListPresenter).setItems(items)
            }
        }
        if (!AccountManager.getAccountService().isLoginDialogShowing()) {
            val pendingAdapter = feedAdapter
            val refresh = needsRefresh
            val initialized = isInitialized
            // A pending switch takes precedence over a refresh. It is cleared before switchToAweme
            // runs, so it is applied only once even if the switch calls back into this page.
            if (pendingAdapter != null) {
                val cell = pendingAdapter.cell
                val aweme = pendingAdapter.aweme
                feedAdapter = null
                switchToAweme(aweme, cell)
            } else if (refresh || initialized) {
                mainHandler.post(RefreshRunnable(this, 67))
                isInitialized = false
            }
        }
        getCurrentCell(false)?.let { cell ->
            val isPlaceholder = cell is PlaceholderFeedCell
            cell.onCellShow()
        }
        lifecycleCallbacks?.onPageShow()
        ensureAdContainer()
        if (hasViewPager()) {
            viewPager?.active = true
        }
        val currentAweme = getCurrentAweme()
        // The state is refreshed only when the current item differs from the last tracked one. If
        // both are null they compare equal, and nothing is refreshed.
        if (currentAweme?.aid != AwemeTracker.lastAweme?.aid) {
            refreshAwemeState()
        }
        if (feedType == FeedType.RECOMMEND_FEED) {
            getCurrentAweme()
            NewUserFeedSignalService.getInstance().reportNewUserAweme(getCurrentAweme())
        }
        if (hasViewPager()) {
            val tabText = getFeedTabName()
            FeedTabBinder.get(tabText)?.bind(viewPager, adapter)
        }
        CurrentFeedState.feedType = feedType
        CurrentFeedState.fragment = this
        CurrentFeedState.pageAbility = liteContext?.findAbility(PageAbility::class.java)
        CurrentFeedState.videoAbility = liteContext?.findAbility(VideoAbility::class.java)
        LiteContextHolder.context = liteContext
        Objects.toString(feedType)
        EventBus.post(EventFactory.create("feed_page_show", MapUtils.of(
            kotlin.Pair("currentIndex", currentIndex),
            kotlin.Pair("feedType", feedType.typeName)
        )))
        if (isFriendsFeed()) {
            updateSettingState()
            // The tip is shown at most once per arming, because hasShownTip is cleared before it
            // is shown.
            if (wasShownBefore && hasShownTip) {
                hasShownTip = false
                if (enterGuide != null) {
                    EnterGuide.report(5)
                }
                enterGuide?.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val context = activity as? Context
        if (context != null) {
            // Skip pausing while the permission dialog is showing
            val permissionDialogShowing = SharedStateStore.of(context)
                .get("permission_dialog")?.peek() as Boolean?
            if (permissionDialogShowing == true) {
                // Playback is not paused while the permission dialog is up. Only an explicit true
                // skips the pause; a missing or false value falls through.
                return
            }
        }
        pausePlayback()
        if (FeedPauseExperiment.isEnabled()) {
            FeedPauseState.active = false
        }
        getCurrentAweme()?.let { currentAweme ->
            currentAweme.aid?.let { aid -> AwemePauseRecorder.record(aid) }
        }
        if (feedType == FeedType.RECOMMEND_FEED) {
            NewUserFeedSignalService.getInstance().clearNewUserSignal()
        }
    }

    override fun onResume() {
        super.onResume()
        if (wasShownBefore && isFriendsFeed()) {
            updateSettingState()
        }
        showMiniLoginGuideCard()
    }

    override fun onStart() {
        super.onStart()
        // A blocked activity returns before any listeners are registered or data is loaded.
        if (ActivityGuard.get(requireActivity()).isBlocked()) return
        EventBus.register("comment_count", commentCountListener)
        EventBus.register("remove_aweme", removeAwemeListener)
        EventBus.register("open_messages", openMessagesListener)
        EventBus.register("dismiss_fyp_lynx_overlay", dismissOverlayListener)
        // The detail feed always loads on start. Other feeds load only after they have been shown
        // once and while no login dialog is showing.
        if (feedType == FeedType.DETAIL_FEED) {
            loadFeedData()
        } else if (wasShownBefore && !AccountManager.getAccountService().isLoginDialogShowing()) {
            loadFeedData()
        }
        isFeedActive = true
        ListenerRegistry.getInstance().setListener(FragmentCallback(this, 6))
        // A jump requested while the page was stopped is performed once here and then cleared.
        if (pendingJump) {
            jumpToAweme(feedTitle)
            pendingJump = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Any queued removal is cancelled and dropped so it cannot run after the page stops.
        pendingRemoveTask?.let { task ->
            HandlerHook.viewRemoveCallbacks(containerView, task)
            pendingRemoveTask = null
        }
        EventBus.unregister("comment_count", commentCountListener)
        EventBus.unregister("remove_aweme", removeAwemeListener)
        EventBus.unregister("open_messages", openMessagesListener)
        EventBus.unregister("dismiss_fyp_lynx_overlay", dismissOverlayListener)
        registerNetworkObserver(false)
        isFeedActive = false
        ListenerRegistry.getInstance().setListener(null)
        FeedPlayNumServiceImpl.getInstance().reset()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rootView = view
        // feedType is lateinit and is assigned only here. Reading it before onViewCreated throws
        // UninitializedPropertyAccessException.
        feedType = createFeedType()
        val timer = startupTimer.value
        // The started flag keeps the first start time when the view is created again.
        if (timer != null && !timer.started) {
            timer.started = true
            timer.startTime = System.currentTimeMillis()
        }
        val pager = view.findViewById<FeedViewPager>(R.id.deo)
        pager.delegate = FeedPagerDelegate(liteContext)
        viewPager = pager
        setupViews(view)
        val controller = playerManager
        // The holder receives the controller even if it is null.
        FeedPlayerHolder.controller = controller
        // A delay of -1 means no player-manager task is queued on the idle queue.
        if (PreloadConfig.getDelay() != -1L) {
            AppSchedulers.idleQueue.post(PlayerManagerTask(controller, 135))
        }
        if (lazyAdEnabled.value) {
            adapter.lazyLoad = true
        }
    }

    open fun showFeedItem(aweme: Aweme?, index: Int) {
        aweme?.let { currentAweme ->
            getCurrentCell(false)?.onDeselected()
            adapter.setCurrentAwemeId(currentAweme.aid)
            adapter.notifyDataChanged()
            currentCell = getCurrentCell(false)
            applySurveyStatus(currentCell)
            currentCell?.attachTo(4, currentCell)
            if (currentCell is AdFeedCell) {
                feedTooltipState?.currentIsAd = true
            }
            findPlayerManager()?.setAwemeId(entryAwemeId)
            onAwemeRefresh()
            dataHelper?.update()
            refreshProgressBar(this, getCurrentAweme())
            reportVideoSwitch(false)
            refreshFeedItem()
            refreshAwemeState()
            setAwemeForActivity(getCurrentAweme())
        }
    }

    open fun insertAwemeAt(aweme: Aweme, index: Int) {
        // The index must be within 0..size. ArrayList.add throws IndexOutOfBoundsException
        // otherwise.
        adapter.dataProvider.items.add(index, aweme)
        adapter.notifyDataChanged()
    }

    fun updateOmAdView() {
        // Nothing happens when OM is disabled or there is no current cell.
        if (!omEnabled) return
        getCurrentCell(false)?.let { cell ->
            val currentAweme = getCurrentAweme()
            if (cell is AdFeedCell) {
                if (currentAweme != null && (OmSdkProvider.getManager()?.isOmAd(currentAweme) ?: false)) {
                    OmSdkProvider.getManager()?.setAdViewAndAweme(
                        (cell as AdFeedCell).getAdView(),
                        currentAweme
                    )
                }
            } else {
                // For a non-ad cell, the ad view registration is cleared by passing nulls.
                OmSdkProvider.getManager()?.setAdViewAndAweme(null, null)
            }
        }
    }

    fun onNewAwemeShow(aweme: Aweme) {
        if (SpeedUpSettings.isEnabled()) {
            loadingState?.let { state -> state.hasNewItem = true; state.notifyChanged() }
        } else {
            getFeedListState(true)?.let { state -> state.hasNewItem = true; state.notifyChanged() }
        }
        // Worked example: with currentIndex 3 and 10 items, the insert goes to 4.
        var insertIndex = if (FeedFlags.insertAfterCurrent()) (currentIndex + 1) else getAwemeCount()
        if (FeedFlags.insertAfterCurrent()) {
            // Worked example: with 2 items and currentIndex 5, the index is 6, which is past the
            // end, so it is clamped to 2. An empty adapter clamps to 0.
            if (insertIndex > adapter.getCount()) {
                insertIndex = if (adapter.getCount() <= 0) 0 else adapter.getCount()
                insertAwemeAt(aweme, insertIndex)
            } else {
                insertAwemeAt(aweme, insertIndex)
            }
        } else {
            insertAwemeAtTop(aweme)
        }
        // This needs the pager created in onViewCreated; if it is null, it throws.
        viewPager!!.moveToPosition(insertIndex, false)
        if (isPageShowing()) {
            handleAwemeByType(adapter.getItem(insertIndex))
            refreshProgressBar(this, aweme)
            refreshAwemeState()
            setAwemeForActivity(aweme)
            onPageHidden2()
            FeedPreloadTrigger.run()
            FeedPreloader.getInstance().preload()
            // Showing a new item cancels any running photo-mode download job.
            if (PhotoModeDownloadFragment.downloadJob != null) {
                JobUtils.cancel(
                    PhotoModeDownloadFragment.downloadJob,
                    DefaultCancellation.instance
                )
            }
        }
        // The preload also runs when the page is hidden, but only if it has been shown before and
        // AppSchedulers.current() is null.
        if (!isPageShowing && wasShownBefore && AppSchedulers.current() == null) {
            FeedPreloader.getInstance().preload()
        }
    }

    fun setAwemeForActivity(aweme: Aweme?) {
        // Both steps do nothing when the fragment is detached from its activity.
        activity?.let { activity ->
            AbilityLogger.log(2, "ability_refactor", "setAweme $aweme for activity $activity")
        }
        activity?.let { activity ->
            AccountManager.getAccountService()?.setLoginAweme(activity, aweme)
        }
    }

    open fun isAdFeedPage(): Boolean {
        return false
    }

    open fun insertAwemeAtTop(aweme: Aweme) {
        adapter.dataProvider.items.add(0, aweme)
        adapter.notifyDataChanged()
    }

    fun ensureAdContainer() {
        // Without a container config, no container is created or attached to the holder.
        if (AdContainerSettings.instance.getConfig() == null) return
        val holder = ContainerHolderFactory.get()
        if (adContainer == null) {
            // This requires onViewCreated to have stored the root view.
            val root = rootView!!
            val stub = root.findViewById<ViewStub>(R.id.dcs)!!
            // Once a ViewStub is inflated it is removed from its parent, so a null parent means it
            // was already inflated.
            if (stub.parent != null) {
                adContainer = stub.inflate() as ViewGroup
            }
            if (AdContainerFlags.fixedHeight) {
                // The height is 33dp rounded to pixels. For example, at a density of 2.0 this
                // gives 66px.
                adContainer!!.layoutParams!!.height = DimensionUtils.roundToPx(DimenResolver.dp2px(33f))
            }
        }
        // The container must be an AdContainerLayout, or the cast throws ClassCastException.
        holder.container = adContainer!! as AdContainerLayout
    }

    fun hasFeedAdapter(): Boolean {
        // This lets callers check whether the lateinit adapter is set before touching it, avoiding
        // UninitializedPropertyAccessException.
        return this::adapter.isInitialized
    }
}
