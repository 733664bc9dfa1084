/*
 * Runs the for-you feed screen on top of the shared feed fragment, adding push-permission prompts,
 * a one-time swipe-up guide, startup timing reports and slide analytics. Selection callbacks drive
 * most of this: onPositionSelected runs the error checker, may show or dismiss the guide, and
 * counts distinct non-ad videos so that four of them trigger a permission request.
 * isPushPermissionDialogShowing is shared state: while it is true, onPageShow returns early and
 * onFeedRefresh pauses the player. onDestroyView tears down the error checker and its queued
 * main-thread callback before calling super, and onFeedDetached caches the unviewed rest of the
 * feed for a warm boot.
 */
package com.ss.android.ugc.aweme.minilite.feed.fyp

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AppStartupTracer
import app.core.AwemeTrackParams
import app.core.BaseActivity
import com.bytedance.keva.Keva
import app.core.ConsentDialog
import app.core.DexDecompressTimer
import app.core.EndTimeComparator
import app.core.EntryReporter
import app.core.ErrorChecker
import app.core.DownloadEventTracker
import app.core.FypErrorCheckListener
import app.core.AwemeProviderImpl
import app.core.FeedManagerRegistry
import app.core.FeedControllerFactory
import app.core.ForYouFeedFactory
import app.core.FeedState
import common.FeedViewPager
import app.core.FypEventHandler
import app.core.FypFeedStopper
import app.core.GuideAnimEndAction
import app.core.GuideDismissListener
import app.core.DeviceIdRefetchGate
import app.core.RequestEndRunnable
import app.core.ProcessState
import app.core.PushPermissionResultHandler
import app.core.BucketedTraceComparator
import app.core.StartTimeComparator
import app.core.SwipeUpGuideShowAction
import app.core.FypFeedPositionUpdater
import app.core.SwipeUpGuideView
import app.core.TooltipRef
import app.core.FirstFrameState
import app.core.ViewHolderTarget
import com.ss.android.ugc.aweme.minilite.ActivityDispatchService
import com.ss.android.ugc.aweme.minilite.IActivityDispatchService
import com.bytedance.minilite.dexcmp.ZoinSoDecompressTask
import com.ss.android.ugc.aweme.minilite.feed.FeedFragment
import com.ss.android.ugc.aweme.minilite.feed.data.MiniLiteWarmBootCacheManager
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.nuj.NUJServiceImpl
import com.ss.android.ugc.aweme.minilite.nuj.PushServiceImpl
import com.ss.android.ugc.aweme.minilite.nuj.api.INUJService
import com.tiktok.lite.go.R
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Objects

class FypFeedFragment : FeedFragment() {

    /**
     * Created only when DeviceIdRefetchGate is enabled, and every use goes through ?. so checks
     * are skipped otherwise. onDestroyView nulls it.
     */
    @JvmField var errorChecker: ErrorChecker? = null
    /**
     * Set on the first selection of a normal item. onPageReset uses it to decide whether the
     * main-focus startup span still needs ending.
     */
    var hasSelectedItem = false
    /**
     * Set once a loading indicator has shown. The swipe-up guide is only attempted after that.
     */
    var hasScrolled = false
    /**
     * True from requestPushPermission until the request comes back unhandled or the handler resets
     * it. While true, onPageShow skips its work and onFeedRefresh pauses playback.
     */
    @JvmField var isPushPermissionDialogShowing = false
    /**
     * Guards onPageReset so boot timing is reported once per fragment instance.
     */
    var hasReportedBootTime = false
    /**
     * Records a feed update that arrived while the page was hidden. onVisibilityChanged clears it
     * when the page returns.
     */
    var hasPendingRefresh = false

    /** swipeUpGuide 当前显示的位置，-1 表示未显示 */
    @JvmField var swipeUpGuidePosition = -1
    /**
     * Id of the video the guide was shown on. Selecting a different video by a user swipe
     * dismisses the guide.
     */
    @JvmField var swipeUpGuideAwemeId = ""

    /** 页面是否可见 */
    var isPageVisible = true

    val nujService: INUJService by lazy { NUJServiceImpl.getInstance() }
    /**
     * Distinct ids of viewed non-ad videos. Because it is a set, reselecting a video does not move
     * the count toward four.
     */
    val consumedAwemeIds = mutableSetOf<String>()
    val activityDispatchService: IActivityDispatchService by lazy { ActivityDispatchService.getInstance() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error checker and the controller's pending callback are wired only when the gate is
        // on, so both stay absent otherwise.
        if (DeviceIdRefetchGate.isEnabled()) {
            errorChecker = ErrorChecker(
                FeedManagerRegistry.INSTANCE.getOrCreate("Foryou"),
                FypErrorCheckListener(this),
                getFeedController(),
            )
            getFeedController().pendingCallback = FypFeedStopper(this) as () -> Unit
        }

        val pushService = PushServiceImpl.getInstance()
        // The launch prompt needs accepted consent, no onboarding flow running, and the push
        // service's approval. Result type 2 and the scene string identify this trigger.
        if (ConsentDialog.isConsentAccepted() && !nujService.isNujInProgress() && pushService.shouldShowNuj()) {
            requestPushPermission(2, "launch_app_finish")
        }
    }

    override fun createEventHandler(): AwemeProviderImpl = AwemeProviderImpl(FypEventHandler())

    override fun createNavigator(): FeedControllerFactory = ForYouFeedFactory.INSTANCE

    override fun isLoadMoreFooterEnabled(): Boolean = false

    override fun onPageShow() {
        val message = "FYP onPageShow isPushPermissionDialogShowing=$isPushPermissionDialogShowing"
        // Returning before super defers the page-show work, toolbar and background while the
        // permission dialog covers the page.
        if (isPushPermissionDialogShowing) return
        super.onPageShow()
        errorChecker?.check()
        (activity as? BaseActivity)?.configureToolbar(R.color.rh, false, false)
        // Only API 35 and above also paint the window's decor view.
        if (Build.VERSION.SDK_INT >= 35) {
            (context as? Activity)?.window?.decorView?.setBackgroundResource(R.color.rh)
        }
    }

    /**
     * Pauses playback and marks the dialog as showing before the push service is asked. The result
     * reaches the handler later.
     */
    fun requestPushPermission(resultType: Int, scene: String) {
        // With no attached activity nothing happens, and the flag and player are left untouched.
        val activity = activity ?: return
        pausePlayer()
        isPushPermissionDialogShowing = true
        // Types 3 and 4 force the prompt for this scene. Type 4 is also the value this class
        // treats as an ad.
        val forceShowOnScene = getCurrentAweme()?.awemeType == 3 || getCurrentAweme()?.awemeType == 4

        val handled = PushServiceImpl.getInstance().runNujOnTrigger(
            activity,
            resultType,
            scene,
            PushPermissionResultHandler(this, forceShowOnScene) as (Boolean) -> Unit
        )

        // If the service did not handle the trigger and nothing forces it, the pause is undone at
        // once. Otherwise restoring state is left to the result handler.
        if (!handled && !forceShowOnScene) {
            isPushPermissionDialogShowing = false
            player?.resume()
        }
    }

    override fun onFeedUpdated(list: List<Aweme>, state: FeedState) {
        super.onFeedUpdated(list, state)
        errorChecker?.check()
        // While the page is hidden, only the pending flag is recorded.
        if (!isPageVisible) {
            hasPendingRefresh = true
            return
        }
    }

    override fun onPositionSelected(position: Int) {
        errorChecker?.check()

        // A manual swipe persists hasSwipedUp and marks the guide as shown, so the guide will not
        // be offered again.
        if (userSwiped) {
            val message = "FYP onAfterItemSelected user_swipe_manual position=$position"
            TooltipRef.keva.storeBoolean("hasSwipedUp", true)
            TooltipRef.guideShown = true
        } else {
            val message = "FYP onAfterItemSelected swipe_by_function position=$position"
        }

        // With no current video nothing further runs, including consumption tracking.
        val aweme = getCurrentAweme() ?: return
        val isAd = aweme.awemeType == 4

        val type = aweme.awemeType
        // region swipe_up_guide

        if (type != 3 && !isAd && swipeUpGuidePosition < 0) {
            // The guide is considered only for types other than 3 and 4, and only while no guide
            // position is recorded. The callback receives the position and the video.
            val guideCallback = FypFeedPositionUpdater(this, position, aweme)
            hasSelectedItem = true

            val pager = viewPager
            // hasSelectedItem was just set, so in practice this needs a pager, an earlier loading
            // indicator and a guide not yet shown.
            if (pager != null && hasSelectedItem && hasScrolled
                && !TooltipRef.guideShown
            ) {
                tryShowSwipeUpGuide(context, pager, guideCallback)
            }
            val message = "FYP selectItem tryShowSwipeUpGuide positionGuideShow=$position"
        }

        // A guide shown for another video is force-dismissed only on a manual swipe, not on
        // programmatic moves.
        if (swipeUpGuidePosition >= 0 && swipeUpGuideAwemeId != aweme.aid && userSwiped) {
            tryDismissSwipeUpGuide(position, force = true)
        }

        // endregion

        val awemeId = aweme.aid
        // A null or empty id is neither counted nor able to trigger a prompt.
        if (awemeId.isNullOrEmpty()) return

        // The list entry with the same id is also checked for type 4, so ads found there never
        // count.
        val fullAweme = feedList?.items?.find { it.aid == awemeId }
        if (fullAweme?.awemeType == 4) return

        consumedAwemeIds.add(awemeId)
        val message = "FYP trackAwemeConsumption awemeId=$awemeId count=${consumedAwemeIds.size}"
        // Example: ids A, B, A, C, D leave four entries, so selecting D requests permission with
        // type 3. Because the set never shrinks, every later counted selection requests again.
        if (consumedAwemeIds.size >= 4) {
            requestPushPermission(3, "feed_vv_enough")
        }
    }

    /**
     * The body runs once per instance. It closes startup spans, decides whether to report now or
     * keep tracing, and sends the decompression durations.
     */
    override fun onPageReset() {
        if (!hasReportedBootTime) {
            // The main-focus span is ended here only if no item was selected first.
            if (!hasSelectedItem) {
                AppStartupTracer.markEnd("app_start_to_main_focus")
            }
            AppStartupTracer.markEnd("feed_total")

            try {
                // Builds triples of span name plus start and end offsets from process start. Empty
                // names and spans with a missing or non-positive timestamp are skipped, and any
                // exception in this block is swallowed.
                if (AppStartupTracer.isEnabled()) {
                    val sorted = ArrayList<Triple<String, Long, Long>>()
                    for ((key, value) in AppStartupTracer.spanTimes) {
                        if (key.isNotEmpty()) {
                            val start = value.first
                            val end = value.second
                            if (start != null && start > 0 && end != null && end > 0) {
                                // Example: process start 1000 and a span from 1200 to 1500 give
                                // (name, 200, 500).
                                sorted.add(Triple(key, start - AppStartupTracer.processStartTimeMillis, end - AppStartupTracer.processStartTimeMillis))
                            }
                        }
                    }
                    if (sorted.isNotEmpty()) {
                        // The overall range is truncated to Int and then divided by 100.0. An
                        // earliest start of 0 and a latest end of 2050 give 20.5, which is passed
                        // to the sort comparator.
                        val scale = (Collections.max(sorted, EndTimeComparator).third -
                            Collections.min(sorted, StartTimeComparator).second).toInt() / 100.0
                        Collections.sort(sorted, BucketedTraceComparator<Any?>(scale))

                        // Names are padded on the right to 42 characters so the rows line up.
                        val header = StringBuilder(String.format("%1\$-${42}s", "trace_total"))
                        for (i in 0 until 99) {
                        }
                        for ((key, from, to) in sorted) {
                            val row = StringBuilder(String.format("%1\$-${42}s", key))
                            from.toDouble()
                            to.toDouble()
                            for (i in 0 until 101) {
                            }
                            to.toLong()
                            from.toLong()
                        }
                    }
                }
            } catch (_: Throwable) {
            }

            // resetTrace decides whether tracing state is cleared. It turns false only when a
            // build value is stored and either starts are pending or a version change is reported.
            var resetTrace = true
            // With no stored build version, metrics are reported, the version check runs, and
            // tracing is reset.
            if ((AppStartupTracer.kevaHolder.value as Keva).getString("log_release_build_version_v4", "").isEmpty()) {
                AppStartupTracer.reportMetrics()
                AppStartupTracer.checkVersionChanged()
            } else {
                val marks = AppStartupTracer.pendingStarts
                // Open starts mean spans are still running, so the state is kept for a later
                // report.
                if (marks.isNotEmpty()) {
                    for (entry in marks.entries) {
                    }
                    resetTrace = false
                } else if (AppStartupTracer.checkVersionChanged()) {
                    resetTrace = false
                } else {
                    AppStartupTracer.reportMetrics()
                }
            }
            // Clearing stops tracing and drops all recorded starts, pending starts and durations,
            // and re-arms reporting.
            if (resetTrace) {
                AppStartupTracer.isTracing = false
                AppStartupTracer.startTimes.clear()
                AppStartupTracer.pendingStarts.clear()
                AppStartupTracer.spanDurations.clear()
                AppStartupTracer.isReported = false
            }

            val params = LinkedHashMap<String, String>()
            // Values are stringified because the tracker takes a string map.
            params["dex_decompress_duration"] = DexDecompressTimer.durationMs.toString()
            params["so_decompress_duration"] = ZoinSoDecompressTask.decompressDuration.toString()
            DownloadEventTracker.onEvent("mini_lite_code_boot_time", params)
            // Marks completion, so later resets skip this whole block.
            hasReportedBootTime = true
        }
    }

    /**
     * Shows the guide overlay at most once. Each step is guarded by TooltipRef.guideShown, and a
     * live holder in TooltipRef blocks a second overlay.
     */
    private fun tryShowSwipeUpGuide(context: Context?, pager: FeedViewPager, guideCallback: FypFeedPositionUpdater) {
        val showAction = SwipeUpGuideShowAction(guideCallback)
        if (!TooltipRef.guideShown) {
            val activity = context as? Activity
            if (!TooltipRef.guideShown && activity != null) {
                // The holder is kept only through a weak reference, so once it is collected the
                // guide can be built again.
                if (TooltipRef.holderRef?.get() == null) {
                    // The overlay is attached to the activity's content root so that it sits above
                    // the pager.
                    val rootView = activity.requireViewById<ViewGroup>(android.R.id.content)
                    val newHolder = ViewHolderTarget(rootView, pager).also {
                        TooltipRef.holderRef = WeakReference(it)
                    }
                    // Inflated without attaching, so that it is added explicitly below only if it
                    // has no parent.
                    if (newHolder.view == null) {
                        newHolder.view = X.ViewInflater.inflate(
                            LayoutInflater.from(rootView.context), R.layout.aeo, rootView, false
                        )
                        (newHolder.view as? SwipeUpGuideView)?.let {
                            // The guide view receives the pager and a dismiss listener bound to
                            // this holder.
                            it.viewPager = pager
                            it.dismissListener = GuideDismissListener(newHolder)
                            Objects.toString(pager)
                        }

                        // 强制加粗引导文字
                        newHolder.view?.findViewById<TextView>(R.id.dvs)?.let { tipsTv ->
                            tipsTv.paint?.isFakeBoldText = true
                            // Lengths 1 to 20 keep the layout size, 21 to 40 use 25, and anything
                            // longer uses 20. For example, a 30-character tip gets 25.
                            tipsTv.text?.let {
                                when (it.length) {
                                    in 1..20 -> {}
                                    in 21..40 -> tipsTv.textSize = 25f
                                    else -> tipsTv.textSize = 20f
                                }
                            }
                        }
                    }
                    // Skips adding a view that already has a parent, which addView would reject.
                    if (newHolder.view?.parent == null) {
                        rootView.addView(newHolder.view)
                    }
                    newHolder.view?.let { guideView ->
                        guideView.visibility = View.VISIBLE
                        // Fades in from transparent over 300 ms. The end action receives both the
                        // view and the holder.
                        guideView.alpha = 0f
                        guideView.animate().alpha(1f).setDuration(300).withEndAction(GuideAnimEndAction(guideView, newHolder)).start()
                    }
                    // Show time is stored in TooltipRef.
                    TooltipRef.lastShowMillis = System.currentTimeMillis()
                    val showParams = LinkedHashMap<String, String>()
                    showParams["guide_type"] = "slide"
                    // The reinstall state is sent as "1" or "0".
                    showParams["reinstall_user"] = if (ProcessState.isReinstall) "1" else "0"
                    DownloadEventTracker.onEvent("new_user_guide_show", showParams)

                    val p = LinkedHashMap<String, String>()
                    p["video_ready_status"] = if (FirstFrameState.ready) "1" else "0"
                    // Falls back to "feed" when no entry source is set.
                    p["enter_from"] = TooltipRef.enterFrom ?: "feed"
                    DownloadEventTracker.onEvent("swipe_up_guide_show", p)

                    // Stored in the same Keva store that holds hasSwipedUp.
                    TooltipRef.keva.storeBoolean("swipe_up_keva", true)
                    // The show action wrapping the position callback runs last, after the view is
                    // visible and both events are sent.
                    showAction.invoke()
                }
            }
        }
    }

    /**
     * The position only feeds the message. Dismissal goes through TooltipRef with the force flag.
     */
    private fun tryDismissSwipeUpGuide(position: Int, force: Boolean) {
        val message = "FYP selectItem tryDismissSwipeUpGuide position=$position, positionGuideShow=$swipeUpGuidePosition"
        dismissSwipeUpGuide(force)
    }

    private fun dismissSwipeUpGuide(force: Boolean) {
        TooltipRef.dismiss(force)
    }

    override fun onPositionChanged(position: Int, oldPosition: Int) {
        // Only forward moves are reported. A negative old position or a backward move returns
        // early.
        if (oldPosition < 0 || position < oldPosition) return
        val aweme = getCurrentAweme() ?: return

        val mobMetaEnterFrom = contextHolder.getMobData("enter_from")
        // A missing next item yields an empty to_group_id.
        val nextGroupId = feedList?.getItem(position)?.aid ?: ""

        val params = LinkedHashMap<String, String>()
        AwemeTrackParams.putAwemeParams(params, aweme, mobMetaEnterFrom)
        // group_id is replaced by explicit from and to ids.
        params.remove("group_id")
        params["from_group_id"] = aweme.aid
        params["to_group_id"] = nextGroupId

        DownloadEventTracker.onEvent("homepage_hot_slide_up", params)
    }

    override fun onLoadingShown() {
        // Enables the swipe-up guide check in onPositionSelected.
        hasScrolled = true
    }

    override fun onFeedRefresh() {
        val service = NUJServiceImpl.getInstance()
        // && binds tighter than ||, so playback pauses if the onboarding flow is running or the
        // permission dialog is showing.
        if (service != null && service.isNujInProgress() || isPushPermissionDialogShowing) {
            pausePlayer()
        }
    }

    override fun onDestroyView() {
        // The stop flag is written while holding the gate object's monitor.
        val checker = errorChecker
        if (checker != null) {
            synchronized(DeviceIdRefetchGate) {
                checker.isRunning = false
            }
            val task = checker.task
            val activeTasks = DeviceIdRefetchGate.pendingCallbacks
            // Removes this checker's task. The shared end runnable is cancelled only when no task
            // remains, so other checkers keep it.
            activeTasks.remove(task)
            if (activeTasks.isEmpty()) {
                DeviceIdRefetchGate.mainHandler.removeCallbacks(RequestEndRunnable)
            }
        }
        // Cleared before super together with the controller callback, so later calls no longer
        // reach this fragment.
        errorChecker = null
        getFeedController().pendingCallback = null
        super.onDestroyView()
    }

    override fun onFeedDetached() {
        // The warm-boot cache is written only after loading has finished.
        val liteReady = activityDispatchService.loadingFinished
        val message = "FYP LiteVerticalViewPager#scrollToNextHolder lite_ready=$liteReady"
        if (liteReady) {
            feedList?.items?.let { items ->
                if (items.isNotEmpty()) {
                    // Starts after the current position, taken from the pager, then the list, then
                    // 0. With 10 items at position 3, items 4 to 9 are written. At the last item
                    // the start equals the size, so nothing is written.
                    val startIndex = (viewPager?.currentPosition ?: feedList?.currentPosition ?: 0) + 1
                    if (startIndex < items.size) {
                        // subList is a view over items, not a copy.
                        val remaining = items.subList(startIndex, items.size)
                        val writeMessage = "FYP WarmBootCache write startIndex=$startIndex size=${remaining.size}"
                        MiniLiteWarmBootCacheManager.writeSnapshot(remaining)
                    } else {
                        val skipMessage = "FYP WarmBootCache skip startIndex=$startIndex size=${items.size}"
                    }
                }
            }
        }
        // Entry reporting needs an attached activity, but the cache write above does not.
        val act = activity ?: return
        EntryReporter.reportEntry(act, "homepage_hot", "slide_up", "", null)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Shared reporter state follows visibility, and becoming visible re-reports the current
        // entry.
        EntryReporter.isPageActive = isVisible
        if (isVisible) {
            EntryReporter.reportCurrentEntry()
        }
        isPageVisible = isVisible
        if (isVisible) {
            // When the page returns, the error check runs and the pending-refresh flag is cleared.
            errorChecker?.check()
            if (hasPendingRefresh) {
                hasPendingRefresh = false
            }
        }
    }

}
