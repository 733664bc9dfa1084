package com.ss.android.ugc.aweme.main.homepage.fragment

import X.ADs
import X.AE0
import X.AE4
import X.AE6
import X.AEF
import X.AEH
import X.AEI
import X.AEU
import X.AEV
import X.Ability
import X.ActionTab
import X.ActivityGuideStore
import X.ActivityLifecycle
import X.ActivityPanels
import X.ActivityStack
import X.AppContext
import X.AwemeFinder
import X.BackHandler
import X.BackPressInterceptor
import X.BottomTab
import X.BottomTabBar
import X.BottomTabHost
import X.BottomTabManager
import X.BridgeDispatcher
import X.BridgeEvents
import X.ClearMode
import X.ClearModeManager
import X.ColdStartConfig
import X.CreationEntry
import X.CreationSettingsObserver
import X.CreativeToolApis
import X.CreativeToolLoader
import X.DefaultTabs
import X.DeferredTask
import X.DisplayUtils
import X.EnterSource
import X.EnterSourceType
import X.EventMapBuilder
import X.EventTriggerCenter
import X.ExploreGuideState
import X.ExploreGuideStore
import X.FeedFragmentHolder
import X.FeedPauseAbility
import X.FeedPauseConfig
import X.FeedPreloadConfig
import X.FeedRefreshConfig
import X.FeedbackConfig
import X.FeedbackState
import X.GuideObserver
import X.HomeTabAbility
import X.HomeTabDecorator
import X.InboxEventScheduler
import X.InboxNoticeTypes
import X.InboxTipContainer
import X.InboxTipDismissListener
import X.InboxTipPresenter
import X.InboxTipShowListener
import X.InboxTipWindow
import X.IntArrays
import X.LaunchTracers
import X.LifecycleState
import X.LiteServices
import X.LiteUiSettings
import X.LoginAbility
import X.LoginMobParams
import X.LooperWatchType
import X.MainFragmentLocator
import X.MainPageVisibleListener
import X.MainTabFragmentController
import X.MapFactory
import X.MessageCenter
import X.MiniDramaLoginCallback
import X.MiniDramaServices
import X.MiniDramaTabAbility
import X.MobLogger
import X.NoticeCountManager
import X.NoticeUpdate
import X.NumberUtils
import X.ObserverHelper
import X.PageChangeListener
import X.PageMessage
import X.PageType
import X.PageViewHelper
import X.PagerScrollState
import X.PlusButtonConfig
import X.PlusButtonState
import X.ProfileEntryCounter
import X.RecordLaunchParams
import X.RefreshHomeTask
import X.ServiceRegistry
import X.ShootClickLogTask
import X.SpecialPlusConfig
import X.SpecialPlusEntry
import X.SpecialPlusStore
import X.StartupMonitor
import X.StartupStage
import X.StartupTask
import X.StartupTaskRunner
import X.SwipeGuideContinuation
import X.SwipeGuideData
import X.SwipeGuideState
import X.TabAbility
import X.TabAbilityImpl
import X.TabAvailability
import X.TabBarDimens
import X.TabConfig
import X.TabConfigItem
import X.TabConfigRegistry
import X.TabConfigSettings
import X.TabEntry
import X.TabExperiment
import X.TabIconOverrides
import X.TabItem
import X.TabMobHelper
import X.TabMonitor
import X.TabNameMapper
import X.TabNames
import X.TabSceneHelper
import X.TabServiceLocator
import X.TabState
import X.TabSwitchEvent
import X.TabSwitchListener
import X.TabSwitchObservers
import X.TabTaskScheduler
import X.TriggerEvent
import X.TriggerPayload
import X.TriggerRegistry
import X.ViewInflater
import X.ViewModelFactory
import X.ViewModelFactoryOwner

import Y.ACListenerS9S0100000_3
import Y.ACallableS0S0000100_3
import Y.ACallableS7S0200000_2
import Y.ARunnableS1S0100000_2
import Y.ARunnableS2S0000000_3
import Y.ARunnableS2S0100000_3
import Y.Aq0S10S0200000_3

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.ies.abmock.SettingsManager
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVEffect
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.legoImp.service.MainLooperOptService
import com.ss.android.ugc.aweme.logger.WarmBootLogger
import com.ss.android.ugc.aweme.main.homepage.DetailActivity
import com.ss.android.ugc.aweme.main.homepage.MainActivity
import com.ss.android.ugc.aweme.main.homepage.MainRootFragment
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.mini_account_impl.LoginPanelManager
import com.ss.android.ugc.aweme.service.impl.ServerClockServiceImpl
import com.tiktok.lite.go.R

import java.lang.reflect.Field
import java.util.UUID

import kotlin.jvm.functions.Function0

import inboxtip.InboxTipViewFactory

class MainPageFragment : BaseFragment(), ViewModelFactoryOwner, PageChangeListener, TabSwitchListener, BottomTabHost, BackHandler {
    val pageManagerHolder: Lazy<MainTabFragmentController> = lazy(AEF(this, 89))
    val legacyViewHolder: Lazy<X.InboxTipHolder> = lazy(AEF(this, 90))
    val feedHolder: Lazy<X.FeedStateWatcher> = lazy(AEF(this, 88))
    val tabHolder: Lazy<X.ExploreTabGuide> = lazy(AE4.`get$arr$`(63))
    val liteContextHolder: TabSceneHelper = TabSceneHelper(this.liteContext)
    val tabSwitchState: TabSwitchObservers = TabSwitchObservers()
    var firstAttach = true
    var firstStart = true

    val pageManager: MainTabFragmentController
        get() = pageManagerHolder.value

    fun findSpecialTabAbility(): HomeTabAbility? {
        val abilities = findSubAbilities(HomeTabAbility::class.java)
        if (abilities != null) {
            return abilities.firstOrNull { it.isActive() }
        }
        return null
    }

    fun delegateGoBack(
        originBottomTabName: String?,
        isSwitchBottomTab: Boolean
    ): Boolean {
        val bundle = Bundle()
        bundle.putString("origin_bottom_tab_name", originBottomTabName ?: "")
        bundle.putBoolean("is_switch_bottom_tab", isSwitchBottomTab)
        val controller = pageManager
        val currentName = controller.currentTabName
        var fragment: BaseFragment? = null
        if (currentName != null) {
            fragment = controller.fragments[currentName] as BaseFragment?
        }
        if (fragment is BackHandler) {
            return fragment.handleBack(bundle)
        }
        return false
    }

    override fun onPageScrollStateChanged(i: Int) {
        val controller = pageManager
        val currentName = controller.currentTabName
        var fragment: BaseFragment? = null
        if (currentName != null) {
            fragment = controller.fragments[currentName] as BaseFragment?
        }
        if (fragment is MainFragment) {
            (fragment.pagerStateHolder.value as PagerScrollState).setIdle(i == 0)
        }
    }

    override fun onPageSelected(i: Int) {}

    override fun onTabReselected(currentTabState: BottomTab) {
        for (observer in tabSwitchState.observers) {
        }
        if (currentTabState.isTab("HOME")) {
            if (TabAvailability.isTabEnabled("MINI_DRAMA")) {
                val abilities = findSubAbilities(MiniDramaTabAbility::class.java)
                if (abilities != null) {
                    val ability = abilities.firstOrNull { it.isActive() }
                    if (ability != null && !ability.canRefresh()) {
                        return
                    }
                }
            }
            if (BottomTabManager.isTabActive("HOME")) {
                val refreshMode = FeedRefreshConfig.refreshMode
                if ((refreshMode.value as Number).toInt() != 3 && (refreshMode.value as Number).toInt() != 1) {
                    MessageCenter.get().post(PageMessage("main_tab_refresh", true))
                } else {
                    val rootView = view
                    if (rootView != null) {
                        HandlerHook.viewPostDelay(rootView, RefreshHomeTask.instance, 500L)
                    }
                }
            }
        }
        if (currentTabState.isTab("MINI_DRAMA")) {
            if (BottomTabManager.isTabActive("MINI_DRAMA")) {
                MessageCenter.get().post(PageMessage("series_tab_refresh", true))
            }
        }
        if (currentTabState.config != null) {
            liteContextHolder.onTabSelected(TabNames.nameOf(currentTabState), true)
        }
    }

    override fun createViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(requireContext(), this, null)
    }

    override fun onTabsLoaded() {}

    override fun replaceTab(lastTabName: String, currentTab: TabItem) {
        val controller = pageManager
        val newTabName = TabNames.nameOf(currentTab)
        if (!controller.shouldSkipReplace(newTabName)) {
            val tag = controller.getFragmentTag(newTabName)
            if (tag != null) {
                val index = controller.indexOfTab(lastTabName)
                var fragment = controller.fragments[newTabName] as Fragment?
                if (fragment == null) {
                    fragment = controller.createFragment(index, newTabName)
                    if (fragment == null) {
                        return
                    }
                }
                val oldFragment = controller.fragments[lastTabName] as Fragment?
                val transaction = controller.fragmentManager().beginTransaction()
                if (oldFragment != null) {
                    controller.fragments.remove(lastTabName)
                    transaction.remove(oldFragment)
                }
                if (BottomTabManager.isCurrentTab(newTabName)) {
                    if (!fragment.isAdded) {
                        transaction.add(R.id.b0_, fragment, tag)
                    } else {
                        transaction.attach(fragment)
                    }
                    transaction.show(fragment)
                    controller.currentTabName = newTabName
                }
                transaction.runOnCommitInternal(false, ARunnableS2S0000000_3(4))
                transaction.commitAllowingStateLoss()
                try {
                    controller.fragmentManager().executePendingTransactions()
                    return
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun handleBack(bundle: Bundle): Boolean {
        val interceptor = ServiceRegistry.getService(BackPressInterceptor::class.java, false)
        if (interceptor != null && interceptor.interceptBack()) {
            return true
        }
        val lastTab = BottomTabManager.getCurrentTab()
        val originBottomTabName: String? = if (lastTab != null) TabNames.nameOf(lastTab) else null
        if (!BottomTabManager.isCurrentTab("HOME")) {
            if (delegateGoBack(originBottomTabName, true)) {
                return true
            }
            // Not on the home tab yet: switch back to it
            val callback = AEU(this, originBottomTabName, 4)
            val extra = LinkedHashMap<String, Any>()
            extra["select_type"] = "goback_icon"
            val tabBar = BottomTabManager.tabBar
            if (tabBar != null) {
                val homeTab = tabBar.findTab("HOME")
                if (homeTab != null) {
                    BottomTabManager.switchTab(homeTab, extra, callback)
                }
            }
            return true
        }
        return delegateGoBack(originBottomTabName, false)
    }

    override fun isAtLeastCreated(): Boolean {
        return getLifecycle().currentState().isAtLeast(LifecycleState.CREATED)
    }

    override fun onPageScrolled(i: Int, f: Float, i2: Int) {}

    fun setBottomBarVisibility(visibility: Int) {
        if (ActivityStack.topActivity() is DetailActivity) {
            return
        }
        val tabBar = BottomTabManager.tabBar
        if (tabBar != null) {
            tabBar.visibility = visibility
        }
    }

    override fun getSceneId(): String {
        return MainPageFragment::class.java.name
    }

    override fun onTabBarShown() {}

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val width: Int = DisplayUtils.dpToPx(configuration.screenWidthDp)
        val tabBar = BottomTabManager.tabBar
        if (tabBar != null) {
            for (tabView in tabBar.tabViews.values) {
                val layoutParams = tabView.layoutParams
                layoutParams.width = width / 5
                tabView.layoutParams = layoutParams
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        super.onCreateView(inflater, container, bundle)
        val service = Lego.getService(MainLooperOptService::class.java) as MainLooperOptService
        // Cache the view root's handler, first by plain reflection, then through the service's reflection helpers
        if (service.rootHandler == null && service.enabled && container != null) {
            val rootView = container.rootView
            if (rootView != null) {
                val parent = rootView.parent
                var handler: Handler?
                try {
                    val declaredField = service.viewRootClass.getDeclaredField("mHandler")
                    declaredField.isAccessible = true
                    handler = declaredField.get(parent) as Handler?
                } catch (e: Throwable) {
                    e.message
                    handler = null
                }
                service.rootHandler = handler
                if (handler == null) {
                    val parent1 = rootView.parent
                    var handler1: Handler?
                    try {
                        val field = MainLooperOptService.invokeMethod(
                            service.getDeclaredFieldMethod(), service.viewRootClass,
                            arrayOf<Any?>("mHandler")
                        ) as Field
                        MainLooperOptService.invokeMethod(service.setAccessibleMethod(), field, arrayOf<Any?>(true))
                        handler1 = MainLooperOptService.invokeMethod(service.fieldGetMethod(), field, arrayOf<Any?>(parent1)) as Handler?
                    } catch (e: Throwable) {
                        e.message
                        handler1 = null
                    }
                    service.rootHandler = handler1
                }
            }
        }
        service.watch(LooperWatchType.WATCH_WINDOW_FOCUS_CHANGE)
        val view = ViewInflater.inflate(requireActivity(), R.layout.homepage_fragment_page_main, container, false)
        // Creates the inbox tip holder before the page content is inflated
        legacyViewHolder.value
        view!!.findViewById<ViewStub>(R.id.df4).inflate()
        if (LiteUiSettings.shouldRemoveBackground()) {
            view.background = null
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val pendingObserver = CreationEntry.pendingObserver
        if (pendingObserver != null) {
            ObserverHelper.instance.removeObserver(pendingObserver)
        }
    }

    override fun onMessage(message: PageMessage) {
        super.onMessage(message)
        when (message.name) {
            "dismiss_long_press_dialog" -> setBottomBarVisibility(0)
            "update_notice" -> {
                val update = message.data as? NoticeUpdate ?: return
                val guide = tabHolder.value
                val popup = guide.popup
                if (popup != null) {
                    popup.dismiss()
                }
                guide.popup = null
                val tipHolder = legacyViewHolder.value
                val presenter = tipHolder.tipPresenter
                val tipContainer = tipHolder.tipContainer
                if (update.clear) {
                    presenter.resetCount()
                    presenter.updateTab()
                    return
                }
                if (presenter.fragment.isStatusViewValid && AccountManager.getAccountService().isLogin()
                    && TextUtils.equals("NOTIFICATION", TabState.currentTabName)
                ) {
                    val types = InboxNoticeTypes.all().toIntArray()
                    if (NoticeCountManager.get().getUnreadCount(*types) > 0) {
                        BridgeDispatcher.dispatch(BridgeEvents.create("inbox_update_notice", LinkedHashMap<String, Any>()))
                    }
                }
                presenter.updateDot()
                presenter.updateBubble()
                for (callback in InboxTipPresenter.updateCallbacks.value) {
                    callback.invoke()
                }
                val group = update.group
                if (group == 99) {
                    val tipPopup = presenter.tipPopup
                    val count = NoticeCountManager.get().getUnreadCount(99)
                    if (!tipPopup.countUpdated) {
                        val window = tipPopup.window
                        if ((window != null && window.isShowing || !tipPopup.shown) && tipPopup.canShow()) {
                            val tab = BottomTabManager.findTab("NOTIFICATION")
                            if (tab != null) {
                                var updated: Boolean? = null
                                val tipWindow: InboxTipWindow? = tipPopup.window
                                if (tipWindow != null) {
                                    val index = IntArrays.indexOf(group, tipWindow.types)
                                    val shown: Boolean
                                    if (index >= 0 && index < tipWindow.size && tipWindow.counts[index] != count) {
                                        tipWindow.counts[index] = count
                                        tipWindow.refresh()
                                        val wasHidden = !tipWindow.isShowing
                                        shown = tipWindow.showAt(tab)
                                        tipWindow.updateLayout(!wasHidden)
                                    } else {
                                        shown = false
                                    }
                                    updated = shown
                                }
                                if (updated == true) {
                                    tipPopup.shown = true
                                    tipPopup.countUpdated = true
                                    presenter.resetCount()
                                    presenter.updateTab()
                                    return
                                }
                            }
                        }
                    }
                    presenter.tipPopup.dismiss()
                    return
                }
                if (update.showTip && presenter.tipPopup.canShow()) {
                    val tipPopup = presenter.tipPopup
                    val fragment = presenter.fragment
                    val showListener = InboxTipShowListener(presenter)
                    tipPopup.container = tipContainer
                    tipPopup.fragment = fragment
                    tipPopup.showListener = showListener
                    if (!tipPopup.shown && tipPopup.canShow()) {
                        val activity = tipPopup.fragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            var root: Any? = null
                            if (activity is MainActivity) {
                                if (!(activity.lifecycle as ActivityLifecycle).state.isAtLeast(LifecycleState.CREATED)) {
                                    return
                                }
                                root = MainFragmentLocator.findRootFragment(activity)
                            }
                            if (root is MainRootFragment) {
                                val rootFragment = root as Fragment
                                if (rootFragment.isResumed) {
                                    rootFragment.getLifecycle().addObserver(tipPopup)
                                    if (tipPopup.window == null) {
                                        tipPopup.window = InboxTipWindow(activity)
                                        tipPopup.window.isOutsideTouchable = true
                                        val window = tipPopup.window
                                        if (window != null) {
                                            val contentView = window.contentView
                                            if (contentView != null) {
                                                contentView.setOnClickListener(ACListenerS9S0100000_3(tipPopup, 120))
                                            }
                                        }
                                        val window1 = tipPopup.window
                                        if (window1 != null) {
                                            window1.setOnDismissListener(InboxTipDismissListener(tipPopup))
                                        }
                                        val baseWindow = tipPopup.window
                                        if (baseWindow != null) {
                                            baseWindow.dismissCallback = ARunnableS2S0100000_3(tipPopup, 233)
                                        }
                                    }
                                    try {
                                        if (tipPopup.fragment.isStatusViewValid && !tipPopup.shown && !tipPopup.showAttempted) {
                                            val tab = BottomTabManager.findTab("NOTIFICATION")
                                            if (tab != null) {
                                                tipPopup.showAttempted = true
                                                val tipWindow = tipPopup.window
                                                val shown = tipWindow.showAt(tab)
                                                tipWindow.updateLayout(false)
                                                tipPopup.shown = shown
                                                if (shown) {
                                                    tipPopup.showListener.onShow()
                                                    return
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        return
                                    }
                                }
                            }
                        }
                    }
                    return
                }
                presenter.tipPopup.dismiss()
                return
            }
            "clear_mode" -> {
                when (message.data as ClearMode) {
                    ClearMode.ZOOM -> {
                        setBottomBarVisibility(4)
                        return
                    }
                    ClearMode.CLOSE -> {
                        setBottomBarVisibility(0)
                        return
                    }
                    ClearMode.OPEN -> {
                        if (ClearModeManager.isActive(ClearMode.OPEN)) {
                            setBottomBarVisibility(4)
                            legacyViewHolder.value.tipPresenter.tipPopup.dismiss()
                            return
                        }
                        setBottomBarVisibility(0)
                        return
                    }
                    ClearMode.SPEED -> {
                        setBottomBarVisibility(4)
                        legacyViewHolder.value.tipPresenter.tipPopup.dismiss()
                        return
                    }
                }
            }
            "show_long_press_dialog" -> if (ClearModeManager.currentMode != ClearMode.OPEN) {
                setBottomBarVisibility(4)
            }

            "show_comment_panel" -> setBottomBarVisibility(4)
            "dismiss_comment_panel" -> setBottomBarVisibility(0)
        }
    }

    override fun onResume() {
        super.onResume()
        ExploreGuideState.init()
        if (!ExploreGuideState.isEntered()) {
            ExploreGuideStore.scheduleGuide()
        }
    }

    override fun onStart() {
        super.onStart()
        val scheduler = TabTaskScheduler.instance
        TabTaskScheduler.tabListenerId = TabState.addListener(AEI(scheduler, 17))
        TabTaskScheduler.eventListenerId = EventTriggerCenter.register(TabTaskScheduler.events, AEH(scheduler, 130))
        InboxEventScheduler.listenerId = EventTriggerCenter.register(InboxEventScheduler.events, AE6.`get$arr$`(190))
        if (firstStart) {
            var pushTab = -1
            try {
                val hostActivity = activity
                if (hostActivity != null) {
                    val intent = hostActivity.intent
                    if (intent != null) {
                        val stringExtra = intent.getStringExtra("extra_push_tab")
                        if (stringExtra != null) {
                            pushTab = Integer.parseInt(stringExtra)
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            BottomTabManager.selectPushTab(pushTab)
            firstStart = false
        }
    }

    override fun onStop() {
        super.onStop()
        TabState.removeListener(InboxEventScheduler.listenerId)
        EventTriggerCenter.unregister(InboxEventScheduler.listenerId, InboxEventScheduler.events)
        TabState.removeListener(TabTaskScheduler.tabListenerId)
        EventTriggerCenter.unregister(TabTaskScheduler.eventListenerId, TabTaskScheduler.events)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewHelper.setup(view)
        val tabBar = view.findViewById<View>(R.id.arg) as BottomTabBar?
        val configHolder = TabConfigSettings.configHolder
        var tabs = (configHolder.value as TabConfig).tabs()
        if (TabExperiment.isEnabled() && TabConfigSettings.isEnabled()) {
            if (tabs == null) {
                tabs = DefaultTabs.defaultTabs(1)
            }
        } else {
            tabs = DefaultTabs.defaultTabs(1)
        }
        var tabGroups: Map<Int, List<TabEntry>> = LinkedHashMap(
            (configHolder.value as TabConfig).tabGroups.mapValues { entry ->
                ArrayList(entry.value.mapNotNull { name ->
                    TabConfig.parseTab(name)?.let { config ->
                        val overrides = TabIconOverrides.byGroup.get(entry.key)
                        TabEntry(config, if (overrides != null) overrides[name] else null)
                    }
                })
            }
        )
        if (!TabExperiment.isEnabled() || !TabConfigSettings.isEnabled()) {
            tabGroups = LinkedHashMap(
                (DefaultTabs.allTabs.value as Map<Int, List<TabConfigItem>>).mapValues { entry ->
                    ArrayList(entry.value.map { config -> TabEntry(config, null) })
                }
            )
        }
        BottomTabManager.reset()
        BottomTabManager.isReady = false
        BottomTabManager.tabBar = tabBar
        getLifecycle().addObserver(BottomTabManager.lifecycleObserver.value)
        BottomTabManager.hostFragment = this
        BottomTabManager.tabSwitchListener = this
        BottomTabManager.mobHelper = TabMobHelper.instance
        val configListener = BottomTabManager.configListener
        val configListeners = TabConfigRegistry.listeners
        if (!configListeners.contains(configListener)) {
            configListeners.add(configListener)
        }
        BottomTabManager.tabConfigs.putAll(tabGroups)
        if (ColdStartConfig.isLazyTabsEnabled()) {
            val bar = BottomTabManager.tabBar
            if (bar != null) {
                bar.layoutParams.height = NumberUtils.roundToInt(TabBarDimens.heightFor(AppContext.get()))
                val home = tabs.firstOrNull { TextUtils.equals("HOME", (it as TabConfigItem).name) } as TabConfigItem?
                if (home != null) {
                    val position = home.position
                    bar.tabIndexes.put("HOME", tabs.indexOf(home))
                    val tab = bar.addTab(home, true, position)
                    bar.homeTab = tab as? BottomTab
                    bar.layoutParams.height = NumberUtils.roundToInt(TabBarDimens.heightFor(AppContext.get()))
                }
                val homeTab = bar.homeTab
                if (homeTab != null) {
                    val extra = LinkedHashMap<String, Any>()
                    extra["select_type"] = "open_app"
                    extra["click_time"] = System.currentTimeMillis()
                    val listener = BottomTabManager.tabSwitchListener
                    if (listener != null && listener.onTabSwitch(homeTab, null, extra, null)) {
                        BottomTabManager.setCurrentTab(homeTab)
                        for (switchListener in BottomTabManager.tabSwitchListeners) {
                            switchListener.onTabSwitched(homeTab, null, extra)
                        }
                    }
                }
            }
            val remainingTabsTask = AEU(tabs, 15)
            StartupTaskRunner.post(StartupTask(StartupStage.COLD_START_COMPLETED, remainingTabsTask, 0L))
        } else {
            BottomTabManager.initTabs("HOME", tabs)
        }
        BottomTabManager.tabClickInterceptor = AEH(this, 153)
        val homeDecorator = HomeTabDecorator()
        val bar = BottomTabManager.tabBar
        if (bar != null) {
            bar.tabDecorators.put("HOME", homeDecorator)
        }
        firstAttach = false
        val hostActivity = activity
        if (hostActivity != null) {
            ActivityGuideStore.of(hostActivity).addObserver(GuideObserver(this))
        }
        val tipHolder = legacyViewHolder.value
        val container = view.findViewById<FrameLayout>(R.id.cai)
        if (container != null) {
            val tipView = InboxTipViewFactory.get().createTipView(view)
            tipHolder.tipView = tipView
            container.addView(tipView)
        }
        tipHolder.container = container
        tipHolder.tipContainer = tipHolder.tipView as InboxTipContainer
        val feedWatcher = feedHolder.value
        val feedState = feedWatcher.owner.getStateLiveData()
        if (feedState != null) {
            ObserverHelper.instance.observe(feedState, Aq0S10S0200000_3(feedWatcher, view, 0))
        }
        val guide = tabHolder.value
        guide.rootView = view
        val guideView = guide.rootView
        if (guideView != null) {
            HandlerHook.viewPostDelay(guideView, ARunnableS1S0100000_2(guide, 127), 500L)
        }
        NoticeCountManager.get().refresh(5)
        if (!CreativeToolLoader.isLoaded()) {
            SettingsManager.getInstance().addListener(CreationSettingsObserver.instance)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (HeliosApiHook()
                .preInvoke(
                    10502,
                    "com/ss/android/ugc/aweme/main/homepage/fragment/MainPageFragment",
                    "setUserVisibleHint",
                    this,
                    arrayOf<Any?>(isVisibleToUser),
                    "void",
                    ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/2/eF4ePVa5xI79v1CzOqFOp9B2AL9aP4f1g==")
                )
                .intercept
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val dispatcher = MessageCenter.get()
            val hostActivity = activity
            val aweme: Aweme? = if (hostActivity != null) AwemeFinder.currentAweme(hostActivity) else null
            dispatcher.post(PageMessage("aweme_changed", aweme))
            MessageCenter.get().post(PageMessage("back_to_mainpage", null))
            val listener = LiteServices.get(MainPageVisibleListener::class.java)
            if (listener != null) {
                listener.onBackToMainPage()
            }
        }
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        val abilities = LinkedHashMap<Class<out Ability>, Ability>()
        abilities[TabAbility::class.java] = TabAbilityImpl()
        return abilities
    }

    override fun onTabSwitch(
        currentTab: TabItem,
        prevTab: BottomTab?,
        extra: Map<String, Any>?,
        switched: Function0<Unit>?
    ): Boolean {
        if (activity == null) {
            return false
        }
        if (currentTab.config == null) {
            return false
        }
        if (ClearModeManager.isActive(null)) {
            ClearModeManager.switchMode(ClearMode.CLOSE, "switch_video", false, null)
        }
        val event = TabSwitchEvent(currentTab, prevTab, extra, switched)
        if (TabNames.nameOf(currentTab) == "MINI_DRAMA") {
            val service = AccountManager.getAccountService()
            if (service == null || !service.isLogin()) {
                if (TextUtils.equals("MINI_DRAMA", "MINI_DRAMA")) {
                    LoginMobParams.enterMethod = "click_drama"
                    LoginMobParams.enterFrom = "homepage_series"
                }
                val abilities = findSubAbilities(LoginAbility::class.java)
                if (abilities != null) {
                    val loginAbility = abilities.firstOrNull { it.isActive() }
                    if (loginAbility != null) {
                        loginAbility.showLogin(MiniDramaLoginCallback())
                    }
                    return false
                }
                return false
            }
        }
        val currentTabName = TabNameMapper.normalize(TabNames.nameOf(currentTab))
        if (currentTabName != "CREATION") {
            for (listener in TabState.listeners.values) {
                listener.invoke(currentTabName, TabState.currentTabName)
            }
            TabState.currentTabName = currentTabName
        }
        TabServiceLocator.get()
        val panelActivity = activity
        if (panelActivity != null) {
            val panels = ActivityPanels.of(panelActivity)
            if (panels != null) {
                panels.dismissPanels()
            }
        }
        val switchedTab = event.tab
        val previousTab = event.previousTab
        val toTab = TabNameMapper.normalize(TabNames.nameOf(switchedTab))
        val trigger: TriggerEvent? = if (toTab == "NOTIFICATION") {
            TriggerEvent.CLICK_INBOX
        } else if (toTab == "USER") {
            TriggerEvent.CLICK_ME
        } else {
            null
        }
        var specialEnterFrom = ""
        if (trigger != null) {
            val bundle = Bundle()
            bundle.putString("toTab", toTab)
            bundle.putString("lastTab", if (previousTab != null) TabNameMapper.normalize(TabNames.nameOf(previousTab)) else "")
            val payload = TriggerPayload(trigger)
            payload.extras = bundle
            val handlers = TriggerRegistry.handlers
            if (handlers[trigger] != null) {
                for (pair in handlers[trigger]!!) {
                    pair.second.invoke(payload)
                }
            }
        }
        val newTab = event.tab
        if (!newTab.isTab("HOME")) {
            val guide = tabHolder.value
            val popup = guide.popup
            if (popup != null) {
                popup.dismiss()
            }
            guide.popup = null
        }
        val keva = SpecialPlusStore.keva
        if (keva.getInt("special_plus_state", 0) != 0) {
            if (!newTab.isTab("HOME")) {
                val entryHolder = SpecialPlusEntry.entryHolder
                if (entryHolder != null) {
                    val layout = entryHolder.layout
                    if (layout != null) {
                        val parent = entryHolder.parent
                        if (parent != null) {
                            parent.removeView(layout)
                        }
                    }
                }
            }
            val clock = ServerClockServiceImpl.getInstance()
            if ((if (clock == null) -1L else clock.currentTimeMillis()) > SpecialPlusEntry.endTime && keva.getInt("special_plus_state", 0) != 0) {
                SpecialPlusEntry.clear()
                keva.storeInt("special_plus_state", 0)
                keva.storeBoolean("special_plus_has_shown", false)
                keva.storeLong("special_plus_start_time", SpecialPlusEntry.defaultTime)
                keva.storeLong("special_plus_end_time", SpecialPlusEntry.defaultTime)
            }
        }
        TabMobHelper.runAsync(ACallableS7S0200000_2(event, liteContext, 18))
        if (event.tab is BottomTab) {
            val controller = pageManager
            val eventPrevious = event.previousTab
            controller.switchTo(
                TabNames.nameOf(event.tab),
                if (eventPrevious != null) TabNames.nameOf(eventPrevious) else null,
                event.extra,
                event.callback
            )
        }
        if (currentTab is ActionTab && currentTab.isTab("CREATION")) {
            val creationActivity = activity
            if (creationActivity != null) {
                val creationId = UUID.randomUUID().toString()
                val creationEnterFrom = TabMobHelper.getCreationEnterFrom(this.liteContext, event.previousTab)
                val mobContext = this.liteContext
                val mobEnterFrom = mobContext.getMobData("enter_from")
                TabMobHelper.runAsync(ShootClickLogTask(creationEnterFrom, "direct_shoot", "", creationId, mobEnterFrom, mobContext))
                if (keva.getInt("special_plus_state", 0) == 0) {
                    val params = AVBaseMobParams(
                        "direct_shoot", "", "", creationEnterFrom, "",
                        System.currentTimeMillis(), false, null, null, "NORMAL", "click_plus", -1L, "", null
                    )
                    if (CreativeToolLoader.isLoaded()) {
                        val api = CreativeToolApis.get(true)
                        if (api != null) {
                            api.startRecord(
                                creationActivity,
                                RecordLaunchParams(
                                    params, null, null, null, null, false, false, false, creationId, false, null,
                                    false, false, null, null, null, false, false, false, 33552382
                                )
                            )
                        }
                    } else {
                        CreationEntry.loadAndRun(creationActivity, AEV(creationActivity, params, creationId, 3))
                    }
                    if (PlusButtonConfig.isEnabled()) {
                        PlusButtonState.setHighlighted(false)
                    }
                } else {
                    val topActivity = ActivityStack.topActivity()
                    if (topActivity != null && SpecialPlusConfig.enabled) {
                        SpecialPlusEntry.clear()
                        keva.storeInt("special_plus_state", 0)
                        keva.storeBoolean("special_plus_has_shown", true)
                        val feedFragment = FeedFragmentHolder.current()
                        if (feedFragment != null) {
                            val feedEnterFrom = feedFragment.getMobEnterFrom()
                            if (feedEnterFrom != null) {
                                specialEnterFrom = feedEnterFrom
                            }
                        }
                        val api = CreativeToolApis.get(true)
                        if (api != null) {
                            api.startRecordWithEffect(
                                topActivity,
                                RecordLaunchParams(
                                    AVBaseMobParams(
                                        "special_plus", "", "", specialEnterFrom, "",
                                        System.currentTimeMillis(), false, null, null, "NORMAL", "", -1L, "", null
                                    ), null,
                                    null, AVEffect(SpecialPlusEntry.effectId, ""), null, false, false, false, null, false, null,
                                    false, false, null, null, null, false, false, false, 33554422
                                )
                            )
                        }
                        val builder = EventMapBuilder()
                        builder.put("type", if (SpecialPlusConfig.isPromo()) "promo_plus" else "special_entrance")
                        builder.put("effect_id", SpecialPlusEntry.effectId)
                        MobLogger.logEvent("special_shoot_entrance_click", builder.map)
                    }
                }
            }
        }
        if (TabNames.nameOf(currentTab) == "INCENTIVE") {
            if (!IncentiveServiceImpl.getInstance().isCompleted()) {
                return IncentiveServiceImpl.getInstance().onTabClick(event.extra)
            }
        }
        if (currentTab is BottomTab) {
            val switchedBottomTab = event.tab
            if (switchedBottomTab is BottomTab) {
                if (!firstAttach) {
                    val tracer = LaunchTracers.tracer
                    tracer.cancel(5)
                    tracer.clearStage(5)
                    WarmBootLogger.isWarmBoot = false
                    if (!FeedPreloadConfig.isEnabled()) {
                        StartupMonitor.get().pending = false
                    }
                }
                for (observer in tabSwitchState.observers) {
                    observer.onTabSwitched(switchedBottomTab)
                }
                liteContextHolder.onTabSelected(TabNames.nameOf(switchedBottomTab), false)
                if (!switchedBottomTab.isTab("HOME")) {
                    BottomTabManager.onTabLeft("HOME")
                    if (!FeedbackState.submitted && FeedbackConfig.isEnabled()) {
                        FeedbackState.submitted = true
                        BridgeDispatcher.call("submitFeedbackResult", ADs(6))
                    }
                    val tabActivity = activity
                    if (tabActivity != null) {
                        DeferredTask.delay(100L).continueWith(AE0(tabActivity, 10), DeferredTask.MAIN_EXECUTOR, null)
                            .continueWith(AE0(tabActivity, 11), DeferredTask.BACKGROUND_EXECUTOR, null)
                    }
                    if (FeedPauseConfig.isEnabled()) {
                        val ability = getAbility(FeedPauseAbility::class.java)
                        if (ability != null) {
                            ability.pauseVideo()
                        }
                    }
                }
                if (!switchedBottomTab.isTab("MINI_DRAMA")) {
                    BottomTabManager.onTabLeft("MINI_DRAMA")
                }
                if (switchedBottomTab.isTab("HOME")) {
                    findSpecialTabAbility()?.onEnterHome()
                } else {
                    findSpecialTabAbility()?.onLeaveHome()
                }
            }
            when (TabNames.nameOf(currentTab)) {
                "NOTIFICATION" -> {
                    val lastTab = event.previousTab
                    if (lastTab != null) {
                        lastTab.isTab("HOME")
                    }
                    EnterSource.current = EnterSourceType.NOTICE
                    TabMonitor.instance.onEnterPage(PageType.INBOX)
                }
                "EXPLORE" -> {
                    val guide = tabHolder.value
                    ExploreGuideStore.keva.storeBoolean("explore_entered", true)
                    val popup = guide.popup
                    if (popup != null) {
                        popup.dismiss()
                    }
                    guide.popup = null
                    val exploreGuide = tabHolder.value
                    val exploreTabName = DefaultTabs.tabAt(3).name
                    BottomTabManager.clearTabDot(exploreTabName)
                    exploreGuide.checkShow(false)
                    TabMobHelper.runAsync(ACallableS7S0200000_2(this.liteContext, event.previousTab, 20))
                }
                "HOME" -> {
                    val homeActivity = activity
                    if (homeActivity != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (!SwipeGuideState.current.loaded) {
                            SwipeGuideState.current = SwipeGuideData()
                        } else {
                            DeferredTask.callInBackground(ACallableS0S0000100_3(currentTimeMillis, 0)).then(SwipeGuideContinuation.instance)
                        }
                        val swipeGuide = ActivityGuideStore.of(homeActivity).get("swipe_up_guide")
                        if (swipeGuide != null) {
                            val shown = swipeGuide.currentValue() as Boolean?
                            if (shown != null && shown) {
                                setBottomTabEnabled(false)
                            }
                        }
                    }
                }
                "USER" -> {
                    val extras = event.extra
                    val skipTabChange = if (extras != null) extras["skip_tab_change"] == true else false
                    val loginShown: Boolean
                    if (!AccountManager.getAccountService().isLogin() && !skipTabChange) {
                        LoginPanelManager.getInstance()
                            .show(
                                MapFactory.of(
                                    Pair("enter_from", "personal_homepage"),
                                    Pair("enter_method", "change_to_me_tab")
                                ), true
                            )
                        loginShown = true
                    } else {
                        loginShown = false
                    }
                    val enterCount = ProfileEntryCounter.counter.incrementAndGet()
                    val entryListener = ProfileEntryCounter.listener
                    if (entryListener != null) {
                        entryListener.onEnter(enterCount, loginShown)
                    }
                    MobLogger.logEventName("enter_personal_homepage")
                    TabMonitor.instance.onEnterPage(PageType.ME)
                }
                "MINI_DRAMA" -> {
                    val service = MiniDramaServices.getOuterService()
                    val lastTab = event.previousTab
                    val extras = event.extra
                    val fromSelect = (if (extras != null) extras["select_type"] else null) is String
                    service.onEnterTab()
                }
                "DISCOVER" -> {
                    TabMobHelper.runAsync(ACallableS7S0200000_2(this.liteContext, event.tab, 19))
                    EnterSource.current = EnterSourceType.DISCOVER
                }
                "INCENTIVE" -> {
                    IncentiveServiceImpl.getInstance().onTabClick(event.extra)
                }
            }
        }
        if ((if (prevTab != null) TabNames.nameOf(prevTab) else null) == "USER") {
            MobLogger.logEvent(
                "lite_profile_exit",
                MapFactory.mutableOf(
                    Pair("enter_method", "click_bottom_icon"),
                    Pair("enter_from", "personal_homepage")
                )
            )
            return true
        }
        return true
    }

    companion object {
        @JvmStatic
        fun setBottomTabEnabled(enabled: Boolean) {
            val tabBar = BottomTabManager.tabBar
            if (tabBar != null) {
                tabBar.alpha = if (enabled) 1.0f else 0.5f
                tabBar.isEnabled = enabled
            }
        }
    }
}
