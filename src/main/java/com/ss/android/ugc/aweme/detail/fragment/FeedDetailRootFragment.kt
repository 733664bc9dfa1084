/*
 * Hosts a two-page horizontal pager, with the feed fragment from a page controller at index 0 and
 * a profile page at index 1. onCreate picks the controller from the "type" argument:
 * FeedPageController for types listed in FeedTypeRegistry, DefaultPageController otherwise. Back
 * handling, messages, lifecycle calls and abilities mostly go through that controller. Once
 * onViewCreated wires the pager, page-change callbacks post events, time the feed-to-profile
 * transition, preload the profile when a drag starts on the feed, and activate or deactivate the
 * enabled sub ability. switchToProfile moves to the profile programmatically and clears
 * BasePageActivity.autoSwitch, which is set back to true when the feed page is selected.
 */
package com.ss.android.ugc.aweme.detail.fragment

import X.Ability
import X.AbilityContext
import X.AbilityHost
import X.ActivityResolver
import X.AdHookConfig
import X.AnalyticsHelper
import X.AuthorNotifier
import X.AwemeChangedEvent
import X.AwemeDebugHost
import X.AwemeDebugSwitch
import X.AwemeExtractor
import X.BasePageActivity
import X.BundleLambda
import X.CommentAbility
import X.DefaultPageController
import X.DeviceFeatureChecker
import X.EventBus3
import X.ExposureTracker
import X.FeedPageController
import X.FeedPageHost
import X.FeedSubAbility
import X.FeedTypeRegistry
import X.IntLambda
import X.LiteContext2
import X.MessageQueueHolder
import X.OfflineModeKeys
import X.PageController
import X.PageTab
import X.PageTabState
import X.PagerAdapter2
import X.PagerItems
import X.PlaybackState
import X.ProfileAbility
import X.ProfileAbilityFactory
import X.ProfileFeedPage
import X.ProfileHostAbility
import X.ProfileLoader
import X.ScrollState
import X.ServiceRegistry
import X.StemFeedViewFactory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.SAFLiteProxyBaseFragment
import androidx.viewpager.widget.ViewPager

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.ss.android.ugc.aweme.profile.viewmodel.ProfilePageViewModel
import com.tiktok.lite.go.R

/**
 * Serves as the pager's page-change listener and as an ability host whose map combines a profile
 * host ability with the controller's abilities.
 */
class FeedDetailRootFragment : SAFLiteProxyBaseFragment(), FeedPageHost, AbilityHost {
    @JvmField
    var rootView: View? = null

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var pagerAdapter: PagerAdapter2

    /** Hosts the horizontal ViewPager that toggles between the feed and profile views. */
    @JvmField
    var viewPager: AdHookConfig? = null

    /**
     * Last index reported by onPageSelected: 0 is the feed and 1 is the profile.
     */
    @JvmField
    var currentPosition = 0
    /**
     * Assigned in onCreate, so isOverlay, finish and the other delegating methods must not run
     * before onCreate.
     */
    lateinit var pageController: PageController

    /**
     * Snapshot of currentPosition taken when a scroll leaves the idle state, then compared at idle
     * to decide whether to stop the transition tracker.
     */
    @JvmField
    var previousPosition = 0

    /**
     * Comes from the "type" argument and is empty when that argument is missing; it selects the
     * controller and enables the offline-mode back guide.
     */
    @JvmField
    var pageType = ""

    /**
     * Built on the first getAbilityContext call and cast to AbilityContext at each read.
     */
    @JvmField
    val abilityContext = lazy(IntLambda(this, 292))

    /**
     * Cast to ProfilePageViewModel at each use; the first access comes from a drag preload or from
     * switchToProfile.
     */
    @JvmField
    val profileViewModelLazy = lazy(IntLambda(this, 293))

    /**
     * Limits profile preloading to one per gesture: set back to true at idle and cleared by every
     * non-idle state.
     */
    @JvmField
    var pendingProfileLoad = true

    /**
     * Returns true when back is consumed. The controller is asked first. Otherwise back is
     * consumed only on the feed page of an "offline_mode" page, where the offline guide is shown.
     */
    override fun isOverlay(): Boolean {
        if (pageController.onBackPressed()) return true
        // A missing pager gives -1, which is not 0, so nothing is consumed.
        if ((viewPager?.currentItem ?: -1) != FEED_PAGE_INDEX) return false
        if (pageType != "offline_mode") return false
        val context = context ?: return false
        val service: IOfflineModeService = OfflineModeServiceImpl.getInstance()
        service.showGuideThen(
            context,
            OfflineModeKeys.offlineTag,
            IntLambda(this, 290),
        )
        return true
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        val currentAweme = activity?.let { act -> AwemeExtractor.extract(act) }
        // Index 1 is the profile page. The preparatory work runs only while autoSwitch is true,
        // which is the user-swipe case, because switchToProfile clears the flag and does its own
        // event post and profile load.
        if (position == 1) {
            if (BasePageActivity.autoSwitch) {
                currentAweme?.let { aweme ->
                    EventBus3.getDefault().post(AwemeChangedEvent("profile_page_before_shown", aweme.aid))
                    context?.let { PlaybackState.prepare(it, aweme) }
                    ProfileLoader.load(aweme, IntLambda(aweme, 291))
                    if (aweme.awemeType == 9998) {
                        AuthorNotifier.instance.notifyAuthor(aweme.getAuthor())
                    }
                }
                EventBus3.getDefault().post(AwemeChangedEvent("mannul_scroll_to_profile", null))
            }
        } else if (position == FEED_PAGE_INDEX) {
            currentAweme?.let { aweme ->
                val pageKey = hashCode().toString()
                // Takes the profile key from the first enabled ProfileAbility, or an empty string
                // when there is none or the lookup returns null.
                val key = findSubAbilities(ProfileAbility::class.java)?.filter { it.isEnabled() }?.firstOrNull()?.getProfileKey(aweme.aid).orEmpty()
                AnalyticsHelper.logPageShow(pageKey, aweme, key)
            }
            // Returning to the feed re-arms auto switching, drops the pending profile request and
            // cancels queued message 1048577 together with its stored task.
            BasePageActivity.autoSwitch = true
            PlaybackState.profileRequested = false
            MessageQueueHolder.handler.removeMessages(1048577)
            MessageQueueHolder.pendingTask = null
        }
        EventBus3.getDefault().post(AwemeChangedEvent("profile_pager_selected", position))
        // Reads the currentPosition just assigned above: the feed deactivates the sub ability, and
        // any other page activates it and marks the PROFILE tab.
        if (currentPosition == 0) {
            findActiveSubAbility()?.deactivate()
        } else {
            findActiveSubAbility()?.activate()
            PageTabState.currentPage = PageTab.PROFILE
        }
    }

    /**
     * Returns the first enabled FeedSubAbility, or null when none is enabled or the lookup gives
     * null.
     */
    fun findActiveSubAbility(): FeedSubAbility? {
        return findSubAbilities(FeedSubAbility::class.java)?.filter { it.isEnabled() }?.firstOrNull()
    }

    /**
     * Example of a drag from the feed: DRAGGING stores previousPosition 0, starts the tracker and
     * may preload. IDLE later sees previousPosition 0, stops the tracker and re-arms
     * pendingProfileLoad.
     */
    override fun onPageScrollStateChanged(state: Int) {
        ScrollState.state = state
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                if (previousPosition == FEED_PAGE_INDEX) {
                    ExposureTracker.track("transition_profile").stop()
                }
                // Only an idle state re-arms preloading, so the next drag may load the profile
                // again.
                pendingProfileLoad = true
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {
                previousPosition = currentPosition
                if (previousPosition == FEED_PAGE_INDEX) {
                    ExposureTracker.track("transition_profile").start()
                }
                // Preload the profile once per drag that starts on the feed page
                if (currentPosition == 0 && pendingProfileLoad) {
                    // Skipped when the fragment has no activity or no aweme can be extracted.
                    activity?.let { act ->
                        AwemeExtractor.extract(act)?.let { aweme ->
                            (profileViewModelLazy.value as ProfilePageViewModel).showProfile(aweme, pageController.getProfileTabIndex())
                        }
                    }
                }
                // Cleared whether or not the preload ran, so a later DRAGGING in the same gesture
                // does not load again.
                pendingProfileLoad = false
            }
            else -> {
                // Covers settling, which is also how a programmatic setCurrentItem begins. Such
                // moves therefore also record previousPosition and start the tracker.
                previousPosition = currentPosition
                if (previousPosition == FEED_PAGE_INDEX) {
                    ExposureTracker.track("transition_profile").start()
                }
                pendingProfileLoad = false
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // No op.
    }

    /**
     * Null until onViewCreated has run.
     */
    override fun getPager(): AdHookConfig? {
        return viewPager
    }

    override fun getAbilityContext(): AbilityContext {
        return abilityContext.value as AbilityContext
    }

    override fun getDecorView(): View? {
        return activity?.window?.decorView
    }

    /**
     * Does nothing when no target is resolved for this fragment.
     */
    override fun dismissOverlay() {
        ActivityResolver.resolve(this)?.dismiss()
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Gives up when the controller refuses. Clearing autoSwitch keeps onPageSelected from
     * repeating the event post and profile load done here.
     */
    fun switchToProfile(eventData: Map<String, Any?>) {
        if (!pageController.canSwitchToProfile()) return
        BasePageActivity.autoSwitch = false
        val currentAweme = activity?.let { act -> AwemeExtractor.extract(act) }
        val auxiliaryAweme = eventData["user_clicked_aweme"] as Aweme?
        val profileAweme = auxiliaryAweme ?: currentAweme
        EventBus3.getDefault().post(AwemeChangedEvent("profile_page_before_shown", profileAweme?.aid))
        viewPager?.let { pager ->
            val wasScrollEnabled = pager.scrollEnabled
            pager.scrollEnabled = false
            // Scrolling stays disabled until the delayed runnable restores it
            HandlerHook.viewPostDelay(
                pager,
                Runnable {
                    pager.scrollEnabled = wasScrollEnabled
                },
                250L,
            )
            // Smooth-scrolls to the profile page at index 1 while user scrolling is locked.
            pager.setCurrentItem(1, true)
        }
        // The pager moves even when no aweme is known; only the profile load is skipped.
        if (profileAweme != null) {
            (profileViewModelLazy.value as ProfilePageViewModel).showProfile(profileAweme, pageController.getProfileTabIndex())
        }
        PageTabState.currentPage = PageTab.PROFILE
    }

    /**
     * Releases the controller before the base class finishes.
     */
    override fun finish() {
        pageController.release()
        super.finish()
    }

    override fun getLiteContext(): LiteContext2 {
        return liteContext
    }

    /**
     * The scene config is updated and the controller is created and started before super.onCreate
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        updateSceneConfig(BundleLambda(savedInstanceState, 99))
        pageType = arguments?.getString("type").orEmpty()
        pageController =
            if (pageType in (FeedTypeRegistry.types.value as List<*>)) {
                FeedPageController(this)
            } else {
                DefaultPageController(this)
            }
        pageController.start()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base view result is discarded, and the layout is inflated through
        // StemFeedViewFactory instead.
        return StemFeedViewFactory.inflate(requireActivity(), R.layout.o9, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is destroyed after the base fragment's onDestroy.
        pageController.onDestroy()
    }

    override fun onMessage(event: AwemeChangedEvent) {
        // Only "switch_to_profile" is handled here; every other event goes to the controller.
        if (event.name == "switch_to_profile") {
            PlaybackState.profileRequested = true
            // The first enabled CommentAbility supplies the adapter and holder awemes, which are
            // null when none is enabled. switchToProfile reads only "user_clicked_aweme" from this
            // map.
            val ability = liteContext.findAbilities(CommentAbility::class.java).filter { it.isEnabled() }.firstOrNull()
            val currentAweme: Aweme?
            val holderAweme: Aweme?
            if (ability != null) {
                currentAweme = ability.getCurrentAweme()
                holderAweme = ability.getHolderAweme()
            } else {
                currentAweme = null
                holderAweme = null
            }
            switchToProfile(
                mapOf(
                    "user_clicked_aweme" to (event.value as? Aweme),
                    "adapter_aweme" to currentAweme,
                    "holder_aweme" to holderAweme,
                ),
            )
            return
        }
        pageController.onMessage(event)
    }

    override fun onResume() {
        super.onResume()
        // Skipped before the view exists. Otherwise a debug view is bound into the container
        // through the debug host when the switch is on, or through the LocalTestApi service when
        // it is off.
        rootView?.findViewById<ViewGroup>(R.id.ckg)?.let { container ->
            if (AwemeDebugSwitch.isEnabled()) {
                AwemeDebugHost.instance.debugView.bindAwemeDebugView(container)
            } else {
                ServiceRegistry.getService(LocalTestApi::class.java, false).bindAwemeDebugView(container)
            }
        }
        pageController.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // Order matters: the feed must land at FEED_PAGE_INDEX 0 and the profile at the index 1
        // used elsewhere.
        val items = PagerItems().apply {
            add(pageController.getFeedFragment(), "page_feed")
            add(ProfileFeedPage(this@FeedDetailRootFragment), "page_profile")
        }
        pagerAdapter =
            PagerAdapter2(childFragmentManager).also { adapter ->
                adapter.items = items.items
            }
        viewPager = view.findViewById<AdHookConfig>(R.id.ddy).apply {
            adapter = pagerAdapter
            addOnPageChangeListener(this@FeedDetailRootFragment)
        }

        viewPager?.let { pager ->
            if (DeviceFeatureChecker.shouldClearBackground()) {
                view.findViewById<View>(R.id.ckg).background = null
            }
            // User scrolling starts disabled. switchToProfile restores whatever value it saved, so
            // it does not enable scrolling by itself.
            pager.scrollEnabled = false
        }

        if (DeviceFeatureChecker.shouldClearBackground()) {
            getDecorView()?.background = null
        }
        // Attached last, after the pager, adapter and listener are in place.
        pageController.attach()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        pageController.onWindowFocusChanged(hasFocus)
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        // Controller abilities are added afterwards, so a controller entry keyed by
        // ProfileHostAbility would replace the factory.
        return buildMap {
            put(ProfileHostAbility::class.java, ProfileAbilityFactory(this@FeedDetailRootFragment))
            putAll(pageController.getAbilities())
        }
    }

    companion object {
        /**
         * The profile page's index 1 is written as a literal, not as a constant.
         */
        const val FEED_PAGE_INDEX = 0
    }
}
