/*
 * Builds the home page: construction resolves a FeedService, either a registered one or a shared
 * local one created on first need, and asks it for a feed presenter. onViewCreated fills the top
 * tab bar from ItemListHolder.items, starts the feed load, places the floating view and sends one
 * launch event. The floating view's progress and visibility follow an AnalyticsSession component
 * found through contextHolder. onPageShow repeats that listener registration and progress and
 * visibility sync. The tab bar is published through the shared AnimationState, and ReferralParams'
 * referrer is used once and then cleared after the event.
 */
package com.ss.android.ugc.aweme.minilite.homepage

import app.core.TabSelectAction
import app.core.AnalyticsSession
import app.core.AnimationState
import app.core.DimensionUtils
import app.core.DownloadEventTracker
import app.core.EmptyValueKeyFilter
import app.core.Component as Extension
import app.core.FeedPresenter
import app.core.FirstLaunchFlag
import app.core.FloatingView
import app.core.ForwardingListener
import app.core.HomeAbilityKey
import app.core.HomeTabListener
import app.core.InitState
import app.core.ItemListHolder
import app.core.LifecycleCleaner
import app.core.LocaleProvider
import app.core.MainPageLifecycleObserver
import app.core.MainPageScrollListener
import app.core.ManualClickListener
import app.core.ReferralParams
import X.ServiceRegistry
import app.core.TabBarLayout
import app.core.TopTabClickListener
import app.core.TabIndicatorView
import app.core.ThrottledAction
import app.core.PixelSizeUtils
import app.core.ViewFadeAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.api.FeedService
import com.ss.android.ugc.aweme.minilite.feed.service.FeedServiceImpl
import com.tiktok.lite.go.R
import kotlin.jvm.internal.Ref

class MainPageFragment : BaseFragment() {
    /**
     * Set in onViewCreated and nulled in onDestroyView, so no view is held after the view is gone;
     * every use goes through a safe call.
     */
    @JvmField
    var floatingView: FloatingView? = null
    /**
     * Null when no service can be found or created; load() in onViewCreated is then skipped.
     */
    val feedPresenter: FeedPresenter?

    init {
        // Fall back to a lazily created local implementation when no service is registered
        val located = ServiceRegistry.getService(FeedService::class.java, false)
        val service: FeedService?
        if (located != null) {
            service = located
        } else {
            // Double-checked creation: the outer check avoids the lock once feedService exists,
            // and the inner check under the FeedService class lock stops two threads from both
            // creating one.
            if (ServiceRegistry.feedService == null) {
                synchronized(FeedService::class.java) {
                    if (ServiceRegistry.feedService == null) {
                        ServiceRegistry.feedService = FeedServiceImpl()
                    }
                }
            }
            service = ServiceRegistry.feedService
        }
        // Runs during construction, so the presenter is made before any view exists.
        feedPresenter = service?.createFeedFragment(this)
    }

    /**
     * Registered with the AnalyticsSession in both onViewCreated and onPageShow.
     */
    @JvmField
    val pageShowListener = MainPageScrollListener(this)
    /**
     * Added to the view lifecycle, not the fragment's, at the end of onViewCreated.
     */
    val lifecycleObserver = MainPageLifecycleObserver(this)
    /**
     * Handed out through supplyAbilities under HomeAbilityKey.
     */
    @JvmField
    val homeAbility = ViewFadeAnimator()

    /**
     * Looked up on every call and may be null; callers compare results with == true, so a missing
     * component reads as false everywhere.
     */
    fun getHomeAbility(): AnalyticsSession? = contextHolder.getComponent(AnalyticsSession::class.java)

    fun updateVisibility() {
        val hidden = getHomeAbility()?.shouldShowGuide() == true
        val idle = getHomeAbility()?.isIdle() == true
        val installing = getHomeAbility()?.isInstalling() == true
        // Example: with no AnalyticsSession, hidden and idle are both false, so (false || true)
        // holds and installing is false; the view shows only if InitState.initialized is true.
        val visible = (hidden || !idle) && !installing && InitState.initialized
        floatingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.aeu, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so the reference is dropped while the view is being torn down.
        floatingView = null
        super.onDestroyView()
    }

    override fun onPageShow() {
        pageShown = true
        // Repeats the onViewCreated registration and sync on each show, so the floating view
        // reflects state that changed while hidden.
        getHomeAbility()?.addListener(pageShowListener)
        val offsets = getHomeAbility()?.getProgressRange()
        if (offsets != null) {
            val (x, y) = offsets
            // Progress is applied only when a range exists and both of its parts are non-null.
            if (x != null && y != null) floatingView?.setProgress(x, y)
        }
        updateVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain dn7; otherwise !! throws.
        val tabBar = view.findViewById<TabBarLayout>(R.id.dn7)!!
        tabBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pushes the tab bar below the status bar.
            topMargin = DimensionUtils.getStatusBarHeight(tabBar.context)
        }

        val items = ItemListHolder.items

        val callback = HomeTabListener(this)

        // Reset comes first so no earlier view, owner or listener survives into this binding.
        AnimationState.reset()
        AnimationState.view = tabBar
        // The cast throws if the lazy value is not a LifecycleCleaner.
        lifecycle.addObserver(AnimationState.lifecycleObserver.value as LifecycleCleaner)
        AnimationState.lifecycleOwner = this
        AnimationState.listener = callback

        val sharedTabBar = AnimationState.view
        if (sharedTabBar != null) {
            // Emptied before rebuilding so a recreated view does not keep or duplicate old tabs.
            sharedTabBar.tabViews.clear()
            sharedTabBar.tabIndexes.clear()
            sharedTabBar.tabContainer?.removeAllViews()

            for (index in items.indices) {
                val entry = items[index]
                val id = entry.tabId
                // Example: items [FOLLOWING, FORYOU] give tabIndexes FOLLOWING→0, FORYOU→1, and
                // the tab at index 1 becomes selectedTab; a repeated id overwrites earlier map
                // entries.
                val selected = id == "FORYOU"
                sharedTabBar.tabIndexes.put(id, index)
                val tabView = TabIndicatorView(sharedTabBar.context)
                tabView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                sharedTabBar.tabViews[entry.tabId] = tabView
                if (selected) {
                    sharedTabBar.selectedTab = tabView
                }
                tabView.overlay = entry
                tabView.bindTab(entry, selected)
                val selectAction = TabSelectAction(sharedTabBar, tabView)
                // Each tab has its own Ref.LongRef, so the 300 ms click throttle applies per tab.
                val throttledAction = ThrottledAction(Ref.LongRef(), 300L, selectAction)
                // Clicks reach TabSelectAction only through the per-tab throttle.
                tabView.setOnTabClickListener(TopTabClickListener(tabView, sharedTabBar, throttledAction))
                sharedTabBar.tabContainer?.addView(tabView)
            }

            // Installed only after every tab has been built.
            sharedTabBar.tabClickListener = ForwardingListener()
        }

        // Loading starts after the tab bar is bound.
        feedPresenter?.load()

        val fv = view.findViewById<FloatingView>(R.id.dm1)
        floatingView = fv
        if (fv != null) {
            fv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Margin is the limited 10 dp plus the status bar height, or the first term alone
                // with no context; e.g. 30 + 72 px gives 102.
                topMargin = PixelSizeUtils.limit(DimensionUtils.dp(10)) +
                        (context?.let { DimensionUtils.getStatusBarHeight(it) } ?: 0)
            }
        }
        // Sync of the floating view starts here, once it has been found and placed.
        floatingView?.setOnClickListener(ManualClickListener(this))
        getHomeAbility()?.addListener(pageShowListener)
        val offsets = getHomeAbility()?.getProgressRange()
        if (offsets != null) {
            val (x, y) = offsets
            if (x != null && y != null) floatingView?.setProgress(x, y)
        }
        updateVisibility()
        val restored = savedInstanceState != null
        val launchParams = ReferralParams()
        launchParams.params.put("launch_method", "enter_launch")
        // "1" only when savedInstanceState is null, i.e. the view was not restored.
        launchParams.params.put("is_cold_launch", if (!restored) "1" else "0")
        launchParams.params.put("enter_to", "main")
        launchParams.params.put("ug_launch_method", "enter_launch")
        val referrer = ReferralParams.referrer
        // The referrer is attached only if non-empty and not yet reported; the flag is set here
        // and reset after the event.
        if (referrer != null && referrer.length != 0 && !ReferralParams.referrerReported) {
            launchParams.params.put("launch_referrer", referrer)
            ReferralParams.referrerReported = true
        }
        // Null and false both give "0".
        launchParams.params.put("is_first_launch", if (FirstLaunchFlag.isFirstLaunch() == true) "1" else "0")
        var appLocale = ""
        try {
            // Any exception leaves the value empty.
            appLocale = LocaleProvider.getAppLocale()
        } catch (e: Exception) {
        }
        launchParams.params.put("app_locale", appLocale)
        var systemLocale = ""
        try {
            // Any exception leaves the value empty.
            systemLocale = LocaleProvider.getSystemLocale().toString()
        } catch (e: Exception) {
        }
        launchParams.params.put("system_locale", systemLocale)
        // Filter the entries in place, then fall back to a direct-link launch method when it is empty
        val params = launchParams.params
        // Removes in place each entry that a fresh EmptyValueKeyFilter returns true for.
        params.entries.removeAll { EmptyValueKeyFilter().invoke(it) == true }
        val ugLaunchMethod = params.get("ug_launch_method")
        // Replaced only when the key survived the filter and its value is empty.
        if (ugLaunchMethod != null && ugLaunchMethod.length == 0) {
            params.put("ug_launch_method", "link_direct")
        }
        // Added after filtering, so this entry is never removed by it.
        launchParams.params.put("from_mini_app", "1")
        DownloadEventTracker.onEvent("launch_log", launchParams.params)
        // Clearing both fields keeps a later launch event from resending this referrer.
        ReferralParams.referrerReported = false
        ReferralParams.referrer = null
        // Bound to the view lifecycle, so it follows this view instance only.
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * LinkedHashMap keeps insertion order; the one entry maps HomeAbilityKey to homeAbility.
     */
    override fun supplyAbilities(): Map<Class<out Extension>, Extension> {
        val map = LinkedHashMap<Class<out Extension>, Extension>()
        map.put(HomeAbilityKey::class.java, homeAbility)
        return map
    }
}
