/*
 * Hosts a full-screen pager of feed items and lays a floating progress view and an install popup
 * over it, both mirroring plugin install progress. onCreateView wraps the parent feed view in this
 * page's layout. onViewCreated wires the click handlers, registers the network and size listeners
 * and sets canShow and pageVisible from the tracker's status, and onDestroyView removes those
 * registrations again. Progress flows through currentZoom and maxZoom into the popup, the floating
 * view and each ProgressListener, and updateVisibility then decides whether the floating view
 * shows. onFeedUpdated moves to the requested start item once.
 */
package com.talnenia.musically.go.feed.detail

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.minilite.feed.FeedFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R
import app.core.ActivityRegistry
import androidx.appcompat.app.AppCompatActivity
import app.core.FullAppModule
import app.core.AwemeProviderImpl
import core.BackClickListener
import app.core.BaseActivity
import app.core.PluginProgressTracker
import app.core.DownloadStatus
import app.core.DetailGuideBridge
import app.core.FeedDetailDismissListener
import app.core.FeedState
import app.core.FloatingView
import app.core.InitState
import app.core.InstallSuccessNotifier
import core.LazyHelperInitializer
import app.core.InstallUnderwayChecker
import core.NetworkListener
import core.OverlayHelper
import app.core.FullAppInstallListener
import app.core.PopupView
import app.core.InstallErrorListener
import app.core.InstallListener
import app.core.InstallProgressListener
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.PluginInstallUxServiceImpl
import app.core.ProgressListener
import app.core.ProgressManager
import app.core.DisplayUtils
import app.core.ShortcutTracker
import core.SingleAwemeProvider
import core.SizeChangeListener
import core.UserAwemeProvider
import core.UserFeedParams
import core.ZoomClickListener
import java.util.concurrent.CopyOnWriteArrayList

class FeedDetailFragment : FeedFragment(), FullAppInstallListener {
    override fun isLoadMoreFooterEnabled(): Boolean = true

    /**
     * Built on first access only.
     */
    val lazyHelper by lazy {
        LazyHelperInitializer.init()
    }

    var networkListener: NetworkListener? = null

    var zoomView: FloatingView? = null

    val playbackManager = ProgressManager.INSTANCE

    val sizeListener = SizeChangeListener(this)

    /**
     * Copy-on-write, so listeners can be added or removed while notifyZoomListeners iterates
     * without a ConcurrentModificationException.
     */
    val zoomListeners: CopyOnWriteArrayList<ProgressListener> = CopyOnWriteArrayList()

    /**
     * Current progress; together with maxZoom it is pushed to the popup, the floating view and the
     * listeners.
     */
    @Volatile
    var currentZoom: Float = 0f

    @Volatile
    var maxZoom: Float = 100f

    @JvmField
    @Volatile
    var canShow: Boolean = false

    /**
     * Set true when the tracker reports READY or onRelease runs; while true, updateVisibility
     * finds no events to show.
     */
    @Volatile
    var pageVisible: Boolean = false

    /**
     * Keeps onFeedUpdated from applying the start position more than once, even when later updates
     * arrive.
     */
    var startHandled = false

    // The install bar made by the plugin install UX service over this page.
    val popupView: PopupView by lazy(LazyThreadSafetyMode.NONE) {
        PluginInstallUxServiceImpl.getInstance().createInstallUi(contextHolder, InstallListener(this), InstallProgressListener(), InstallErrorListener(this))
    }

    val overlayHelper = OverlayHelper(this)

    /** The page's full-app download guide; the detail root supplies it as the AnalyticsSession ability. */
    @JvmField val analyticsSession = DetailGuideBridge(this)

    /**
     * Both volatile fields are read into locals first, so every listener gets the same pair even
     * if another thread changes them during the loop.
     */
    fun notifyZoomListeners() {
        val size = currentZoom
        val zoom = maxZoom
        zoomListeners.forEach { listener ->
            listener.onProgress(size, zoom)
        }
    }

    /**
     * Progress is copied only from an active snapshot, so an inactive tracker leaves the current
     * values as they are; the maximum is fixed at 100.
     */
    fun applyZoomConfig() {
        val currentConfig = PluginProgressTracker.snapshot

        if (!currentConfig.isActive()) return

        currentZoom = currentConfig.progress
        maxZoom = 100f

        popupView.setOffset(currentZoom, maxZoom)
        zoomView?.setProgress(currentZoom, maxZoom)
        notifyZoomListeners()
    }

    /**
     * Clears canShow, re-sends the current progress, shows the popup and then recomputes
     * visibility.
     */
    override fun onBufferStart() {
        canShow = false

        notifyZoomListeners()
        popupView.showPopup()
        updateVisibility()
    }

    /**
     * hasEvents needs pageVisible false and either canShow or an install underway. The view hides
     * when the overlay is blocked, when the overlay shows with no events, or before InitState is
     * initialized; for example, pageVisible false, canShow true, overlay shown but not blocked and
     * initialized gives VISIBLE.
     */
    fun updateVisibility() {
        val hasEvents = !pageVisible && (canShow || InstallUnderwayChecker.check(FullAppModule.get()))
        val isOverlayVisible = overlayHelper?.isShowing() == true
        val isOverlayBlocked = overlayHelper?.isBlocked() == true
        val shouldHide = isOverlayBlocked ||
                         (!hasEvents && isOverlayVisible) ||
                         !InitState.initialized
        zoomView?.setVisibility(if (shouldHide) View.GONE else View.VISIBLE)
    }

    /**
     * Marks the tracker ready, resets the playback manager, pushes the ready progress, hides the
     * popup and sets pageVisible, so updateVisibility sees the page as done.
     */
    override fun onRelease() {
        val currentConfig = PluginProgressTracker.INSTANCE.markReady()
        playbackManager.reset()
        setZoomLevel(currentConfig.progress, 100f)

        popupView.onHidden()
        pageVisible = true
        canShow = false

        updateVisibility()

        // The install notification is shown only while the app is in the background and the top
        // activity is an AppCompatActivity.
        if (ActivityRegistry.isAppBackground) {
            val topActivity = ActivityStack.getTopActivity()
            (topActivity as? AppCompatActivity)?.let {
                InstallSuccessNotifier(it).showInstallSuccessNotification()
            }
        }
    }

    /**
     * Undoes the registrations made in onViewCreated and drops the floating view reference along
     * with the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        ShortcutTracker.listeners.remove(this)
        networkListener?.let {
            FullAppModule.get().dfInstaller().unregister(it)
        }
        playbackManager.listeners.remove(sizeListener)
        zoomView = null
    }

    override fun onPageHide() {
        super.onPageHide()
        // Hidden directly, without updateVisibility; onPageShow recomputes it.
        zoomView?.setVisibility(View.GONE)
    }

    override fun onPageShow() {
        super.onPageShow()
        updateVisibility()
        val baseActivity = activity as? BaseActivity
        baseActivity?.configureToolbar(R.color.rh, false, false)

        // Set window background for Android 15+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            (context as? Activity)?.window?.decorView?.setBackgroundResource(R.color.rh)
        }
    }

    /**
     * Pushes size against a fixed maximum of 100 to the popup, the floating view and the
     * listeners, then recomputes visibility, a step applyZoomConfig leaves out.
     */
    fun setZoomLevel(size: Float, zoom: Float) {
        currentZoom = size
        maxZoom = 100f

        popupView.setOffset(size, 100f)
        zoomView?.setProgress(size, 100f)
        notifyZoomListeners()

        updateVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stretches the detail container, when present, to the full screen height.
        val detailInfo = view.findViewById<View>(R.id.dtl)
        if (detailInfo != null) {
            val layoutParams = detailInfo.layoutParams
            layoutParams?.height = DisplayUtils.getScreenHeight(requireContext())
            detailInfo.requestLayout()
        }

        val backBtn = view.findViewById<View>(R.id.dix)
        backBtn?.let {
            // Mirrors the back button horizontally in right-to-left layouts.
            if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                it.scaleX = -1f
            }
            it.setOnClickListener(BackClickListener(this))
        }

        val zoomView = view.findViewById<FloatingView>(R.id.dq9)
        zoomView?.setOnClickListener(ZoomClickListener(this))
        this.zoomView = zoomView

        activity?.findViewById<FrameLayout>(R.id.dr4)?.let { container ->
            popupView.attachToContainer(container)
        }

        popupView.setDismissListener(FeedDetailDismissListener(this))

        // Runs after zoomView and the popup are attached, so the progress it pushes reaches both.
        applyZoomConfig()

        networkListener = NetworkListener(this).also {
            FullAppModule.get().dfInstaller().register(it)
        }
        playbackManager.addListener(sizeListener)

        // canShow holds for REQUESTED, DOWNLOADING, INSTALLED or an install underway, and
        // pageVisible only for READY; DOWNLOADING gives canShow true and pageVisible false, so the
        // floating view can show.
        val downloadStatus = PluginProgressTracker.snapshot.status

        canShow = downloadStatus == DownloadStatus.REQUESTED ||
                downloadStatus == DownloadStatus.DOWNLOADING ||
                downloadStatus == DownloadStatus.INSTALLED ||
                InstallUnderwayChecker.check(FullAppModule.get())

        pageVisible = downloadStatus == DownloadStatus.READY

        notifyZoomListeners()

        ShortcutTracker.listeners.add(this)
        updateVisibility()
    }

    /**
     * Waits for the first non-empty list. A non-negative extra_start_position wins; otherwise
     * extra_start_aid is looked up with indexOfFirst, giving -1 when absent. startHandled is set
     * even when the target is out of range, so there is no retry. For example, position -1 and an
     * aid matching item 3 move to page 3 without animation.
     */
    override fun onFeedUpdated(items: List<Aweme>, playState: FeedState) {
        super.onFeedUpdated(items, playState)
        if (startHandled) return
        if (items.isEmpty()) return
        val position = requireArguments().getInt("extra_start_position", -1)
        val aid = requireArguments().getString("extra_start_aid")

        val targetPosition = when {
            position >= 0 -> position
            !aid.isNullOrEmpty() -> items.indexOfFirst { it.aid == aid }
            else -> -1
        }

        startHandled = true

        if (targetPosition in 0..<items.size) {
            viewPager?.setCurrentItem(targetPosition, false)
        }
    }

    override fun createEventHandler(): AwemeProviderImpl {
        // The provider's key is the detail page's store key; a missing key throws.
        return AwemeProviderImpl { requireArguments().getString("extra_data_manager_key") ?: throw IllegalStateException("") }
    }

    /**
     * extra_single_aweme selects a single-item provider; otherwise a user provider is built from
     * the user ids and the posts-tab flag, which defaults to true.
     */
    override fun createNavigator() = run {
        val dataManagerKey = requireArguments().getString("extra_data_manager_key", "")
        val isSingleAweme = requireArguments().getBoolean("extra_single_aweme", false)

        if (isSingleAweme) {
            SingleAwemeProvider(dataManagerKey)
        } else {
            val userId = requireArguments().getString("extra_user_id", "")
            val secUserId = requireArguments().getString("extra_sec_user_id")
            val isPostsTab = requireArguments().getBoolean("extra_is_posts_tab", true)
            UserAwemeProvider(dataManagerKey, UserFeedParams(isPostsTab, userId, secUserId))
        }
    }

    /**
     * Inflates this page's layout without attaching it, then puts the parent's feed view inside
     * the dgm container; if either is missing, the root is returned without the feed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.aes,
            container,
            false
        )

        val feedView = super.onCreateView(inflater, container, savedInstanceState)

        rootView.findViewById<ViewGroup>(R.id.dgm)?.let {
            if (feedView != null) {
                it.addView(feedView)
            }
        }

        return rootView
    }
}
