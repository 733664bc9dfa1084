package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AE4
import X.AE8
import X.AEF
import X.AEV
import X.Ability
import X.BottomTabAbility
import X.BottomTabAbilityImpl
import X.BottomTabEventNames
import X.BottomTabState
import X.BusMessage
import X.ClearModeExperiment
import X.ClearModeHelper
import X.ClearModeState
import X.ContextUtils
import X.CreativeToolApiProvider
import X.CreativeToolExperiment
import X.DelayedTabTask
import X.DimensionUtils
import X.DramaGuestExperiment
import X.DramaTabHelper
import X.EnterPageTracker
import X.EventLogger
import X.EventParams
import X.FamilyPairingProvider
import X.FatigueTipAbility
import X.FeedEnterTracker
import X.FeedPreloadManager
import X.FollowFeedTimer
import X.FollowPreloadExperiment
import X.ForYouTabBarController
import X.FriendCountStore
import X.FriendsGuideRepository
import X.FriendsNoticeExperiment
import X.FriendsTabController
import X.FriendsTabKeys
import X.FriendsTabRefreshState
import X.GuideManagers
import X.GuideStateListener
import X.IdleTaskScheduler
import X.ImmersiveTopBarExperiment
import X.IncentiveController
import X.IncentiveSettingsListener
import X.LaunchMonitor
import X.LiteActivity
import X.LiveDownloadStatus
import X.LiveEntrance
import X.LiveOuterServiceProvider
import X.LivePendantSettings
import X.LivePluginDownloader
import X.LivePluginExperiment
import X.LivePluginLauncher
import X.LocalTestApiHolder
import X.LocalTestExperiment
import X.LoginGuideAbility
import X.LoginPreloadTasks
import X.LoginResultCallback
import X.MainPagerExperiment
import X.MainTabAbility
import X.MainTabAbilityImpl
import X.MapUtils
import X.MessageBus
import X.NoticeClearMode
import X.NoticeCountManager
import X.OfflineAudioController
import X.OfflineAudioServiceProvider
import X.PageNameTracker
import X.PageType
import X.PagerLoginListener
import X.PagerTab
import X.PagerTabAdapter
import X.PagerTabHost
import X.PendantAbility
import X.PendantAbilityImpl
import X.PopupManager
import X.PopupScheduler
import X.PopupTrigger
import X.PreloadTask
import X.PushPermissionRequest
import X.PushPermissionScene
import X.PushTabConfig
import X.PushTabState
import X.RefreshEventCallable
import X.RefreshReason
import X.RefreshableTab
import X.SearchLauncher
import X.SearchParams
import X.SearchSettings
import X.SearchStyle
import X.ServiceManager
import X.SideBarAbility
import X.SignalTowerCallback
import X.SignalTowerManager
import X.SignalTowerScene
import X.SplashState
import X.StartupScheduler
import X.StartupSettings
import X.StartupStage
import X.StartupTask
import X.StatusBarUtils
import X.SwipeUpGuideExperiment
import X.TabBarLifecycleObserver
import X.TabBarPageChangeListener
import X.TabBarVisibility
import X.TabEventNames
import X.TabFragmentHost
import X.TabInfo
import X.TabItem
import X.TabItemUtils
import X.TabNotice
import X.TabSelectEvent
import X.TabSelectListener
import X.TabSwitchPauseExperiment
import X.TabUpdateCallback
import X.TaskRunner
import X.ToastBuilder
import X.ToastUtils
import X.TopActivityTracker
import X.TopBarItem
import X.TopBarItemClickListener
import X.TopBarLayout
import X.TopIconClickCounter
import X.TopTabBarManager
import X.TopTabBarView
import X.TopicTabLogger
import X.TransparentBackgroundExperiment
import X.UploadProgressController
import X.UploadProgressLocation
import X.UserManager
import X.ValueEvent
import X.ViewInflater
import X.ViewMarginUtils
import Y.ACallableS11S0100000_2
import Y.ARunnableS1S0100000_2
import Y.ARunnableS1S0200000_2
import Y.ARunnableS2S0100000_3
import Y.ARunnableS2S0300000_3
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.friends.fragment.FriendsFeedFragment
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl
import com.ss.android.ugc.aweme.live.toplive.TopLiveInitTask
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.logger.WarmBootLogger
import com.ss.android.ugc.aweme.main.homepage.DetailActivity
import com.ss.android.ugc.aweme.main.homepage.MainActivity
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.tiktok.lite.go.R
import ik.MainHandler
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.roundToInt

class MainFragment : BaseFragment(), TopBarItemClickListener, TabSelectListener, RefreshableTab {

    var tabBarHidden: Boolean = false
    var currentTab: String = "FORYOU"
    var isOnHomePage: Boolean = true
    var lastRefreshTime: Long = -1L
    var lastTopTabRefreshTime: Long = -1L
    val mainHandler: MainHandler = MainHandler(Looper.getMainLooper())

    val tabFragmentHost: Lazy<Any?> = lazy(AEF(this, 81))

    val pagerTabHost: Lazy<Any?> = lazy(AEF(this, 82))

    val uploadProgressController: Lazy<Any?> = lazy(AEF(this, 87))

    val friendsTabController: Lazy<Any?> = lazy(AEF(this, 83))

    val incentiveController: Lazy<Any?> = lazy(AEF(this, 84))

    val offlineAudioController: Lazy<Any?> = lazy(AEF(this, 85))

    val forYouTabBarController: Lazy<Any?> = lazy(AEF(this, 86))

    val preloadConfig: Lazy<Any?> = lazy(AE4.`get$arr$`(60))

    val pagerTabs: Lazy<Any?> = lazy(AE4.`get$arr$`(62))

    val tabConfig: Lazy<Any?> = lazy(AE4.`get$arr$`(61))

    fun logEnterFriendsTab(enterFrom: String?, enterMethod: String?) {
        val controller = friendsTabController.value as FriendsTabController
        val params = EventParams()
        params.put("enter_from", enterFrom)
        params.put("enter_method", enterMethod)
        val notice = controller.notice
        if (notice != null) {
            if (notice.type == 1) {
                params.put("notice_type", "red_dot")
            } else if (notice.type == 2) {
                params.put("notice_type", "number_dot")
                params.putInt(notice.count, "number_cnt")
            }
        }
        EventLogger.onEvent("enter_homepage_friends", params.map)
        val viewModel = controller.getViewModel()
        if (viewModel != null) {
            val repository = FriendsGuideRepository.get()
            if (repository != null) {
                val guidePref = repository.guidePref
                // first entry and later entries are reported through different events
                if (!guidePref.storage.getBoolean(guidePref.key, false)) {
                    viewModel.firstEnterEvent.postValue(ValueEvent(true))
                } else {
                    viewModel.reenterEvent.postValue(ValueEvent(true))
                }
                TaskRunner.callInBackground(ACallableS11S0100000_2(repository, 138))
            }
            viewModel.refreshState.postValue(FriendsTabRefreshState(false, 0, 14))
        }
        val user = UserManager.instance.getCurrentUser()
        if (max(user?.friendCount ?: 0, FriendCountStore.instance.getFriendCount().toInt()) > 0) {
            val pushApi = PushService.createIPushApibyMonsterPlugin(false)
            val hostActivity = activity
            val scene = PushPermissionScene.VIEW_FRIENDS_PAGE_FINISH
            val pageEnterFrom = HomePageServiceImpl.getInstance().pageEnterFrom
            pushApi.showPushPermissionRequest(
                hostActivity,
                PushPermissionRequest(scene, "last_interact_user_avatar_url", pageEnterFrom, 8),
                null
            )
        }
    }

    fun bindLocalTestViews(view: View?) {
        if (view == null) {
            return
        }
        val container = view.findViewById<ViewGroup>(R.id.bgp)
        if (container != null) {
            if (!LocalTestExperiment.isHolderEnabled()) {
                val serviceManager = ServiceManager.instance
                serviceManager.getService(LocalTestApi::class.java, false).bindRegionSelectView(container)
                serviceManager.getService(LocalTestApi::class.java, false).bindAwemeDebugView(container)
                serviceManager.getService(LocalTestApi::class.java, false).bindCustomFontView(container)
                serviceManager.getService(LocalTestApi::class.java, false).bindNetworkDebugView(container)
                val localTestApi = serviceManager.getService(LocalTestApi::class.java, false)
                localTestApi.setFeedDebugView(context?.let { ContextUtils.getActivity(it) }, container)
                return
            }
            val holder = LocalTestApiHolder.instance
            holder.api.bindRegionSelectView(container)
            holder.api.bindAwemeDebugView(container)
            holder.api.bindCustomFontView(container)
            holder.api.bindNetworkDebugView(container)
            val localTestApi = holder.api
            localTestApi.setFeedDebugView(context?.let { ContextUtils.getActivity(it) }, container)
        }
    }

    fun getTabFragment(tab: String): BaseFragment? {
        if (MainPagerExperiment.isEnabled()) {
            return getPagerTabHost().fragments[tab] as BaseFragment?
        }
        return (tabFragmentHost.value as TabFragmentHost).fragments[tab] as BaseFragment?
    }

    fun getPagerTabHost(): PagerTabHost {
        return pagerTabHost.value as PagerTabHost
    }

    fun getCurrentAweme(): Aweme? {
        val fragment = getTabFragment(currentTab)
        if (fragment is RecFollowFeedFragment) {
            val aweme = fragment.getCurrentAweme()
            if (aweme != null) {
                return aweme
            }
        }
        val friendsFragment = getTabFragment(currentTab)
        if (friendsFragment is FriendsFeedFragment) {
            return (friendsFragment as FeedFragment).getCurrentAweme()
        }
        return null
    }

    fun getCurrentTabFragment(): BaseFragment? {
        return getTabFragment(currentTab)
    }

    fun refreshCurrentTab(bundle: Bundle, originTab: String?, isSwitchTopTab: Boolean) {
        bundle.putString("origin_top_tab_name", originTab ?: "")
        bundle.putBoolean("is_switch_top_tab", isSwitchTopTab)
        val fragment = getTabFragment(currentTab)
        var refreshed = false
        if (fragment != null) {
            if (fragment is RefreshableTab) {
                fragment.onRefresh(bundle)
            }
            if (fragment is RecFollowFeedFragment) {
                if (!bundle.getBoolean("is_switch_bottom_tab")) {
                    if (System.currentTimeMillis() - lastTopTabRefreshTime > 1500L) {
                        lastTopTabRefreshTime = System.currentTimeMillis()
                        refreshed = fragment.refreshFeed()
                    }
                } else {
                    refreshed = fragment.refreshFeed()
                }
            }
        }
        val originTopTab = bundle.getString("origin_top_tab_name")
        val topTabEventName = if (originTopTab != null) TabEventNames.getEventName(originTopTab) else "other"
        val originBottomTab = bundle.getString("origin_bottom_tab_name")
        val bottomTabEventName =
            if (originBottomTab != null) BottomTabEventNames.getEventName(originBottomTab) else "other"
        val enterFrom = if (bundle.getBoolean("is_switch_top_tab")) topTabEventName else "fyp_page"
        TaskRunner.call(
            RefreshEventCallable(topTabEventName, false, bottomTabEventName, enterFrom, refreshed),
            EventLogger.getExecutor(),
            null
        )
    }

    override fun onTopBarItemClick(item: TopBarItem) {
        when (item.name) {
            "incentive" -> {
                incentiveController.value
                IncentiveServiceImpl.getInstance().onEntranceClick()
                return
            }
            "search" -> {
                if (FamilyPairingProvider.get().isSearchRestricted()) {
                    val toastBuilder = ToastBuilder(this)
                    toastBuilder.setText(R.string.c37)
                    toastBuilder.show()
                    return
                }
                if (!(SearchSettings.skipFatigueTip.value as Boolean)) {
                    val fatigueTip = findSubAbilities(FatigueTipAbility::class.java)
                        ?.firstOrNull { ability: FatigueTipAbility -> ability.isActive() }
                    fatigueTip?.dismiss()
                }
                EnterPageTracker.currentPage = PageType.DISCOVER
                val pressStartTime = item.extras?.get("press_start_time") as? String
                if (pressStartTime != null) {
                    item.extras?.let {
                        val extras = LinkedHashMap(it)
                        extras.remove("press_start_time")
                        item.extras = extras
                    }
                }
                val now = System.currentTimeMillis().toString()
                val hostActivity = activity
                val searchParams = SearchParams(pressStartTime ?: now)
                searchParams.enterFrom = TabEventNames.getEnterFrom(currentTab)
                searchParams.pageSource = "searchTransfer"
                searchParams.isNewStyle = SearchStyle.getStyle() == 1 || SearchStyle.getStyle() == 4
                searchParams.buttonType = "FeedMagnifying"
                searchParams.groupId = getCurrentAweme()?.aid
                var enterType: String? = null
                item.extras?.let {
                    enterType = MapUtils.getString("enter_type", it)
                    if (TextUtils.isEmpty(enterType)) {
                        enterType = "click_feed_magnifier"
                    }
                }
                searchParams.enterType = enterType
                if (pressStartTime != null) {
                    searchParams.clickTime = now
                }
                searchParams.fromFeed = true
                SearchLauncher.launch(hostActivity, searchParams)
                return
            }
            "offline_audio" -> {
                val pageEnterFrom = HomePageServiceImpl.getInstance().pageEnterFrom
                OfflineAudioServiceProvider.get().onEntranceClick(pageEnterFrom)
                return
            }
            "live" -> {
                if (LivePluginExperiment.isEnabled()) {
                    if (!LivePluginDownloader.isDownloading) {
                        val hostActivity = activity
                        val enterFrom = TabEventNames.getEnterFrom(currentTab)
                        LivePluginLauncher.open(hostActivity, enterFrom)
                        return
                    }
                    LivePluginDownloader.showStatus(activity, LiveDownloadStatus.DOWNLOADING)
                    return
                }
                LiveEntrance.open(activity, TabEventNames.getEnterFrom(currentTab))
                return
            }
            "side_bar" -> {
                getAbility(SideBarAbility::class.java)?.openSideBar()
            }
            else -> {
            }
        }
    }

    override fun onRefresh(bundle: Bundle): Boolean {
        if (SwipeUpGuideExperiment.isEnabled()) {
            val hostActivity = liteContext.activity
            if (hostActivity != null) {
                val isShowFeedGuide = GuideManagers.of(hostActivity).getState("swipe_up_guide")?.value as Boolean?
                if (isShowFeedGuide != null && isShowFeedGuide) {
                    return true
                }
            }
        }
        // debounce repeated refresh requests
        if (System.currentTimeMillis() - lastRefreshTime < 2000L && !bundle.getBoolean("is_switch_bottom_tab")) {
            return false
        }
        lastRefreshTime = System.currentTimeMillis()
        val toastContext = liteContext.context
        ToastUtils.show(toastContext, 0, 0, 16, toastContext.getString(R.string.aei))
        val selectedTab = TopTabBarManager.getSelectedTab()
        val selectedTabName = if (selectedTab != null) TabItemUtils.getTabName(selectedTab) else null
        if (!TopTabBarManager.isTabSelected("FORYOU")) {
            val callback = AEV(this, bundle, selectedTabName, 2)
            TopTabBarManager.selectTab("FORYOU", null, callback)
            return true
        }
        refreshCurrentTab(bundle, selectedTabName, false)
        return true
    }

    override fun onTopIconClick() {
        val hostActivity = activity
        if (hostActivity != null) {
            val isShowFeedGuide = GuideManagers.of(hostActivity)?.getState("swipe_up_guide")?.value as Boolean?
            if (isShowFeedGuide != null && isShowFeedGuide) {
                return
            }
        }
        scrollCurrentTabToTop()
    }

    fun setTabBarVisibility(visibility: Int) {
        if (TopActivityTracker.getTopActivity() is DetailActivity) {
            return
        }
        TopTabBarManager.tabBarView?.visibility = visibility
        TabBarVisibility.setVisible(visibility == 0, false)
        tabBarHidden = visibility != 0
    }

    fun initPendants(view: View) {
        val uploadController = uploadProgressController.value as UploadProgressController
        val progressContainer = view.findViewById<FrameLayout>(R.id.bi3)
        if (progressContainer != null) {
            val layoutParams = progressContainer.layoutParams
            val marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = UploadProgressController.getDefaultTopMargin()
                layoutParams
            } else {
                null
            }
            progressContainer.layoutParams = marginParams
            val selectedTab = TopTabBarManager.getSelectedTab()
            if (selectedTab != null) {
                uploadController.onTabChanged(TabItemUtils.getTabName(selectedTab))
            }
        }
        uploadController.progressContainer = progressContainer

        val incentive = incentiveController.value as IncentiveController
        incentive.pendantContainer = view.findViewById<ViewGroup>(R.id.bgp)
        val pageContext = incentive.pageContext
        if (pageContext != null) {
            val hostActivity = pageContext.activity
            if (hostActivity != null) {
                IncentiveServiceImpl.getInstance().attachPendant(hostActivity, incentive.pendantContainer)
            }
        }
        if (!LivePluginExperiment.isEnabled()) {
            if (isLogin() && (LivePendantSettings.enabled.value as Boolean)) {
                LiveOuterServiceProvider.get().preloadPendant()
            }
            val offlineContext = (offlineAudioController.value as OfflineAudioController).pageContext
            if (offlineContext != null && offlineContext.activity != null) {
                val pageEnterFrom = HomePageServiceImpl.getInstance().pageEnterFrom
                OfflineAudioServiceProvider.get().onEntranceShow(pageEnterFrom)
            }
        }
        val signalContainer = view.findViewById<ViewGroup>(R.id.dgz)
        val params = FrameLayout.LayoutParams(signalContainer.layoutParams)
        params.gravity = 8388613
        params.topMargin = (if (ImmersiveTopBarExperiment.isEnabled()) {
            DimensionUtils.dpToPx(16).roundToInt() + DimensionUtils.dpToPx(1).roundToInt() +
                DimensionUtils.dpToPx(56).roundToInt()
        } else {
            DimensionUtils.dpToPx(60).roundToInt()
        }) + TopBarLayout.getExtraTopMargin()
        params.marginEnd = DimensionUtils.dpToPx(12).roundToInt()
        signalContainer.layoutParams = params
        SignalTowerManager.instance.attach(signalContainer, SignalTowerScene.FEED_SIGNAL_TOWER, SignalTowerCallback.INSTANCE)
    }

    fun isLogin(): Boolean {
        val loginService = AccountManager.getAccountService()
        if (loginService != null) {
            return loginService.isLogin()
        }
        return false
    }

    fun showLoginForTab(tab: String?) {
        if (TextUtils.equals(tab, "FOLLOWING")) {
            LoginEventParams.enterMethod = "click_follow"
            LoginEventParams.enterFrom = "homepage_follow"
        } else if (TextUtils.equals(tab, "FRIENDS")) {
            LoginEventParams.enterMethod = "click_friends"
            LoginEventParams.enterFrom = "homepage_friends"
        } else if (TextUtils.equals(tab, "MINI_DRAMA")) {
            LoginEventParams.enterMethod = "click_drama"
            LoginEventParams.enterFrom = "homepage_series"
        }

        val loginGuide = findSubAbilities(LoginGuideAbility::class.java)
        if (loginGuide != null) {
            loginGuide.firstOrNull { ability -> ability.isActive() }?.showLogin(LoginResultCallback(tab, this))
        }
    }

    fun notifyFeedEnter(enterFrom: Int?) {
        if (currentTab == "FORYOU" || currentTab == "FOLLOWING" || currentTab == "FRIENDS") {
            val fragment = getTabFragment(currentTab)
            if (fragment is FeedFragment && fragment.isActive()) {
                // the tracker is not ready yet, keep the value until it is
                if (fragment.enterTracker == null) {
                    fragment.pendingEnterFrom = enterFrom
                    fragment.hasPendingEnter = true
                } else {
                    FeedEnterTracker.setEnterFrom(enterFrom)
                    fragment.enterTracker?.report()
                }
            }
        }
    }

    override fun onTabUpdated(updated: Boolean, params: Map<String, Any>?, callback: TabUpdateCallback?) {
        if (TextUtils.equals("FORYOU", currentTab)) {
            (forYouTabBarController.value as ForYouTabBarController).onTabUpdated(updated)
        }
        mainHandler.postDelayed(DelayedTabTask.INSTANCE, 3000L)
    }

    override fun onTabSelected(
        tabItem: TabItem,
        pre: TabInfo?,
        data: Map<String, Any?>?,
        finalStep: Function0<Unit>?
    ): Boolean {
        val hostActivity = activity
        val guideManager = if (hostActivity != null) GuideManagers.of(hostActivity) else null
        if (guideManager != null) {
            val isShowFeedGuide = guideManager.getState("swipe_up_guide")?.value as Boolean?
            if (isShowFeedGuide != null && isShowFeedGuide) {
                return false
            }
        }

        val result = TabSelectEvent(tabItem, pre, data, finalStep)

        when (TabItemUtils.getTabName(tabItem)) {
            "MINI_DRAMA" -> {
                if (!isLogin() && !DramaGuestExperiment.isEnabled()) {
                    showLoginForTab("MINI_DRAMA")
                    return false
                }
            }
            "FRIENDS" -> {
                if (!isLogin()) {
                    showLoginForTab("FRIENDS")
                    return false
                }
            }
            "FOLLOWING" -> {
                if (!isLogin()) {
                    showLoginForTab("FOLLOWING")
                    return false
                }
            }
        }

        EnterPageTracker.currentPage = when (TabItemUtils.getTabName(tabItem)) {
            "FOLLOWING" -> PageType.FOLLOW
            "STEM" -> PageType.STEM
            "FRIENDS" -> PageType.FRIENDS
            "FORYOU" -> PageType.FEED
            else -> PageType.NONE
        }

        when (TabItemUtils.getTabName(tabItem)) {
            "FORYOU" -> {
                PageNameTracker.enterFrom = "homepage_hot"
                PageNameTracker.pageName = "homepage_hot"
            }
            "FRIENDS" -> {
                PageNameTracker.enterFrom = "homepage_friends"
                PageNameTracker.pageName = "homepage_friends"
            }
            "STEM" -> {
                PageNameTracker.enterFrom = "homepage_stem"
                PageNameTracker.pageName = "homepage_stem"
            }
        }

        val tabName = TabItemUtils.getTabName(tabItem)
        if (tabName == "FOLLOWING") {
            FollowFeedTimer.clickTime = System.currentTimeMillis()
            val launchMonitor = LaunchMonitor.instance
            launchMonitor.setScene(4)
            launchMonitor.setPage(4)
            WarmBootLogger.enabled = false
            if (!FollowPreloadExperiment.isEnabled()) {
                FeedPreloadManager.getInstance().preloadEnabled = false
            }
        } else if (tabName == "FRIENDS") {
            val vm = friendsTabController.value as FriendsTabController
            val msg = vm.notice
            if (msg != null) {
                val params = EventParams()
                if (msg.type == 1) {
                    params.put("notice_type", "red_dot")
                } else if (msg.type == 2) {
                    params.put("notice_type", "number_dot")
                    params.putInt(msg.count, "number_cnt")
                }
                params.put("action_type", "click")
                if (vm.noticeShowTime > 0L) {
                    params.putLong(System.currentTimeMillis() - vm.noticeShowTime, "show_click_interval_ms")
                }
                EventLogger.onEvent("homepage_friends_notice", params.map)
            }
        }

        val tabFragment = getTabFragment(currentTab)
        if (tabFragment is FeedFragment) {
            if (TabSwitchPauseExperiment.enabled) {
                tabFragment.onTabLeave()
            } else {
                FeedFragment.pausePlay(tabFragment)
            }
            MessageBus.getDefault().post(BusMessage("dismiss_comment_tooltux", null))
        }

        currentTab = TabItemUtils.getTabName(tabItem)

        if (MainPagerExperiment.isEnabled()) {
            val selectType = data?.get("select_type")
            if (!TextUtils.equals("slide", selectType as? String)) {
                mainHandler.post(ARunnableS2S0300000_3(this, tabItem, finalStep, 6))
            }
        } else {
            (tabFragmentHost.value as TabFragmentHost).switchTab(
                TabItemUtils.getTabName(tabItem),
                if (pre != null) TabItemUtils.getTabName(pre) else null,
                data,
                AEF(finalStep, 540)
            )
        }

        mainHandler.post(
            ARunnableS1S0200000_2(
                this,
                result,
                18
            )
        )

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uploadController = uploadProgressController.value as UploadProgressController
        AppEventBus.instance.with("CHECK_PUBLISHING_VIDEO").observeForever(uploadController.publishObserver)
        uploadController.fragment?.liteContext?.getLifecycleOwner()?.lifecycle?.addObserver(uploadController)

        val friendsController = friendsTabController.value as FriendsTabController
        friendsController.pageContext?.getLifecycleOwner()?.lifecycle?.addObserver(friendsController)
        val owner = friendsController.pageContext?.getLifecycleOwner()
        if (owner != null && FriendsNoticeExperiment.isEnabled()) {
            friendsController.getViewModel()?.refreshState?.observe(owner, friendsController.refreshObserver)
            friendsController.getViewModel()?.firstEnterEvent?.observe(owner, friendsController.firstEnterObserver)
            friendsController.getViewModel()?.reenterEvent?.observe(owner, friendsController.reenterObserver)
        }

        val incentive = incentiveController.value as IncentiveController
        incentive.pageContext?.getLifecycleOwner()?.lifecycle?.addObserver(incentive)
        if (incentive.settingsListener == null) {
            incentive.settingsListener = IncentiveSettingsListener(incentive)
        }
        SettingsManager.getInstance()
                .addListener(incentive.settingsListener)

        IncentiveServiceImpl.getInstance().init()

        SystemClock.elapsedRealtime()

        if (preloadConfig.value != null) {
            TaskRunner.callInBackground(PreloadTask.INSTANCE)
        }

        if (LivePluginLauncher.enableTopLive) {
            TopLiveInitTask().run(null)
        }

        SystemClock.elapsedRealtime()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = ViewInflater.inflate(
            activity,
            if (MainPagerExperiment.isEnabled()) R.layout.ye else R.layout.fragment_main,
            container,
            false
        )

        if (view != null) {
            if (TransparentBackgroundExperiment.isEnabled()) {
                view.background = null
            }
            return view
        }

        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (MainPagerExperiment.isEnabled()) {
            getPagerTabHost().release()
        } else {
            (tabFragmentHost.value as TabFragmentHost).release()
        }
        IdleTaskScheduler.post(AE4.`get$arr$`(479))
        if (CreativeToolExperiment.clearCacheOnDestroy()) {
            CreativeToolApiProvider.get(true)?.getCacheHolder()?.getCache()?.clear()
        }
    }

    override fun onMessage(msg: BusMessage) {
        super.onMessage(msg)

        when (msg.type) {
            "dismiss_long_press_dialog",
            "quit_ad_clean_mode",
            "drag_progress_quit_clear_mode" -> {
                setTabBarVisibility(0)
            }
            "update_notice" -> {
                if (NoticeCountManager.getInstance().getCount(40) > 0) {
                    if (TextUtils.equals(currentTab, "FOLLOWING")) {
                        NoticeCountManager.getInstance().clear(40, NoticeClearMode.Normal)
                        return
                    }
                    TopTabBarManager.showNotice(TabNotice("FOLLOWING", 1, 4, 0))
                }
            }
            "update_upload_progress_location" -> {
                val location = msg.payload
                if (location is UploadProgressLocation) {
                    val vm = uploadProgressController.value as UploadProgressController
                    val topMargin = location.topMargin ?: UploadProgressController.getDefaultTopMargin()
                    val container = vm.progressContainer
                    if (container != null) {
                        ViewMarginUtils.update(container, null, topMargin, null, null, 29)
                    }
                }
            }
            "clear_mode" -> {
                val state = msg.payload as ClearModeState
                if (ClearModeExperiment.allowCloseWhenHidden()) {
                    if (!isPageShowing() && state != ClearModeState.CLOSE) {
                        return
                    }
                } else {
                    if (!isPageShowing()) {
                        return
                    }
                }
                when (state) {
                    ClearModeState.ZOOM -> setTabBarVisibility(4)
                    ClearModeState.CLOSE -> setTabBarVisibility(0)
                    ClearModeState.OPEN -> {
                        if (ClearModeHelper.shouldHideTabBar(state)) {
                            setTabBarVisibility(4)
                        } else {
                            setTabBarVisibility(0)
                        }
                    }
                    ClearModeState.SPEED -> setTabBarVisibility(4)
                }
            }
            "profile_pager_selected" -> {
                val position = msg.payload as Int
                val onPage = position == 0

                if (isOnHomePage != onPage && onPage) {
                    if (BottomTabState.isSelected("HOME") && TextUtils.equals(currentTab, "FOLLOWING")) {
                        val fragment = getTabFragment(currentTab)
                        if (fragment is RecFollowFeedFragment) {
                            fragment.onReturnToHome()
                        }
                    }
                }
                isOnHomePage = onPage

                if (position == 0) {
                    val tab = currentTab
                    if (tab == "STEM") {
                        val postParams = LinkedHashMap<String, String>()
                        postParams["enter_method"] = "slide_from_others_homepage"
                        postParams["enter_from"] = "others_homepage"
                        postParams.putAll(TopicTabLogger.getParams(tab))
                        EventLogger.onEvent("enter_topic_tab", postParams)
                    }
                }
            }
            "show_long_press_dialog" -> {
                setTabBarVisibility(4)
            }
            "show_comment_panel" -> {
                setTabBarVisibility(4)
            }
            "dismiss_comment_panel" -> {
                setTabBarVisibility(0)
            }
            "enter_ad_clean_mode" -> {
                setTabBarVisibility(4)
            }
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        PopupManager.getInstance().onEvent(PopupTrigger.MAIN_FRAGMENT_HIDE)
    }

    override fun onPageShow() {
        super.onPageShow()
        val splashState = SplashState.holder.value as SplashState?
        if (splashState == null || !splashState.isShowing) {
            PopupScheduler.instance.trigger(101, activity, null, null)
        }

        if (CreativeToolExperiment.loginPreloadEnabled() && isLogin()) {
            val handler: Handler = MainHandler(Looper.getMainLooper())
            val preloadTask = LoginPreloadTasks.preloadTask
            handler.removeCallbacks(preloadTask)
            handler.postDelayed(preloadTask, 5000L)
        }

        val items = TopTabBarManager.topBarItems
        if (items != null) {
            val displayedIds = items.filter { it.displayType == 1 }.map { it.name }
            val dismissedIds = items.filter { it.displayType == 2 }.map { it.name }
            for (model: TopBarItem in items) {
                TopTabBarManager.itemDisplayListener?.onItemsShown(model, displayedIds, dismissedIds)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val tab = currentTab
        if (tab == "STEM") {
            val postParams = LinkedHashMap<String, String>()
            postParams["enter_method"] = "page_resume"
            postParams.putAll(TopicTabLogger.getParams(tab))
            EventLogger.onEvent("enter_topic_tab", postParams)
        }
        bindLocalTestViews(mView)
    }

    override fun onStart() {
        super.onStart()
        mainHandler.post(ARunnableS1S0100000_2(this, 70))
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val liteActivity = activity as? LiteActivity
        val needSwitchToFriendsTab = if (liteActivity != null) {
            val pushTabName = liteActivity.intent?.getStringExtra("push_tab")
            if (pushTabName == "friends" && PushTabConfig.getSupportedTabs().contains(FriendsTabKeys.tabKey.value)) {
                val pending = PushTabState.pendingFriendsTab
                PushTabState.pendingFriendsTab = false
                pending
            } else {
                false
            }
        } else {
            false
        }

        currentTab = if (needSwitchToFriendsTab) "FRIENDS" else "FORYOU"

        if (MainPagerExperiment.isEnabled()) {
            val host = getPagerTabHost()
            val tabNames = ArrayList((pagerTabs.value as List<PagerTab>).map { it.name })
            val initialTab = currentTab
            host.tabs.clear()
            host.tabs.addAll(tabNames)
            host.initialTab = initialTab
            val accountService = host.accountService.value as IAccountService?
            accountService?.addLoginListener(PagerLoginListener(host))
        } else {
            val host = tabFragmentHost.value as TabFragmentHost
            val tabName = currentTab
            if (!host.isLoaded(tabName) && host.fragments[tabName] == null) {
                val fragmentTag = host.getFragmentTag(tabName)
                if (fragmentTag != null) {
                    val index = host.getTabIndex(tabName)
                    val fragment = host.getTabFragmentManager().findFragmentByTag(fragmentTag)
                        ?: host.createFragment(index, tabName)
                    if (fragment != null) {
                        val fragmentTransaction = host.getTabFragmentManager().beginTransaction()
                        if (!fragment.isAdded) {
                            fragmentTransaction.add(R.id.beq, fragment, fragmentTag)
                        } else {
                            fragmentTransaction.attach(fragment)
                        }
                        fragmentTransaction.runOnCommitInternal(false, ARunnableS2S0100000_3(null as Function0<*>?, 119))
                        fragmentTransaction.commitAllowingStateLoss()
                        host.getTabFragmentManager().executePendingTransactions()
                    }
                }
            }
            val currentFragment = getTabFragment(currentTab)
            if (currentFragment is FeedFragment) {
                currentFragment.setTabVisible(true)
            }
        }

        val tabViewContainer = view.findViewById<TopTabBarView>(R.id.d37)

        if (ImmersiveTopBarExperiment.isEnabled()) {
            val tabViewLayoutParams = tabViewContainer.layoutParams
            if (tabViewLayoutParams is ViewGroup.MarginLayoutParams) {
                tabViewLayoutParams.topMargin =
                    StatusBarUtils.getStatusBarHeight(activity) + DimensionUtils.dpToPx(1).roundToInt()
            }
            tabViewContainer.requestLayout()
        }

        val initTopTab = AE8(tabViewContainer, this, 86)
        if (StartupSettings.get().delayTopTabInit > 0) {
            StartupScheduler.schedule(StartupTask(StartupStage.COLD_START_COMPLETED, initTopTab, 0L))
        } else {
            initTopTab.invoke()
        }

        val openTab = TopTabBarManager.findTab(currentTab)
        if (openTab != null) {
            val selectEvent = TabSelectEvent(openTab, null, mapOf("select_type" to "open_app"), null)
            TopicTabLogger.runAsync(ACallableS11S0100000_2(selectEvent, 52))
        }
        if (currentTab == "FRIENDS") {
            logEnterFriendsTab(HomePageServiceImpl.getInstance().pageEnterFrom, "open_app")
        }
        notifyFeedEnter(5)

        if (MainPagerExperiment.isEnabled()) {
            val bottomViewPager = view.findViewById<ViewPager>(R.id.df0)
            if (bottomViewPager != null) {
                getPagerTabHost()
                val tabBarView = TopTabBarManager.tabBarView
                if (tabBarView != null && MainPagerExperiment.isEnabled()) {
                    bottomViewPager.addOnPageChangeListener(TabBarPageChangeListener(tabBarView))
                }
                val host = getPagerTabHost()
                bottomViewPager.offscreenPageLimit = host.tabs.size - 1
                bottomViewPager.adapter = PagerTabAdapter(host)
                bottomViewPager.currentItem = host.tabs.indexOf(host.initialTab)
                host.viewPager = bottomViewPager
                val accountService = host.accountService.value as IAccountService?
                host.onLoginChanged(accountService?.isLogin() ?: false)
            }
        }

        val lifecycleOwner = liteContext.getLifecycleOwner()
        if (lifecycleOwner != null) {
            TabBarVisibility.lifecycleOwner = lifecycleOwner
            if (TabBarVisibility.lifecycleObserver == null) {
                TabBarVisibility.lifecycleObserver = TabBarLifecycleObserver()
            }
            TabBarVisibility.lifecycleObserver?.let { observer ->
                lifecycleOwner.lifecycle?.addObserver(observer)
            }
            TabBarVisibility.viewRef = WeakReference(view)
            TabBarVisibility.fragmentRef = WeakReference(this)
        }

        if (StartupSettings.get().delayInitPendant > 0) {
            val initPendantTask = AE8(this, view, 87)
            StartupScheduler.schedule(StartupTask(StartupStage.FIRST_FEED_SHOW, initPendantTask, 0L))
        } else {
            initPendants(view)
        }

        val guideActivity = activity
        if (guideActivity != null) {
            GuideManagers.of(guideActivity)?.addListener(GuideStateListener(this))
        }

        bindLocalTestViews(view)

        activity?.intent?.let { intent ->
            if (intent.getBooleanExtra("main_activity_oncreate", false)) {
                ActivityStack.getActivityStack().forEach { stackActivity ->
                    if (stackActivity !is MainActivity) stackActivity.finish()
                }
            }
        }
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        return LinkedHashMap<Class<out Ability>, Ability>().apply {
            put(MainTabAbility::class.java, MainTabAbilityImpl(this@MainFragment))
            put(PendantAbility::class.java, PendantAbilityImpl(this@MainFragment))
            put(BottomTabAbility::class.java, BottomTabAbilityImpl(this@MainFragment))
        }
    }

    fun scrollCurrentTabToTop() {
        TopIconClickCounter.instance.count++
        val fragment = getTabFragment(currentTab)
        val reason = RefreshReason.CLICK_TOP_ICON.value
        if (currentTab == "MINI_DRAMA") {
            DramaTabHelper.getInstance()
                .refresh(fragment, reason)
        } else {
            val feedFragment = getTabFragment(currentTab)
            if (feedFragment is FeedFragment) {
                feedFragment.scrollToTop(1, reason)
            }
        }
    }
}
