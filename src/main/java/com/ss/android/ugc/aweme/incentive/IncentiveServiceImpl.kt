/*
 * Implements IIncentiveService as a process-wide singleton. It builds referral feed items from
 * banner templates, decides whether a referral banner may show, and forwards playback, tab and
 * page events to touch-point, tracking and watch-video services. Banner work is keyed by
 * inc_req_id: ListUtils.getHelper holds item indices and pending items, BannerStateFactory holds
 * show index and shown or skipped state, and BannerRepository supplies the ReferralFeedBanner
 * template. Playback callbacks share currentAweme and the static counters in PlaySession,
 * PlayMonitor and PlayTracker. A lazily created Handler reposts pollRunnable with a delay while
 * pollingEnabled is false.
 */
package com.ss.android.ugc.aweme.incentive

import shared.AbSettings
import shared.AbTestManager
import shared.ActionRef
import shared.ActiveTaskList
import shared.ActivityRef
import shared.AdLogEventIds
import shared.AppBackgroundListener
import shared.AppSettings
import shared.BackgroundMonitor
import shared.BannerDismissor
import shared.BannerRepository
import shared.BannerStateFactory
import shared.BannerTypeMessage
import X.BaseAgeGateActivity
import shared.CoinTabManager
import shared.CollectionFactory
import shared.CoroutineLauncher
import shared.CoroutineScopeFactory
import shared.CurrentUserProvider
import shared.DialogKeyHandler
import shared.DialogRegistry
import shared.DismissChecker
import shared.DispatcherProvider
import shared.EventBus
import shared.FeatureFlags
import shared.FeatureHolder
import shared.FlagValue
import shared.GeckoChannelDefaults
import shared.GeckoChannelWithAkDefaults
import shared.HomeActionEvent
import shared.IgnoredTriggerRule
import shared.IncentiveAccountListener
import shared.IncentiveEnabledChecker
import shared.IncentiveHelper
import shared.IncentiveTask
import shared.IncentiveTaskRegistry
import shared.IncexplicitStatsReporter
import shared.InsertEvent
import shared.InsertedState
import shared.IntLambda
import shared.Interceptor
import shared.JsBundleCache
import shared.JsSourceLoader
import shared.ListUtils
import shared.ListUtils2
import shared.LoadCoinTabBlock
import shared.LoadTaskDataBlock
import shared.LoginStateProvider
import shared.LyncardExclusionFeatureKey
import shared.MediaUtil
import shared.ParamBuilder
import shared.PendingBannerChecker
import shared.PendingState
import shared.PlayMonitor
import shared.PlaySession
import shared.PlayTracker
import shared.Poller
import shared.PopupConfig
import shared.PopupController
import shared.PopupRegistry
import shared.PreloadScheduler
import shared.ProgressEvent
import shared.ReferredSet
import shared.RefreshTaskBlock
import shared.ReferralBannerMessages
import shared.ServiceLocator2
import X.ServiceRegistry
import shared.SessionStateHolder
import shared.ShowCountMessage
import shared.SkippedTriggerRule
import shared.TabSwitchEvent
import shared.TaskKeyMessage
import shared.TaskRefreshEvent
import shared.TaskStateHolder
import shared.TextLinkParams
import shared.TouchPointController
import shared.TouchPointOptLocator
import shared.TouchPointParams
import shared.TouchPointSource
import shared.TouchPointType
import shared.TouchPointVmHolder
import shared.UriUtils
import shared.UrlReporter
import shared.UserType
import shared.UserTypeLabels
import shared.ValueHolder
import shared.WatchVideoParams
import shared.WatchVideoServiceLocator

import runnables.IncentiveRunnable

import preload.PreloadItems

import android.net.Uri
import android.os.Handler
import android.view.ViewGroup

import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.bytedance.touchpoint.api.config.IIncentiveManager
import com.bytedance.touchpoint.api.model.ReferralFeedBanner
import com.bytedance.touchpoint.api.service.IIncentiveBottomTabService
import com.bytedance.touchpoint.api.viewmodel.BaseTouchPointDataVM
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.feed.model.VideoUrlModel
import com.ss.android.ugc.aweme.incentive.bottomtab.LiteIncentiveTaskPageFragment
import com.ss.android.ugc.aweme.incentive.feedbanner.FeedBannerAwemeHelper
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class IncentiveServiceImpl : IIncentiveService {

    /**
     * Last item passed to onAwemeSelected. onPausePlay compares its aid with the paused id and
     * also stops tracking when this is still null.
     */
    @JvmField
    var currentAweme: Aweme? = null

    /**
     * The first onPageResumed only clears this flag. Every later resume also dispatches an event
     * to the bus.
     */
    @JvmField
    var isFirstPlay: Boolean = true

    /**
     * Handed to ActivityStack each time initBackgroundListener runs.
     */
    @JvmField
    val backgroundListener = AppBackgroundListener()

    // Lazily created handler used for delayed polling
    @JvmField
    val handler = lazy(AppSettings.get(276))

    /**
     * A single instance is kept so that removeCallbacks can cancel the run already queued.
     * Repeated binds or selections therefore restart the delay instead of stacking several runs.
     */
    @JvmField
    val pollRunnable = IncentiveRunnable(this, 56)

    companion object {
        // Lives in the companion object, so it guards every instance. It makes
        // registerAccountListener add its login listener only once per process.
        @JvmField
        var accountListenerRegistered: Boolean = false

        // While this is false, onBindTouchPoint and onAwemeSelected reschedule pollRunnable.
        // unbind sets it back to false.
        @JvmField
        var pollingEnabled: Boolean = false

        // Returns the service from ServiceRegistry if one is there. Otherwise it creates an
        // IncentiveServiceImpl once, using a null check, a lock on the interface class and a
        // second null check, so concurrent first callers get the same instance.
        @JvmStatic
        fun getInstance(): IIncentiveService {
            val service = ServiceRegistry.getService(IIncentiveService::class.java, false)
            if (service != null) {
                return service as IIncentiveService
            }
            if (ServiceRegistry.incentiveService == null) {
                synchronized(IIncentiveService::class.java) {
                    if (ServiceRegistry.incentiveService == null) {
                        ServiceRegistry.incentiveService = IncentiveServiceImpl()
                    }
                }
            }
            return ServiceRegistry.incentiveService
        }
    }

    override fun isIncentiveEnabled(): Boolean =
        IncentiveEnabledChecker.isEnabled()

    /**
     * Returns false when the locator yields no bottom-tab service.
     */
    override fun isBottomTabEnabled(): Boolean {
        val service = ServiceLocator2.get(IIncentiveBottomTabService::class.java, false, 14) as IIncentiveBottomTabService?
        return service?.isEnabled() ?: false
    }

    override fun getTaskConfigs(): List<Interceptor> =
        IncentiveTaskRegistry.instance.getTaskConfigs()

    override fun getTaskConfig(): Interceptor =
        IncentiveTaskRegistry.instance.getTaskConfig()

    override fun getTaskClasses(): List<Class<out IncentiveTask<*, *>>> =
        IncentiveTaskRegistry.instance.getTaskClasses()

    /**
     * Reads a list-valued A/B setting. It falls back to GeckoChannelDefaults when the setting
     * resolves to null.
     */
    override fun getGeckoChannels(): List<String> {
        AbTestManager.getInstance()
        val defaultChannels = GeckoChannelDefaults.channels
        val channels = AbTestManager.getSetting(
            true, "incentive_gecko_channel_settings", 31744, List::class.java, defaultChannels, 1
        ) as List<String>?
        return channels ?: defaultChannels
    }

    /**
     * Builds the feed item for the next show of this request's referral banner. The show number
     * comes from nextShowIndex. Type 2 attaches the matching video and cover; types 1, 8, 9, 10
     * and 100 attach a video that plays the matching picture's music URL. When the number exceeds
     * the list size, types 1 to 100 return early without finishBanner, while type 2 still reaches
     * it.
     */
    override fun createReferralAweme(inc_req_id: String): Aweme {
        val helper = ListUtils.getHelper(inc_req_id)
        val showCount = BannerStateFactory.stateFor(inc_req_id).nextShowIndex()
        val bannerId = BannerStateFactory.bannerIdFor(helper.bannerKey)
        val template = BannerRepository.getInstance().getBanner(bannerId) as ReferralFeedBanner?
        var musicUrl: String? = ""
        // Taken from the template's extraParams. It is empty when there is no template or no such
        // key.
        val requestId = template?.extraParams?.get("inc_req_id") ?: ""

        val msg = Aweme()
        // Example: bannerKey "k", requestId "r" and showCount 2 give aid "ug_referral_sub_k_r_2".
        msg.aid = "ug_referral_sub_" + helper.bannerKey + "_" + requestId + "_" + showCount
        msg.isReferralFakeAweme = true
        msg.awemeType = 0

        val referralVideo = com.ss.android.ugc.aweme.minilite.feed.model.Video()
        val rawData = template?.extraParams?.get("inc_req_id") ?: ""
        msg.setRequestId(rawData)
        // Show numbers are used as one-based, so showCount 1 maps to list index 0. The index is
        // recorded so that getAwemeIndex can map this item back later.
        val itemIndex = showCount - 1
        helper.awemeIndices[msg] = itemIndex

        if (template != null) {
            when (template.bannerType) {
                2 -> {
                    val videoCount = template.videos?.size ?: 0
                    // This guards videos[itemIndex]. With 3 videos, showCount 3 reads index 2,
                    // while showCount 4 skips the whole block and leaves the item without a video.
                    if (videoCount >= showCount) {
                        val videos = template.videos
                        if (videos != null) {
                            referralVideo.ratio = "720p"
                            referralVideo.height = 1280
                            referralVideo.width = 720
                            msg.video = referralVideo
                            // Play and download addresses share one VideoUrlModel. Its uri and
                            // urlKey are both the file name taken from the video URL.
                            val videoUrl = videos[itemIndex].videoUrl
                            if (videoUrl != null) {
                                val urlList = ArrayList<String>()
                                urlList.add(videoUrl)
                                val playAddr = VideoUrlModel()
                                playAddr.uri = MediaUtil.getFileName(videoUrl)
                                playAddr.urlKey = playAddr.uri
                                playAddr.urlList = urlList
                                playAddr.height = 1280
                                playAddr.width = 720
                                msg.video.playAddr = playAddr
                                msg.video.downloadAddr = playAddr
                            }
                        }
                        val coverVideos = template.videos
                        if (coverVideos != null) {
                            val videoCover = coverVideos[itemIndex].videoCover
                            if (videoCover != null) {
                                val coverUrls = ArrayList<String>()
                                coverUrls.add(videoCover)
                                val cover = UrlModel()
                                cover.urlList = coverUrls
                                cover.height = 1280
                                cover.width = 720
                                msg.video.cover = cover
                                msg.video.originCover = cover
                            }
                        }
                        // Preloading is scheduled whenever the bounds check passes, even if no
                        // video URL or cover was found.
                        PreloadScheduler.schedule(
                            9216,
                            CollectionFactory.listOf(PreloadItems.create(msg, LinkedHashMap(), null))
                        )
                    }
                }
                1 -> {
                    val pictures = template.pictures
                    // Example: with 2 pictures, showCount 3 returns the bare item without a video
                    // and without calling finishBanner.
                    if (showCount > (pictures?.size ?: 0)) {
                        return msg
                    }
                    if (pictures != null) {
                        val picture = pictures[itemIndex]
                        if (picture != null) {
                            musicUrl = picture.music
                        }
                    }
                }
                8 -> {
                    val feedCommonPictures = template.feedCommonPictures
                    if (showCount > (feedCommonPictures?.size ?: 0)) {
                        return msg
                    }
                    if (feedCommonPictures != null) {
                        val picture = feedCommonPictures[itemIndex]
                        if (picture != null) {
                            musicUrl = picture.music
                        }
                    }
                }
                9 -> {
                    val ecReferralFeedPictures = template.ecReferralFeedPictures
                    if (showCount > (ecReferralFeedPictures?.size ?: 0)) {
                        return msg
                    }
                    if (ecReferralFeedPictures != null) {
                        val picture = ecReferralFeedPictures[itemIndex]
                        if (picture != null) {
                            musicUrl = picture.music
                        }
                    }
                }
                10 -> {
                    val specialCardPictures = template.feedBannerSpecialCardPicture
                    if (showCount > (specialCardPictures?.size ?: 0)) {
                        return msg
                    }
                    if (specialCardPictures != null) {
                        val picture = specialCardPictures[itemIndex]
                        if (picture != null) {
                            musicUrl = picture.music
                        }
                    }
                }
                100 -> {
                    val lynxPictures = template.lynxPictures
                    if (showCount > (lynxPictures?.size ?: 0)) {
                        return msg
                    }
                    // Unlike the other picture types, a missing lynx list or missing entry reports
                    // finishBanner before returning.
                    if (lynxPictures == null) {
                        UrlReporter.finishBanner(template.id, null)
                        return msg
                    }
                    val picture = lynxPictures[itemIndex]
                    if (picture == null) {
                        UrlReporter.finishBanner(template.id, null)
                        return msg
                    }
                    // Lynx pictures expose musicUrl, while the other picture types use music.
                    musicUrl = picture.musicUrl
                }
            }
        }

        val urlKey = musicUrl
        // Only the picture-based branches set musicUrl, so type 2 and unknown types never enter
        // this block. A null or empty URL leaves the item without a video.
        if (!urlKey.isNullOrEmpty()) {
            referralVideo.ratio = "720p"
            referralVideo.height = 1280
            referralVideo.width = 720
            msg.video = referralVideo

            val list2 = ArrayList<String>()
            list2.add(urlKey)
            val playAddr = VideoUrlModel()
            playAddr.uri = MediaUtil.getFileName(urlKey)
            playAddr.urlKey = playAddr.uri
            playAddr.urlList = list2
            playAddr.height = 1280
            playAddr.width = 720
            msg.video.playAddr = playAddr
            msg.video.downloadAddr = playAddr
            PreloadScheduler.schedule(
                9216,
                CollectionFactory.listOf(PreloadItems.create(msg, LinkedHashMap(), null))
            )
        }

        // With no template, the item carries only its aid, flags and request id.
        if (template == null) {
            return msg
        }
        UrlReporter.finishBanner(template.id, null)
        return msg
    }

    /**
     * The recorded aid makes onAwemeShown report the item as repeated until clearAwemeCache
     * empties the set. A null item is ignored.
     */
    override fun markReferralAweme(aweme: Aweme?) {
        if (aweme != null) {
            ReferredSet.set.add(aweme.aid)
        }
    }

    /**
     * Resolved through the event bus, with false as the fallback.
     */
    override fun tryShowPopup(context: Context, aid: String): Boolean =
        EventBus.evaluate(ActionRef(context, aid, 6), false) as Boolean

    /**
     * An empty id or negative progress is dropped. Zero progress is still sent.
     */
    override fun updateProgress(progress: Int, inc_req_id: String) {
        if (inc_req_id.isEmpty() || progress < 0) return
        EventBus.execute(ProgressEvent(progress, ListUtils.getHelper(inc_req_id), 1))
    }

    /**
     * Unwraps a URL that carries an inc_target_url query parameter. The inner URL is rebuilt and
     * every outer query parameter, inc_target_url included, is appended after the inner one's own
     * parameters. Any exception is reported with the outer URL and yields the input unchanged.
     */
    override fun unwrapTargetUrl(targetUrl: String): String {
        val uri = UriUtils.parse(targetUrl)
        if (uri.getQueryParameter("inc_target_url") == null) return targetUrl
        return try {
            val inner = uri.getQueryParameter("inc_target_url") ?: return targetUrl
            val builder = Uri.parse(inner).buildUpon()
            uri.queryParameterNames.forEach { key ->
                val value = try { uri.getQueryParameter(key) } catch (_: Throwable) { null }
                builder.appendQueryParameter(key, value)
            }
            builder.build().toString()
        } catch (e: Exception) {
            UrlReporter.report(uri.toString(), e.message ?: "")
            targetUrl
        }
    }

    /**
     * Resolved through the event bus. The input URL is the fallback value.
     */
    override fun resolveUrl(url: String): String =
        EventBus.evaluate(ParamBuilder(url, 2), url) as String

    override fun hasPendingBanner(inc_req_id: String): Boolean =
        PendingBannerChecker.hasPending(inc_req_id)

    override fun reportBannerEvent(event: String, metaKey: String) {
        UrlReporter.report(event, metaKey)
    }

    /**
     * Acts only on type-100 banners and uses the lynx picture at currentIndex() - 1, so index 1
     * selects the first picture. After loading its JS source, a cached bundle still in
     * PendingState posts one insert event and moves to InsertedState, so a repeat call does not
     * insert again.
     */
    override fun insertBannerJs(inc_req_id: String) {
        if (inc_req_id.isEmpty()) return
        val state = BannerStateFactory.stateFor(inc_req_id)
        val banner = BannerRepository.getInstance().getBanner(state.bannerId) as ReferralFeedBanner?

        if (banner == null || banner.bannerType != 100) return

        banner.lynxPictures?.let { pictures ->
            ListUtils2.getOrNull(state.currentIndex() - 1, pictures)?.let { pic ->
                JsSourceLoader.load(0, pic.jsSource, null)

                val cache = JsBundleCache.getInstance()
                val bundle = cache.find(pic.jsSource ?: "")
                if (bundle != null && bundle.status == PendingState.instance) {
                    EventBus.execute(InsertEvent("insert"))
                    bundle.status = InsertedState.instance
                }
            }
        }
    }

    /**
     * Ready when the bus event answers true. Otherwise the result falls back to whether a pending
     * banner exists for the id.
     */
    override fun isRewardReady(inc_req_id: String): Boolean {
        if (!(EventBus.evaluate(HomeActionEvent(inc_req_id, 12), false) as Boolean)) {
            return hasPendingBanner(inc_req_id)
        }
        return true
    }

    /**
     * Returns -1 for any item that createReferralAweme has not indexed under this request.
     */
    override fun getAwemeIndex(aweme: Aweme, inc_req_id: String): Int {
        val helper = ListUtils.getHelper(inc_req_id)
        return helper.awemeIndices[aweme] ?: -1
    }

    /**
     * Passes each pending item added by addAwemeToBanner to the action. It then clears the pending
     * items and indices and resets the banner state to index 0 with empty stats. A null action
     * still performs the clearing.
     */
    override fun forEachAweme(inc_req_id: String, action: ((Aweme) -> Unit)?) {
        val helper = ListUtils.getHelper(inc_req_id)
        helper.pendingAwemes.forEach { action?.invoke(it.aweme) }
        helper.pendingAwemes.clear()
        helper.awemeIndices.clear()
        BannerStateFactory.stateFor(helper.bannerKey).run {
            setCurrentIndex(0)
            statsMap.clear()
        }
    }

    /**
     * True when a current coin tab exists and CoinTabManager allows it. Only scene 1 also reports
     * a show event carrying the tab's notification name.
     */
    override fun showCoinTab(scene: Int): Boolean {
        val tab = CoinTabManager.currentTab()
        if (tab != null && CoinTabManager.canShow(tab)) {
            if (scene == 1) {
                val touchPointId = tab.touchPointId
                val metadata: HashMap<String, String?> = LinkedHashMap()
                metadata["notification_name"] = tab.notificationName
                IncexplicitStatsReporter.reportShow(touchPointId, metadata, null, null, null, "")
            }
            return true
        }
        return false
    }

    override fun onLaunchTask() {
        EventBus.executeAsync(AbSettings.get(429))
    }

    /**
     * Runs on each page bind in this order. It restarts the 15 s poll, loads task data, rebinds
     * TaskStateHolder if the page changed, binds the session state, loads coin tab data and
     * refreshes the current user. Each load uses a background coroutine when the opt service is
     * enabled, and otherwise a view-model request.
     */
    override fun onBindTouchPoint(baseActivity: BaseAgeGateActivity, group: ViewGroup) {
        if (!pollingEnabled) {
            (handler.value as Handler).removeCallbacks(pollRunnable)
            (handler.value as Handler).postDelayed(pollRunnable, 15000L)
        }

        val optService = TouchPointOptLocator.get()
        if (optService != null && optService.isOptEnabled()) {
            CoroutineLauncher.launch(
                CoroutineScopeFactory.create(DispatcherProvider.background), null, null, LoadTaskDataBlock(null), 3
            )
        } else if (!TouchPointVmHolder.requested) {
            (TouchPointVmHolder.viewModel.value as BaseTouchPointDataVM)
                .requestData(TouchPointSource.instance, null, TextLinkParams.get(59))
            // While this flag stays true, later binds skip the view-model request.
            TouchPointVmHolder.requested = true
        }

        val holder = TaskStateHolder.getInstance()
        val previousOwner = holder.lifecycleOwner
        // Rebind the controller only when the page changed
        run bind@{
            // With an owner and container already set, the same activity leaves everything as is.
            // A different activity first removes the listener, detaches and clears the old
            // binding. With no prior binding, the code attaches directly.
            if (previousOwner != null && holder.container != null) {
                if (previousOwner == baseActivity) return@bind
                holder.lifecycleOwner?.lifecycle?.removeListener(holder)
                holder.lifecycleOwner = null
                holder.detach()
                holder.container = null
            }
            holder.lifecycleOwner = baseActivity
            holder.container = group
            baseActivity.lifecycle?.addListener(holder)
            holder.attach()
        }

        SessionStateHolder.getInstance().bind(baseActivity, group)

        val optService2 = TouchPointOptLocator.get()
        if (optService2 != null && optService2.isOptEnabled()) {
            CoroutineLauncher.launch(
                CoroutineScopeFactory.create(DispatcherProvider.background), null, null, LoadCoinTabBlock(null), 3
            )
        } else if (!CoinTabManager.dataRequested) {
            // The flag is set before the request is issued, so a re-entrant bind does not request
            // twice.
            CoinTabManager.dataRequested = true
            (CoinTabManager.viewModel.value as BaseTouchPointDataVM).requestData(
                TouchPointType.instance,
                TouchPointParams.create(),
                AdLogEventIds.get(195)
            )
        }

        CurrentUserProvider.instance.refresh()
    }

    /**
     * BackgroundMonitor is started at most once through its started flag. The listener, however,
     * is added on every call.
     */
    override fun initBackgroundListener() {
        if (!BackgroundMonitor.started) {
            BackgroundMonitor.started = true
            BackgroundMonitor.start()
        }
        ActivityStack.addAppBackGroundListener(backgroundListener)
    }

    /**
     * A pending skip absorbs exactly one increment. Example: with skipNext true and count 4, the
     * count stays 4 and the flag clears; the next call makes it 5.
     */
    override fun incrementPlayCount() {
        if (PlaySession.skipNext) {
            PlaySession.skipNext = false
        } else {
            PlaySession.videoCount++
        }
    }

    /**
     * Poller.runnable is posted 1 s after every resume.
     */
    override fun onPageResumed() {
        (handler.value as Handler).postDelayed(Poller.runnable, 1000L)
        if (isFirstPlay) {
            isFirstPlay = false
        } else {
            EventBus.execute(IntLambda(this, 312))
        }
    }

    /**
     * Hides the task view and the current session scene, then closes at most one popup. Closing
     * only happens when popup config is enabled and the activity is alive and not finishing. Any
     * exception is swallowed so callers never see a failure.
     */
    override fun dismissDialogs() {
        TaskStateHolder.getInstance().updateVisibility(false)
        val sessionState = SessionStateHolder.getInstance()
        sessionState.updateScene(sessionState.currentScene(), false)

        try {
            val controller = PopupController.instance
            val activityRef = controller.component(0) as ActivityRef?
            var tag: String? = null
            val activity = activityRef?.currentActivity()
            val popupConfig = controller.component(4) as PopupConfig?
            if (popupConfig != null && popupConfig.isEnabled() &&
                activity != null && !activity.isFinishing) {

                val dialog = DialogRegistry.currentDialog
                if (dialog != null) {
                    val popId = dialog.popId
                    if (popId != null && !popId.isBlank()) {
                        tag = popId
                    }
                }

                // With the feature flag on and a non-blank pop id, only a visible registered popup
                // fragment is dismissed. If the flag is off or no tag was found, the shown dialog
                // view is closed instead.
                if (FeatureFlags.enabled.value as Boolean && tag != null && !tag.isBlank()) {
                    val popup = PopupRegistry.popups[tag]
                    if (popup != null) {
                        val fragment = popup.fragment
                        if (fragment != null && fragment.isVisible) {
                            PopupRegistry.dismiss(tag)
                            return
                        }
                    }
                } else {
                    val shownDialog = DialogRegistry.dialogView
                    if (shownDialog != null && shownDialog.isShowing) {
                        DialogRegistry.dialogView?.dismiss()
                    }
                }
            }
        } catch (_: Exception) {}
    }

    override fun isTaskEnabled(): Boolean =
        FlagValue.enabled.value as Boolean

    /**
     * Does nothing when no IIncentiveManager is located.
     */
    override fun refreshManager() {
        (ServiceLocator2.get(IIncentiveManager::class.java, false, 14) as IIncentiveManager?)?.refresh()
    }

    /**
     * Unbinds the manager if one is located, then re-enables the poll rescheduling in bind and
     * select.
     */
    override fun unbind() {
        (ServiceLocator2.get(IIncentiveManager::class.java, false, 14) as IIncentiveManager?)?.unbind()
        pollingEnabled = false
    }

    override fun triggerUpdate() {
        EventBus.execute(AppSettings.get(274))
    }

    override fun refreshTaskView() {
        EventBus.execute(TaskRefreshEvent(3, null, null, 12))
    }

    /**
     * Empties the referred set for every request, not only this one, before sending the
     * per-request clear event.
     */
    override fun clearAwemeCache(inc_req_id: String) {
        ReferredSet.set.clear()
        EventBus.execute(IntLambda(ListUtils.getHelper(inc_req_id), 314))
    }

    override fun refreshTaskStatus() {
        CoroutineLauncher.launch(
            CoroutineScopeFactory.create(DispatcherProvider.background), null, null, RefreshTaskBlock(null), 3
        )
    }

    /**
     * An empty id is ignored. Otherwise finishBanner is reported for the banner of that request's
     * state.
     */
    override fun clearBannerState(inc_req_id: String) {
        if (inc_req_id.isEmpty()) return
        UrlReporter.finishBanner(BannerStateFactory.stateFor(inc_req_id).bannerId, null)
    }

    override fun handleDismiss(inc_req_id: String) {
        if (DismissChecker.shouldDismiss(inc_req_id)) {
            BannerDismissor.dismiss()
        }
    }

    /**
     * Stores the new tab before notifying the touch point, so tabParam reflects it. The touch
     * point is notified only when task data exists and it is active; the TabSwitchEvent is sent in
     * every case.
     */
    override fun onTabSwitched(previousTab: String, currentTab: String) {
        val tracker = TaskStateHolder.getInstance()
        tracker.currentTab = currentTab
        if (tracker.data != null && tracker.touchPoint().isActive()) {
            tracker.touchPoint().onTabChanged(
                tracker.tabParam(),
                TouchPointController.sceneParam()
            )
        }

        if (currentTab != "For You") {
            currentTab == "Follow"
        }
        EventBus.execute(TabSwitchEvent(previousTab, currentTab))
    }

    override fun getCoinTabIconUrl(): String? =
        CoinTabManager.currentTab()?.iconURL

    override fun getCoinTabTitle(): String? =
        CoinTabManager.currentTab()?.title?.text

    /**
     * Returns null unless a coin tab exists and incentives are enabled.
     */
    override fun createTaskFragment(): LiteIncentiveTaskPageFragment? =
        if (CoinTabManager.currentTab() != null && IncentiveEnabledChecker.isEnabled()) {
            LiteIncentiveTaskPageFragment()
        } else null

    /**
     * Decides and records whether the request's referral banner shows now. Each supported type
     * checks its item at currentIndex() and canShow, and most compare PlaySession.videoCount with
     * the item's multiShowCount. A pass calls markShown and returns true. A canShow refusal calls
     * markSkipped, other refusals just return false, and unknown types return false.
     */
    override fun tryShowBanner(inc_req_id: String): Boolean {
        val stateHolder = BannerStateFactory.stateFor(inc_req_id)
        val banner = BannerRepository.getInstance().getBanner(stateHolder.bannerId) as ReferralFeedBanner?
            ?: return false
        val bannerType = banner.bannerType
        BannerTypeMessage(bannerType)

        if (bannerType == 1 || bannerType == 2) {
            EventBus.execute(DialogKeyHandler(banner, stateHolder, 28))
            // The banner is read again after the DialogKeyHandler event, and the fresh copy is
            // used for every later check.
            val freshBanner = BannerRepository.getInstance().getBanner(stateHolder.bannerId) as ReferralFeedBanner?
                ?: return false
            PopupController.instance.component(11)

            val bType = freshBanner.bannerType
            val videos = freshBanner.videos
            val pictures = freshBanner.pictures
            val currentIndex = stateHolder.currentIndex()

            when (bType) {
                // An empty list or an index past its end refuses the banner. Example: 2 pictures
                // with index 2 returns false.
                1 -> if (pictures.isNullOrEmpty() || currentIndex >= pictures.size) return false
                2 -> if (videos.isNullOrEmpty() || currentIndex >= videos.size) return false
            }

            // Only a canShow refusal marks the banner skipped. Later refusals return false without
            // marking.
            if (!stateHolder.canShow(freshBanner)) {
                stateHolder.markSkipped(freshBanner)
                return false
            }

            // The current item's multiShowCount, or 0 when the item or value is missing.
            val pictureShows = pictures?.let { ListUtils2.getOrNull(currentIndex, it) }?.multiShowCount ?: 0
            val videoShows = videos?.let { ListUtils2.getOrNull(currentIndex, it) }?.multiShowCount ?: 0

            val shownCount = PlaySession.videoCount
            ShowCountMessage(shownCount)
            val taskRelatedKey = ValueHolder<String>()
            var jumpLink = ""
            taskRelatedKey.element = ""
            if (bType == 1) {
                taskRelatedKey.element = pictures?.let { ListUtils2.getOrNull(currentIndex, it) }
                    ?.button?.taskEventKey ?: ""
                pictures?.let { ListUtils2.getOrNull(currentIndex, it) }
                    ?.button?.jumpLink?.let { jumpLink = it }
            } else if (bType == 2) {
                taskRelatedKey.element = videos?.let { ListUtils2.getOrNull(currentIndex, it) }
                    ?.popupView?.button?.taskEventKey ?: ""
                videos?.let { ListUtils2.getOrNull(currentIndex, it) }
                    ?.popupView?.button?.jumpLink?.let { jumpLink = it }
            }

            // A banner pointing to an already completed task is not shown
            if (jumpLink.isEmpty() && taskRelatedKey.element.isNotEmpty()) {
                // Applies only when there is no jump link. An active task with the same event key
                // that is already completed blocks the banner.
                val key = taskRelatedKey.element
                val list = ActiveTaskList.tasks
                if (list.isNotEmpty() && key.isNotEmpty()) {
                    val task = list.firstOrNull { it.getTaskEventKey() == key }
                    if (task != null && task.isCompleted()) {
                        TaskKeyMessage(taskRelatedKey, 210)
                        return false
                    }
                }
            }

            // Example: multiShowCount 5 needs videoCount of at least 4, while a missing count (0)
            // passes for any non-negative count.
            if (bType == 1) {
                if (shownCount < pictureShows - 1) return false
            } else if (bType != 2 || shownCount < videoShows - 1) {
                return false
            }

            stateHolder.markShown()
        } else if (bannerType == 8) {
            val freshBanner = BannerRepository.getInstance().getBanner(stateHolder.bannerId) as ReferralFeedBanner?
                ?: return false

            val bType = freshBanner.bannerType
            val items = freshBanner.feedCommonPictures
            val currentIndex = stateHolder.currentIndex()

            // Refuses a type-8 banner whose list is empty or whose index is past the end.
            if (bType == 8 && (items.isNullOrEmpty() || currentIndex >= items.size)) return false

            if (!stateHolder.canShow(freshBanner)) {
                stateHolder.markSkipped(freshBanner)
                return false
            }

            if (bType != 8) return false

            // Type 8 also needs the exclusion feature enabled with a non-empty set of task keys.
            val feature = LyncardExclusionFeatureKey.instance
            if (!(feature.value as FeatureHolder).isEnabled()) return false
            val taskKeys = (feature.value as FeatureHolder).taskKeys
            if (taskKeys == null || taskKeys.isEmpty()) return false

            stateHolder.markShown()
        } else if (bannerType == 9) {
            EventBus.execute(DialogKeyHandler(banner, stateHolder, 28))
            val currentIndex = stateHolder.currentIndex()
            val ecPictures = banner.ecReferralFeedPictures ?: return false
            val ecPicture = ListUtils2.getOrNull(currentIndex, ecPictures) ?: return false

            if (ecPicture.backgroundImage.isNullOrEmpty()) return false
            if (ecPicture.coverImage.isNullOrEmpty()) return false

            if (!stateHolder.canShow(banner)) {
                stateHolder.markSkipped(banner)
                return false
            }

            val shownCount = PlaySession.videoCount
            // Defaults to 15 when unset, so at least 14 counted videos are then required.
            val requiredShows = ecPicture.multiShowCount ?: 15
            if (shownCount < requiredShows - 1) return false

            stateHolder.markShown()
        } else if (bannerType == 10) {
            EventBus.execute(DialogKeyHandler(banner, stateHolder, 28))
            val currentIndex = stateHolder.currentIndex()
            val cardPictures = banner.feedBannerSpecialCardPicture ?: return false
            val cardItem = ListUtils2.getOrNull(currentIndex, cardPictures)

            // A card whose taskKey is already in shownTaskKeys is never shown again.
            if (cardItem == null || ListUtils2.contains(stateHolder.shownTaskKeys, cardItem.taskKey)) return false

            if (!stateHolder.canShow(banner)) {
                stateHolder.markSkipped(banner)
                return false
            }

            val shownCount = PlaySession.videoCount
            val requiredShows = cardItem.multiShowCount ?: 15
            if (shownCount < requiredShows - 1) return false

            stateHolder.markShown()
        } else {
            // Type 100 only needs canShow; there is no play-count threshold.
            if (bannerType != 100) return false
            if (!stateHolder.canShow(banner)) {
                stateHolder.markSkipped(banner)
                return false
            }
            stateHolder.markShown()
        }
        return true
    }

    /**
     * Resolved through the event bus, with null as the fallback.
     */
    override fun getExtraParams(): Map<String, String>? =
        EventBus.evaluate(AppSettings.get(275), null) as Map<String, String>?

    override fun getGeckoChannelsWithAk(): List<String> {
        // Same lookup as getGeckoChannels under a different key, falling back to
        // GeckoChannelWithAkDefaults.
        AbTestManager.getInstance()
        val defaultChannels = GeckoChannelWithAkDefaults.channels
        val channels = AbTestManager.getSettingWithDefault(
            List::class.java, defaultChannels, "incentive_gecko_channel_settings_with_incentive_ak", true
        ) as List<String>?
        return channels ?: defaultChannels
    }

    /**
     * Records the selected item, then, if the touch point is active and showing, counts the play
     * and tries trigger rules. It then starts play tracking, notifies reporters and reports a
     * non-repeated watch. Finally it restarts the 2 s poll unless pollingEnabled is set.
     */
    override fun onAwemeSelected(aweme: Aweme?, channelId: String) {
        currentAweme = aweme
        IntLambda(this, 313)

        val tabState = TaskStateHolder.getInstance()
        if (tabState.data != null) {
            val params = tabState.touchPoint()
            if (params != null && params.isActive() && params.isShowing()) {
                PlayMonitor.playCount++
                if (!PlayMonitor.normalTriggered || !PlayMonitor.specialTriggered) {
                    // Rules are tried in order, skipping the skipped and ignored rule types. The
                    // first rule that fires sets its flag and ends the loop, so one call sets at
                    // most one flag. Example: with both flags false, a normal rule firing at
                    // playCount 3 sets normalTriggered, and special rules are tried on later
                    // calls.
                    for (listener in PlayMonitor.rules) {
                        if (listener is SkippedTriggerRule || listener is IgnoredTriggerRule) continue
                        if (listener.isSpecial()) {
                            if (!PlayMonitor.specialTriggered && listener.tryTrigger(params, PlayMonitor.playCount)) {
                                PlayMonitor.specialTriggered = true
                                break
                            }
                        } else if (!PlayMonitor.normalTriggered && listener.tryTrigger(params, PlayMonitor.playCount)) {
                            PlayMonitor.normalTriggered = true
                            break
                        }
                    }
                }
            }
        }

        PlayTracker.startTracking()
        for (reporter in PlayTracker.reporters) {
            reporter.onPlay()
        }

        if (aweme != null) {
            val service = WatchVideoServiceLocator.get()
            if (service != null) {
                val params = WatchVideoParams()
                params.isAd = aweme.isAd
                params.awemeType = aweme.awemeType
                params.isRepeated = false
                // Uses 0 when the item has no video and an empty aid when none is set.
                params.videoLength = aweme.video?.videoLength ?: 0L
                params.aid = aweme.aid ?: ""
                params.channelId = channelId
                service.updateWatchState(params)
            }
        }

        if (!pollingEnabled) {
            (handler.value as Handler).removeCallbacks(pollRunnable)
            (handler.value as Handler).postDelayed(pollRunnable, 2000L)
        }
    }

    /**
     * Reports a watch that is repeated when the aid was marked by markReferralAweme, then updates
     * the session's progress tracker.
     */
    override fun onAwemeShown(aweme: Aweme?, channelId: String) {
        PlayTracker.startTracking()

        if (aweme != null) {
            val service = WatchVideoServiceLocator.get()
            if (service != null) {
                val params = WatchVideoParams()
                params.isAd = aweme.isAd
                params.awemeType = aweme.awemeType
                params.videoLength = aweme.video?.videoLength ?: 0L
                params.aid = aweme.aid ?: ""
                params.channelId = channelId
                params.isRepeated = ReferredSet.set.contains(aweme.aid)
                service.updateWatchState(params)
            }
        }
        SessionStateHolder.getInstance().progressTracker.update()
    }

    /**
     * The paused id is compared with the selected item's aid. Tracking stops, and reporters and
     * the watch service are paused, only for that item or when nothing was selected.
     */
    override fun onPausePlay(inc_req_id: String) {
        ActionRef(this, inc_req_id, 5)
        if (inc_req_id == currentAweme?.aid || currentAweme == null) {
            if (PlayTracker.isRunning) {
                PlayTracker.isRunning = false
                PlayTracker.handler.removeCallbacks(PlayTracker.tickRunnable)
            }
            for (reporter in PlayTracker.reporters) {
                reporter.onPause()
            }
            WatchVideoServiceLocator.get()?.stop()
        }
    }

    /**
     * An empty id, negative index, missing banner or banner type outside 1, 2, 9, 10 and 100 adds
     * nothing. Added items wait for forEachAweme.
     */
    override fun addAwemeToBanner(index: Int, aweme: Aweme, inc_req_id: String) {
        if (inc_req_id.isEmpty() || index < 0) return
        val helper = ListUtils.getHelper(inc_req_id)
        val bannerId = BannerStateFactory.bannerIdFor(helper.bannerKey)
        val banner = BannerRepository.getInstance().getBanner(bannerId) as ReferralFeedBanner?

        if (banner != null) {
            val bt = banner.bannerType
            if (bt == 1 || bt == 2 || bt == 9 || bt == 10 || bt == 100) {
                helper.pendingAwemes.add(FeedBannerAwemeHelper.AwemeInfo(aweme, index))
            }
        }
    }

    /**
     * Null for an empty id or when the state has no record. A null item is looked up under an
     * empty aid.
     */
    override fun getAwemeShowCount(aweme: Aweme?, inc_req_id: String): Int? {
        if (inc_req_id.isEmpty()) return null
        val state = BannerStateFactory.stateFor(inc_req_id)
        return state.findRecord(aweme?.aid ?: "")?.showCount
    }

    /**
     * The external check runs first. Any of the internal, staff, test or debug checks gives
     * INTERNAL, and a missing login state falls back to EXTERNAL.
     */
    override fun getUserTypeLabel(): String {
        val state = LoginStateProvider.current()
        if (state != null) {
            if (state.isExternalAccount()) {
                return UserTypeLabels.labelOf(UserType.EXTERNAL)
            }
            if (state.isInternalAccount() || state.isStaffAccount() ||
                state.isTestAccount() || state.isDebugAccount()) {
                return UserTypeLabels.labelOf(UserType.INTERNAL)
            }
        }
        return UserTypeLabels.labelOf(UserType.EXTERNAL)
    }

    /**
     * Resolved through the event bus, with false as the fallback.
     */
    override fun handleIncentiveEvent(params: Map<String, Any?>): Boolean =
        EventBus.evaluate(IntLambda(params, 594), false) as Boolean

    override fun createIncentiveHelper(): IncentiveHelper = IncentiveHelper()

    /**
     * Reports the watch as repeated for any non-null item. A null item or a missing service
     * reports nothing.
     */
    override fun onAwemeReplay(aweme: Aweme?, channelId: String) {
        if (aweme != null) {
            val service = WatchVideoServiceLocator.get()
            if (service != null) {
                val params = WatchVideoParams()
                params.isAd = aweme.isAd
                params.awemeType = aweme.awemeType
                params.isRepeated = true
                params.videoLength = aweme.video?.videoLength ?: 0L
                params.aid = aweme.aid ?: ""
                params.channelId = channelId
                params.isRepeated = true
                service.updateWatchState(params)
            }
        }
    }

    /**
     * Adds one login listener per process; the companion flag makes later calls return early.
     */
    override fun registerAccountListener() {
        if (accountListenerRegistered) return
        AccountManager.getInstance().addLoginListener(IncentiveAccountListener())
        accountListenerRegistered = true
    }
}
