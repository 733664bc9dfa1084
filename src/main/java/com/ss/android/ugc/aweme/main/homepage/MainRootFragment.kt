/*
 * Root fragment of the main screen. It hosts a two-page pager with the feed at position 0 and the
 * profile at position 1, and routes launch arguments, event-bus messages and lifecycle callbacks
 * into that pager, the bottom tabs and the home tabs. onViewCreated decides whether a login panel
 * is shown and installs the real pager adapter unless deferral keeps an empty placeholder. In that
 * deferred case a later "fill_real_video_adapter" message, posted from onWindowFocusChanged, swaps
 * the placeholder out. onWindowFocusChanged also closes the boot timing spans and runs first-focus
 * work, while onPause, onStop and onDestroy record state and release shared receivers, caches and
 * observers. Many of the one-time initializers are guarded by static flags, so they run once per
 * process rather than once per fragment instance.
 */
package com.ss.android.ugc.aweme.main.homepage

import X._9xA
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.os.TransactionTooLargeException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import cleanup.ActivityReleaser
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.ies.abmock.SettingsManager
import com.ss.android.ugc.aweme.BetaServiceImpl
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.ad.FeedAdServiceImpl
import com.ss.android.ugc.aweme.feed.experiment.SurveyFrequencySettings
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.hybridkit.IHeadlessLynxServiceImpl
import com.ss.android.ugc.aweme.im.service.IMServiceImpl
import com.ss.android.ugc.aweme.journey.PreLoginService
import com.ss.android.ugc.aweme.journey.plugin.PluginService
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.legoImp.service.MainLooperOptService
import com.ss.android.ugc.aweme.logger.WarmBootLogger
import com.ss.android.ugc.aweme.main.MainServiceImpl
import com.ss.android.ugc.aweme.main.homepage.fragment.FeedFragment
import com.ss.android.ugc.aweme.main.homepage.fragment.MainFragment
import com.ss.android.ugc.aweme.main.homepage.fragment.MainPageFragment
import com.ss.android.ugc.aweme.main.homepage.lynxfragment.ExpandableDialogFragment
import com.ss.android.ugc.aweme.main.homepage.viewmodel.`FriendsTabManager$init$3`
import com.ss.android.ugc.aweme.main.homepage.viewmodel.HomePageDataViewModel
import com.ss.android.ugc.aweme.main.task.onMainFocusTask
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.viewmodel.ProfilePageViewModel
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.ss.android.ugc.aweme.service.impl.ServerClockServiceImpl
import com.tiktok.lite.go.R
import common.Ability
import common.AccountProxy
import common.ActivityContextUtils
import common.AdEventBuilder
import common.AdLogExtraStore
import common.AppLaunch
import common.AppServiceLoader
import common.AppStartState
import common.AppUsageReporter
import common.AsyncAdStoreExperiment
import common.BackPressDispatchers
import common.BackPressInterceptor
import common.BackToHomeExperiment
import common.BackToHomeSettings
import common.BackgroundPreloadSetting
import common.BackgroundPreloadTask
import common.BootMonitor
import common.BootMonitors
import common.BootTrace
import common.BottomTabIndex
import common.BottomTabManager
import common.BusEvent
import common.ColdStartCleanup
import common.ColdStartCleanupTask
import common.ContentReadyFragment
import common.CurrentAwemeHelper
import common.CurrentPage
import common.DeeplinkAwemeRequest
import common.DeferAdapterExperiment
import common.DelayedLaunchExperiment
import common.DelayedLaunchTasks
import common.DelayedMainTask
import common.DeferredLayoutCache
import common.DialogPanel
import common.DiskCleanupScheduler
import common.DiskCleanupTask
import common.EnterFromMapper
import common.EventBus
import common.EventBusProvider
import common.EventExecutor
import common.ExperimentStore
import common.FeedAbility
import common.FeedAwemeAbility
import common.FeedCacheCleaner
import common.FeedPageFactory
import common.FeedPreloader
import common.FeedRefreshAbility
import common.FeedRefreshExperiment
import common.FeedReturnLogger
import common.FollowingFeedRefresher
import common.FpsTracker
import common.FpsTrackerCache
import common.FriendsCache
import common.FriendsIdleTask
import common.FriendsInitTask
import common.FriendsPreloader
import common.FriendsSettings
import common.FriendsTabExperiment
import common.FriendsTabState
import common.HomePageViewModelFactory
import common.HomeTabKeys
import common.HomeTabManager
import common.ISplashAdService
import common.IntentSanitizer
import common.LaunchMode
import common.LaunchMonitor
import common.LaunchReportTask
import common.LaunchReporter
import common.LaunchTraceExperiment
import common.LayoutPreloadFlags
import common.LifecycleEvent
import common.LifecycleEventType
import common.LifecycleEvents
import common.LocalSpeedConfig
import common.LoginGuideManager
import common.LoginGuideTrigger
import common.LoginPanelController
import common.LoginStateObserver
import common.LogoutGuard
import common.LooperWatchPoint
import common.MainActivityHost
import common.MainCreatedTask
import common.MainDestroyTask
import common.MainFocusTask
import common.MainFocusTaskExperiment
import common.MainLifecycleCallback
import common.MainLifecycleConfig
import common.MainLifecycleHelper
import common.MainNetworkListener
import common.MainRootAbility
import common.MainRootAbilityImpl
import common.MainThreadWatchdog
import common.MainThreadWatchdogExperiment
import common.MainThreadWatchdogs
import common.Monitor
import common.NetworkObserver
import common.NetworkPauseTask
import common.NetworkSpeedExperiment
import common.NetworkSpeedRecorder
import common.NetworkSpeedSampler
import common.NetworkSpeedSettings
import common.NetworkStateMonitor
import common.NewUserStore
import common.NoticeCountManager
import common.NoticeLoginListener
import common.NoticeSettings
import common.NotificationGuide
import common.NujPanelScenes
import common.PageConfig
import common.PageConfigRegistry
import common.PageEvent
import common.PageEventListener
import common.PageListBuilder
import common.PageListeners
import common.PageNameProvider
import common.PageType
import common.PagerScrollState
import common.PanelRegistry
import common.PlayerPool
import common.PopupScheduler
import common.PreloadLayoutIds
import common.ProfileAbility
import common.ProfileAdState
import common.ProfileEnterLogger
import common.ProfilePageFactory
import common.ProfilePreloadHandler
import common.ProfilePreloader
import common.ProfileVisibilityExperiment
import common.PublishLandingExperiment
import common.PublishPlayCache
import common.PublishPlayLogger
import common.PushGuideTask
import common.PushPermissionRequest
import common.PushPermissionScene
import common.ReadyStateProvider
import common.IntentReceiver
import common.RecordPanelManager
import common.RootPagerAdapter
import common.SchemaRouter
import common.ScrollStateTracker
import common.SessionTracker
import common.SideBarPanelExperiment
import common.SideBarState
import common.SideBarStatus
import common.SimpleLog
import common.SkylightWindowStatus
import common.SpeedRecordSwitch
import common.SplashAdExperiment
import common.SplashAdSettings
import common.StartupEventExperiment
import common.StorageReportExperiment
import common.StorageReportTask
import common.StorageReporter
import common.SurveyManager
import common.SurveyTrigger
import common.SwipeSideBarExperiment
import common.SystemApiCompat
import common.TabExitLogTask
import common.TaskBatch
import common.Tasks
import common.ThreadPools
import common.TimeUtils
import common.ToastHelper
import common.TopActivityTracker
import common.TraceHelper
import common.TriggerRegistry
import common.UserBanStates
import common.UserIds
import common.VideoViewHolder
import common.VolumeChangeReceiver
import common.VolumeObserver
import common.WarmBootRecorder
import common.WarmBootReportTask
import common.WarmBootReporter
import common.WarmBootSettings
import handlers.LooperHandler
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives page events through PageEventListener and new launch intents through IntentReceiver.
 * Both paths end in handleArguments or the empty onPageEvent.
 */
class MainRootFragment : ScrollPageRootFragment(), PageEventListener, IntentReceiver {

  /**
   * Created in onViewCreated and registered on the event bus, then unregistered in onDestroy.
   * onResume sets its isResumed flag and onPause clears it. When it exists, a result for request
   * code 17 logs the user out instead of reaching the superclass.
   */
  var logoutGuard: LogoutGuard? = null
  /**
   * Set when a back press is taken over by back-to-home mode 1 or 2. onResume consumes it only
   * when the "ul_back_key_opt_refresh" experiment value is 1. onViewCreated and onDestroy clear
   * it.
   */
  var pendingBackRefresh = false
  /**
   * Becomes true on the first onPause. Nothing in this class resets it.
   */
  var hasPaused = false
  /**
   * Guards the one-time "main focused" flag and the push guide task in onWindowFocusChanged, so
   * they run once per instance even across repeated focus gains.
   */
  var firstFocusHandled = false
  /**
   * No code here assigns it. When it is null, container show and hide do nothing and both feed
   * readiness checks return false.
   */
  var mainPageFragment: MainPageFragment? = null
  var homePageDataViewModel: HomePageDataViewModel? = null
  /**
   * Holds the login-panel decision from onViewCreated. When adapter deferral is on and this is
   * true, the real adapter waits until a focus change sees the user logged in, or sees pre-login
   * both skipped and finished.
   */
  var showingLoginPanel = false
  /**
   * Lazy holder. onDestroy reads .value, so it is created there even if nothing used it before.
   */
  val pageListeners: Lazy<PageListeners> = lazy { PageListeners() }
  val lifecycleHelper = MainLifecycleHelper()
  /**
   * True until the first window focus gain. That gain starts the draw watch, the feed preload, the
   * launch report and the push permission request.
   */
  var firstFocus = true
  /**
   * compareAndSet makes sure DelayedMainTask is scheduled at most once per fragment, even if
   * first-focus handling runs again.
   */
  val delayedTaskScheduled = AtomicBoolean(false)
  val loginPanelController: LoginPanelController
  /**
   * Starts as true. switchToProfile sets it to false so that onPageSelected skips the manual-swipe
   * profile events for a programmatic switch. Returning to position 0 sets it back to true.
   */
  var isManualScroll: Boolean
  /**
   * True while the pager is idle. A drag that starts from idle on the feed page triggers
   * loadProfile only once, because the next non-idle state finds this false.
   */
  var isScrollIdle: Boolean
  /**
   * Remembers the position at which a scroll began, so that the "transition_profile" FPS tracker
   * is stopped only for scrolls that started on the feed.
   */
  val scrollStateTracker: ScrollStateTracker
  /**
   * Lazy ViewModel scoped to this fragment. It is created on the first loadProfile call.
   */
  val profileViewModel: Lazy<ProfilePageViewModel>

  /**
   * The deferral flag is read once here for the login panel controller. Every other method calls
   * shouldDeferContentAdapter again each time.
   */
  init {
    val deferAdapter = shouldDeferContentAdapter()
    loginPanelController = LoginPanelController(deferAdapter)
    isManualScroll = true
    isScrollIdle = true
    scrollStateTracker = ScrollStateTracker()
    profileViewModel = lazy { ViewModelProvider(this).get(ProfilePageViewModel::class.java) }
    // Registers the page as immersive and kept alive, without a status bar, and in single-task
    // launch mode, keyed on this instance.
    val config = PageConfig(null)
    config.showStatusBar = false
    config.immersive = true
    config.keepAlive = true
    config.launchMode = LaunchMode.SINGLE_TASK
    PageConfigRegistry.register(this, config)
  }

  /**
   * The order of the pages fixes the indices the rest of the class depends on: the feed is 0 and
   * the profile is 1. onPageSelected, handleBackPressed, switchToProfile and handleArguments all
   * compare against these numbers.
   */
  override fun createContentAdapter(): RootPagerAdapter {
    val pageList = PageListBuilder()
    pageList.add(FeedPageFactory(this), "page_feed")
    pageList.add(ProfilePageFactory(this), "page_profile")
    val adapter = RootPagerAdapter(childFragmentManager)
    adapter.pages = pageList.pages
    return adapter
  }

  /**
   * Builds an adapter from an empty page list. It is used while the content adapter is deferred.
   * onViewCreated and the "fill_real_video_adapter" message compare contentAdapter with
   * placeholderAdapter to decide whether a swap is still due.
   */
  override fun createPlaceholderAdapter(): RootPagerAdapter {
    val pageList = PageListBuilder()
    val adapter = RootPagerAdapter(childFragmentManager)
    adapter.pages = pageList.pages
    return adapter
  }

  override fun shouldDeferContentAdapter(): Boolean {
    return DeferAdapterExperiment.enabled.value as Boolean
  }

  /**
   * Tries handlers in a fixed order and returns true as soon as one consumes the press. The order
   * is: close an open side drawer (experiment only), the top activity's back dispatcher, the
   * visible pager child's interceptor, and then the feed-page exit logic. Anything left falls
   * through to the superclass.
   */
  override fun handleBackPressed(): Boolean {
    if (SwipeSideBarExperiment.isEnabled()) {
      val layout = swipeLayout
      if (layout != null && layout.isDrawerOpen) {
        layout.closeSource = "back_pressed"
        // The drawer is animated by its own width, with the sign set by layout direction. A
        // 300-pixel drawer moves to 300 in left-to-right layouts and to -300 when layoutDirection
        // is 1.
        val isRtl = layout.layoutDirection == 1
        val width = layout.drawerWidth
        layout.animateTo(if (isRtl) -width else width)
        return true
      }
    }
    // A back dispatcher registered for the current top activity takes precedence over everything
    // in this fragment except the side drawer.
    val topActivity = TopActivityTracker.current()
    if (topActivity != null) {
      val dispatcher = BackPressDispatchers.find(topActivity)
      if (dispatcher != null && dispatcher.handleBackPress()) {
        return true
      }
    }
    // Exit handling happens only on the feed page. A press on the profile page goes straight to
    // the superclass.
    val pager = viewPager
    if (pager != null && pager.currentItem == 0) {
      val adapter = contentAdapter
      val fragment = if (adapter != null) {
        adapter.fragments[viewPager?.currentItem ?: -1]
      } else {
        null
      }
      // The interceptor receives a fresh empty Bundle, so no state from this press is passed
      // along.
      if (fragment is BackPressInterceptor && fragment.interceptBackPress(Bundle())) {
        return true
      }
      // With no current home tab the exit log is sent with an empty tab name.
      val currentTab = HomeTabManager.currentTab()
      val tabName = if (currentTab != null) EnterFromMapper.fromTabKey(HomeTabKeys.keyOf(currentTab)) else ""
      Tasks.call(TabExitLogTask(tabName, true, "feed_tab", "exit_app", false), EventExecutor.get(), null)
      val now = System.currentTimeMillis()
      // The background time and exit type 3 are written before the back-to-home decision. They are
      // stored even when the superclass ends up handling the press.
      BootLogStorage.get().storeLong("boot_log_last_time_app_background", now)
      BootLogStorage.get().storeInt("boot_log_exit_type", 3)
      if (BackToHomeExperiment.isEnabled()) {
        val mode = BackToHomeSettings.mode
        // Only modes 1 and 2 take over the press. Mode 1 starts a home intent and mode 2 moves the
        // task to the back, and both set pendingBackRefresh. Any other value goes to the
        // superclass.
        if ((mode.value as Number).toInt() == 1 || (mode.value as Number).toInt() == 2) {
          try {
            pendingBackRefresh = true
            if (BackToHomeExperiment.isEnabled() && (BackToHomeSettings.mode.value as Number).toInt() == 1) {
              // Send the app to the launcher instead of finishing the activity
              val intent = Intent("android.intent.action.MAIN")
              intent.flags = 67108864
              intent.addCategory("android.intent.category.HOME")
              intent.addCategory("android.intent.category.DEFAULT")
              // The intent is prepared against this fragment before the hooked startActivity call.
              IntentSanitizer.prepare(intent, this)
              val hook = HeliosApiHook()
              val args = arrayOf<Any?>(intent)
              val info = ExtraInfo(
                false,
                "(Landroid/content/Intent;)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/21vJwccpQ5hJTDZJjz/f/jA==",
              )
              // The hook can veto the launch. In that case startActivity is skipped and postInvoke
              // is still called with false, and the press still counts as consumed.
              if (hook.preInvoke(
                  11088, "com/ss/android/ugc/aweme/main/homepage/MainRootFragment",
                  "startActivity", this, args, "void", info,
                ).intercept
              ) {
                hook.postInvoke(
                  null, 11088, "com/ss/android/ugc/aweme/main/homepage/MainRootFragment",
                  "startActivity", this, args, info, false,
                )
                return true
              }
              // After a real launch, postInvoke is called with true and the same arguments.
              startActivity(intent)
              hook.postInvoke(
                null, 11088, "com/ss/android/ugc/aweme/main/homepage/MainRootFragment",
                "startActivity", this, args, info, true,
              )
              return true
            }
            // Mode 2 sends the host task to the back. It returns true even when there is no
            // context or no activity can be found.
            val ctx = context
            if (ctx != null) {
              ActivityContextUtils.findActivity(ctx)?.moveTaskToBack(true)
            }
            return true
          } catch (th: Throwable) {
            return super.handleBackPressed()
          }
        }
      }
      return super.handleBackPressed()
    }
    return super.handleBackPressed()
  }

  /**
   * Runs profile-entry work for a manual swipe to position 1 and return-to-feed work for position
   * 0. It then updates profile visibility from currentPosition and logs the selection to the main
   * boot monitor.
   */
  override fun onPageSelected(position: Int) {
    super.onPageSelected(position)
    val aweme = activity?.let { CurrentAwemeHelper.getCurrentAweme(it) }
    if (position == 1 && isManualScroll) {
      if (aweme != null) {
        EventBusProvider.get().post(BusEvent("profile_page_before_shown", aweme.aid))
        context?.let { ProfileAdState.onEnterProfile(it, aweme) }
        ProfileEnterLogger.log(aweme) { aweme.aid }
        // Only items whose awemeType is 9998 preload their author's profile here.
        if (aweme.awemeType == 9998) {
          ProfilePreloader.preload(aweme.author)
        }
      }
      EventBusProvider.get().post(BusEvent("mannul_scroll_to_profile", null))
    }
    if (position == 0) {
      if (aweme != null) {
        // The page id passed to the return logger is this fragment's hash code as a string. The
        // request id comes from the first active FeedAbility, or is empty if there is none.
        val pageId = hashCode().toString()
        val abilities = findSubAbilities(FeedAbility::class.java)
        val requestId = if (abilities != null) {
          abilities.filter { it.isActive() }.firstOrNull()?.getRequestId(aweme.aid) ?: ""
        } else {
          ""
        }
        FeedReturnLogger.onBackToFeed(pageId, aweme, requestId)
      }
      isManualScroll = true
      ProfileAdState.switchedByAd = false
      // Cancels the pending profile preload message and clears its item, so a delayed preload
      // cannot fire after the user is back on the feed.
      ProfilePreloadHandler.handler.removeMessages(1048577)
      ProfilePreloadHandler.pendingAweme = null
    }
    EventBusProvider.get().post(BusEvent("profile_pager_selected", position))
    // Branches on currentPosition rather than the position argument. At 0 the active profile
    // ability is told it is hidden. Otherwise it is told it is shown (unless the experiment
    // disables this), and the current page type becomes PROFILE.
    if (currentPosition == 0) {
      findActiveProfileAbility()?.onPageHidden()
    } else {
      if (!(ProfileVisibilityExperiment.disabled.value as Boolean)) {
        findActiveProfileAbility()?.onPageShown()
      }
      CurrentPage.type = PageType.PROFILE
    }
    val monitor = BootMonitors.main
    val pager = viewPager
    // The skip flag lives on the shared boot monitor. On a right-to-left pager, only the first
    // selection seen by that monitor is left out of boot logging.
    if (pager != null && pager.isRtl() && !monitor.rtlSelectionSkipped) {
      monitor.rtlSelectionSkipped = true
      return
    }
    monitor.logEvent("on_page_selected", "")
    monitor.setAppState(3)
    monitor.setPageState(3)
  }

  /**
   * A non-zero state means the pager is moving. Each such state records the start position and, on
   * the feed, starts the FPS tracker. Only a drag (state 1) that begins on the feed from idle
   * loads the profile. Returning to 0 stops the tracker if the scroll began on the feed and marks
   * the pager idle again.
   */
  override fun onPageScrollStateChanged(state: Int) {
    PagerScrollState.state = state
    val tracker = scrollStateTracker
    val position = currentPosition
    if (state != 0) {
      tracker.startPosition = position
      if (position == 0) {
        FpsTracker.get("transition_profile").start()
      }
      if (state == 1 && currentPosition == 0 && isScrollIdle) {
        loadProfile(activity?.let { CurrentAwemeHelper.getCurrentAweme(it) })
      }
      isScrollIdle = false
      return
    }
    if (tracker.startPosition == 0) {
      FpsTracker.get("transition_profile").stop()
    }
    isScrollIdle = true
  }

  /**
   * Reselecting the root tab scrolls back to the feed page unless the fragment is in stub mode.
   */
  override fun onRootReselected(bundle: Bundle?) {
    super.onRootReselected(bundle)
    if (!isStubMode()) {
      viewPager?.currentItem = 0
    }
  }

  /**
   * Marks the host intent with "onNewIntent" and copies "original_url" into it before the
   * arguments are handled. If the fragment is detached, nothing happens.
   */
  override fun onNewArguments(bundle: Bundle?) {
    val hostActivity: Activity = activity ?: return
    hostActivity.intent.putExtra("onNewIntent", true)
    if (bundle != null) {
      val originalUrl = bundle.getString("original_url")
      if (originalUrl != null) {
        hostActivity.intent.putExtra("original_url", originalUrl)
      }
    }
    handleArguments(bundle)
  }

  /**
   * Intentionally empty. dispatchPageEvent posts to it on the main looper.
   */
  override fun onPageEvent(event: PageEvent) {}

  override fun onContainerCreated(frameLayout: FrameLayout) {
    super.onContainerCreated(frameLayout)
  }

  /**
   * Caps the main page fragment at RESUMED and marks it visible to the user.
   * commitNowAllowingStateLoss applies this synchronously, even after state has been saved.
   */
  override fun onContainerShown(frameLayout: FrameLayout, tag: String?) {
    super.onContainerShown(frameLayout, tag)
    val fragment: Fragment? = mainPageFragment
    if (fragment != null) {
      val transaction = childFragmentManager.beginTransaction()
      transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
      fragment.userVisibleHint = true
      transaction.commitNowAllowingStateLoss()
    }
  }

  /**
   * Page events are dropped while the side bar is open under its experiment. Otherwise they are
   * posted to the main looper, so onPageEvent always runs later, even when called from the main
   * thread.
   */
  override fun dispatchPageEvent(event: PageEvent) {
    if (SideBarPanelExperiment.isEnabled() && SideBarState.status == SideBarStatus.OPEN) {
      return
    }
    LooperHandler(Looper.getMainLooper()).post { onPageEvent(event) }
  }

  /**
   * Caps the main page fragment at STARTED, so it is paused but not stopped while the container is
   * hidden.
   */
  override fun onContainerHidden(frameLayout: FrameLayout, tag: String?) {
    super.onContainerHidden(frameLayout, tag)
    val fragment: Fragment? = mainPageFragment
    if (fragment != null) {
      val transaction = childFragmentManager.beginTransaction()
      transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
      fragment.userVisibleHint = false
      transaction.commitNowAllowingStateLoss()
    }
  }

  /**
   * Returns true only if all of these hold: the experiment is on, the bottom tab is HOME, the
   * selected child is a MainFragment, its home tab index is 0, the current tab index is not
   * negative, and the current feed video has not been played yet.
   */
  override fun isOnFirstForYouVideo(): Boolean {
    if (!FeedRefreshExperiment.isEnabled()) return false
    val fragment = mainPageFragment ?: return false
    if (!BottomTabManager.isCurrentTab("HOME")) return false
    val tabHost = fragment.getTabHost()
    val tag = tabHost.currentTag
    val selected = if (tag != null) tabHost.fragments[tag] else null
    if (selected !is MainFragment) return false
    val tabModel = HomeTabManager.tabModel ?: return false
    val index = tabModel.tabIndexMap[selected.tabKey] ?: return false
    if (index == -1) return false
    val current = tabModel.currentIndex
    // Since index must be 0, this reduces to current >= 0. With index 0 and currentIndex 0 the
    // check passes. With currentIndex -1, or with index 1, the method returns false.
    if (current < 0 || current < index || index != 0) return false
    val child = selected.getCurrentFragment()
    if (child is FeedFragment) {
      val holder = child.getCurrentHolder(false)
      // A child that is not a FeedFragment, or a holder that is not a VideoViewHolder, skips this
      // check and the method returns true.
      if (holder is VideoViewHolder && holder.playInfo.playedCount != 0) {
        return false
      }
    }
    return true
  }

  /**
   * A feed child is ready once it has loaded and its current item is not marked deleted; a null
   * item counts as ready. Any other child must implement ReadyStateProvider and report ready.
   */
  override fun isFeedContentReady(): Boolean {
    val fragment = mainPageFragment ?: return false
    if (!BottomTabManager.isCurrentTab("HOME")) return false
    val tabHost = fragment.getTabHost()
    val tag = tabHost.currentTag
    val selected = if (tag != null) tabHost.fragments[tag] else null
    if (selected !is MainFragment) return false
    val child = selected.getCurrentFragment() ?: return false
    if (child is FeedFragment) {
      if (!child.isLoadSuccess()) {
        return false
      }
      val aweme = child.getCurrentAweme()
      if (aweme != null) {
        val status = aweme.status
        if (status != null && status.isDelete) {
          return false
        }
      }
    } else if (child !is ReadyStateProvider || !child.isReady()) {
      return false
    }
    return true
  }

  /**
   * Opens the profile page programmatically. Only "user_clicked_aweme" is read from params, and
   * when present it replaces the current item as the profile source.
   */
  override fun switchToProfile(params: Map<String, Any?>) {
    isManualScroll = false
    var aweme = activity?.let { CurrentAwemeHelper.getCurrentAweme(it) }
    val clickedAweme = params["user_clicked_aweme"] as Aweme?
    if (clickedAweme != null) {
      aweme = clickedAweme
    }
    EventBusProvider.get().post(BusEvent("profile_page_before_shown", aweme?.aid))
    val pager = viewPager
    if (pager != null) {
      // Paging is turned off during the 250 ms animated move to page 1, then restored to its
      // previous value. This keeps a swipe from interrupting the switch.
      val pagingEnabled = pager.pagingEnabled
      pager.pagingEnabled = false
      HandlerHook.viewPostDelay(pager, Runnable { pager.pagingEnabled = pagingEnabled }, 250L)
      pager.setCurrentItem(1, true)
    }
    loadProfile(aweme)
    CurrentPage.type = PageType.PROFILE
  }

  /**
   * -1 returns before anything else. Any other index first closes the side drawer and switches the
   * bottom tab to HOME. Indices 0, 1, 2, 4 and 5 then select a home tab (2 selects FRIENDS, for
   * example), while unmapped values such as 3 stop after the bottom tab switch.
   */
  fun selectHomeTab(index: Int) {
    if (index == -1) return
    if (SwipeSideBarExperiment.isEnabled()) {
      val layout = swipeLayout
      if (layout != null && layout.isDrawerOpen) {
        layout.closeSource = "reposition_tab"
        val isRtl = layout.layoutDirection == 1
        val width = layout.drawerWidth
        layout.animateTo(if (isRtl) -width else width)
      }
    }
    BottomTabManager.switchToTab("HOME")
    val tab = when (index) {
      0 -> "FORYOU"
      1 -> "FOLLOWING"
      2 -> "FRIENDS"
      4 -> "STEM"
      5 -> "MINI_DRAMA"
      else -> return
    }
    HomeTabManager.selectTab(tab, null, null)
  }

  /**
   * Processes launch or new-intent arguments in order: the unsupported-deeplink toast, the
   * replace-music and publish landings, the push bottom tab, the home "tab" index and a deeplink
   * item insertion. Nothing happens while the fragment has no context.
   */
  fun handleArguments(bundle: Bundle?) {
    if (context == null) return
    val hostActivity = requireActivity()
    showUnsupportedDeeplinkToast(bundle)
    val fromPublish: Boolean
    val fromReplaceMusic: Boolean
    if (bundle != null) {
      fromPublish = bundle.getBoolean("extra_is_from_publish", false)
      fromReplaceMusic = bundle.getBoolean("extra_is_from_replace_music", false)
    } else {
      fromPublish = false
      fromReplaceMusic = false
    }
    // Coming back from replacing music closes the record panels and routes to the USER bottom tab
    // through a schema.
    if (fromReplaceMusic) {
      RecordPanelManager.closeAll(hostActivity)
      val schema = "aweme://main?extra_push_tab=" + BottomTabIndex.of("USER")
      SchemaRouter.open(null, null, schema)
    }
    if (fromPublish) {
      RecordPanelManager.closeAll(hostActivity)
      // Collects the live panels first, skipping weak references that have been cleared. Only then
      // does it dismiss the showing expandable ones, after hiding their mask and panel views.
      val panelRefs = PanelRegistry.get().getActivePanels()
      val panels = ArrayList<DialogPanel>()
      for ((_, ref) in panelRefs) {
        val panel = ref.get()
        if (panel != null) {
          panels.add(panel)
        }
      }
      for (panel in panels) {
        if (panel.isShowing() && panel is ExpandableDialogFragment) {
          panel.setViewVisible(panel.maskView, false)
          panel.setViewVisible(panel.panelView, false)
          panel.dismissPanel()
        }
      }
      viewPager?.setCurrentItem(0, true)
      // A missing value defaults to "-1". For example, "2" selects FRIENDS and posts a skylight
      // status of true. "-1" or a non-numeric value leaves hasLandingTab false, so the experiment
      // picks 0 or 1 and a skylight status of false is posted.
      val landingTab = bundle?.getString("extra_landing_main_page_tab_index_after_publish") ?: "-1"
      var landingIndex = -1
      var hasLandingTab: Boolean
      try {
        landingIndex = landingTab.toInt()
        hasLandingTab = landingIndex != -1
      } catch (th: Throwable) {
        hasLandingTab = false
      }
      if (!hasLandingTab) {
        landingIndex = if (!PublishLandingExperiment.landsOnForYou()) 1 else 0
        EventBusProvider.get().post(BusEvent("update_skylight_window_status", SkylightWindowStatus(false)))
      }
      selectHomeTab(landingIndex)
      if (hasLandingTab) {
        EventBusProvider.get().post(BusEvent("update_skylight_window_status", SkylightWindowStatus(true)))
      }
      // Landing on index 1 also refreshes the following feed with the "is_from_publish" reason.
      if (landingIndex == 1) {
        FollowingFeedRefresher.refresh("is_from_publish")
      }
      PopupScheduler.instance.trigger(701, hostActivity, null, null)
    }
    // A missing or non-numeric "extra_push_tab" becomes -1, which skips the bottom tab switch
    // below.
    val pushTab = if (bundle != null) {
      try {
        bundle.getString("extra_push_tab")?.toInt() ?: -1
      } catch (th: Throwable) {
        -1
      }
    } else {
      -1
    }
    val pager = viewPager
    // If the profile page is showing and the push tab is the notification tab, the pager returns
    // to the feed first.
    if (pager != null && pager.currentItem == 1) {
      val tab = BottomTabManager.tabConfig?.tabAt(pushTab)
      if (tab != null && tab.isTab("NOTIFICATION")) {
        viewPager?.setCurrentItem(0, true)
      }
    }
    // Only push tab values 0 through 4 switch the bottom tab. The discover search values are
    // passed along, and "skip_tab_change" is true only when it equals "1".
    if (pushTab >= 0 && pushTab < 5) {
      val params = LinkedHashMap<String, Any>()
      val tab = BottomTabManager.tabConfig?.tabAt(pushTab)
      if (tab != null) {
        if (tab.isTab("DISCOVER")) {
          params["discover_search_word"] = bundle?.getString("discover_search_word") ?: ""
          params["discover_enter_from"] = bundle?.getString("discover_enter_from") ?: ""
        }
        if (tab.isTab("USER")) {
          params["skip_tab_change"] = bundle?.getString("skip_tab_change") == "1"
        }
      }
      params["select_type"] = if (fromPublish) "publish_landing" else "push/deeplink"
      BottomTabManager.switchToTabAt(pushTab, params)
    }
    // A missing or non-numeric "tab" becomes -1, which selectHomeTab ignores. Tab 1 also refreshes
    // the following feed.
    val tabString = bundle?.getString("tab") ?: "-1"
    var tabIndex = -1
    try {
      tabIndex = tabString.toInt()
    } catch (th: Throwable) {
    }
    selectHomeTab(tabIndex)
    if (tabIndex == 1) {
      FollowingFeedRefresher.refresh("attach_creative_publish")
    }
    // An item is inserted only when both "deeplink_aweme_id" and "deeplink_type" are present.
    if (bundle != null) {
      val awemeId = bundle.getString("deeplink_aweme_id")
      if (awemeId != null) {
        val deeplinkType = bundle.getString("deeplink_type")
        if (deeplinkType != null) {
          val isShortLink = bundle.getBoolean("is_short_link", false)
          val request = DeeplinkAwemeRequest(awemeId, deeplinkType, isShortLink)
          request.needInsert = true
          // The whole argument bundle is merged into the host intent extras before the insert
          // event is posted.
          activity?.intent?.putExtras(bundle)
          EventBusProvider.get().post(BusEvent("insert_deeplink_aweme", request))
        }
      }
    }
  }

  /**
   * Returns the first sub-ability that reports itself active, or null if there is none or no
   * abilities are found.
   */
  fun findActiveProfileAbility(): ProfileAbility? {
    val abilities = findSubAbilities(ProfileAbility::class.java) ?: return null
    return abilities.firstOrNull { it.isActive() }
  }

  /**
   * The enter-from value comes from the page name provider ability when one exists, and is empty
   * otherwise. A null item is ignored.
   */
  fun loadProfile(aweme: Aweme?) {
    if (aweme == null) return
    val pageNameProvider = liteContext.getAbility(PageNameProvider::class.java, null)
    val viewModel = profileViewModel.value
    val pageName = pageNameProvider?.getPageName()
    val enterFrom = if (pageName != null) EnterFromMapper.fromPageName(pageName) else ""
    viewModel.bindAweme(aweme, enterFrom)
  }

  /**
   * The extra holds a string resource id in text form. It is shown only when it parses to a
   * positive number, and the key is removed from this bundle afterwards. Parse failures and lookup
   * failures are swallowed.
   */
  fun showUnsupportedDeeplinkToast(bundle: Bundle?) {
    if (bundle != null) {
      try {
        val toastRes = bundle.getString("extra_deeplink_unsupport_toast")
        if (toastRes != null && !TextUtils.isEmpty(toastRes) && toastRes.toInt() > 0) {
          val ctx = liteContext.getContext()
          ToastHelper.show(ctx, 0, 0, 16, ctx.getString(toastRes.toInt()))
          bundle.remove("extra_deeplink_unsupport_toast")
        }
      } catch (e: Exception) {
      }
    }
  }

  /**
   * Closes any open record panels before handling the new intent's extras. It is ignored while the
   * fragment is detached.
   */
  override fun onIntentReceived(intent: Intent?) {
    val hostActivity = activity
    if (hostActivity != null) {
      RecordPanelManager.closeAll(hostActivity)
      handleArguments(intent?.extras)
    }
  }

  /**
   * The data ViewModel is scoped to the host activity, so other fragments of that activity share
   * it. onWindowFocusChanged reads its feed data for the preload.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    homePageDataViewModel = ViewModelStores.of(requireActivity(), HomePageViewModelFactory())
      .get(HomePageDataViewModel::class.java)
  }

  /**
   * While a logout guard exists, request code 17 triggers logout with reason 104, and the
   * superclass never sees that result.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (logoutGuard != null && requestCode == 17) {
      AccountManager.getService().logout(104)
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * The event bus registration exists only in deferral mode, where the "fill_real_video_adapter"
   * message is needed. onDestroy unregisters under the same check.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (shouldDeferContentAdapter()) {
      EventBus.instance.value.register(this)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  /**
   * Stub mode unregisters from the bus and then skips every other release step.
   */
  override fun onDestroy() {
    if (shouldDeferContentAdapter()) {
      EventBus.instance.value.unregister(this)
    }
    if (isStubMode()) {
      super.onDestroy()
      return
    }
    // Clears the back refresh flag and page listeners, and unregisters the logout guard from the
    // event bus.
    pendingBackRefresh = false
    pageListeners.value.listeners.clear()
    val guard = logoutGuard
    if (guard != null) {
      EventBusProvider.get().unregister(guard)
    }
    val ctx = context
    // The volume receiver is a static registration shared across instances. Resetting the receiver
    // and the flag lets the next onViewCreated register it again.
    if (ctx != null && VolumeObserver.registered) {
      try {
        ctx.unregisterReceiver(VolumeObserver.receiver)
        VolumeObserver.receiver = null
        VolumeObserver.registered = false
      } catch (e: Exception) {
      }
    }
    // With warm boot enabled, the logger is re-armed with a zero start time when this fragment is
    // destroyed.
    if (AppLaunch.warmBootEnabled) {
      WarmBootLogger.enabled = true
      WarmBootLogger.startTime = 0L
    }
    FpsTrackerCache.trackers.clear()
    lifecycleHelper.onDestroy()
    activity?.let { ActivityReleaser.getInstance().release(it) }
    IHeadlessLynxServiceImpl.getService()?.release()
    super.onDestroy()
    // Each preloaded layout group that was inflated has its cached layout ids removed and its flag
    // reset, so a later instance preloads them again.
    if (LayoutPreloadFlags.mainGroupInflated) {
      for (id in PreloadLayoutIds.mainGroup.value) {
        DeferredLayoutCache.remove(id.toInt())
      }
      LayoutPreloadFlags.mainGroupInflated = false
    }
    if (LayoutPreloadFlags.feedGroupInflated) {
      for (id in PreloadLayoutIds.feedGroup.value) {
        DeferredLayoutCache.remove(id.toInt())
      }
      LayoutPreloadFlags.feedGroupInflated = false
    }
    if (LayoutPreloadFlags.profileGroupInflated) {
      for (id in PreloadLayoutIds.profileGroup.value) {
        DeferredLayoutCache.remove(id.toInt())
      }
      LayoutPreloadFlags.profileGroupInflated = false
    }
    // Destroy work goes to the background, and the popup scheduler and session tracker are
    // detached from this activity.
    Tasks.callInBackground(MainDestroyTask.INSTANCE)
    activity?.let { PopupScheduler.instance.detach(it) }
    SessionTracker.instance.onMainDestroy()
    // Unregisters the shared network callback and clears its listeners. Failures are only printed.
    try {
      val callback = NetworkStateMonitor.networkCallback
      if (callback != null) {
        NetworkStateMonitor.connectivityManager?.unregisterNetworkCallback(callback)
      }
      NetworkStateMonitor.listeners.clear()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    FeedCacheCleaner.instance.clear()
    PublishPlayLogger.log("PublishPlayStrategy", "Clear local files")
    val cache = PublishPlayCache.files
    // The cache is copied and then cleared on this thread. The deletion runs on the background
    // pool against the copy, so entries added after the clear are not deleted.
    if (cache.isEmpty()) {
      PublishPlayLogger.log("PublishPlayStrategy", "Empty cache, no need to clear")
    } else {
      val snapshot = HashMap(cache)
      cache.clear()
      Tasks.call(Callable { PublishPlayCache.deleteFiles(snapshot) }, ThreadPools.background(), null)
    }
    // Stops this fragment from receiving tab change callbacks from the main page fragment.
    mainPageFragment?.tabChangeDispatcher?.listeners?.remove(this)
  }

  /**
   * Handles three bus messages: item changes for profile ad state, ad-driven switches to the
   * profile, and the request to replace the placeholder adapter.
   */
  override fun onMessage(event: BusEvent) {
    when (event.type) {
      "aweme_changed" -> {
        val aweme = event.payload as? Aweme
        val hostActivity = activity
        if (hostActivity != null) {
          val pager = viewPager
          if (pager != null) {
            ProfileAdState.onAwemeChanged(aweme, hostActivity, pager)
          }
        }
        // Ad logging runs once per newly seen item, compared with the last item recorded.
        if (aweme != null && aweme != ProfileAdState.lastAweme) {
          ProfileAdState.lastAweme = aweme
          val store = AdLogExtraStore.getInstance()
          val aid = aweme.aid
          val rawAd = aweme.awemeRawAd
          var logExtra: String? = null
          if (rawAd != null) {
            logExtra = rawAd.getLogExtra()
          }
          // The in-memory cache keeps the first log extra seen for an id, and a null value is
          // stored too.
          if (!store.logExtraCache.containsKey(aid)) {
            store.logExtraCache[aid] = logExtra
          }
          // The persistent write of the log extra runs in the background or inline, depending on
          // the experiment.
          if (AsyncAdStoreExperiment.isEnabled()) {
            Tasks.callInBackground(Callable { AdLogExtraStore.storage.storeString(aid, logExtra) })
          } else {
            AdLogExtraStore.storage.storeString(aid, logExtra)
          }
          // A "show_100pct" draw-ad event is built and sent for each newly seen item, and the ad
          // is then marked as shown.
          AdEventBuilder.build(aweme.awemeRawAd, "draw_ad", "show_100pct").send()
          ProfileAdState.hasShownAd = true
        }
      }
      "switch_to_profile" -> {
        // Flags the profile switch as ad-driven before the same switchToProfile path used for user
        // switches. The adapter and holder items are put into params, but switchToProfile reads
        // only the clicked item.
        ProfileAdState.switchedByAd = true
        val abilities = findSubAbilities(FeedAwemeAbility::class.java)
        var adapterAweme: Aweme? = null
        var holderAweme: Aweme? = null
        if (abilities != null) {
          val active = abilities.filter { it.isActive() }.firstOrNull()
          if (active != null) {
            adapterAweme = active.getAdapterAweme()
            holderAweme = active.getHolderAweme()
          }
        }
        val clickedAweme = event.payload as? Aweme
        val params = LinkedHashMap<String, Any?>()
        params["user_clicked_aweme"] = clickedAweme
        params["adapter_aweme"] = adapterAweme
        params["holder_aweme"] = holderAweme
        SimpleLog.info("MainRootFragment", "switchToSecond\uff0c enterType = ad")
        switchToProfile(params)
        return
      }
      "fill_real_video_adapter" -> {
        // Swaps in the real adapter only while the current one is missing or is still the
        // placeholder, so repeated messages do nothing.
        val adapter = contentAdapter
        if (adapter == null || adapter == placeholderAdapter) {
          val realAdapter = createContentAdapter()
          contentAdapter = realAdapter
          viewPager?.adapter = realAdapter
        }
        val hostActivity: Activity? = activity
        if (hostActivity != null) {
          // Hides the cover view and removes it from the activity content root once the real
          // adapter is in place.
          val cover = hostActivity.findViewById<View>(R.id.c5s)
          if (cover != null) {
            cover.visibility = 8
            val content = activity?.findViewById<ViewGroup>(android.R.id.content)
            content?.removeView(cover)
          }
        }
      }
    }
  }

  /**
   * Stub mode only calls the superclass. Otherwise it records the pause, stops the main-thread
   * watchdog and releases idle players.
   */
  override fun onPause() {
    if (isStubMode()) {
      super.onPause()
      return
    }
    val monitor = BootMonitors.main
    monitor.recordStep("main_root_pause")
    monitor.setAppState(1)
    WarmBootLogger.enabled = false
    // Idle-queue tasks guarded by static flags run once per process, not on every pause.
    if (!LaunchReporter.reported) {
      LaunchReporter.reported = true
      AppLaunch.idleQueue.enqueue(LaunchReportTask.INSTANCE)
    }
    // Unless the watchdog experiment is disabled, the watchdog is marked as background and stopped
    // if it is running.
    if (!MainThreadWatchdogExperiment.isDisabled()) {
      MainThreadWatchdogs.get().isForeground = false
      val watchdog = MainThreadWatchdogs.get()
      if (watchdog.isRunning) {
        watchdog.stop()
      }
    }
    PlayerPool.getInstance().releaseIdle()
    // Cold start cleanup is queued once, and only when its setting is on.
    if (ColdStartCleanup.enabled.value as Boolean && !ColdStartCleanup.scheduled) {
      ColdStartCleanup.scheduled = true
      AppLaunch.idleQueue.enqueue(ColdStartCleanupTask.INSTANCE)
    }
    if ((BackgroundPreloadSetting.mode.value as Number).toInt() != 0) {
      ThreadPools.background().execute(BackgroundPreloadTask.INSTANCE)
    }
    // Disk cleanup, network pause and storage report tasks follow the same one-shot pattern, with
    // storage reporting also gated by its experiment.
    if (!DiskCleanupScheduler.scheduled) {
      DiskCleanupScheduler.scheduled = true
      AppLaunch.idleQueue.enqueue(DiskCleanupTask.INSTANCE)
    }
    PushService.createIPushApibyMonsterPlugin(false).observeBackground()
    if (!NetworkStateMonitor.pauseTaskQueued) {
      NetworkStateMonitor.pauseTaskQueued = true
      AppLaunch.idleQueue.enqueue(NetworkPauseTask.INSTANCE)
    }
    // Records the first pause of this instance, and the logout guard is marked as not resumed.
    if (!hasPaused) {
      hasPaused = true
    }
    logoutGuard?.isResumed = false
    if (StorageReportExperiment.enabled.value as Boolean && !StorageReporter.scheduled) {
      StorageReporter.scheduled = true
      AppLaunch.idleQueue.enqueue(StorageReportTask.INSTANCE)
    }
    super.onPause()
    // The switch decides whether the local config or the experiment store controls speed
    // recording. When the experiment key is missing, it defaults to true.
    val recordSpeed = if (SpeedRecordSwitch.useLocalConfig()) {
      LocalSpeedConfig.enabled
    } else {
      ExperimentStore.getInstance().getBoolean(31744, "is_record_last_network_speed_enabled", true, true)
    }
    if (recordSpeed) {
      val recorder = NetworkSpeedRecorder.INS
      val speed = NetworkSpeedSampler.getInstance().getSpeed().toInt()
      recorder.lastSpeed = speed
      // The in-memory last speed is always updated, but only a positive speed is persisted. A
      // sample of 0 leaves the stored value unchanged.
      if (speed > 0 && NetworkSpeedSettings.persistEnabled) {
        recorder.storage.storeInt("network_speed", speed)
      }
    }
  }

  /**
   * Stub mode only calls the superclass. Otherwise it refreshes login and logout state, runs any
   * pending delayed launch tasks and consumes a pending back refresh.
   */
  override fun onResume() {
    if (isStubMode()) {
      super.onResume()
      return
    }
    super.onResume()
    val monitor = BootMonitors.main
    monitor.recordStep("main_root_resume")
    // Without deferral, the login panel check is repeated on every resume.
    if (!shouldDeferContentAdapter()) {
      loginPanelController.checkLoginPanel(activity)
    }
    monitor.isLoginPanelShown = showingLoginPanel
    Lego.getService(MainLooperOptService::class.java).startWatch(LooperWatchPoint.WATCH_ON_MEASURE)
    // A guard state that needs resetting is reset first. The guard then forces logout with reason
    // 103 only for a logged-in user whose state calls for it.
    val guard = logoutGuard
    if (guard != null) {
      guard.isResumed = true
      val state = guard.state
      if (state != null) {
        if (state.needsReset()) {
          state.reset()
        }
        val accountService = AccountManager.getService()
        if (accountService != null) {
          val current = guard.state
          if (current != null && current.shouldLogout() && accountService.isLogin()) {
            AccountManager.getService().logout(103)
          }
        }
      }
    }
    monitor.startSpan("cold_boot_main_resume_to_measure", false)
    monitor.startSpan("cold_boot_main_resume_to_focus", true)
    AccountManager.getService()?.refreshUserOnResume()
    // If launch tasks are still delayed when the fragment resumes, the delay is recorded and every
    // queued task runs on the event executor. The queue is then dropped, so the 8000 ms flush
    // posted in onViewCreated finds nothing pending in this state.
    if (DelayedLaunchTasks.isDelaying) {
      DelayedLaunchTasks.isDelaying = false
      DelayedLaunchTasks.delayDuration = SystemClock.elapsedRealtime() - DelayedLaunchTasks.startTime
      val queue = DelayedLaunchTasks.pendingTasks
      if (queue != null) {
        for (task in queue) {
          EventExecutor.get().execute(task)
        }
        queue.clear()
        DelayedLaunchTasks.pendingTasks = null
      }
    }
    BootMonitors.main.endSpan("cold_boot_main_resume_duration", true)
    // The refresh happens only when the experiment value is 1. Otherwise the flag stays set for a
    // later resume.
    if (pendingBackRefresh) {
      if (ExperimentStore.getInstance().getInt(31744, "ul_back_key_opt_refresh", true, 0) == 1) {
        pendingBackRefresh = false
        findFirstSubAbility(FeedRefreshAbility::class.java)?.refreshFeed()
      }
    }
    FeedCacheCleaner.instance.onResume()
  }

  /**
   * On API 24 through 28 with the setting on, a TransactionTooLargeException from saving state is
   * caught. The size of the state is then reported and the bundle is cleared, so nothing is saved.
   * On other API levels, or with the setting off, the superclass is called without a guard.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 24 && sdk <= 28) {
      if (!SettingsManager.getInstance().getBooleanValue("ul_catch_stop_info_binder_exception", false)) {
        super.onSaveInstanceState(outState)
        return
      }
      try {
        super.onSaveInstanceState(outState)
        return
      } catch (e: TransactionTooLargeException) {
        // Measures the bundle by writing it into a temporary Parcel, which is recycled right after
        // its size is read.
        val parcel = Parcel.obtain()
        parcel.writeValue(outState)
        val dataSize = parcel.dataSize()
        parcel.recycle()
        val params = JSONObject()
        try {
          params.put("size", dataSize)
        } catch (e1: JSONException) {
          e1.printStackTrace()
        }
        Monitor.report("on_save_instance_binder", params)
        params.length()
        outState.clear()
        return
      }
    }
    super.onSaveInstanceState(outState)
  }

  /**
   * Stub mode only calls the superclass. Otherwise it records the stop and marks the watchdog as
   * background.
   */
  override fun onStop() {
    if (isStubMode()) {
      super.onStop()
      return
    }
    val monitor = BootMonitors.main
    monitor.recordStep("main_root_stop")
    monitor.setAppState(2)
    WarmBootLogger.enabled = false
    if (!MainThreadWatchdogExperiment.isDisabled()) {
      MainThreadWatchdogs.get().isForeground = false
    }
    val ctx = context
    // The usage report runs in the background with the application context until it has been
    // reported.
    if (ctx != null && !AppUsageReporter.reported) {
      val appContext = ctx.applicationContext
      Tasks.call(Callable { AppUsageReporter.report(appContext) }, ThreadPools.background(), null)
    }
    super.onStop()
    // The warm boot report is posted 5000 ms after the configured delay. For example, a 2000 ms
    // setting posts it after 7000 ms, and a delay of 0 or less posts nothing.
    if (AppLaunch.warmBootEnabled && AppLaunch.warmBootReportEnabled) {
      WarmBootRecorder.stopTime = TimeUtils.now()
      WarmBootReporter.stopTime = TimeUtils.now()
      val handler: Handler = LooperHandler(Looper.getMainLooper())
      val delay = WarmBootSettings.reportDelay
      if ((delay.value as Number).toLong() > 0L) {
        handler.postDelayed(WarmBootReportTask.INSTANCE, (delay.value as Number).toLong() + 5000)
      }
    }
  }

  /**
   * Decides on the login panel, installs the real adapter unless deferral is waiting on that
   * panel, and then starts launch timing, observers, services and the one-time initializers.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val monitor = BootMonitors.main
    monitor.recordStep("main_root_view_created")
    val ctx = context ?: return
    val controller = loginPanelController
    val hostActivity = activity
    var showLoginPanel: Boolean
    if (hostActivity != null) {
      val intent = hostActivity.intent
      if (intent != null) {
        // The preloaded login panel is used when its test is enabled for the main scene. Otherwise
        // the regular panel is shown.
        val usePreloadedPanel = controller.abChecker.isEnabled(NujPanelScenes.MAIN)
        val fromMiniLite = intent.getBooleanExtra("is_from_mini_lite", false)
        if (!usePreloadedPanel) {
          controller.panelShown = controller.panelHelper.showLoginPanel(hostActivity)
        } else {
          controller.panelShown = controller.panelHelper.showPreloadedLoginPanel(hostActivity)
        }
        if (fromMiniLite) {
          // The "is_from_mini_lite" extra is removed in a later main-looper post, not during this
          // call.
          LooperHandler(Looper.getMainLooper()).post { hostActivity.intent.removeExtra("is_from_mini_lite") }
        }
      }
      controller.stepTracker.setOnFinished { }
      controller.stepTracker.start()
      NujPanelScenes.trace("showNujLoginOrForceLoginPanel")
      // The force-login panel and the extra check run only when the normal panel was not shown.
      // When the normal panel is shown, showLoginPanel stays false, so only these two paths hold
      // back the adapter under deferral.
      if (!controller.panelShown) {
        controller.forceLogin = controller.panelHelper.shouldForceLogin(NujPanelScenes.MAIN)
        if (controller.forceLogin) {
          showLoginPanel = controller.panelHelper.showForceLoginPanel(hostActivity)
        } else {
          PluginService.getInstance().preloadPlugins()
          showLoginPanel = false
        }
        if (controller.extraCheckEnabled && controller.checkLoginPanel(hostActivity)) {
          showLoginPanel = true
        }
      } else {
        showLoginPanel = false
      }
    } else {
      showLoginPanel = false
    }
    showingLoginPanel = showLoginPanel
    monitor.isLoginPanelShown = showLoginPanel
    // The real adapter is installed now unless deferral is on and a login panel is showing. In
    // that case the "fill_real_video_adapter" message installs it later.
    if (!shouldDeferContentAdapter() || !showingLoginPanel) {
      val adapter = contentAdapter
      if (adapter == null || adapter == placeholderAdapter) {
        val realAdapter = createContentAdapter()
        contentAdapter = realAdapter
        viewPager?.adapter = realAdapter
      }
    }
    val requiredActivity = requireActivity()
    monitor.endSpan("create_super_main", false)
    // Launch tasks start queuing here, and a flush is posted 8000 ms later.
    if (DelayedLaunchExperiment.isEnabled()) {
      DelayedLaunchTasks.isDelaying = true
      DelayedLaunchTasks.state = -1
      DelayedLaunchTasks.startTime = SystemClock.elapsedRealtime()
      LooperHandler(Looper.getMainLooper()).postDelayed({ DelayedLaunchTasks.flush() }, 8000L)
    }
    NetworkObserver.get(ctx).addListener(MainNetworkListener(this))
    AccountManager.getService()?.onMainViewCreated()
    IMServiceImpl.getService()?.onMainPageCreated()
    IHeadlessLynxServiceImpl.getService()?.attach(requiredActivity)
    // The splash ad is shown only on a cold start with the experiment and the setting both on.
    if (SplashAdExperiment.isEnabled() && AppStartState.isColdStart && SplashAdSettings.showOnMain.value as Boolean) {
      try {
        AppServiceLoader.getService(ISplashAdService::class.java, false)?.showSplashAd(ctx, 1)
      } catch (th: Throwable) {
        // If the first attempt fails, splash initialization is ensured and the ad is tried once
        // more. A second failure is ignored.
        try {
          MainServiceImpl.getService().ensureSplashInitialized()
          AppServiceLoader.getService(ISplashAdService::class.java, false)?.showSplashAd(ctx, 1)
        } catch (th1: Throwable) {
        }
      }
    }
    // The volume receiver is registered once across instances. onDestroy unregisters it and clears
    // the flag.
    if (!VolumeObserver.registered) {
      try {
        if (!VolumeObserver.isUnsupported(ctx)) {
          val audioManager = VolumeObserver.audioManager
          VolumeObserver.receiver = VolumeChangeReceiver(audioManager)
          val filter = IntentFilter()
          filter.addAction("android.media.VOLUME_CHANGED_ACTION")
          SystemApiCompat.registerReceiver(ctx, VolumeObserver.receiver, filter)
          VolumeObserver.registered = true
        }
      } catch (e: Exception) {
      }
    }
    // The lifecycle helper gets a config only when the host implements MainActivityHost, but
    // onCreate is called on it either way.
    if (requiredActivity is MainActivityHost) {
      val config = MainLifecycleConfig()
      config.activity = requiredActivity
      config.callback = MainLifecycleCallback()
      lifecycleHelper.init(config)
    }
    lifecycleHelper.onCreate()
    val feedAdService = FeedAdServiceImpl.getService()
    if (feedAdService != null) {
      feedAdService.onMainCreated()
      WeakReference(requiredActivity)
    }
    val mainMonitor = BootMonitors.main
    mainMonitor.endSpan("cold_boot_main_create_duration", true)
    mainMonitor.startSpan("cold_boot_main_create_to_resume", true)
    Tasks.callInBackground(MainCreatedTask.INSTANCE)
    // On first launch the server time is stored as the new-user time, or -1 when the clock service
    // is missing.
    if (BootMonitor.isFirstLaunch()) {
      val clockService = ServerClockServiceImpl.getService()
      val serverTime = if (clockService == null) -1L else clockService.getServerTime()
      NewUserStore.storage.storeLong("new_user_time", serverTime)
    }
    PopupScheduler.instance.attach(requiredActivity)
    SessionTracker.instance.onMainCreated()
    // The guard is registered on the event bus and the ban-check state is reset for this activity.
    logoutGuard = LogoutGuard(requiredActivity)
    val guard = logoutGuard
    if (guard != null) {
      EventBusProvider.get().register(guard)
      UserBanStates.get().resetBanChecked(AtomicBoolean(false))
    }
    pendingBackRefresh = false
    NotificationGuide.onMainCreated(requiredActivity)
    // The login observer, friends tab, notice count, login guide and survey setups below are
    // guarded by static flags, so a recreated fragment does not repeat them.
    if (!LoginStateObserver.registered) {
      AccountManager.getService().addLoginListener(LoginStateObserver)
      LoginStateObserver.registered = true
    }
    // Only when the experiment is on and the friends tab has not been set up yet.
    if (FriendsTabExperiment.isEnabled() && !FriendsTabState.initialized) {
      FriendsTabState.initialized = true
      val uid = UserIds.currentUid()
      // The friends cache and preload are created only for a non-empty current user id.
      if (uid.length > 0) {
        FriendsTabState.cache = FriendsCache(uid)
        FriendsPreloader.preload()
      }
      if (FriendsSettings.preloadEnabled.value as Boolean) {
        Tasks.callInBackground(FriendsInitTask.INSTANCE)
      }
      AccountProxy.instance.addLoginListener(FriendsTabState.loginListener)
      val batch = TaskBatch()
      batch.addTask(`FriendsTabManager$init$3`())
      batch.commit()
      AppLaunch.idleQueue.enqueue(FriendsIdleTask())
    }
    // The notice login listener is added only when the notice mode is not 0.
    if (!NoticeCountManager.initialized && (NoticeSettings.mode.value as Number).toInt() != 0) {
      NoticeCountManager.initialized = true
      AccountManager.getService().addLoginListener(NoticeLoginListener())
    }
    // The login guide is set up only once, and only for a user who is not logged in.
    if (!LoginGuideManager.initialized) {
      LoginGuideManager.initialized = true
      if (!AccountProxy.instance.isLogin()) {
        // The object ref lets the trigger receive a reference to itself before it is added to the
        // registry.
        val triggerRef = Ref.ObjectRef<LoginGuideTrigger>()
        val triggerState = _9xA()
        triggerRef.element = LoginGuideTrigger(triggerState, triggerRef)
        TriggerRegistry.triggers.add(triggerRef.element)
      }
    }
    // The survey trigger is created only when the survey frequency setting is on and the survey
    // manager has not been set up yet.
    if (SurveyFrequencySettings.isEnabled() && !SurveyManager.initialized) {
      SurveyManager.initialized = true
      val triggerState = _9xA()
      SurveyManager.trigger = SurveyTrigger(triggerState)
      val trigger = SurveyManager.trigger
      if (trigger != null) {
        TriggerRegistry.triggers.add(trigger)
      }
    }
  }

  /**
   * Every focus change notifies the main service and runs the adapter check under deferral.
   * Gaining focus ends the launch spans, and the first gain also does the one-time work. Losing
   * focus turns off the warm boot logger.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    MainServiceImpl.getService()?.onMainWindowFocusChanged()
    // Boot spans are closed and the focus-duration span is opened on every focus gain, not just
    // the first.
    if (hasFocus) {
      val monitor = BootMonitors.main
      monitor.recordStep("main_focus")
      monitor.endSpan("cold_boot_main_measure_to_focus", false)
      monitor.endSpan("cold_boot_main_resume_to_focus", true)
      monitor.startSpan("cold_boot_main_focus_duration", true)
    }
    if (hasFocus) {
      // The following runs only on the first focus gain: start the draw watch, preload the feed,
      // queue focus tasks and the launch report, schedule the delayed task, check for updates,
      // request push permission and show the unsupported-deeplink toast.
      if (firstFocus) {
        Lego.getService(MainLooperOptService::class.java).startWatch(LooperWatchPoint.WATCH_ON_DRAW)
        firstFocus = false
        val model = homePageDataViewModel
        if (model != null) {
          FeedPreloader.preload(model.feedData)
        }
        if (MainFocusTaskExperiment.isEnabled()) {
          val batch = TaskBatch()
          batch.addTask(onMainFocusTask())
          batch.commit()
        }
        Tasks.call(MainFocusTask.INSTANCE, ThreadPools.background(), null)
        val params = LinkedHashMap<String, Any>()
        params["monitor_scene"] = "scene_launch"
        params["launch_type"] = "launch_type_main"
        params["vv_code"] = 220
        params["launch_has_main"] = 1
        LaunchMonitor.report(params, false)
        // DelayedMainTask continues on the UI pool 1800 ms after the first focus.
        if (delayedTaskScheduled.compareAndSet(false, true)) {
          Tasks.delay(1800L).continueWith(DelayedMainTask(this), ThreadPools.ui(), null)
        }
        if (BetaServiceImpl.getService() != null) {
          BetaServiceImpl.getService()?.checkUpdate()
        }
        // The push permission request is skipped while force login is in effect.
        if (!loginPanelController.forceLogin) {
          val hostActivity = activity
          if (hostActivity != null) {
            val pushApi = PushService.createIPushApibyMonsterPlugin(false)
            val scene = PushPermissionScene.LAUNCH_APP_FINISH
            val pageEnterFrom = HomePageServiceImpl.getService().getPageEnterFrom()
            pushApi.showPushPermissionRequest(hostActivity, PushPermissionRequest(scene, null, pageEnterFrom, 10), null)
          }
        }
        // Shows the unsupported-deeplink toast from the host intent's extras, if they carry one.
        val hostActivity: Activity? = activity
        if (hostActivity != null) {
          val intent = hostActivity.intent
          if (intent != null) {
            showUnsupportedDeeplinkToast(intent.extras)
          }
        }
      }
      // The main-thread watchdog starts only if it is neither running nor stopped. It then
      // attaches its printer to the main looper's message logging and schedules a timeout if that
      // value is positive.
      if (LaunchTraceExperiment.isEnabled()) {
        TraceHelper.end("system_launch")
        TraceHelper.end("system_launch_startup_end_to_feed")
        if (!MainThreadWatchdogExperiment.isDisabled()) {
          val watchdog = MainThreadWatchdogs.get()
          if (!watchdog.isRunning && !watchdog.isStopped) {
            watchdog.isRunning = true
            if (MainThreadWatchdog.processName != MainThreadWatchdog.currentProcessName()) {
              MainThreadWatchdog.processName = MainThreadWatchdog.currentProcessName()
            }
            SystemApiCompat.setMessageLogging(Looper.getMainLooper(), MainThreadWatchdog.printer)
            if ((watchdog.timeoutMs.value as Number).toLong() > 0L) {
              watchdog.timeoutFuture = ThreadPools.scheduled().schedule(
                { watchdog.onTimeout() },
                (watchdog.timeoutMs.value as Number).toLong(),
                TimeUnit.MILLISECONDS,
              )
            }
          }
        }
      }
      // On every focus gain, these spans and the app_boot trace are closed and the cold start is
      // finished in the launch monitor.
      val monitor = BootMonitors.main
      monitor.endSpan("app_start_to_main_focus", true)
      monitor.endSpan("cold_boot_main_focus_duration", true)
      BootTrace.end("app_boot")
      LaunchMonitor.finish(listOf("main_cold_start_up", "cold_start_up"))
      // Marks the main page as focused on the boot monitor and, in the guide experiment group,
      // queues the push guide task once per instance.
      if (!firstFocusHandled) {
        firstFocusHandled = true
        BootMonitors.main.isMainFocused = true
        if (PushService.createIPushApibyMonsterPlugin(false).isInPushPermissionGuideExpGroup()) {
          Tasks.call(PushGuideTask.INSTANCE, ThreadPools.background(), null)
        }
      }
    } else {
      // Losing focus turns off the warm boot logger.
      WarmBootLogger.enabled = false
    }
    // Under deferral with a login panel, the real adapter is requested once the user is logged in,
    // or once pre-login is both skipped and finished. The request goes through the bus to
    // onMessage.
    if (shouldDeferContentAdapter() && showingLoginPanel) {
      val preLoginService = PreLoginService.getService()
      if (AccountManager.getService().isLogin() || preLoginService.isSkipped() && preLoginService.isFinished()) {
        EventBus.instance.value.post(BusEvent("fill_real_video_adapter", null))
      }
    }
    // Signals that the cold start has completed when the startup event experiment is on. This is
    // dispatched on focus changes in either direction.
    if (StartupEventExperiment.isEnabled()) {
      val type = LifecycleEventType.COLD_START_COMPLETED
      LifecycleEvents.dispatch(LifecycleEvent(type, 334))
    }
  }

  /**
   * Adds this fragment's MainRootAbility to the abilities provided by the superclass.
   */
  override fun supplyAbilities(): MutableMap<Class<out Ability>, Ability> {
    val map = super.supplyAbilities()
    map[MainRootAbility::class.java] = MainRootAbilityImpl(this)
    return map
  }
}
