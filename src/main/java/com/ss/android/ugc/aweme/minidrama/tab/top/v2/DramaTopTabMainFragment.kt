/*
 * Runs the mini-drama top tab as a fragment that is at once a feed tab, a tab container and a
 * scope and ability host. Lifecycle callbacks bind views through the view delegate and the main
 * tab helper, record performance stages, and time each visible period for reporting. Bus messages
 * from onMessage trigger refreshes, toggle clear mode and flush callbacks queued until the picks
 * page appears. registerAbility fills three slots that getAbility reads back, while
 * bindScopeWithDefaults publishes the fragment and its view delegate into
 * DramaTopTabMainFragmentScope. resumeTimeMillis is shared state: resume and show start it, pause
 * and hide report it and reset it.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top.v2

import X.Ability
import X.AbilityOwner
import X.AbilityRegistry
import X.AndroidMainThread
import X.AppContextHolder
import X.AwemeChangedEvent
import X.CallableObservable
import X.CallbackEvent
import X.CardAbility
import X.ClearMode
import X.ClearModeState
import X.Constants
import X.DataCallable
import X.DataEvent
import X.Disposals
import X.DramaConfig
import X.ErrorHandler
import X.FeatureFlags
import X.FeedDataCallback
import X.FeedTabCallbacks
import X.FirstShowTask
import X.ForYouSwitcher
import X.FragmentAbility
import X.LoadEvent
import X.LoginStateHolder
import X.MainTabHelper
import X.PageController
import X.PerfErrorCode
import X.PerfPage
import X.PicksAbility
import X.ResultCallback
import X.RxSchedulers
import X.ScopeBinder
import X.ScopeHolder
import X.ScopeHost
import X.ScopeRegistry
import X.ScreenAbility
import X.ScreenAbilityType
import X.SearchAbility
import X.StatusBarAbility
import X.StemFeedViewFactory
import X.Subscription
import X.TabConfigManager
import X.TabContainer
import X.TabManager
import X.TabReporter
import X.TabReporterApi
import X.TabVisibilityListener
import X.TaskExecutor2
import X.ViewDelegate
import X.ViewDelegateAbility
import X.ViewUtils
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minidrama.tab.v2.DramaTopTabMainFragmentScope
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor
import com.tiktok.lite.go.R
import java.util.Collections
import java.util.UUID

/**
 * 剧场顶部 Tab 主 Fragment
 */
class DramaTopTabMainFragment : BaseFragment(), FeedTabCallbacks, TabContainer, FragmentAbility, ScopeHost, AbilityOwner, ScopeBinder {
    companion object

    /**
     * Typed alias of this, passed as the FragmentAbility instance when binding and unbinding the
     * scope.
     */
    private val self: DramaTopTabMainFragment = this

    /**
     * Created on first use; holds the visibility flag, the queued pending action and the login
     * listener that the show, view-creation and view-destruction callbacks share.
     */
    private val mainTabHelper by lazy { MainTabHelper(this) }
    /**
     * Resolved once, on first access from resetToHome; lazy also keeps a null result, so a missing
     * ability is never looked up again.
     */
    private val tabStateLazy: StatusBarAbility? by lazy { getAbility<StatusBarAbility>() }

    // ── 内部状态 ──
    private var tabName: String = ""

    /**
     * Both abilities are handed out by supplyAbilities; cardAbility is published under the
     * SearchAbility key, not its own type.
     */
    private val screenAbility = ScreenAbility(this)
    private val cardAbility = CardAbility()

    /**
     * Created lazily, but the initializer of scopedViewDelegate reads it while the fragment is
     * constructed, so it exists from then on.
     */
    val viewDelegate: ViewDelegate by lazy { ViewDelegate(this) }

    // 注册到作用域中的 ViewDelegate 实例
    private val scopedViewDelegate: ViewDelegate = viewDelegate

    /**
     * Added to TabManager.listeners in onViewCreated and removed only in onDestroy.
     */
    private val tabVisibilityListener = TabVisibilityListener(this)
    private val pageController = PageController()

    /**
     * Start of the current resumed-and-visible period, or null when nothing is being timed; pause
     * and hide reset it, so each period is reported at most once.
     */
    private var resumeTimeMillis: Long? = null
    /**
     * Latest requestData subscription; a new request disposes the previous one.
     */
    private var subscription: Subscription? = null

    // ── FeedTabCallbacks ──

    override fun canLoadMore(): Boolean {
        // More data may load only when the delegate is ready, the page controller allows it and no
        // load is in progress.
        return scopedViewDelegate.isReady && pageController.canLoadMore() && !scopedViewDelegate.isLoading
    }

    override fun onLoadData(isRefresh: Boolean, params: Map<String, Any?>?, callback: FeedDataCallback) {
        pageController.onLoadData(isRefresh, params, callback)
        // A refresh gives Constants and TabReporter the same new UUID. It is set after the
        // controller call, so any work the controller does synchronously still sees the previous
        // id.
        if (isRefresh) {
            val traceId = UUID.randomUUID().toString()
            Constants.sessionId = traceId
            TabReporter.traceId = traceId
        }
    }

    override fun onFragmentSwitch() { pageController.onFragmentSwitch() }

    override fun onPlaceholder() {}

    override fun onSecondaryEvent(event: CallbackEvent) {}

    override fun onDataEvent(event: DataEvent) {}

    override fun onBlankHook() {}

    override fun requestData(callback: ResultCallback) {
        // Disposing the earlier request means only the newest result reaches a callback. The work
        // runs on the IO scheduler and the result is delivered on the main thread; errors go to
        // ErrorHandler and the callback is not called.
        subscription?.let { Disposals.dispose(it) }
        subscription = CallableObservable(DataCallable)
            .subscribeOn(RxSchedulers.IO)
            .observeOn(AndroidMainThread.scheduler())
            .subscribe({ result -> callback.onResult(result) }, ErrorHandler)
    }

    override fun registerAbility(type: Class<*>, ability: Any?) {
        // Only three types are stored locally; every registration, known or not, is still
        // forwarded to AbilityRegistry. ability must be an instance of type or null, otherwise the
        // cast throws ClassCastException.
        when (type) {
            PicksAbility::class.java -> picksAbilitySlot = ability as PicksAbility?
            FragmentAbility::class.java -> fragmentAbilitySlot = ability as FragmentAbility?
            ViewDelegateAbility::class.java -> viewDelegateSlot = ability as ViewDelegateAbility?
        }
        AbilityRegistry.onRegister(type, this, ability)
    }

    override fun unregisterAbility(type: Class<*>, ability: Any?) {
        when (type) {
            // The slot is cleared whatever instance is passed, even one different from the one
            // registered.
            PicksAbility::class.java -> picksAbilitySlot = null
            FragmentAbility::class.java -> fragmentAbilitySlot = null
            ViewDelegateAbility::class.java -> viewDelegateSlot = null
        }
        AbilityRegistry.onUnregister(type, this, ability)
    }

    override fun getAbility(type: Class<*>): Any? {
        // Only the three slot types can be read back; any other type yields null.
        return when (type) {
            PicksAbility::class.java -> picksAbilitySlot
            FragmentAbility::class.java -> fragmentAbilitySlot
            ViewDelegateAbility::class.java -> viewDelegateSlot
            else -> null
        }
    }

    override fun switchToHomeTab() {
        TabManager.switchToTab("HOME")
    }

    override fun onMessage(message: AwemeChangedEvent) {
        super.onMessage(message)
        val type = message.type
        when {
            // A bottom-tab refresh applies only while MINI_DRAMA is the current tab; the tab name
            // is recorded as a bottom-icon click before the refresh starts.
            type == "main_tab_refresh" && ForYouSwitcher.isCurrentTab("MINI_DRAMA") -> {
                tabName = LoadEvent.CLICK_BOTTOM_ICON.value
                viewDelegate.refreshMainTab()
            }
            type == DramaPicksFragment::class.java.name -> {
                // Reading picksAbility triggers the lazy scope lookup in its getter.
                pageController.picksAbility = picksAbility
                val pending = pageController.pendingCallbacks
                // The queue is drained only once. The flag is set first, and the list is copied
                // and cleared before running, so entries a callback queues during the loop are
                // neither run here nor run again later.
                if (!pending.drained) {
                    pending.drained = true
                    val callbacks = pending.callbacks.toList()
                    pending.callbacks.clear()
                    for (callback in callbacks) {
                        callback.invoke()
                    }
                }
            }
            type == "clear_mode" -> {
                val p = message.payload
                // Payloads that are not ClearMode are ignored; CLOSE enables clear mode and any
                // other ClearMode value disables it.
                if (p is ClearMode) {
                    viewDelegate.setClearMode(p == ClearMode.CLOSE)
                }
            }
            // Opening a panel or dialog, or starting a progress drag, always leaves clear mode.
            type == "show_drama_skylight_panel" || type == "show_comment_panel" || type == "show_long_press_dialog" || type == "drag_progress_enter_clear_mode" -> viewDelegate.setClearMode(false)
            type == "dismiss_comment_panel" || type == "dismiss_long_press_dialog" || type == "drag_progress_quit_clear_mode" -> {
                // On dismissal, clear mode is restored only if the global navigation state is
                // CLOSE; otherwise it stays off.
                if (ClearModeState.NavigationState == ClearMode.CLOSE) {
                    viewDelegate.setClearMode(true)
                }
            }
        }
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        TaskExecutor2.scheduleLaunchTask(FirstShowTask)
        ForYouSwitcher.markShown("MINI_DRAMA")
    }

    override fun onPageHide() {
        super.onPageHide()
        // Uses getEvent, not getOrCreateEvent, so it relies on the event created in onCreate.
        val perfEvent = MiniDramaPagePerformanceMonitor.getEvent(PerfPage.TOP_TAB)
        perfEvent.markOnPageHide()
        perfEvent.reportStage(PerfErrorCode.ON_PAGE_HIDE, null)
        mainTabHelper.visible = false
        // Reports the elapsed time of the visible period: resumed at 1000 ms and hidden at 4500 ms
        // reports 3500. With no period running, nothing is reported.
        resumeTimeMillis?.let { s ->
            val duration = System.currentTimeMillis() - s
            TabReporter.reportDuration(duration)
        }
        // Cleared so a later onPause does not report the same period again.
        resumeTimeMillis = null
    }

    override fun onPageShow() {
        super.onPageShow()
        mainTabHelper.visible = true
        // A pending action queued while hidden runs once, then it is dropped.
        mainTabHelper.pendingAction?.run()
        mainTabHelper.pendingAction = null
        // Timing starts here only if the fragment is already resumed; otherwise onResume starts
        // it.
        if (isResumed) resumeTimeMillis = System.currentTimeMillis()
        // 延迟到下一帧再检查裁剪状态
        view?.let { rootView ->
            HandlerHook.viewPost(rootView, Runnable { viewDelegate.markClipState(rootView) })
        }
    }

    override fun onPause() {
        super.onPause()
        // Same reporting as onPageHide; whichever runs first reports, and the other finds null.
        resumeTimeMillis?.let { s ->
            val duration = System.currentTimeMillis() - s
            TabReporter.reportDuration(duration)
        }
        resumeTimeMillis = null
    }

    override fun onResume() {
        super.onResume()
        viewDelegate.resumeBinding()
        // A hidden fragment is not timed on resume; onPageShow starts the timer when it becomes
        // visible.
        if (!isHidden) {
            resumeTimeMillis = System.currentTimeMillis()
        }
    }

    override fun onStart() { super.onStart() }

    override fun onStop() { super.onStop() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attached before super.onCreate; keep this order.
        ScopeRegistry.attach(this)
        super.onCreate(savedInstanceState)
        val entry = TabConfigManager.getInstance().getCurrentConfig()
        val perfEvent = MiniDramaPagePerformanceMonitor.getOrCreateEvent(PerfPage.TOP_TAB)
        // Missing config fields become empty strings, or false for fromLastWatch.
        perfEvent.setEnterFrom(entry?.enterFrom ?: "")
        perfEvent.setEnterMethod(entry?.enterMethod ?: "")
        perfEvent.setFromLastWatch(entry?.fromLastWatch == true)
        perfEvent.setForceInsertId(entry?.forceInsertId ?: "")
        MiniDramaPagePerformanceMonitor.PagePerformanceEvent.markClickEnter(perfEvent)
        viewDelegate.restoreState(savedInstanceState)
        // 将自身作为 TabContainer 注册到页面上下文
        liteContext.putServices(Collections.singletonMap(TabContainer::class.java, this))
    }

    /**
     * With a host context that is not an Activity no view is created, and Android then does not
     * call onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val act = viewDelegate.hostContext
        val context = act as? Activity
        return if (context != null) StemFeedViewFactory.inflate(context, R.layout.wc, container, false) else null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the add in onViewCreated.
        TabManager.listeners.remove(tabVisibilityListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the login listener and drops any queued action, so a later onPageShow cannot run
        // it.
        mainTabHelper.let { h ->
            LoginStateHolder.removeListener(h.loginListener)
            h.pendingAction = null
        }
        viewDelegate.releaseViews()
        // Disposing the in-flight request stops a result from arriving after the views are
        // released.
        subscription?.let { sub ->
            Disposals.dispose(sub)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDelegate.bindView(view, savedInstanceState)
        mainTabHelper.run {
            // A logged-in user gets the helper's root and title views hidden, while a logged-out
            // one gets them initialised; the login listener is added in both cases.
            if (LoginStateHolder.isLogin()) {
                rootView?.let { rv ->
                    ViewUtils.hide(rv)
                }
                parentView?.findViewById<View?>(R.id.d1f)?.let { titleView ->
                    ViewUtils.hide(titleView)
                }
            } else {
                initViews()
            }
            LoginStateHolder.addListener(loginListener)
        }
        TabManager.listeners.add(tabVisibilityListener)
        // Converts the tab height to pixels, rounding half up: density 1.5 and height 45 give 67.5
        // + 0.5 = 68.
        val containerHeight = (AppContextHolder.app.resources.displayMetrics.density * TabManager.getTabHeight() + 0.5f).toInt()
        setContainerHeight(containerHeight)
    }

    override fun setContainerHeight(height: Int) {
        val delegate = viewDelegate
        val container = delegate.containerView
        // Skips work only when the container exists and already has this height; the height is
        // still stored in the delegate when the container is missing.
        if (container == null || height != container.height) {
            delegate.containerHeight = height
            delegate.containerView?.let { target ->
                val layoutParams = target.layoutParams ?: throw NullPointerException("")
                layoutParams.height = height
                target.layoutParams = layoutParams
            }
        }
    }

    override fun setContainerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        viewDelegate.containerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTabName(tab: String) { tabName = tab }

    override fun setStatusBarDarkMode(dark: Boolean) {
        // Dark mode is passed through only for a logged-in user whose delegate is not locked;
        // every other case forces false.
        if (!LoginStateHolder.isLogin()) {
            super.setStatusBarDarkMode(false)
            return
        }
        if (scopedViewDelegate.isLocked == true) {
            super.setStatusBarDarkMode(false)
            return
        }
        super.setStatusBarDarkMode(dark)
    }

    override fun getPageTag(): String = TabReporter.pageTag

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        // Builds a new map on each call.
        val map = mutableMapOf<Class<out Ability>, Ability>()
        map[ScreenAbilityType::class.java] = screenAbility
        map[SearchAbility::class.java] = cardAbility
        return map
    }

    override fun checkParentScope() {
        ScopeRegistry.checkParentScope(this, DramaTopTabMainFragmentScope::class.java)
    }

    override fun bindScopeWithDefaults(holder: ScopeHolder) {
        // requireScope ties this fragment to DramaTopTabMainFragmentScope; unbindScope must pass
        // the same self and scopedViewDelegate instances registered here.
        val registry = ScopeRegistry.requireScope(holder, DramaTopTabMainFragmentScope::class.java)
        registry.registerAbility(FragmentAbility::class.java, self)
        registry.registerAbility(ViewDelegateAbility::class.java, scopedViewDelegate)
    }

    override fun unbindScope(holder: ScopeHolder) {
        val registry = ScopeRegistry.requireScope(holder, DramaTopTabMainFragmentScope::class.java)
        registry.unregisterAbility(FragmentAbility::class.java, self)
        registry.unregisterAbility(ViewDelegateAbility::class.java, scopedViewDelegate)
    }

    override fun getTabReporter(): TabReporterApi = TabReporter

    override fun resetToHome() {
        // If the status bar ability was not resolved, the update is skipped but the tab switch
        // still happens.
        tabStateLazy?.updateStatusBar(2, 2)
        TabManager.switchTab("HOME")
    }

    override fun listScopeClasses(): List<Class<*>> = arrayListOf(DramaTopTabMainFragmentScope::class.java)

    override fun getParentScopes(): List<Class<*>> = arrayListOf(DramaTopTabMainFragmentScope::class.java)

    override fun isTaskPageEligible(): Boolean {
        // Bit 2 clear: eligible when bit 1 is clear. Bit 2 set: landing type 1 is eligible;
        // landing type 2 falls through; any other type, or no config, is eligible when bit 1 is
        // clear. For example, flags 3 with type 2 reach the final entry check.
        if ((FeatureFlags.current() and 2) != 0) {
            val isTaskPageLandingModel = DramaConfig.landingConfig.value?.landingPageType == 1 || DramaConfig.landingConfig.value?.landingPageType == 2
            if (isTaskPageLandingModel) {
                val config = DramaConfig.landingConfig.value
                if (config != null) {
                    if (config.landingPageType == 1) return true
                } else if ((FeatureFlags.current() and 1) == 0) {
                    return true
                }
            } else if ((FeatureFlags.current() and 1) == 0) {
                return true
            }
        } else if ((FeatureFlags.current() and 1) == 0) {
            return true
        }
        // Fallback: eligible only when the current config came from the task page or the
        // special-shape card.
        return TabConfigManager.getInstance().getCurrentConfig()?.enterFrom == "task_page" ||
            TabConfigManager.getInstance().getCurrentConfig()?.enterMethod == "fyf_special_shape_card"
    }

    override fun isStandalone(): Boolean = false

    override fun getTabNameValue(): String = tabName

    // 双重检查: 首次使用时从父级作用域中查找 PicksAbility 并缓存
    private val picksAbility: PicksAbility?
        get() {
            // Fast path without locking; reads the volatile cache once.
            var ability = cachedPicksAbility
            if (ability == null) {
                synchronized(this) {
                    ability = cachedPicksAbility
                    if (ability == null) {
                        var scope = pickedScope
                        if (scope == null) {
                            // The holder is fetched once and kept, so later lookups reuse it.
                            val holder = scopeHolder ?: ScopeRegistry.getHolder(this).also { scopeHolder = it }
                            scope = ScopeRegistry.findScope(holder, DramaTopTabMainFragmentScope::class.java)
                            pickedScope = scope
                        }
                        // A null result is cached as null, so the next access repeats the lookup;
                        // a found scope is kept in pickedScope.
                        ability = scope?.getAbility(PicksAbility::class.java) as PicksAbility?
                        cachedPicksAbility = ability
                    }
                }
            }
            return ability
        }

    /**
     * The three slots are written by registerAbility and unregisterAbility and read by getAbility.
     */
    private var picksAbilitySlot: PicksAbility? = null

    private var fragmentAbilitySlot: FragmentAbility? = null

    private var viewDelegateSlot: ViewDelegateAbility? = null

    private var scopeHolder: ScopeHolder? = null

    private var pickedScope: AbilityOwner? = null

    /**
     * Volatile so the unlocked fast path in the picksAbility getter sees a value published inside
     * the lock.
     */
    @Volatile
    private var cachedPicksAbility: PicksAbility? = null

}
