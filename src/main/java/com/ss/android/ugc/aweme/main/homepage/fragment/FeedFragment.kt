package com.ss.android.ugc.aweme.main.homepage.fragment

import X.ADr
import X.ADs
import X.AE6
import X.AEA
import X.AEF
import X.AEH
import X.AEO
import X.AbTestManager
import X.AbilityBase
import X.AbilityRegistry
import X.AccountListener
import X.ActivityListener
import X.ActivityListeners
import X.ActivityResultDispatcher
import X.AdEventBuilder
import X.AdEventFactory
import X.AdItem
import X.AdSession
import X.AdTracker
import X.AdUtils
import X.AnalyticsHelper
import X.ApiConfig
import X.AppConfigHelper
import X.AppContextHolder
import X.AppDialogState
import X.AppLifecycleObserver
import X.AreaInfoManager
import X.AsyncBindSettings
import X.AuthorIdUtils
import X.AutoPlayController
import X.AwemeAdChecker
import X.AwemeCache
import X.AwemeCallback
import X.AwemeCard
import X.AwemeChangedEvent
import X.AwemeDebugHost
import X.AwemeDebugSwitch
import X.AwemeExtractor
import X.AwemeFilterUtils
import X.AwemeListener
import X.AwemePlayHolder
import X.AwemeStatListener
import X.AwemeStatusEvent
import X.AwemeStatusUtils
import X.AwemeTrackHelper
import X.AwemeViewHolder
import X.BackgroundTasks
import X.BitrateSettings
import X.BitrateStats
import X.BlockUserEvent
import X.BottomNavConfig
import X.CardController
import X.ClearMode
import X.ClearModeState
import X.ColdBootUserHelper
import X.ColdStartState
import X.CollectGuideSetting
import X.CollectStatusUpdate
import X.ComponentHolder
import X.ComponentHolder2
import X.CurrentAwemeHolder
import X.CurrentUserHolder
import X.CurrentUserProvider
import X.DataCenterRegistry
import X.DebugContentParser
import X.DimenExt
import X.DisplayUtils
import X.DownloadShareDialogHolder
import X.DraftHelper
import X.EarlyPlayConfig
import X.EmptyItem
import X.EmptyViewFactory
import X.Encoder
import X.EndStatusHelper
import X.EnterFromHolder
import X.EnterGuideHolder
import X.EnterGuideSettings
import X.ErrorViewFactory
import X.EventBus
import X.EventCenter
import X.AppLogEventLogger
import X.ExtraParamsUtils
import X.FakeAwemeDeleteEvent
import X.FeatureCheck
import X.FeatureFlags
import X.FeedAbilityHolder
import X.FeedActionListener
import X.FeedActivityListener
import X.FeedAdapter
import X.FeedArgsParser
import X.FeedBarView
import X.FeedCache
import X.FeedCacheFolder
import X.FeedCacheSettings
import X.FeedCacheTask
import X.FeedCard
import X.FeedCardBase
import X.FeedCleaner
import X.FeedCompanion
import X.FeedComponent
import X.FeedConfigHolder
import X.FeedConfigLoader
import X.FeedDataOwner
import X.FeedEvent
import X.FeedEventBus
import X.FeedFragmentProvider
import X.FeedGestureDetector
import X.FeedGestureHandler
import X.FeedGuideController
import X.FeedHelper
import X.FeedItem
import X.FeedItemChange
import X.FeedItemHolder
import X.FeedItemListener
import X.FeedItemRecord
import X.FeedItemReporter
import X.FeedItemUtils
import X.FeedLayoutChangeListener
import X.FeedLazyInitializer
import X.FeedListHelper
import X.FeedListReporter
import X.FeedListState
import X.FeedListTask
import X.FeedListView
import X.FeedListener
import X.FeedLoadMoreLayout
import X.FeedLoadMoreListener
import X.FeedLoadMoreView
import X.FeedLoadState
import X.FeedLoadStateListener
import X.FeedLoadStats
import X.FeedLoadStatsReporter
import X.FeedLoadingSettings
import X.FeedLog
import X.FeedLogger
import X.FeedMessageReceiver
import X.FeedNavHelper
import X.FeedObserver
import X.FeedPageAbilityKey
import X.FeedPageChangeListener
import X.FeedPageController
import X.FeedPageHost
import X.FeedPageType
import X.FeedPagerAdapter
import X.FeedPagerExperiment
import X.FeedPerfMonitor
import X.FeedPlayListener
import X.FeedPlayer
import X.FeedPopupChecker
import X.FeedPrefetchConfig
import X.FeedPreloadCallback
import X.FeedPreloadManager
import X.FeedPreloadState
import X.FeedRecordCallback
import X.FeedRefreshAbility
import X.FeedRefreshLayout
import X.FeedRefreshListener
import X.FeedRefreshStats
import X.FeedRegistryHolder
import X.FeedScene
import X.FeedScrollHelper
import X.FeedScrollTracker
import X.FeedSeekBar
import X.FeedSession
import X.FeedShowReporter
import X.FeedSource
import X.FeedStateAbilityHolder
import X.FeedStateCenter
import X.FeedStateException
import X.FeedStateHolder
import X.FeedStatusHelper
import X.FeedSwitchFlags
import X.FeedSwitchManager
import X.FeedSwitchSettings
import X.FeedTabState
import X.FeedTabUtils
import X.FeedTooltipState
import X.FeedTracker
import X.FeedType
import X.FeedVideoHolder
import X.FeedView
import X.FeedVisibilityObserver
import X.FeedVisibilityTracker
import X.FeedWarmUpCallable
import X.FirstFeedConfig
import X.FirstFeedReporter
import X.FirstFeedStateHolder
import X.FirstFeedTracker
import X.FirstPlayGuard
import X.FlingDistanceSettings
import X.FollowAbilityHolder
import X.FragmentStack
import X.FragmentTracer
import X.GuideStore
import X.HeaderView
import X.HolderEvent
import X.HomeTabChecker
import X.HomeTabMonitor
import X.HomeTracker
import X.HostActivity2
import X.IAwemePredicate
import X.IdleHandler
import X.IdleSwitch
import X.IdleTaskManager
import X.ImageItem
import X.InAppPushFilter
import X.InAppToast
import X.InnerPushMessageType
import X.InnerPushPageList
import X.InnerPushSource
import X.InterestGuidanceCard
import X.InterestGuideConfig
import X.InterestGuideLauncher
import X.LaunchEvent
import X.LaunchEventTask
import X.LaunchEvents
import X.LaunchMarkConfig
import X.LaunchMarks
import X.LaunchPhase
import X.LaunchScheduler
import X.LaunchStage
import X.LaunchState
import X.LaunchTimeHolder
import X.LaunchTracer
import X.LaunchTracker
import X.LayoutAbilityHolder
import X.LayoutPreloader
import X.LikeAbilityHolder
import X.ListDataProvider
import X.ListLoadCallback
import X.ListUtils
import X.ListViewCallback
import X.LiveItem
import X.LiveItemHolder
import X.LoadEvent
import X.LoadMoreSettings
import X.LoadMoreStatusView
import X.LoadTimer
import X.LoadingState
import X.LoadingViewBinder
import X.LoadingViewFactory
import X.LogPbHelper
import X.LynxPanel
import X.MarkEvent
import X.MarkEventBus
import X.MarkEventTask
import X.MathExt
import X.MediaBoxFlags
import X.MethodTracer
import X.MonitorReporter
import X.MusicAbilityHolder
import X.NetworkObserverHolder
import X.NetworkRetryHelper
import X.NetworkState
import X.OffscreenLimitSettings
import X.PageCallback
import X.PageHost
import X.PageScrollHelper
import X.PageState
import X.PageStatus
import X.PageVisibilityListener
import X.PanelController
import X.PanelState
import X.PanelStateManager
import X.PhaseTask
import X.PhotoItemHolder
import X.PhotoRefreshReporter
import X.PlayParamReceiver
import X.PlayParamsBuilder
import X.PlayTarget
import X.PlayableViewHolder
import X.PlaybackController
import X.PlaybackState
import X.PlayerInjector
import X.PlayerKit
import X.PlayerKitConfig
import X.PlayerKitEvent
import X.PlayerKitFactory
import X.PlayerKitServices
import X.PlayerManager
import X.PreloadEvents
import X.PreloadExperiment
import X.PreloadObserverRegistry
import X.PreloadSettings
import X.PreloadStrategy
import X.PreloaderConfig
import X.PresenterHolder
import X.ProfileAbilityHolder
import X.ProgressBarHelper
import X.PublishToRecommendSetting
import X.PullRefreshLayout
import X.PushEnterSource
import X.PushPermissionParams
import X.PushRedirectChecker
import X.RecommendFeedMonitor
import X.RecommendHelper
import X.RecommendListCache
import X.RecommendTracker
import X.RefreshAbilityHolder
import X.RefreshSource
import X.RefreshStartListener
import X.RefreshTracker
import X.RepostDataLoader
import X.RepostHelper
import X.ResumeBlocker
import X.ReviewToastConfig
import X.ReviewToastSettings
import X.ScrollStartCallback
import X.ScrollState
import X.SearchAbilityHolder
import X.SearchEntranceHelper
import X.SearchEventCallback
import X.SeekBarContainer
import X.SeekBarController
import X.SeekBarHost
import X.SeekBarTimeCallback
import X.SeekBarTimeController
import X.SelfAwemeUtils
import X.ServiceHub
import X.ServiceLazy
import X.ServiceProvider
import X.ServiceRegistry
import X.SettingsManager
import X.SettleCallback
import X.ShareAbilityHolder
import X.ShareFinishListener
import X.ShareGuideHelper
import X.ShareSession
import X.SimKitConfig
import X.SingleProfileExperimentUtil
import X.SlideGuideCallback
import X.SlideGuideController
import X.SlideGuideExperiment
import X.SparkHolderStore
import X.SparkKeys
import X.SparkType
import X.SpeedSettings
import X.SpeedUpSettings
import X.SplashState
import X.StartupOptConfig
import X.StaticItemHolder
import X.StatusBarOwner
import X.StatusBarOwnerHelper
import X.StatusListener
import X.StatusReporter
import X.StatusViewSizer
import X.StickerAbilityHolder
import X.StoryArchFeature
import X.StoryItem
import X.StoryShareUtils
import X.StringTable
import X.StringUtils
import X.SurveyState
import X.SurveyStatus
import X.SurveyView
import X.SurveyViewHolder
import X.SwipeRefreshView
import X.SystemToast
import X.TabLeaveHandler
import X.TabView
import X.TaskDispatchers
import X.TaskExecutor2
import X.TaskExecutors
import X.TaskLauncher
import X.TaskRunner
import X.TaskWrapper
import X.ToastBuilder
import X.TooltipState
import X.TrackPageAbility
import X.TriggerType
import X.UiTaskRunner
import X.UiTasks
import X.UpdateAwemeListener
import X.UrlTracker
import X.UserUtils
import X.VideoAbilityHolder
import X.VideoItem
import X.VideoItemHolder
import X.VideoPlayerManager
import X.VideoRefreshReporter
import X.ViewPagerConfig
import X.VvMonitor
import X.WorkerConfig
import X.WorkerType
import Y.ACListenerS9S0100000_3
import Y.ACallableS12S0100000_3
import Y.ACallableS8S0200000_3
import Y.ARunnableS2S0100000_3
import Y.ARunnableS5S1100000_3
import Y.Aq0S10S0200000_3
import Y.Aq0S5S0100000_3
import Y.CallableAdapter
import Y.LoadingSetupListener
import Y.ObserverAdapter2
import Y.RemoveRunnable
import Y.RunnableAdapter
import Y.ShowRunnable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.ad.promote.CommercePromoteService
import com.ss.android.ugc.aweme.adaptation.api.IAdaptationService
import com.ss.android.ugc.aweme.api.IFeedService
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeRecordApiImpl
import com.ss.android.ugc.aweme.datacenter.settings.WorkerConfigSettingEntity
import com.ss.android.ugc.aweme.feed.cache.util.FeedCacheUtils
import com.ss.android.ugc.aweme.feed.experiment.SurveyFrequencySettings
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.BitRate
import com.ss.android.ugc.aweme.feed.recommend.impl.FeedPlayNumServiceImpl
import com.ss.android.ugc.aweme.friends.fragment.FriendsFeedFragment
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl
import com.ss.android.ugc.aweme.innerpush.model.InnerPushConfig
import com.ss.android.ugc.aweme.innerpush.model.InnerPushMessage
import com.ss.android.ugc.aweme.innerpush.model.InnerPushUITemplate
import com.ss.android.ugc.aweme.journey.NewUserJourneyService
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.main.api.FeedApi
import com.ss.android.ugc.aweme.main.homepage.seekbar.view.VideoSeekBarMaskView
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.feed.model.Video
import com.ss.android.ugc.aweme.network.INetworkObserverService
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl
import com.ss.android.ugc.aweme.photomode.ab.ImagePreloadConfig
import com.ss.android.ugc.aweme.photomode.photodownload.PhotoModeDownloadFragment
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.ss.android.ugc.aweme.pushapi.IPushApi
import com.ss.android.ugc.aweme.repost.model.RepostListResponse
import com.ss.android.ugc.aweme.service.NewUserFeedSignalService
import com.ss.android.ugc.aweme.spark.api.IHeadlessService
import com.ss.android.ugc.aweme.spark.util.ISparkService
import com.tiktok.lite.go.R
import common.Ability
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
import common.ChunkHelper
import common.ChunkInfo
import common.CommentAbility
import common.CommentAbilityHolder
import common.ConsentFeature
import common.ContainerHolderFactory
import common.CountEventObserver
import common.CurrentFeedState
import common.DefaultCancellation
import common.DimenResolver
import common.DimensionUtils
import common.EnterGuide
import common.EventFactory
import common.EventObserver
import common.FeedCell
import common.FeedConfig
import common.FeedContext
import common.FeedDataHelper
import common.FeedFlags
import common.FeedFragmentAbility
import common.FeedHostComponent
import common.FeedLifecycleCallbacks
import common.FeedListPresenter
import common.FeedLoader
import common.FeedLoadingState
import common.FeedPageAbility
import common.FeedPageComponent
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
import common.FeedStateAbility
import common.FeedStatusView
import common.FeedSubAbility
import common.FeedSubAbilityHolder
import common.FeedSwitchConfig
import common.FeedTabBinder
import common.FeedViewPager
import common.FollowAbility
import common.FragmentCallback
import common.JobUtils
import common.LikeAbility
import common.LiteContextHolder
import common.MapUtils
import common.MusicAbility
import common.OmSdkProvider
import common.PageAbility
import common.PendingAwemeSwitch
import common.PlaceholderFeedCell
import common.PlayAbility
import common.PlayAbilityHolder
import common.PrefetchManager
import common.PreloadConfig
import common.PreloadConfigHolder
import common.PresenterFlags
import common.ProfileAbility
import common.ProfileAbilityImpl
import common.RefreshAbility
import common.SearchAbility
import common.SearchAbilityImpl
import common.ShareAbility
import common.SharedStateStore
import common.StatusBarAbility
import common.StatusView
import common.VideoAbility
import common.WorkDispatchers
import converter.FeedItemConverter
import handler.FeedHandler
import ik.MainThreadHandler
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.Lazy
import listener.ListenerRegistry
import org.json.JSONObject
import playparam.PlayParam
import tasks.PendingRemoveRunnable
import tasks.PlayerManagerTask
import tasks.RefreshRunnable

/**
 * Abstract base for the feed page. It owns the pager, adapter and player state, and exposes its
 * Aweme list through FeedDataOwner and ListDataProvider.
 *
 * 首页 Feed 流页面基类。
 *
 * 管理 FeedViewPager 与播放控制。
 */
abstract class FeedFragment :
    BaseFragment(),
    FeedDataOwner<Aweme>,
    ListDataProvider<Aweme>,
    PageVisibilityListener,
    StatusBarOwner,
    FeedListView<Aweme>,
    FeedLoadMoreView<Aweme>,
    RefreshStartListener,
    FeedPlayListener,
    ListViewCallback<Aweme>,
    ListLoadCallback<Aweme>,
    FeedPageHost,
    FeedVisibilityObserver,
    AwemeListObserver<Aweme?>,
    AwemeItemCallback<Aweme?>,
    FeedPageComponent,
    FeedHostComponent {

    /**
     * Fields here are static, so every FeedFragment instance reads and overwrites the same values.
     * firstRecommendAid and lastPlayedAid are shared by every feed fragment in the process, not
     * kept per instance.
     */
    companion object {
        // from FeedFragment.4.kt
        /**
         * Compared with each aweme's aid to flag the first recommended item in stats.
         */
        @JvmField
        var firstRecommendAid: String? = null
        // from FeedFragment.kt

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
                val eventLogger = AppLogEventLogger.get()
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
        // from FeedFragment.2.kt

        @JvmField
        var lastPlayedAid: String? = null
        // from FeedFragment.3.kt
        @JvmField
        var lastPlayKey: String? = null
    }

    // ---- from FeedFragment.kt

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
    // ---- from FeedFragment.3.kt
    @JvmField
    var feedAdapter: FeedItemRecord? = null
    // ---- from FeedFragment.kt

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
    // ---- from FeedFragment.6.kt
    @JvmField var hasPreloaded: Boolean = false
    @JvmField var guideShown: Boolean = false
    @JvmField var hasInitialized: Boolean = false
    // ---- from FeedFragment.kt

    @JvmField
    var progressBarHelper: ProgressBarHelper? = null

    @JvmField
    var removeRunnable: RemoveRunnable? = null
    // ---- from FeedFragment.4.kt
    /**
     * Volatile because the value is read while building stats and may be written from another
     * thread.
     */
    @Volatile @JvmField var isPlayerReady = false
    // ---- from FeedFragment.kt

    @JvmField
    var lastResumeTime = 0L

    @JvmField
    var pendingSwitchTaskCanceled = false

    @JvmField
    var refreshCount = 0

    @JvmField
    var currentCard: FeedCard? = null
    // ---- from FeedFragment.6.kt
    @JvmField var hasTrackedLoad: Boolean = false
    // ---- from FeedFragment.kt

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
    // ---- from FeedFragment.8.kt

    // --- Core fields ---
    var viewPager: FeedViewPager? = null
    // ---- from FeedFragment.3.kt
    @JvmField
    var adapter: AbilityBase? = null
    // ---- from FeedFragment.2.kt

    lateinit var statusHelper: FeedStatusHelper

    @JvmField
    var emptyViewStub: ViewStub? = null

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
    val playProgressMap = HashMap<String, Long>()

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
        for (i in viewPager!!.childCount - 1 downTo 0) {
            val tag = viewPager!!.getChildAt(i).getTag(R.id.bcq)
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
    // ---- from FeedFragment.3.kt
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
    var showInAppToast = false
    @JvmField
    var dataHelper: ProgressBarHelper? = null
    @JvmField
    var feedTooltipState: TooltipState? = null
    @JvmField
    var pageScrollHelper: PageScrollHelper? = null
    @JvmField
    val playStartTimes = HashMap<String, Long>()
    @JvmField
    val downloadStatusKey = ""
    @JvmField
    val awemeLiveData: Lazy<IAwemePredicate?> = lazy {
        ServiceRegistry.getService(IAwemePredicate::class.java, false, 14) as IAwemePredicate?
    }
    @JvmField
    var loadStartTime: Long = 0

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
    // ---- from FeedFragment.5.kt
    @JvmField var feedContainer: ViewGroup? = null
    // ---- from FeedFragment.4.kt
    @JvmField var speedController: PlaybackController? = null
    @JvmField var indexInPage = 0
    @JvmField var userVisible = false
    @JvmField var hasFirstPage = false
    @JvmField var feedScrollHelper: FeedScrollHelper? = null
    @JvmField var feedListener: FeedListener? = null
    @JvmField var pendingRefresh = false
    @JvmField var feedStateHolder: FeedStateHolder? = null
    lateinit var lazyConfig: Lazy<*>
    lateinit var lazyEnabled: Lazy<*>
    lateinit var lazyPageList: Lazy<*>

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
    // ---- from FeedFragment.5.kt
    @JvmField var loadMoreLayout: FeedLoadMoreLayout? = null
    @JvmField var coverImageView: ImageView? = null
    @JvmField var feedPlayer: FeedPlayer? = null
    @JvmField var guideAnchorView: View? = null
    @JvmField var lazyViewStub: ViewStub? = null
    @JvmField var topView: View? = null
    @JvmField var gestureDetector: FeedGestureDetector? = null
    @JvmField var argumentFlag: Boolean = false
    @JvmField var seekBarTimeController: SeekBarTimeController? = null
    @JvmField var disablePreloadOpt: Boolean = false
    @JvmField var preloadDelay: Long = 0L
    @JvmField var seekBarContainer: ViewGroup? = null
    @JvmField var surveyCardController: CardController? = null
    @JvmField var seekBar: FeedSeekBar? = null
    @JvmField var tabView: TabView? = null
    @JvmField var footerView: TabView? = null
    @JvmField var slideGuideController: SlideGuideController? = null
    @Volatile @JvmField var skipPlayerKitTrace: Boolean = false
    @JvmField var skipEventTracking: Boolean = false
    @JvmField var gestureHandler: FeedGestureHandler? = null
    @JvmField var shareFinishListener: ShareFinishListener? = null
    @JvmField var playerKit: PlayerKit<PlayerKitEvent>? = null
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
    // ---- from FeedFragment.6.kt
    @JvmField val feedServiceLazy: Lazy<IFeedService>
    @JvmField val lynxStatListener: AwemeStatListener
    @JvmField val currentAwemeListener: UpdateAwemeListener
    @JvmField val userBlockListener: UpdateAwemeListener
    @JvmField val holderLazy: Lazy<FeedRegistryHolder?>
    @JvmField var shareSession: ShareSession? = null
    @JvmField var enterGuide: EnterGuideHolder? = null
    @JvmField var accountListener: AccountListener? = null
    @JvmField var hasShownTip: Boolean = false
    @JvmField val statusListener: StatusListener
    @JvmField val redirectObserver: ObserverAdapter2
    @JvmField var containerView: ViewGroup? = null
    @JvmField var feedViewHolder: PresenterHolder<FeedView>? = null
    @JvmField var position: Int = 0
    @JvmField var hideRunnable: RunnableAdapter? = null

    override fun onDestroy() {
        super.onDestroy()

        if (FeedTabUtils.isFeedTab(getTabName())) {
            // Only feed tabs register in this list, so only they remove themselves.
            holderLazy.value?.let { (it.fragments as ArrayList<Any?>).remove(this) }
        }

        // This scroll state is static and shared. The loader is unregistered from the bus before
        // being dropped so the bus keeps no reference to it.
        if (isPlayerEnabled()) {
            ScrollState.currentTarget = null
            ScrollState.loader?.let { ScrollState.bus.unregister(it); ScrollState.loader = null }
            ScrollState.offsetX = 0
            ScrollState.offsetY = 0
        }

        accountListener?.let {
            // The field is cleared before removal so a repeated call finds nothing to remove.
            accountListener = null
            AccountManager.instance().removeLoginListener(it)
        }

        hideRunnable?.let {
            HandlerHook.viewRemoveCallbacks(containerView, it)
        }

        setIdleTasksEnabled(false)
        getPlayerManager()?.stop(getLogTag())
        CreativeRecordApiImpl.instance().unregister(awemeCallback)
        CreativeRecordApiImpl.instance().unregister(recordCallback)

        // Only the recommend feed clears the shared feed cache.
        if (feedType == FeedType.RECOMMEND_FEED) {
            FeedCache.cached = null
        }

        getActivity()?.let { activity ->
            val listener = statusListener
            val set = AwemeExtractor.listenerMap[AwemeExtractor.keyOf(activity)]
            if (set != null) {
                // The last reference pointing at this listener is the one dropped
                var reference: WeakReference<AwemeListener>? = null
                // Entries whose referent has been collected compare unequal to the listener and
                // stay in the set.
                for (item in set) {
                    if (item.get() == listener) {
                        reference = item
                    }
                }
                if (reference != null) {
                    set.remove(reference)
                }
            }
        }

        autoPlayController?.let { controller ->
            controller.progress = 0
            controller.isPaused = false
            controller.isActive = false
            // The tick runnable is removed from the host view so it cannot fire after destruction.
            HandlerHook.viewRemoveCallbacks(controller.hostView, controller.tickRunnable)
            controller.configHolder?.let {
                NetworkObserverHolder.get().unregister(it)
            }
        }

        EventBus.unregister("lynx_update_aweme_stat", lynxStatListener)
        EventBus.unregister("update_current_aweme", currentAwemeListener)
        EventBus.unregister("userBlockSuccess", userBlockListener)
        EventCenter.unregister("update_current_aweme", updateAwemeReceiver)
        EventCenter.unregister("userBlockSuccess", userBlockReceiver)
        EventCenter.unregister("lynx_update_aweme_stat", lynxStatReceiver)
        shareFinishListener?.let {
            EventCenter.unregister("share_video_finish", it)
            shareFinishListener = null
        }

        if (hasFeedAdapter()) {
            // Only ComponentHolder2 entries get their inner fragment's onDestroyView here. Every
            // component's own onDestroyView runs in onDestroyView.
            adapter!!.components?.let { components ->
                if (components.isNotEmpty()) {
                    components.entries.filter { it.value is ComponentHolder2 }.forEach {
                        (it.value as ComponentHolder2).fragment.onDestroyView()
                    }
                }
            }
        }

        val hostActivity = getActivity()
        if (ShareGuideHelper.guide != null) {
            ShareGuideHelper.dismiss(hostActivity, true)
        }

        // A registered share session is unregistered before the remaining cleanup
        val session = shareSession
        if (session != null) {
            EventBus.unregister("share_video_finish", session)
            shareSession = null
        }
        reportVideoSwitch(true)
        resetState()

        if (isSpecialFeed()) {
            IncentiveServiceImpl.getInstance().forEachAweme(getFeedType(), null)
        }

        // Translated descriptions are cleared on both the current and the previous aweme.
        StatusReporter.currentAweme?.let {
            it.transDesc = null
            it.ellipsizeTransDesc = null
        }

        StatusReporter.previousAweme?.let {
            it.transDesc = null
            it.ellipsizeTransDesc = null
        }

        if (FeatureFlags.isEnabled(64)) {
            feedListener?.callback = null
            val player = getPlayerManager()
            player?.setSurface(null)
        }

        val type = feedType
        val tracker = FeedTracker.currentFragment
        // Shared tracker state is reset only while it still points at this fragment, so a fragment
        // that has already taken over keeps its state. The feed type falls back to RECOMMEND_FEED.
        if (tracker == this) {
            FeedTracker.currentFragment = null
            FeedTracker.feedType = FeedType.RECOMMEND_FEED
            FeedTracker.lastAwemeId = null
            FeedTracker.lastExtra = null
            FeedLogger.current = null
        }

        Objects.toString(type)
    }

    override fun onDestroyView() {
        if (isFriendsFeed()) {
            // The observer is unregistered only if it was registered. Resetting the flag makes a
            // second call skip this.
            if (hasPreloaded) {
                PushRedirectChecker.manager.unregister(redirectObserver)
                hasPreloaded = false
            }

            // The flag is cleared before scheduling, so the task runs once per initialization.
            if (hasInitialized) {
                hasInitialized = false
                TaskExecutor2.execute(CallableAdapter(this, 21), TaskExecutor2.defaultExecutor, null)
            }

            // Pending guide callbacks are removed and the view is hidden before its references are
            // dropped.
            enterGuide?.let { guide ->
                guide.view?.let {
                    HandlerHook.viewRemoveCallbacks(it, guide.runnable)
                }
                guide.view?.let { it.visibility = View.GONE }
                guide.listener = null
                guide.view = null
                guide.tipView = null
            }

            // Guide state is reset so the next view starts with no guide or tip shown.
            enterGuide = null
            cachedFlag = null
            guideShown = false
            hasShownTip = false
            hasTrackedLoad = false
        }

        super.onDestroyView()
        feedViewHolder?.release()

        if (hasFeedAdapter()) {
            adapter!!.components?.let { components ->
                if (components.isNotEmpty()) {
                    components.entries.forEach {
                        it.value.onDestroyView()
                    }
                }
            }
        }

        val aweme = getCurrentAweme()
        if (aweme != null) {
            // Third-party ads are logged through AdTracker instead of the play report.
            if (!aweme.is3rdAd) {
                getContext()?.let {
                    val groupId = aweme.aid
                    val manager = getPlayerManager()
                    val videoInfo = manager?.getVideoInfo()
                    // With no video info, the reported playback position is 0.
                    var position = 0L
                    if (videoInfo != null) {
                        position = videoInfo.currentPosition
                    }
                    // Local position shadows the field. The field is zero-based, so reporting 1 +
                    // this.position makes item 0 report as 1.
                    PlaybackState.reportPlay(1 + this.position,
                            position, aweme, groupId)
                }
            } else {
                AdTracker.logAd(null, aweme)
            }
        }

        var reference: Reference<*>? = null
        for (item in FeedFragmentProvider.fragments()) {
            if (item.get() == this) {
                reference = item
            }
        }
        FeedFragmentProvider.fragments().remove(reference)
        // feedType must be set by this point, or this call throws.
        feedServiceLazy.value.onDetach(getContext(), feedType!!.value)

        if (isPlayerEnabled()) {
            SparkHolderStore.holder?.let { holder ->
                holder.spark?.release()
                holder.spark = null
                holder.hostView?.removeAllViews()
                // The host view is detached only when it still has a parent.
                if (holder.hostView?.parent != null) {
                    holder.parent.removeView(holder.hostView)
                }
                holder.hostView = null
            }

            // The store is cleared even when no holder was present.
            SparkHolderStore.holder = null
            SparkHolderStore.parent = null

            ActivityStack.getTopActivity()?.let {
                // The swipe-up guide flag is reset on whichever activity is current.
                GuideStore.of(it).setFlag("swipe_up_guide", false)
            }
        }
    }
    // ---- from FeedFragment.8.kt
    var isInitialized: Boolean = false
    // ---- from FeedFragment.7.kt
    var liveKickOut = false
    var blockShowReason: String? = null
    var cachedAweme: AwemeCache? = null
    // ---- from FeedFragment.8.kt
    var isFeedActive: Boolean = false
    // ---- from FeedFragment.7.kt
    var feedTitle: String? = null
    val feedService = ServiceLazy<IFeedService>()
    // Handles incoming bus messages for the feed: it dispatches each event type to
    // its update, playback, push or navigation handling and then forwards the event
    // to the child views that registered for it.
    /**
     * super runs first, then the event-specific handling, then the event is forwarded to child
     * views. Branches that return early (main tab refresh, state change, live preview, publish on
     * the wrong feed, scroll-with-delete misses, non-Pair fullscreen payloads) skip that
     * forwarding.
     */
    override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)

        when (event.type) {
            "delete_aweme_live_kick_out_event" -> {
                liveKickOut = true
                // A payload that is not a String throws.
                val awemeId = event.data as String
                feedTitle = awemeId
            }
            "show_download_share_panel" -> {
                // The shared dialog is dismissed and its reference dropped only while an activity
                // is attached and the dialog is showing.
                if (activity != null && DownloadShareDialogHolder.isShowing) {
                    DownloadShareDialogHolder.dialog?.dismiss()
                    DownloadShareDialogHolder.dialog = null
                }
            }
            "main_tab_refresh" -> {
                if (isVisibleToUser) {
                    // Refreshes are counted only when this feed is visible.
                    FeedRefreshStats.instance.refreshCount += 1
                    selectTab(1, RefreshSource.CLICK_BOTTOM_ICON.value)
                }
                return
            }
            "login_panel_hide" -> {
                val isCurrentTabLoginPanel = AccountManager.getInstance().isLoginDialogShowing
                // A detail feed counts as visible regardless of isVisibleToUser. The same rule
                // guards every pause and resume below.
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                // Playback resumes only when no login dialog is still showing and ResumeBlocker is
                // not blocking.
                if (isFeedActive && isRecommendVisible && !isCurrentTabLoginPanel && !ResumeBlocker.isBlocked) {
                    tryResumePlayback()
                }
            }
            "login_panel_show" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    pausePlayback()
                }
            }
            "aweme_state_change" -> {
                // A payload that is not a Map returns here, and the event is then not forwarded to
                // child views.
                val map = event.data as? Map<String, String> ?: return
                val awemeId = map["aweme_id"]
                // A collect_stat that is missing or not numeric becomes null, which skips the
                // whole update.
                val collectStat = map["collect_stat"]?.toIntOrNull()
                if (awemeId != null && collectStat != null) {
                    adapter!!.updateAwemeById(awemeId, CollectStatusUpdate(collectStat, awemeId))
                    // A collect_stat of 1 prompts for push permission when the top activity is a
                    // HostActivity2.
                    if (collectStat == 1) {
                        val currentActivity = ActivityStack.getTopActivity()
                        if (currentActivity is HostActivity2) {
                            val pushApi: IPushApi = PushService.createIPushApibyMonsterPlugin(false)
                            pushApi.showPushPermissionRequest(currentActivity,
                                PushPermissionParams(PushEnterSource.FAVOURITE_FINISH, null, HomePageServiceImpl.getInstance().pageEnterFrom, 10),
                                null)
                        }
                        // The guide runs only for the item now on screen, after a 300 ms delay on
                        // the main thread.
                        if (CollectGuideSetting.get() != 0 && awemeId == getVisibleAweme()?.aid) {
                            MainThreadHandler(Looper.getMainLooper()).postDelayed(ARunnableS5S1100000_3(this, awemeId, 11), 300L)
                        }
                    }
                }
                return
            }
            "clear_mode" -> {
                // A payload that is not a ClearMode throws.
                onClearMode(event.data as ClearMode)
            }
            "get_repost_data_list" -> {
                val response = event.data as? RepostListResponse
                if (response != null) {
                    val feedAdapter = adapter
                    // A null repost list updates nothing.
                    response.awemeRepostDataList?.forEach { awemeRepostData ->
                        feedAdapter!!.updateAwemeById(awemeRepostData.itemId, AEH(awemeRepostData, 112))
                    }
                }
            }
            "feed_scroll_to_next_event" -> {
                // On the last item nextPosition equals count, so nothing scrolls.
                val nextPosition = viewPager!!.currentInnerViewPagerItem + 1
                if (nextPosition < adapter!!.count) {
                    viewPager!!.setCurrentItemWithDefaultVelocity(nextPosition)
                }
            }
            "follow_user_lynx" -> {
                val result = event.data as? FollowStatus
                if (result != null) {
                    val feedAdapter = adapter!!
                    // Every item by the same author is updated, because one author can appear
                    // several times in the list.
                    for (i in 0 until feedAdapter.count) {
                        val aweme = feedAdapter.dataHolder.awemeList?.get(i)
                        if (aweme != null && aweme.getAuthor() != null) {
                            if (TextUtils.equals(aweme.getAuthor()?.getUid(), result.userId)) {
                                aweme.getAuthor().setFollowStatus(result.followStatus)
                            }
                        }
                    }
                }
            }
            "insert_interest_card" -> {
                if (feedType == FeedType.RECOMMEND_FEED) {
                    // The card goes right after the current item, and only if the list is
                    // non-empty and currentPosition is inside it.
                    if (adapter!!.count > 0 && currentPosition < adapter!!.count) {
                        // A single fake item is created once and kept on InterestGuidanceCard, so
                        // later inserts reuse the same instance.
                        if (InterestGuidanceCard.fakeAweme == null) {
                            InterestGuidanceCard.fakeAweme = Aweme().apply {
                                aid = "ultra_lite_interest_guidance_fake_aid"
                                awemeType = 9992
                            }
                        }
                        InterestGuidanceCard.fakeAweme?.let {
                            insertAwemeAt(it, currentPosition + 1)
                        }
                    }
                }
            }
            "block_user_lynx" -> {
                val result = event.data as? BlockUserEvent
                if (result != null) {
                    val feedAdapter = adapter!!
                    for (i in 0 until feedAdapter.count) {
                        val aweme = feedAdapter.dataHolder.awemeList?.get(i)
                        if (aweme != null && aweme.getAuthor() != null) {
                            if (TextUtils.equals(aweme.getAuthor()?.getUid(), result.userId)) {
                                // A blockStatus of 1 marks the author blocked; any other value
                                // clears the flag.
                                aweme.getAuthor().isBlock = result.blockStatus == 1
                            }
                        }
                    }
                }
            }
            "incentive_delete_fake_aweme" -> {
                val payload = event.data
                if (payload is FakeAwemeDeleteEvent) {
                    jumpToAweme(payload.aweme.aid)
                    val feedAdapter = adapter!!
                    feedAdapter.dataChanged = true
                    feedAdapter.pendingItems.put(401, ArrayList())
                }
            }
            "aweme_publish_success" -> {
                // A publish is handled by exactly one feed type: the recommend feed when the
                // setting is on, otherwise the follow feed. For example, with the setting on, the
                // follow feed returns here.
                if (PublishToRecommendSetting.isEnabled() && feedType != FeedType.RECOMMEND_FEED ||
                    !PublishToRecommendSetting.isEnabled() && feedType != FeedType.FOLLOW_FEED) {
                    return
                }
                val aweme = event.data as? Aweme
                // -1 marks a missing original size; the storage message below needs a size of at
                // least 0.
                var freeUpSize = -1L
                var publishBizType: String? = null
                if (aweme != null && aweme.totalUploadOriginalFileSize != null) {
                    freeUpSize = aweme.totalUploadOriginalFileSize
                    publishBizType = aweme.publishBizType
                } else if (aweme != null) {
                    publishBizType = aweme.publishBizType
                }

                // equals on a nullable String is false for null, and ignoreCase = false requires
                // an exact match.
                if (publishBizType.equals("FREE_UP_STORAGE_MODE", ignoreCase = false) && freeUpSize >= 0L) {
                    // The extra JSON is filled only for experiment groups 1 to 3; otherwise it is
                    // an empty string.
                    val extra = if (SingleProfileExperimentUtil.isInGroups(1, 2, 3)) {
                        JSONObject().apply {
                            put("profile_ui_type", aweme?.uiType ?: "")
                            put("shoot_way", aweme?.shootWay ?: "")
                        }.toString()
                    } else {
                        ""
                    }

                    val senderTime = System.currentTimeMillis()
                    val templateId = InnerPushMessageType.FREE_STORAGE_PUBLISH_MESSAGE.value
                    // Human-readable size of the freed storage, one decimal place
                    val sizeText = when {
                        // Only exactly 0 reaches this case, because the branch requires a size of
                        // at least 0. It prints "0 MB" rather than "0.0 B".
                        freeUpSize <= 0L -> "0 MB"
                        // The units are binary (1073741824 = 1024^3). For example, 1610612736
                        // bytes gives "1.5 GB" and 1572864 bytes gives "1.5 MB". The decimal
                        // separator follows the default locale.
                        freeUpSize >= 1073741824L ->
                            String.format(Locale.getDefault(), "%.1f GB", freeUpSize.toDouble() / 1073741824L)
                        freeUpSize >= 1048576L ->
                            String.format(Locale.getDefault(), "%.1f MB", freeUpSize.toDouble() / 1048576L)
                        freeUpSize >= 1024L ->
                            String.format(Locale.getDefault(), "%.1f KB", freeUpSize.toDouble() / 1024L)
                        else ->
                            String.format(Locale.getDefault(), "%.1f B", freeUpSize.toDouble())
                    }
                    val freeUpSizeStr = String.format(resources.getString(R.string.ewb), sizeText)
                    val uiTemplate = InnerPushUITemplate(0, null, 0, 0, 0, 0, null, null,
                        null, null, null, 48, 48, 0.0f, null, 20, 20, 0, false, 0, 0, null, freeUpSizeStr, -1,
                        null, 0, null, null, 36, 48, 4, 0, null, null, 0.5f, 0, null, null, null, 8,
                        null, null)
                    val pageList = InnerPushPageList.defaultPages()
                    val config = InnerPushConfig(0L, null, 0, pageList, 5)
                    val pushMessage = InnerPushMessage(1, 0, senderTime, 0L, null, templateId,
                        0, null, 0L, false, uiTemplate, config, null, false, null, true, false, extra, 0L,
                        false)
                    // The message is marked as locally sourced before it is offered to the in-app
                    // push filter.
                    pushMessage.setPushSource(InnerPushSource.FROM_LOCAL)
                    InAppPushFilter.instance.offer(pushMessage)
                    // The published item is announced only after its message has been queued.
                    aweme?.let { onNewAwemeShow(it) }
                } else {
                    // Reached for ordinary publishes and for storage-mode publishes without a
                    // size. It shows the push permission prompt with the current user's avatar,
                    // and the AEA callback holds this fragment and the event.
                    val avatarUrl = CurrentUserHolder.instance.currentUser?.avatarUrl
                    val pushApi: IPushApi = PushService.createIPushApibyMonsterPlugin(false)
                    val hostActivity = this.activity
                    val enterFrom = HomePageServiceImpl.getInstance().pageEnterFrom
                    pushApi.showPushPermissionRequest(hostActivity,
                        PushPermissionParams(PushEnterSource.PUBLISH_FINISH, avatarUrl, enterFrom, 8),
                        AEA(this, event, 2))
                }
            }
            "video_speed_change" -> {
                // A payload that is not a Float throws. After the speed is set, playback is
                // resumed whether or not the fragment is initialized.
                val speed = event.data as Float
                if (isInitialized) {
                    tryResumePlayback()
                }
                // The speed is applied only when a player manager exists.
                getPlayerManager()?.setSpeed(speed)
                tryResumePlayback()
            }
            "follow_author" -> {
                val author = event.data as? Aweme
                if (author != null) {
                    val feedAdapter = adapter!!
                    for (index in 0 until feedAdapter.count) {
                        val aweme = feedAdapter.dataHolder.awemeList?.get(index)
                        if (aweme != null && aweme.getAuthor() != null) {
                            if (TextUtils.equals(aweme.getAuthor()?.getUid(), author.getAuthor()?.getUid())) {
                                aweme.getAuthor().setFollowStatus(author.getAuthor().getFollowStatus())
                            }
                        }
                    }
                }
            }
            "insert_live_preview_card_event" -> {
                // A null payload throws here, and a non-null one returns without forwarding the
                // event.
                event.data!!
                return
            }
            "anole_check_prerender" -> {
                FeedLog.info("FeedFragment", "[onPageScrollStateChanged] adPreRenderCheck")
                val currentAdapter = viewPager!!.pagerAdapter
                var list: CopyOnWriteArrayList<Aweme>? = null
                if (currentAdapter is AbilityBase) {
                    list = currentAdapter.dataHolder.awemeList
                }
                // feedType must be set, or this throws. The list is null when the pager adapter is
                // not an AbilityBase.
                feedService.getValue().checkPreRender(currentPosition, context, feedType!!.label, list)
                feedService.getValue().checkActivityPreRender(currentPosition, activity, feedType!!.label, list)
            }
            "mannul_scroll_to_profile" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    val aweme = getVisibleAweme()
                    val position = viewPager!!.currentInnerViewPagerItem
                    adapter!!.onScrollToProfile(position)
                    getCurrentAweme()
                    if (aweme != null) {
                        // One id serves as impr_id and request_id and is used to build log_pb.
                        val requestId = buildImprId(aweme)

                        val mobParams = LinkedHashMap<String, String>().apply {
                            put("enter_method", "slide_left")
                            // A missing aid is logged as an empty group_id.
                            put("group_id", aweme.aid ?: "")
                            put("author_id", AuthorIdUtils.getAuthorId(aweme))
                            put("to_user_id", AuthorIdUtils.getAuthorId(aweme))
                            put("log_pb", LogPbHelper.buildLogPb(requestId))
                            put("impr_id", requestId)
                            put("request_id", requestId)
                            put("enter_from", getMobData("enter_from"))
                            put("search_id", getMobData("search_id"))
                            put("search_result_id", getMobData("search_result_id"))
                            put("list_item_id", getMobData("list_item_id"))
                            put("search_keyword", getMobData("search_keyword"))
                            put("last_feed_group_id", getMobData("last_feed_group_id"))
                            put("is_share_to_story", StoryShareUtils.isShareToStory(aweme).toString())
                            putAll(ProtectionServiceImpl.getInstance().getProtectionParams())
                            if (shouldAddPlayMode(getMobData("enter_from"))) {
                                put("play_mode", getPlayMode())
                            }
                            // Which extra key is added depends on enter_from: relation_type for
                            // homepage_hot, music_id for single_song. Both are read from the
                            // visible item.
                            if (TextUtils.equals(getMobData("enter_from"), "homepage_hot")) {
                                put("relation_type", getVisibleAweme()?.getAuthor()?.matchedFriendStruct?.relationType ?: "")
                            } else if (TextUtils.equals(getMobData("enter_from"), "single_song")) {
                                put("music_id", getVisibleAweme()?.music?.id?.toString() ?: "")
                            }
                        }
                        val commonParamsProvider = getAbility(TrackPageAbility::class.java)
                        // Track and extra params are added to the same map after the base keys and
                        // before the event is logged.
                        AwemeTrackHelper.appendTrackParams(aweme, commonParamsProvider?.getTrackPage(), mobParams)
                        ExtraParamsUtils.instance.appendExtraParams(mobParams, aweme)
                        AppLogEventLogger.logEvent("enter_personal_detail", mobParams)
                    }
                }
            }
            "aweme_digg_update" -> {
                val aweme = event.data as? Aweme
                if (aweme != null) {
                    adapter!!.updateAwemeById(aweme.aid, AEH(aweme, 111))
                }
            }
            "feedback_reply_remind_dialog_hide" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    tryResumePlayback()
                }
            }
            "feedback_reply_remind_dialog_show" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    pausePlayback()
                }
            }
            "pause_play_by_single_tap" -> {
                dataHelper?.pausePlay(1)
            }
            "feed_scroll_with_delete_event" -> {
                event.data!!
                // This returns without forwarding when there is no view pager or the feed type
                // label does not match. A null feedType throws.
                if (viewPager == null || !Encoder.matches(null, feedType!!.label)) {
                    return
                }
                val lastPosition = viewPager!!.currentInnerViewPagerItem - 1
                if (adapter != null && lastPosition >= 0) {
                    val abstractFeedFeedFragmentPagerAdapter = adapter
                    abstractFeedFeedFragmentPagerAdapter!!.count
                }
            }
            "panel_page_full_screen" -> {
                val payload = event.data
                // The payload is a Pair of blocking key and fullscreen flag. Only the key that hid
                // the page can show it again, so a second panel closing does not reveal a page
                // another panel still covers.
                if (payload is Pair<*, *>) {
                    val key = payload.first as String?
                    val isFullscreen = payload.second as Boolean
                    if (!isFullscreen) {
                        if (blockShowReason == key) {
                            blockShowReason = null
                            onPageShow()
                        }
                    } else if (isPageShowing()) {
                        blockShowReason = key
                        onPageHide()
                    }
                } else {
                    return
                }
            }
            "aweme_report_mask_change", "aweme_privacy_state_change" -> {
                val statusEvent = event.data as? AwemeStatusEvent
                if (statusEvent != null) {
                    // The matching item is looked up before updateFeedItemList runs, and its
                    // status is synced only if it was found.
                    val currentAweme = adapter!!.findAweme(statusEvent)
                    updateFeedItemList(statusEvent)
                    if (currentAweme != null) {
                        CurrentUserProvider.instance.syncStatus(currentAweme, statusEvent)
                    }
                }
            }
        }

        // Children are visited from last to first. Only those whose bcq tag is a
        // FeedMessageReceiver receive the event.
        if (hasViewPager()) {
            for (i in viewPager!!.childCount - 1 downTo 0) {
                val holderView = viewPager!!.getChildAt(i)
                val holder = holderView.getTag(R.id.bcq)
                if (holder is FeedMessageReceiver) {
                    holder.onMessage(event)
                }
            }
        }
    }
    // ---- from FeedFragment.8.kt

    // --- Feed state ---
    var feedItems: List<FeedItem>? = null
    var currentIndex: Int = 0
    var needsRefresh: Boolean = false
    var wasShownBefore: Boolean = false
    var pageTagOverride: String? = null
    var feedLoader: FeedLoader? = null
    var currentCell: FeedCell? = null
    var adContainer: ViewGroup? = null
    var pendingRemoveTask: PendingRemoveRunnable? = null
    val omEnabled: Boolean

    // --- Components ---
    var awemeStore: AwemeStore? = null
    var entryAwemeId: String? = null
    var lifecycleCallbacks: FeedLifecycleCallbacks? = null
    var pendingJump: Boolean = false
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
        // This lets callers check whether the adapter is set before touching it.
        return adapter != null
    }
    // ---- from FeedFragment.9.kt
    var pendingRequests: Int = 0
    var active: Boolean = false
    var startPosition: Int = 0
    var statusView: FeedStatusView? = null
    val videoAbilityHolder = VideoAbilityHolder()
    val commentAbilityHolder = CommentAbilityHolder()
    val shareAbilityHolder = ShareAbilityHolder()
    val playAbilityHolder = PlayAbilityHolder()
    val likeAbilityHolder = LikeAbilityHolder()
    val followAbilityHolder = FollowAbilityHolder()
    val feedSubAbilityHolder = FeedSubAbilityHolder()
    val musicAbilityHolder = MusicAbilityHolder()
    val profileAbilityHolder = ProfileAbilityHolder()
    val searchAbilityHolder = SearchAbilityHolder()
    val refreshAbilityHolder = RefreshAbilityHolder()
    val layoutAbilityHolder = LayoutAbilityHolder()

    fun updateFeedItems(feeds: List<Aweme>?) {
        // Any exception here is swallowed. The presenter update and the pendingRequests reset
        // below still run, with feedItems left at its previous value if the failure came before it
        // was reassigned.
        try {
            if (feedType == FeedType.RECOMMEND_FEED) {
                val time = System.currentTimeMillis()
                if (feeds != null) {
                    for (aweme in feeds) {
                        var chunkInfo = aweme.chunkInfo
                        if (chunkInfo == null) {
                            // Items without chunk info get a fresh ChunkInfo(0) so the receive
                            // time has somewhere to be stored.
                            chunkInfo = ChunkInfo(0)
                            aweme.chunkInfo = chunkInfo
                        }
                        val receiveTime = chunkInfo.receiveTime
                        // A receiveTime of -1 means unset. Only those items get this call's
                        // timestamp, and earlier stamps are kept. Every item in one call shares
                        // the same time.
                        chunkInfo.receiveTime = if (receiveTime != -1L) receiveTime else time
                    }
                }
                // This runs only for the recommend feed, after stamping, and may be passed null.
                ChunkHelper.handleChunks(feeds)
            }

            val items = ArrayList<FeedItem?>()
            if (feeds != null) {
                // The loop runs over a copy of the list taken at this point.
                for (aweme in ArrayList<Aweme>(feeds)) {
                    // Awemes of type 9999 are not turned into feed items.
                    if (aweme.awemeType != 9999) {
                        items.add(FeedItemConverter.toFeedItem(aweme, buildExtraParams(aweme), null))
                    }
                }
            }
            this.feedItems = items

            // The cast throws if the value is not a Boolean. That exception is caught by the
            // surrounding try.
            if (FeedSwitchConfig.enableCdnOptimization.value as Boolean) {
                val domainList = ArrayList<String>()
                for (item in items) {
                    if (item != null && item.mediaSources() != null) {
                        for (video in item.mediaSources()) {
                            for (url in video.urls()) {
                                val uri = Uri.parse(url)
                                // Hosts are deduplicated by their string form, so each appears
                                // once.
                                if (uri != null && !domainList.contains("${uri.host}")) {
                                    domainList.add("${uri.host}")
                                }
                            }
                        }
                    }
                }
                if (domainList.isNotEmpty()) {
                    val fragmentContext = context
                    if (fragmentContext != null && fragmentContext.applicationContext != null) {
                        // The collected hosts are not handed on; only the arguments are evaluated.
                        PrefetchManager.getInstance()
                        context?.applicationContext
                        domainList.toTypedArray()
                    }
                }
            }
        } catch (e: Exception) {
        }

        val holder = presenterHolder
        if (holder != null) {
            val presenter = holder.presenter() as FeedPresenter?
            if (presenter != null) {
                getEventLabel()
                presenter.setItems(feedItems)
            }
        }
        // This is reset after every update, including one whose conversion failed.
        pendingRequests = 0
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the hook intercepts, the super call is skipped and the visibility hint is not
        // applied.
        if (HeliosApiHook().preInvoke(10502, "com/ss/android/ugc/aweme/main/homepage/fragment/FeedFragment", "setUserVisibleHint", this, arrayOf<Any>(isVisibleToUser), "void", ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/2/eF4ePVa5xI7/flOxvyWPJ1qzw3u")).intercept) return
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        // A LinkedHashMap keeps the registration order. The state and page abilities are new
        // instances on each call, while the others are the shared holder fields.
        val abilities = LinkedHashMap<Class<out Ability>, Ability>()
        abilities[PlayAbility::class.java] = playAbilityHolder
        abilities[LikeAbility::class.java] = likeAbilityHolder
        abilities[FollowAbility::class.java] = followAbilityHolder
        abilities[FeedSubAbility::class.java] = feedSubAbilityHolder
        abilities[MusicAbility::class.java] = musicAbilityHolder
        abilities[ProfileAbility::class.java] = profileAbilityHolder
        abilities[SearchAbility::class.java] = searchAbilityHolder
        abilities[VideoAbility::class.java] = videoAbilityHolder
        abilities[ShareAbility::class.java] = shareAbilityHolder
        abilities[CommentAbility::class.java] = commentAbilityHolder
        abilities[FeedFragmentAbility::class.java] = layoutAbilityHolder
        abilities[FeedStateAbility::class.java] = ProfileAbilityImpl(this)
        abilities[FeedPageAbility::class.java] = SearchAbilityImpl(this)
        abilities[RefreshAbility::class.java] = refreshAbilityHolder
        return abilities
    }

    /**
     * This is final and empty, so subclasses cannot react to it here.
     */
    final override fun onShow() {}

    override fun getTabName(): String {
        return ""
    }

    open fun enableSubTabLike(): Boolean {
        return FeedConfig.isEnabled()
    }

    open fun onFragmentShow() {}

    open fun isNeedLogin(): Boolean {
        return false
    }

    fun setStatusBarTextStyle() {
        // The non-true status view only gets its background color. The true one is made visible
        // with status 1.
        findStatusView(false)?.setBackgroundColor(AppContextHolder.context.resources.getColor(R.color.f7))
        findStatusView(true)?.also {
            it.visibility = View.VISIBLE
            it.setStatus(1)
        }
    }

    final override fun updateStatusBarDarkMode() {
        super.updateStatusBarDarkMode()
        // This runs after the base update and does nothing when no StatusBarAbility is registered.
        getAbility(StatusBarAbility::class.java)?.updateStatusBar(1, 1)
    }

    open fun disableAutoPreload(): Boolean {
        // This is true for every subclass except FriendsFeedFragment, the inverse of
        // isFriendsPage.
        return this !is FriendsFeedFragment
    }

    open fun isFriendsPage(): Boolean {
        return this is FriendsFeedFragment
    }

    open fun onFragmentHide() {}

    fun isHotPage(): Boolean {
        // feedType must be set before this is called, or it throws.
        return "homepage_hot" == feedType!!.id
    }

    fun tryPreloadImages() {
        if (!(PreloadConfigHolder.imagePreloadConfig.value as ImagePreloadConfig).enable) {
            return
        }
        // When image preload is enabled, adapter must already be set. Preloading starts from
        // startPosition.
        val list: CopyOnWriteArrayList<Aweme>? = adapter!!.dataSource.items
        if (list != null) {
            preloadImages(startPosition, context, list)
        }
    }

    open fun isActive(): Boolean {
        return active
    }

    // Status 1 and 2 of the status view count as showing.
    fun isShowingStatus(): Boolean {
        val view: StatusView? = statusView
        return view != null && (view.currentStatus == 1 || view.currentStatus == 2)
    }

    open fun onHide() {}
}
