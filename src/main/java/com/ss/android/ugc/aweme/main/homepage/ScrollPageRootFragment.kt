/*
 * Hosts a two-page feed pager and, in lite mode, a swipe-in sidebar whose contents are built
 * lazily the first time it opens. onCreateView inflates the layout and onViewCreated wires the
 * pager, the swipe layout and the sidebar view model to the host lifecycle; both do nothing when
 * the activity reports a duplicated launch. Swipe availability depends on the caller's last
 * requested flag, the current page index and whether the home tab is selected, and is recomputed
 * on every page change. The sidebar callbacks keep the shared view model's open, populated and
 * pending-change state in step, and populateSidebar must run before the other callbacks find
 * anything to update.
 */
package com.ss.android.ugc.aweme.main.homepage

import X.AdHookConfig
import X.Ability
import X.AppContextHolder
import X.BootTimerHolder
import X.BottomConfigGate
import X.CallbackWrapper
import X.ContextUtils
import X.DeviceFeatureChecker
import X.DimenResolver
import X.DimensionUtils
import X.DuplicateLaunchGuard
import X.EventAction
import X.EventDispatcherProvider
import X.AppLogEventLogger
import X.FeedPageAbility
import X.FeedPageHost
import X.LiteModeGate
import X.OfflineAudioTracker
import X.OfflineModeKeys
import X.OfflineScene
import X.PagerAdapter2
import X.ScreenSizeConfig
import X.ScrollPageAbility
import X.SideBarComponent
import X.SidebarBottomView
import X.SidebarCallbacks
import X.SidebarComponents
import X.SidebarMoreGate
import X.SidebarRef
import X.SidebarRowListView
import X.SidebarSettings
import X.SidebarViewModel
import X.StatusBarUtils
import X.StemFeedViewFactory
import X.StringTable
import X.TaskExecutor2
import X.ViewInsetUtils
import X.ViewPaddingUtils
import Y.SidebarLoadCallable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.SAFLiteProxyBaseFragment

import com.google.gson.JsonObject
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService
import com.ss.android.ugc.aweme.sidebar.model.SideBarComponentUiData
import com.ss.android.ugc.aweme.sidebar.model.SideBarRootComponentConfig
import com.ss.android.ugc.aweme.sidebar.model.SideBarSectionComponentConfig
import com.ss.android.ugc.aweme.sidebar.ui.LiteHomeSwipeLayout
import com.tiktok.lite.go.R

abstract class ScrollPageRootFragment : SAFLiteProxyBaseFragment(), FeedPageHost, SidebarCallbacks {
    /**
     * Holds the sidebar view model lazily; sidebarViewModel_ casts its value, so the first access
     * creates it.
     */
    val sidebarViewModel = lazy(StringTable.getarr(48))
    var swipeLayout: LiteHomeSwipeLayout? = null
    var viewPager: AdHookConfig? = null
    var primaryPage: PagerAdapter2? = null
    var currentPage: PagerAdapter2? = null
    /**
     * Starts on the primary page and is updated only by onPageSelected.
     */
    var currentPageIndex = PRIMARY_PAGE_INDEX
    /**
     * Remembers the last flag passed to updateSwipeLayoutState, so page changes can recompute the
     * swipe state without the caller. It defaults to true until a caller says otherwise.
     */
    private var swipeRequested = true

    abstract fun createPrimaryPage(): PagerAdapter2
    abstract fun createSecondaryPage(): PagerAdapter2

    open fun isSecondaryPageEnabled(): Boolean = false
    abstract fun isHomeTabSelected(): Boolean
    abstract fun isSidebarEnabled(): Boolean

    /**
     * Ignores args and always smooth-scrolls to page index 1.
     */
    open fun selectSecondPage(args: Map<*, *>?) {
        viewPager?.setCurrentItem(1, true)
    }

    val sidebarViewModel_: SidebarViewModel get() = sidebarViewModel.value as SidebarViewModel

    fun isDuplicatedLaunch(): Boolean {
        return (activity as? DuplicateLaunchGuard)?.checkDuplicatedLaunch() ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a duplicated launch an empty FrameLayout is returned, and onViewCreated,
        // onRestoreSceneState and the rest of the setup also bail out, so no pager is ever
        // attached.
        if (isDuplicatedLaunch()) return FrameLayout(requireContext())
        super.onCreateView(inflater, container, savedInstanceState)
        val tracker = BootTimerHolder.timer
        tracker.begin("set_content_view", false)
        // Lite mode uses its own layout, which carries the swipe layout and sidebar drawer used
        // below. Inflation is timed under the "set_content_view" boot mark.
        val layoutRes = if (LiteModeGate.isEnabled()) R.layout.oc else R.layout.activity_main
        val result = StemFeedViewFactory.inflate(requireActivity(), layoutRes, container, false)
        tracker.end("set_content_view", false)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isDuplicatedLaunch()) return

        val tracker = BootTimerHolder.timer
        tracker.begin("init_view_pager", false)

        if (LiteModeGate.isEnabled()) {
            val layout = view.findViewById<View>(R.id.ckg) as? LiteHomeSwipeLayout
            if (layout != null) {
                layout.onSideBarListener = this
                val activity = ContextUtils.findActivity(layout.context)
                // Scrolls the swipe layout to an offset of menuWidth in one millisecond, mirrored
                // for right-to-left layouts. For example, with menuWidth 300 and scrollX 0 this is
                // startScroll(0, 0, 300, 0, 1), or a dx of -300 in RTL.
                var scrollX = layout.menuWidth
                if (activity != null && ViewPaddingUtils.isLayoutRtl(activity)) {
                    scrollX = -scrollX
                }
                val scroller = layout.scroller
                if (scroller != null) {
                    scroller.startScroll(layout.scrollX, 0, scrollX - layout.scrollX, 0, 1)
                }
                layout.isAnimating = true
                // Exceptions from invalidate are printed and swallowed, so view setup goes on to
                // the pager.
                try {
                    layout.invalidate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            swipeLayout = layout
        }

        currentPage = if (isSecondaryPageEnabled()) {
            createSecondaryPage().also { primaryPage = it; it.toString() }
        } else {
            createPrimaryPage().also { it.toString() }
        }

        val pager = view.findViewById<AdHookConfig>(R.id.ddy)
        // Registers this fragment as the page-change listener, which drives onPageSelected and so
        // the swipe state.
        pager.setAdapter(currentPage)
        pager.addOnPageChangeListener(this)
        viewPager = pager

        tracker.end("init_view_pager", false)
        tracker.begin("init_immersion_bar", false)
        tracker.end("init_immersion_bar", false)

        if (DeviceFeatureChecker.isLowEndDevice()) {
            view.findViewById<View>(R.id.ckg).background = null
        }

        // Sidebar swiping on the pager starts off and is only turned on through
        // updateSwipeLayoutState.
        viewPager?.sidebarEnabled = false

        // Gives the view model the lite host context and makes it a lifecycle observer of the host
        // owner, so it follows the host's lifecycle events.
        if (LiteModeGate.isEnabled()) {
            val vm = sidebarViewModel_
            vm.host = liteContext
            liteContext.hostOwner?.lifecycle?.addObserver(vm)
        }
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        return mutableMapOf(
            ScrollPageAbility::class.java to FeedPageAbility(this)
        )
    }

    /**
     * The pager flag needs only enabled and isSidebarEnabled(), while the swipe layout also needs
     * the primary page and the home tab. For example, enabled true on page 1 enables the pager
     * flag (if the sidebar is enabled) but leaves the swipe layout disabled.
     */
    fun updateSwipeLayoutState(enabled: Boolean) {
        swipeRequested = enabled
        val shouldSwipe = enabled && isSidebarEnabled()
        viewPager?.sidebarEnabled = shouldSwipe

        val shouldEnableLayout = enabled && currentPageIndex == PRIMARY_PAGE_INDEX && isHomeTabSelected()
        swipeLayout?.swipeEnabled = shouldEnableLayout
    }

    override fun onPageSelected(position: Int) {
        currentPageIndex = position
        // This recomputes the layout's swipe state with the caller's last enabled flag, so a page
        // change keeps swiping off when updateSwipeLayoutState turned it off.
        swipeLayout?.swipeEnabled = swipeRequested && position == PRIMARY_PAGE_INDEX && isHomeTabSelected()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Acts as a back-press style hook: on the second page it returns to page 0 and reports the
     * event as consumed; on page 0 it returns false.
     */
    override fun isOverlay(): Boolean {
        if (currentPageIndex == 1) {
            viewPager?.setCurrentItem(0, true)
            return true
        }
        return false
    }

    override fun onRestoreSceneState(savedInstanceState: Bundle?) {
        if (isDuplicatedLaunch()) return
        // A restored scene always comes back on the primary page rather than the saved one.
        viewPager?.setCurrentItem(PRIMARY_PAGE_INDEX)
    }

    override fun onSidebarHidden(drawerLayout: FrameLayout) {
        val vm = sidebarViewModel_
        // Refreshes the sidebar only once populateSidebar has built it.
        if (vm.populated) vm.updateSidebar(false)
    }

    override fun onSidebarClosed(drawerLayout: FrameLayout, trigger: String) {
        val vm = sidebarViewModel_
        vm.sidebarOpen = false
        // Logs the load task with code 2 for closing, against code 3 used when opening, on the
        // logger's executor.
        TaskExecutor2.call(SidebarLoadCallable(trigger, 2), AppLogEventLogger.getExecutor(), null)
        // Changes queued while the sidebar was open are applied before the final refresh.
        if (!vm.pendingChanges.isEmpty()) vm.applyPendingChanges(false)
        vm.updateSidebar(false)
    }

    override fun populateSidebar(drawerLayout: FrameLayout, trigger: String) {
        val vm = sidebarViewModel_
        // The build runs once per view model; later opens skip to the open-state and show-event
        // logging below.
        if (!vm.populated) {
            vm.populated = true
            val host = vm.host
            // Picks a context from the existing root view, then the host, then the application
            // context.
            val ctx: Context? = vm.rootView?.context ?: if (host != null) host.context else AppContextHolder.appContext
            // The drawer's top inset is the status bar height plus 16 resolved dp in pixels,
            // keeping content below the status bar.
            ViewInsetUtils.applyTopInset(
                StatusBarUtils.getStatusBarHeight(ctx) + DimensionUtils.dpToPx(DimenResolver.resolve(16)),
                drawerLayout
            )
            vm.rootView = drawerLayout

            val configs = ArrayList<SideBarSectionComponentConfig>()

            // Row-list section: media play + offline videos
            run {
                val extra = JsonObject().apply { addProperty("title_res", R.string.crs) }
                val section = SideBarSectionComponentConfig("sidebar_row_list", "sidebar_section_offline_lite", extra, null, null)
                val components = ArrayList<SideBarComponent>()

                if (SidebarComponents.isComponentEnabled("component_media_play")) {
                    val comp = SidebarComponents.mediaPlayComponent.value as SideBarComponentUiData
                    // Components are shared objects, so their UI data is created on first use and
                    // then updated in place on later builds.
                    if (comp.componentUiData == null) comp.componentUiData = JsonObject()
                    comp.componentUiData?.let { data ->
                        val count = HomePageServiceImpl.getInstance().getHomeTabIndex()
                        if (count > 0) data.addProperty("count", count)
                    }
                    components.add(comp)
                }
                if (SidebarComponents.isComponentEnabled("component_offline_videos")) {
                    val comp = SidebarComponents.offlineVideosComponent.value as SideBarComponentUiData
                    if (comp.componentUiData == null) comp.componentUiData = JsonObject()
                    comp.componentUiData?.let { data ->
                        val count = HomePageServiceImpl.getInstance().getOfflineVideoCount()
                        if (count > 0) data.addProperty("count", count)
                    }
                    components.add(comp)
                }
                section.components = components
                configs.add(section)
            }

            // Data section: data saver + share
            run {
                val extra = JsonObject().apply { addProperty("title_res", R.string.crj) }
                val section = SideBarSectionComponentConfig("sidebar_row_list", "sidebar_section_data_lite", extra, null, null)
                val components = ArrayList<SideBarComponent>()

                if (SidebarComponents.isComponentEnabled("component_data_saver")) {
                    val comp = SidebarComponents.dataSaverComponent.value as SideBarComponentUiData
                    if (comp.componentUiData == null) comp.componentUiData = JsonObject()
                    comp.componentUiData?.addProperty("is_checked", SidebarSettings.isDataSaverEnabled())
                    components.add(comp)
                }
                // Share is added without a gate, so this section is never empty, unlike the more
                // and bottom sections.
                components.add(SidebarComponents.shareComponent.value)
                section.components = components
                configs.add(section)
            }

            // More section
            run {
                val extra = JsonObject().apply { addProperty("title_res", R.string.cro) }
                val section = SideBarSectionComponentConfig("sidebar_row_list", "sidebar_section_more_lite", extra, null, null)
                val components = ArrayList<SideBarComponent>()

                if (SidebarMoreGate.shouldShow()) {
                    components.add(SidebarComponents.moreComponent.value)
                }
                section.components = components
                configs.add(section)
            }

            // Bottom section
            run {
                val extra = JsonObject()
                val section = SideBarSectionComponentConfig("sidebar_bottom", "sidebar_section_bottom_lite", extra, null, null)
                val components = ArrayList<SideBarComponent>()

                // The bottom component appears only while its configured expiry is later than this
                // launch's time, and bottomShown records that it was added.
                if (BottomConfigGate.expireTime > AppContextHolder.launchInfo.launchTime) {
                    components.add(SidebarComponents.bottomComponent.value)
                    SidebarComponents.bottomShown = true
                }
                section.components = components
                configs.add(section)
            }

            vm.sidebarConfig = SideBarRootComponentConfig(configs, null)

            // Inflates the sidebar content into the drawer and attaches it there.
            StemFeedViewFactory.inflate(vm.host?.activity, R.layout.a9i, drawerLayout, true)

            // Side padding is 12 resolved dp on compact screens and 20 otherwise, applied left and
            // right to both containers.
            val padPx = DimensionUtils.dpToPx(DimenResolver.resolve(if (ScreenSizeConfig.isCompact) 12 else 20))

            val rowContainer = drawerLayout.findViewById<LinearLayout>(R.id.bwe)
            ViewPaddingUtils.applyPadding(rowContainer, padPx, 0, padPx, 0, true)
            // Containers are cleared before populateSections adds the section views, so no stale
            // rows remain.
            rowContainer.removeAllViews()
            vm.rowContainer = rowContainer

            val bottomContainer = drawerLayout.findViewById<FrameLayout>(R.id.bec)
            ViewPaddingUtils.applyPadding(bottomContainer, padPx, 0, padPx, 0, true)
            bottomContainer.removeAllViews()
            vm.bottomContainer = bottomContainer

            populateSections(vm)

            // When no bottom component was shown, a callback with EventAction(vm, 1) is registered
            // on the event dispatcher; any Throwable from that registration is ignored.
            if (!SidebarComponents.bottomShown) {
                val provider = BottomConfigGate
                val action = EventAction(vm, 1)
                try {
                    EventDispatcherProvider.get(AppContextHolder.appContext)?.let { dispatcher ->
                        dispatcher.dispatcher.setCallback(CallbackWrapper(provider, action))
                    }
                } catch (ignored: Throwable) {}
            }

            val listeners = SidebarSettings.listeners
            // The contains check keeps the view model from being registered twice in the shared
            // settings listeners.
            if (!listeners.contains(vm)) listeners.add(vm)

            IOfflineModeService.getInstance().registerListener(vm)
            // Also registers the view model for offline-mode and login events and publishes it
            // through SidebarRef.
            SidebarRef.viewModel = vm
            AccountManager.getInstance().addLoginListener(vm.loginListener)
        }

        val vm = sidebarViewModel_
        vm.sidebarOpen = true
        // This runs on every open, first or later, as does the show-event logging for each
        // component id collected by populateSections.
        TaskExecutor2.call(SidebarLoadCallable(trigger, 3), AppLogEventLogger.getExecutor(), null)

        // Only ids matched below emit a show event; any other id is skipped.
        for (id in vm.componentIds) {
            when (id) {
                "component_media_play" -> {
                    OfflineAudioTracker.trackEvent(
                        "offline_audio_player_entrance_show",
                        mutableMapOf(
                            "enter_from" to "sidebar",
                            "is_offline" to if (OfflineAudioTracker.isOnline()) "0" else "1",
                            "position" to "list",
                            "is_fixed" to "1"
                        )
                    )
                }
                "component_offline_videos" -> {
                    IOfflineModeService.getInstance().trackEvent(
                        "offline_mode_entrance",
                        mutableMapOf(
                            "enter_from" to "sidebar",
                            "action_type" to "show",
                            "offline_video_cnt" to OfflineModeKeys.getCount(OfflineScene.FEED).toString()
                        )
                    )
                }
                "component_app_upgrade" -> {
                    AppLogEventLogger.logEvent(
                        "version_upgrade", mutableMapOf(
                            "enter_from" to "sidebar",
                            "action_type" to "show"
                        )
                    )
                }
                "component_live" -> {
                    AppLogEventLogger.logEvent(
                        "live_entrance", mutableMapOf(
                            "enter_from" to "sidebar",
                            "action_type" to "show"
                        )
                    )
                }
                "component_free_space" -> {
                    AppLogEventLogger.logEvent(
                        "clean_space", mutableMapOf(
                            "enter_from" to "sidebar",
                            "action_type" to "show"
                        )
                    )
                }
                "component_TTS" -> {
                    AppLogEventLogger.logEvent(
                        "shop_entrance", mutableMapOf(
                            "enter_from" to "sidebar",
                            "action_type" to "show"
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns the config into views: row-list sections stack in the row container, and at most one
     * bottom section goes into the bottom container. Component ids are gathered into
     * vm.componentIds for the show events in populateSidebar.
     */
    private fun populateSections(vm: SidebarViewModel) {
        val config = vm.sidebarConfig ?: return
        val sections = config.sections ?: return

        var bottomPopulated = false

        for (i in sections.indices) {
            val section = sections[i]
            when (section.sectionType) {
                "sidebar_row_list" -> {
                    // Without a row container the section is skipped entirely, including its
                    // component ids.
                    val container = vm.rowContainer ?: continue
                    for (comp in section.components) {
                        if (comp is SideBarComponentUiData) comp.componentId?.let { vm.componentIds.add(it) }
                    }
                    val view = SidebarRowListView(container.context)
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each row list is separated by a
                    // 24 resolved dp bottom margin.
                    val params = LinearLayout.LayoutParams(-1, -2)
                    params.bottomMargin = DimensionUtils.dpToPx(DimenResolver.resolve(24))
                    view.layoutParams = params
                    view.bindSection(section)
                    view.viewModel = vm
                    // Section views are kept by section id so the view model can reach them later;
                    // sections without an id are added but not kept.
                    section.sectionId?.let { vm.sectionViews[it] = view }
                    container.addView(view)
                }
                "sidebar_bottom" -> {
                    // Only the first bottom section is used; later ones are skipped.
                    if (bottomPopulated) continue
                    // Ids are collected before the container check, so a missing bottom container
                    // still leaves these ids logged on open.
                    for (comp in section.components) {
                        if (comp is SideBarComponentUiData) comp.componentId?.let { vm.componentIds.add(it) }
                    }
                    val container = vm.bottomContainer ?: continue
                    val view = SidebarBottomView(container.context)
                    view.layoutParams = LinearLayout.LayoutParams(-1, -2)
                    // The new view is cleared, then each UI-data component is bound into it in
                    // order.
                    view.removeAllViews()
                    for (j in section.components.indices) {
                        val comp = section.components[j]
                        if (comp is SideBarComponentUiData) view.bindComponent(comp)
                    }
                    view.viewModel = vm
                    section.sectionId?.let { vm.sectionViews[it] = view }
                    container.addView(view)
                    bottomPopulated = true
                }
            }
        }
    }

    /**
     * The status bar is forced out of dark mode only when lite mode is on and the sidebar is open;
     * in every other case the base behaviour applies.
     */
    final override fun updateStatusBarDarkMode() {
        if (!(LiteModeGate.isEnabled() && sidebarViewModel_.sidebarOpen) || !sidebarViewModel_.sidebarOpen) {
            super.updateStatusBarDarkMode()
            return
        }
        sidebarViewModel_.host?.activity?.setStatusBarDarkMode(false)
    }

    /**
     * Uses the same rule as updateStatusBarDarkMode for the focus-driven update.
     */
    final override fun updateStatusBarDarkModeByFocus() {
        if (!(LiteModeGate.isEnabled() && sidebarViewModel_.sidebarOpen) || !sidebarViewModel_.sidebarOpen) {
            super.updateStatusBarDarkModeByFocus()
            return
        }
        sidebarViewModel_.host?.activity?.setStatusBarDarkMode(false)
    }

    companion object {
        const val PRIMARY_PAGE_INDEX = 0
    }
}
