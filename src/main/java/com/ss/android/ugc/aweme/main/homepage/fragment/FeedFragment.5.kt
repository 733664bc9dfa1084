package com.ss.android.ugc.aweme.main.homepage.fragment

import X.ADr
import X.ADs
import X.AE6
import X.AEF
import X.AEO
import X.AbilityRegistry
import X.ActivityListener
import X.ActivityListeners
import X.ActivityResultDispatcher
import X.AdSession
import X.ApiConfig
import X.AppLifecycleObserver
import X.BottomNavConfig
import X.CardController
import X.DataCenterRegistry
import X.DimenExt
import X.DisplayUtils
import X.EnterFromHolder
import X.EnterGuideHolder
import X.EnterGuideSettings
import X.EventCenter
import X.FeedActivityListener
import X.FeedAdapter
import X.FeedArgsParser
import X.FeedGestureDetector
import X.FeedGestureHandler
import X.FeedLayoutChangeListener
import X.FeedLoadMoreLayout
import X.FeedLoadMoreListener
import X.FeedLoadStateListener
import X.FeedLog
import X.FeedPageChangeListener
import X.FeedPageHost
import X.FeedPageType
import X.FeedPagerExperiment
import X.FeedPlayer
import X.FeedPreloadCallback
import X.FeedPreloadManager
import X.FeedRecordCallback
import X.FeedRefreshAbility
import X.FeedRefreshListener
import X.FeedScrollHelper
import X.FeedScrollTracker
import X.FeedSeekBar
import X.FeedTabState
import X.FeedTooltipState
import X.FeedViewPager
import X.FeedVisibilityObserver
import X.FeedVisibilityTracker
import X.FeedWarmUpCallable
import X.FlingDistanceSettings
import X.FragmentTracer
import X.HeaderView
import X.LaunchPhase
import X.LaunchScheduler
import X.LaunchState
import X.LayoutPreloader
import X.ListLoadCallback
import X.ListViewCallback
import X.MathExt
import X.MethodTracer
import X.OffscreenLimitSettings
import X.PhaseTask
import X.PlayerInjector
import X.PlayerKit
import X.PlayerKitConfig
import X.PlayerKitEvent
import X.PlayerKitFactory
import X.PlayerKitServices
import X.PreloadEvents
import X.PreloadExperiment
import X.PreloadObserverRegistry
import X.PullRefreshLayout
import X.RepostDataLoader
import X.ScrollStartCallback
import X.SeekBarHost
import X.SeekBarTimeCallback
import X.SeekBarTimeController
import X.ServiceProvider
import X.SettingsManager
import X.SettleCallback
import X.ShareFinishListener
import X.SimKitConfig
import X.SlideGuideCallback
import X.SlideGuideController
import X.SlideGuideExperiment
import X.StartupOptConfig
import X.TabView
import X.TaskRunner
import X.UiTasks
import X.WorkerConfig
import X.WorkerType
import Y.ACListenerS9S0100000_3
import Y.ACallableS12S0100000_3
import Y.Aq0S10S0200000_3
import Y.Aq0S5S0100000_3
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.adaptation.api.IAdaptationService
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeRecordApiImpl
import com.ss.android.ugc.aweme.datacenter.settings.WorkerConfigSettingEntity
import com.ss.android.ugc.aweme.feed.experiment.SurveyFrequencySettings
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.main.api.FeedApi
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl
import com.tiktok.lite.go.R
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

abstract class FeedFragment : BaseFragment(), ListViewCallback<Aweme>, ListLoadCallback<Aweme>, FeedPageHost, FeedVisibilityObserver {

    @JvmField var viewPager: FeedViewPager? = null
    @JvmField var adapter: FeedAdapter? = null
    @JvmField var refreshLayout: PullRefreshLayout? = null
    @JvmField var loadMoreLayout: FeedLoadMoreLayout? = null
    @JvmField var feedContainer: ViewGroup? = null
    @JvmField var coverImageView: ImageView? = null
    @JvmField var feedPlayer: FeedPlayer? = null
    @JvmField var guideAnchorView: View? = null
    @JvmField var lazyViewStub: ViewStub? = null
    @JvmField var adSession: AdSession? = null
    @JvmField var topView: View? = null
    @JvmField var maskView: View? = null
    @JvmField var scrollHelper: FeedScrollHelper? = null
    @JvmField var gestureDetector: FeedGestureDetector? = null
    @JvmField var argumentFlag: Boolean = false
    @JvmField var seekBarTimeController: SeekBarTimeController? = null
    @JvmField var disablePreloadOpt: Boolean = false
    @JvmField var preloadDelay: Long = 0L
    @JvmField var seekBarContainer: ViewGroup? = null
    @JvmField var surveyCardController: CardController? = null
    @JvmField var cardController: CardController? = null
    @JvmField var seekBar: FeedSeekBar? = null
    @JvmField var tabView: TabView? = null
    @JvmField var headerView: HeaderView? = null
    @JvmField var footerView: TabView? = null
    @JvmField var slideGuideController: SlideGuideController? = null
    @Volatile @JvmField var skipPlayerKitTrace: Boolean = false
    @JvmField var skipEventTracking: Boolean = false
    @JvmField var gestureHandler: FeedGestureHandler? = null
    @JvmField var feedTooltipState: FeedTooltipState? = null
    @JvmField var shareFinishListener: ShareFinishListener? = null
    @JvmField var playerKit: PlayerKit<PlayerKitEvent>? = null
    @JvmField var enterGuideHolder: EnterGuideHolder? = null
    @JvmField var guideSwitchValue: Boolean? = null
    @JvmField var guideSwitchObserved: Boolean = false
    @JvmField var pendingGuideRefresh: Boolean = false
    @JvmField var guideTaskScheduled: Boolean = false
    @JvmField var firstLaunch: Boolean = false
    @JvmField var pendingGuideType: Int? = null
    @JvmField var feedPageType: FeedPageType? = null
    @JvmField val visibilityTrackingEnabled: Lazy<Boolean>
    @JvmField val visibilityTracker: Lazy<FeedVisibilityTracker?>
    @JvmField val activityListener: FeedActivityListener
    @JvmField val guideSwitchObserver: Aq0S5S0100000_3
    @JvmField val recordCallback: FeedRecordCallback
    @JvmField val updateAwemeReceiver: ADr
    @JvmField val lynxStatReceiver: ADs
    @JvmField val userBlockReceiver: ADr
    @JvmField val preloadCallback: FeedPreloadCallback

    open fun initViews(view: View) {
        addMobParam("enter_from", getEnterFrom())
        EnterFromHolder.INS.enterFrom = getEnterFrom()
        if (isEnterGuideEnabled()) {
            if (enterGuideHolder == null) {
                val mobData = getMobData("enter_from")
                val holder = EnterGuideHolder(mobData)
                holder.rootView = view
                holder.guideStub = view.findViewById<View>(R.id.c5p) as ViewStub?
                val guideView = view.findViewById<View>(R.id.c5n)
                if (guideView != null && guideView !is ViewStub) {
                    holder.guideView = guideView
                    holder.guideText = guideView.findViewById<View>(R.id.c5q) as TextView?
                    guideView.setOnClickListener(ACListenerS9S0100000_3(holder, 46))
                    guideView.visibility = 8
                }
                enterGuideHolder = holder
            }
            val switchState = EnterGuideSettings.switchState
            guideSwitchValue = switchState.currentValue() as Boolean?
            if (!guideSwitchObserved) {
                guideSwitchObserved = true
                switchState.observeForever(guideSwitchObserver)
            }
            if (!guideTaskScheduled) {
                guideTaskScheduled = true
                TaskRunner.call(ACallableS12S0100000_3(this, 18), TaskRunner.BACKGROUND_EXECUTOR, null)
            }
            firstLaunch = LaunchState.isFirstLaunch
            if (pendingGuideRefresh) {
                pendingGuideRefresh = false
                if (enterGuideHolder != null) {
                    EnterGuideHolder.applyPendingGuide(pendingGuideType)
                }
                pendingGuideType = null
                val holder = enterGuideHolder
                holder?.refresh()
            }
        }
        val pageType = feedPageType
        feedTooltipState = FeedTooltipState(pageType)
        PageStatesServiceImpl.getInstance().setPageTag(getMobData("enter_from"))
        val args = FeedArgsParser.parse(mArguments)
        argumentFlag = args.flag
        try {
            val extraJson = args.extraJson
            skipEventTracking = JSONObject(extraJson).getBoolean("is_skip_event_tracking")
        } catch (e: Exception) {
            // arguments without the tracking flag keep the default
        }
        feedContainer = view.findViewById<View>(R.id.ckg) as ViewGroup?
        val stubView = view.findViewById<View>(R.id.awx) ?: throw NullPointerException()
        lazyViewStub = stubView as ViewStub
        if (StartupOptConfig.get().delaySpeedUpGuideInit <= 0) {
            if (view.findViewById<View>(R.id.cua) == null) {
                throw NullPointerException()
            }
            adSession = AdSession(view)
        }
        if (SlideGuideExperiment.isEnabled()) {
            val callback = SlideGuideCallback(this)
            slideGuideController = SlideGuideController(view, callback)
        }
        val disablePreload: Boolean
        if (FeedPagerExperiment.useLocalConfig()) {
            disablePreload = FeedPagerExperiment.preloadOptDisabled.value as Boolean
        } else {
            disablePreload = SettingsManager.getInstance().getBoolean(31744, "disable_view_pager_preload_opt", true, false)
        }
        if (disablePreload) {
            disablePreloadOpt = true
            preloadDelay = (FeedPagerExperiment.preloadDelayMs.value as Number).toLong()
            val pager = viewPager!!
            pager.disablePreloadOpt = true
            pager.preloadLimit = 0
        }
        if (FeedPagerExperiment.isScrollOptEnabled()) {
            viewPager!!.scrollOptEnabled = true
        }
        val pager = viewPager!!
        val maxSettleDuration: Int
        if (FeedPagerExperiment.useLocalConfig()) {
            maxSettleDuration = (FeedPagerExperiment.maxSettleDuration.value as Number).toInt()
        } else {
            maxSettleDuration = SettingsManager.getInstance().getInt(31744, "ultra_lite_max_settle_duration_2", true, 600)
        }
        pager.maxSettleDuration = maxSettleDuration
        viewPager!!.flingDistance = (FlingDistanceSettings.value.value as Number).toInt()
        topView = view.findViewById(R.id.d3q)
        maskView = view.findViewById(R.id.arf)
        refreshLayout = view.findViewById<View>(R.id.cgj) as PullRefreshLayout?
        loadMoreLayout = view.findViewById<View>(R.id.bxt) as FeedLoadMoreLayout?
        coverImageView = view.findViewById<View>(R.id.bbs) as ImageView?
        tabView = view.findViewById<View>(R.id.cu6) as TabView?
        headerView = view.findViewById<View>(R.id.cu7) as HeaderView?
        footerView = view.findViewById<View>(R.id.cu8) as TabView?
        view.findViewById<View>(R.id.bcm)
        view.findViewById<View>(R.id.bcn)
        guideAnchorView = view.findViewById(R.id.bcl)
        val seekBarView = view.findViewById<View>(R.id.ddc) as FeedSeekBar?
        seekBar = seekBarView
        if (seekBarView != null) {
            val layoutParams = seekBarView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = MathExt.roundToInt(DimenExt.dpToPx(BottomNavConfig.getBarHeightDp() - 9))
                seekBarView.layoutParams = layoutParams
            }
            seekBarView.y = seekBarView.y - DisplayUtils.dip2Px(context, 2.5f)
        }
        val group: ViewGroup?
        if (useActivityContainer()) {
            val activity = activity ?: throw NullPointerException()
            val content = activity.findViewById<View>(android.R.id.content) ?: throw NullPointerException()
            group = content.findViewById<View>(R.id.byv) as ViewGroup?
        } else {
            group = view as ViewGroup
        }
        seekBarContainer = group
        val bar = seekBar
        if (bar != null && group is SeekBarHost) {
            group.setSeekBarView(bar)
        }
        val timeContainer = view.findViewById<View>(R.id.ddd) as ViewGroup?
        val startTimeView = view.findViewById<View>(R.id.b1u) as TuxTextView?
        val endTimeView = view.findViewById<View>(R.id.d3t) as TuxTextView?
        seekBarTimeController = SeekBarTimeController(seekBar, timeContainer, startTimeView, endTimeView, SeekBarTimeCallback(this))
        if (SurveyFrequencySettings.isEnabled()) {
            surveyCardController = view.findViewById<View>(R.id.ckg) as CardController?
        }
        cardController = view.findViewById<View>(R.id.ckg) as CardController?
        if (!PreloadObserverRegistry.registered && PreloadExperiment.isEnabled()) {
            PreloadObserverRegistry.registered = true
            val listener = PreloadObserverRegistry.listener
            if (listener != null) {
                PreloadEvents.listeners.add(listener)
            }
        }
        if (!skipPlayerKitTrace) {
            MethodTracer.begin("method_create_player_kit_duration", false)
        }
        val preInitTask = AEF(this, 74)
        System.currentTimeMillis()
        preInitTask.invoke()
        val config = PlayerKitConfig()
        config.sceneName = getPlayerScene()
        config.player = feedPlayer
        config.listType = "LIST_ONE"
        playerKit = (PlayerKitServices.get().getService() as PlayerKitFactory).create(config)
        if (feedPageType == FeedPageType.RECOMMEND_FEED) {
            val player = feedPlayer
            if (PlayerInjector.playerRef != null) {
                FeedLog.println(6, "ability_refactor", "player already set, change instance")
            }
            FeedLog.println(2, "ability_refactor", "injected player instance")
            PlayerInjector.playerRef = WeakReference(player)
        }
        if (!skipPlayerKitTrace) {
            MethodTracer.end("method_create_player_kit_duration", false)
        }
        CreativeRecordApiImpl.getInstance().addRecordCallback(recordCallback)
        val newAdapter = createAdapter()
        adapter = newAdapter
        viewPager!!.setAdapter(newAdapter)
        val activity = activity
        if (activity != null) {
            val listener = activityListener
            val key = ActivityListeners.keyOf(activity)
            val map = ActivityListeners.listeners
            var set = map[key]
            if (set == null) {
                set = CopyOnWriteArraySet()
                map[key] = set
            }
            // register the listener only once per activity
            var absent = true
            for (ref in set) {
                if (ref.get() == listener) {
                    absent = false
                }
            }
            if (absent) {
                set.add(WeakReference<ActivityListener>(listener))
            }
        }
        val populateSplit: Boolean
        if (FeedPagerExperiment.useLocalConfig()) {
            populateSplit = FeedPagerExperiment.populateSplitEnabled.value as Boolean
        } else {
            populateSplit = SettingsManager.getInstance().getBoolean(31744, "viewpager_populate_split_opt", true, false)
        }
        if (populateSplit) {
            viewPager!!.populateSplitOpt = true
        }
        viewPager!!.offscreenLimit = (OffscreenLimitSettings.value.value as Number).toInt()
        if (SimKitConfig.enabled) {
            viewPager!!.tag = "SIM_KIT_VIDEO_CONTAINER_LIST_TAG"
        }
        refreshLayout!!.viewPager = viewPager
        val pagerForListener = viewPager!!
        val adapterForListener = adapter
        val pageChangeListener = FeedPageChangeListener(this, adapterForListener)
        pagerForListener.pageChangeListeners.add(pageChangeListener)
        viewPager!!.addOnLayoutChangeListener(FeedLayoutChangeListener(this))
        val adaptContainer = feedContainer!!.findViewById<View>(R.id.dfv) as ViewGroup?
        IAdaptationService.get().adaptContainer(adaptContainer)
        if (FeedPagerExperiment.isScrollOptEnabled()) {
            val scrollPager = viewPager!!
            scrollPager.scrollStartCallback = ScrollStartCallback(this)
            scrollPager.settleCallback = SettleCallback(this)
        }
        val fpsMonitorTask = AEF(this, 66)
        if (StartupOptConfig.get().delayFPSMonitor > 0) {
            val phase = LaunchPhase.COLD_START_COMPLETED
            LaunchScheduler.post(PhaseTask(phase, fpsMonitorTask, 0L))
        } else {
            fpsMonitorTask.invoke()
        }
        refreshLayout!!.onRefreshListener = FeedRefreshListener(this)
        val swipeLayout = refreshLayout!!
        val spinnerStart = DisplayUtils.dip2Px(activity, 49.0f).toInt()
        val spinnerEnd = DisplayUtils.dip2Px(activity, 113.0f).toInt()
        // place the refresh spinner between 49dp and 113dp without scaling
        swipeLayout.scale = false
        swipeLayout.originalOffsetTop = spinnerStart
        swipeLayout.spinnerOffsetEnd = spinnerEnd
        swipeLayout.usingCustomStart = true
        swipeLayout.reset()
        swipeLayout.refreshing = false
        loadMoreLayout!!.loadMoreListener = FeedLoadMoreListener(this)
        loadMoreLayout!!.stateListener = FeedLoadStateListener(this)
        loadMoreLayout!!.setup()
        val moreLayout = loadMoreLayout!!
        val layoutPager = viewPager
        val layoutRefresh = refreshLayout
        moreLayout.viewPager = layoutPager
        moreLayout.refreshLayout = layoutRefresh
        val handler = FeedGestureHandler(this)
        gestureDetector = FeedGestureDetector(handler)
        gestureHandler = handler
        scrollHelper = FeedScrollHelper(this)
        FeedTabState.enterFrom = getEnterFrom()
        TaskRunner.callInBackground(FeedWarmUpCallable(this))
        if (isMainFeed()) {
            FeedPreloadManager.callback = preloadCallback
            if (FeedPreloadManager.observer == null) {
                FeedPreloadManager.observer = AE6.`get$arr$`(100)
            }
            FeedPreloadManager.events.subscribe(FeedPreloadManager.observer)
        }
        val refreshAbility = FeedRefreshAbility
        if (FeedRefreshAbility.isEnabled()) {
            val liteContext = this.liteContext
            val registry = liteContext.getAbility(AbilityRegistry::class.java)
            registry?.register(refreshAbility)
            if (isMainFeed()) {
                FeedRefreshAbility.refreshEvent.observe(this, Aq0S10S0200000_3(liteContext, this, 13))
            }
        }
        val tracker = FeedScrollTracker.get(getEnterFrom())
        tracker?.attach(viewPager, adapter)
        val factory = ServiceProvider.getService(IRetrofitFactory::class.java, false, 14) as IRetrofitFactory?
        if (factory != null) {
            val client = factory.create(ApiConfig.API_HOST)
            if (client != null) {
                val api = client.retrofit.create(FeedApi::class.java)
                if (api != null) {
                    val workerKey = WorkerType.REPOST.key
                    val entity = WorkerConfigSettingEntity("", 300000, 2000, 20, 2,
                            "TimeDelayDataLoadStrategy", false)
                    entity.dataLoadDelay = 1000
                    entity.jobMaxCount = 50
                    val loader = RepostDataLoader(api)
                    val workerConfig = WorkerConfig(workerKey, entity, loader)
                    val workers = DataCenterRegistry.workers
                    if (!workers.containsKey(workerKey)) {
                        if (!DataCenterRegistry.initialized) {
                            DataCenterRegistry.initialized = true
                            DataCenterRegistry.lifecycle.addObserver(AppLifecycleObserver())
                        }
                        workers[workerKey] = workerConfig
                    }
                }
            }
        }
    }

    open fun afterViewsInit() {}

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        ActivityResultDispatcher.get().dispatch(activity, this, requestCode, resultCode, intent, null)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (visibilityTrackingEnabled.value) {
            val tracker = visibilityTracker.value
            if (tracker != null && !tracker.observers.contains(this)) {
                tracker.observers.add(this)
                if (!FeedVisibilityTracker.started) {
                    FeedVisibilityTracker.started = true
                    UiTasks.postToMain(AEO(13))
                }
            }
        }
        val activity = activity ?: return
        val listener = ShareFinishListener(activity)
        EventCenter.register("share_video_finish", listener)
        shareFinishListener = listener
        EventCenter.register("update_current_aweme", updateAwemeReceiver)
        EventCenter.register("userBlockSuccess", userBlockReceiver)
        EventCenter.register("lynx_update_aweme_stat", lynxStatReceiver)
        updateEventRegistration(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        FragmentTracer.traceCreateView(this)
        System.currentTimeMillis()
        val context = context ?: throw NullPointerException()
        return LayoutPreloader.inflate(context as Activity, R.layout.fragment_feed, container, false)
    }
}
