/*
 * Switches between the home page and a lazily built author profile page, and keeps download and
 * install progress in offsetX (progress) and offsetY (total). setFraction writes that pair on the
 * main thread and pushes it to popupView and progressListeners. Install callbacks update loggedIn
 * and installReady, and onRelease ends in either a system notification or an in-app overlay.
 * Registrations made in onCreateView and onViewCreated are undone in onDestroyView.
 */
package com.ss.android.ugc.aweme.minilite.homepage

import app.core.ActivityRegistry
import app.core.AnalyticsSession
import androidx.appcompat.app.AppCompatActivity as AppCompatBase
import app.core.AuthorUidCheck
import app.core.CurrentAwemeProvider
import app.core.MainRootDismissListener
import app.core.DownloadGuideBridge
import app.core.PluginProgressTracker as DownloadManager
import app.core.DownloadProgressListener
import X.DownloadRuntime
import app.core.DownloadStatus
import app.core.Component as Extension
import app.core.FeedNavigator
import app.core.HeadClickPlugin
import app.core.HomePagerAdapter
import app.core.HomeSwipeListener
import app.core.InAppPushTrackAction
import app.core.InAppPushUxServiceProvider
import app.core.FullAppModule
import app.core.InstallStateObserver
import app.core.InstallSuccessNotifier
import app.core.InstallUnderwayChecker
import app.core.MainLooperHandlerFactory
import app.core.MainPageFragmentFactory
import app.core.MainRootOffsetRunnable
import app.core.ProgressManager as ObserverHub
import app.core.FullAppInstallListener
import app.core.PluginInstallUxFactory
import app.core.PopupView
import app.core.FirstPageSwipeViewPager as ProfileTabState
import app.core.ProgressListener
import app.core.TabSource
import app.core.NetworkObserverHolder
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment
import com.tiktok.lite.go.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a pager with the home page and an author profile page. It also tracks download and install
 * progress through FullAppInstallListener callbacks.
 */
class MainRootFragment : BaseFragment(), FullAppInstallListener {
    /**
     * Set at the end of onViewCreated; until then getCurrentTabName returns "".
     */
    @JvmField var viewPager: ViewPager? = null
    var homePagerAdapter: HomePagerAdapter? = null
    /**
     * Restored from the child fragment manager or created by showProfile; once set,
     * placeholderFragment becomes null.
     */
    @JvmField var profileFragment: OtherProfileFragment? = null
    @JvmField var pendingTab: String? = null
    var profileAttached = false
    @JvmField var pendingTabIndex = 0
    @JvmField var pendingFlag: Boolean = false
    var installObserver: InstallStateObserver? = null
    /**
     * Volatile so a thread reading the pair sees the latest writes; the fraction starts at 0 of
     * 100.
     */
    @JvmField @Volatile var offsetX = 0.0f
    @JvmField @Volatile var offsetY = 100.0f
    @JvmField @Volatile var loggedIn = false
    @JvmField @Volatile var installReady = false
    val pageFactory by lazy(MainPageFragmentFactory())
    @JvmField var placeholderFragment: WhitePlaceholderFragment? = WhitePlaceholderFragment()
    val mainHandler by lazy(MainLooperHandlerFactory())
    /**
     * Built on first access with this fragment; getTabsController returns this same instance.
     */
    val popupView: PopupView by lazy(PluginInstallUxFactory(this))
    @JvmField val observerHub = ObserverHub.INSTANCE
    val downloadProgressListener = DownloadProgressListener(this)
    /**
     * Copy-on-write lets notifyListeners iterate while listeners are added or removed.
     */
    @JvmField val progressListeners = CopyOnWriteArrayList<ProgressListener>()
    val feedNavigator = FeedNavigator(this)
    val downloadGuideBridge = DownloadGuideBridge(this)

    override fun onBufferStart() {
        loggedIn = false
        // Listeners get the current pair with loggedIn already false, then the popup is shown.
        notifyListeners()
        getTabsController().showPopup()
    }

    override fun onRelease() {
        // The returned snapshot's progress becomes the fraction, set through setFraction so the
        // write lands on the main thread.
        val snapshot = DownloadManager.INSTANCE.markReady()
        observerHub.reset()
        setFraction(snapshot.progress, 100.0f)
        getTabsController().onHidden()
        // Must be true before showOverlay, which returns at once otherwise.
        installReady = true
        loggedIn = false
        notifyListeners()
        if (ActivityRegistry.isAppBackground) {
            val top = ActivityStack.getTopActivity()
            // The cast fails if the top activity is not an AppCompatActivity.
            InstallSuccessNotifier(top as AppCompatBase).showInstallSuccessNotification()
        } else {
            showOverlay()
        }
    }

    fun notifyListeners() {
        // Both values are read once so every listener gets the same pair.
        val x = offsetX
        val y = offsetY
        for (listener in progressListeners) {
            listener.onProgress(x, y)
        }
    }

    fun getTabsController(): PopupView = popupView

    fun showProfile(aweme: Aweme?) {
        var target = aweme
        // On the first call, a new profile replaces the placeholder and the adapter is notified so
        // the pager swaps pages; later calls only retarget.
        if (!profileAttached) {
            if (profileFragment == null) {
                profileFragment = OtherProfileFragment().apply {
                    contextHolder.putMobData("enter_from", "homepage_hot")
                }
                placeholderFragment = null
                homePagerAdapter?.notifyDataSetChanged()
            }
            profileAttached = true
        }
        if (target == null) {
            // A null aweme falls back to the CurrentAwemeProvider ability and may still be null.
            target = (BaseFragment.findAbility(this, CurrentAwemeProvider::class.java) as CurrentAwemeProvider?)?.getCurrentAweme()
        }
        profileFragment?.apply {
            this.aweme = target
            // Every call resets the profile's aweme and source and refreshes it.
            enterSource = TabSource.MAIN_ROOT
            refreshProfile()
        }
    }

    /**
     * Page 0 is "homepage_hot", page 1 "others_homepage"; any other index or no pager gives "".
     */
    fun getCurrentTabName(): String {
        val item = viewPager?.currentItem
        if (item == 0) return "homepage_hot"
        if (item == 1) return "others_homepage"
        return ""
    }

    fun applyGlobalFraction() {
        val snapshot = DownloadManager.snapshot
        // Does nothing unless the global snapshot is active; otherwise it sets progress of 100
        // directly on the calling thread.
        if (!snapshot.isActive()) return
        offsetX = snapshot.progress
        offsetY = 100f
        getTabsController().setOffset(offsetX, offsetY)
        notifyListeners()
    }

    fun showOverlay() {
        // Every guard must pass: install ready, activity attached, resumed, focused, not
        // finishing, home page current and a decor view present.
        if (!installReady) return
        val act = activity ?: return
        if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return
        if (!act.hasWindowFocus()) return
        if (act.isFinishing) return
        val tabName = getCurrentTabName()
        if (tabName != "homepage_hot") return
        val decor = act.window?.decorView ?: return
        // The popup is hidden before the in-app push is shown over the decor view.
        getTabsController().hide()
        InAppPushUxServiceProvider.getService().show(
            act, decor, false, false, tabName,
            InAppPushTrackAction(act)
        )
    }

    fun setFraction(value: Float, total: Float) {
        // Off the main thread the update is posted to the main handler, so popup and listener
        // updates run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            offsetX = value
            offsetY = total
            getTabsController().setOffset(value, total)
            notifyListeners()
        } else {
            mainHandler.post(MainRootOffsetRunnable(this, value, total))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.aev, container, false)
        // Paired with removal in onDestroyView.
        DownloadRuntime.observers.add(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DownloadRuntime.observers.remove(this)
        installObserver?.let {
            FullAppModule.get().getRepository().unregister(it)
        }
        val hub = observerHub
        // Persist the current fraction and stop the running animation
        if (hub.running) {
            // running is cleared first, and the fraction is stored before the animator is
            // cancelled and dropped.
            hub.running = false
            hub.keva.storeFloat("current_fraction", hub.fraction)
            hub.animator?.cancel()
            hub.animator = null
        }
        // Undoes the registrations made for this view, including the progress listener added in
        // onViewCreated.
        NetworkObserverHolder.getService().unregister(hub.configObserver)
        observerHub.listeners.remove(downloadProgressListener)
        InAppPushUxServiceProvider.getService().dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabsContainer = view.findViewById<android.widget.FrameLayout>(R.id.dmv)
        // The popup attaches only when the layout has this container.
        if (tabsContainer != null) {
            getTabsController().attachToContainer(tabsContainer)
        }
        getTabsController().setDismissListener(MainRootDismissListener(this))

        // The layout must contain dly; otherwise !! throws.
        val pager = view.findViewById<ViewPager>(R.id.dly)!!
        val profileTabState = pager as? ProfileTabState
        // The swipe rule applies only when the pager is that subclass.
        profileTabState?.setCanSwipeFromFirstPage(AuthorUidCheck(this))

        try {
            // After recreation the child fragment manager may already hold a profile page; reusing
            // it keeps the adapter from adding a second one.
            val restoredProfile = childFragmentManager.fragments
                .filterIsInstance<OtherProfileFragment>()
                .firstOrNull()
            if (restoredProfile != null) {
                profileFragment = restoredProfile
                profileAttached = true
            }
            // Any exception above is ignored and leaves both fields unchanged.
            if (profileFragment != null) {
                placeholderFragment = null
            }
        } catch (e: Exception) {
        }

        // Created after the profile and placeholder are settled, so the adapter sees their final
        // state.
        homePagerAdapter = HomePagerAdapter(this, childFragmentManager)

        pager.adapter = homePagerAdapter
        // Keeps the one adjacent page alive, which covers both pages here.
        pager.offscreenPageLimit = 1
        pager.addOnPageChangeListener(HomeSwipeListener(this, profileTabState))
        viewPager = pager

        // Syncs any active download before observers are registered.
        applyGlobalFraction()

        val observer = InstallStateObserver(this)
        installObserver = observer
        // Undone by unregister in onDestroyView.
        FullAppModule.get().getRepository().register(observer)
        observerHub.addListener(downloadProgressListener)

        val status = DownloadManager.snapshot.status
        // REQUESTED, DOWNLOADING and INSTALLED count as logged in without asking InstallUnderwayChecker.
        loggedIn = when (status) {
            DownloadStatus.REQUESTED, DownloadStatus.DOWNLOADING, DownloadStatus.INSTALLED -> true
            else -> InstallUnderwayChecker.check(FullAppModule.get())
        }
        // Only READY makes the overlay eligible to show.
        installReady = status == DownloadStatus.READY
    }

    override fun supplyAbilities(): Map<Class<out Extension>, Extension> {
        val map = LinkedHashMap<Class<out Extension>, Extension>()
        map.put(HeadClickPlugin::class.java, feedNavigator)
        // Exposes downloadGuideBridge under AnalyticsSession, the type MainPageFragment requests
        // in getHomeAbility.
        map.put(AnalyticsSession::class.java, downloadGuideBridge)
        return map
    }
}
