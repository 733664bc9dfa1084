/*
 * Runs the video shoot page. onCreateView acquires a camera token and hooks first-draw timing.
 * onActivityCreated then turns the fragment arguments into a RecordContext, stored on
 * RecordViewModel, before anything else reads it. From that context it seeds music, segments,
 * filter and draft state, and it registers observers bound to the view lifecycle. onDestroy
 * releases the token. Timestamps for the first-frame trace go into RecordFirstFrameViewModel: the
 * click time, the first resume and the end of the enter animation. Camera delay gates open when
 * the enter animation ends, or onResume forces them open when the layout was already drawn. Each
 * view model is created lazily on its first access.
 */
package com.ss.android.ugc.aweme.creativetool.record.recordlogic

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.CreativeGlobalViewModel
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.creativetool.RecordFirstFrameViewModel
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.MusicTrimInfo
import com.ss.android.ugc.aweme.creativetool.music.musiclogic.MusicViewModel
import com.ss.android.ugc.aweme.creativetool.music.trim.MusicTrimViewModel
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.tcm.PublishTcmPageFragment
import com.ss.android.ugc.aweme.creativetool.record.api.CameraManager
import com.ss.android.ugc.aweme.creativetool.record.beauty.RecordBeautyVM
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.ss.android.ugc.aweme.creativetool.record.flash.RecordFlashVM
import com.ss.android.ugc.aweme.creativetool.record.music.RecordMusicViewModel
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo
import com.tiktok.lite.go.R
import common.AppContextHolder
import common.AppEventBus
import common.AppExecutors
import common.BgTask
import common.CapturingLambda
import common.CreationRegistry
import common.CreativeLog
import common.DeferredTaskExperiment
import common.DraftStorage
import common.EffectPanelServices
import common.EnterAnimationListener
import common.EventLogger
import common.FilterMobHelper
import common.FilterPanelServices
import common.FirstDrawListener
import common.ForceOpenGateExperiment
import common.FragmentLambda
import common.FragmentPanels
import common.ListExt
import common.ListUtils
import common.LiveDataUtils
import common.LongHolder
import common.MusicTrimPanelRunnable
import common.PageInfo
import common.PageInfoProvider
import common.PageStartedState
import common.PageStoppedState
import common.PagePerfTracer
import common.PanelDirection
import common.PanelId
import common.PanelKey
import common.PanelTimeline
import common.PermissionChecker
import common.PermissionDialogs
import common.PermissionRequestState
import common.PermissionServices
import common.PropPanelExperiment
import common.PublishTitleFactory
import common.RecordMobHelper
import common.RecordPageHooks
import common.RecordPanelController
import common.RecordPreloadCallable
import common.RecordResourcePreloader
import common.RecordRootLayout
import common.RecordSessionState
import common.RecordWarmUpTask
import common.RetakeContext
import common.ScopedViewModelLambda
import common.ScopedViewModelOwner
import common.SegmentRestoreConfig
import common.StaticLambdas
import common.StorageDependentTask
import common.TaskScheduler
import common.TaskTrigger
import common.ThreeArgLambda
import common.TwoArgLambda
import common.ViewModelStoreScope
import guide.RecordGuideService
import kotlin.Pair
import lambdas.FragmentObserver
import lambdas.ObjectCallable
import lambdas.StringCallable
import lambdas.TwoArgRunnable

class RecordFragment : CreationFragment(R.layout.xt), ScopedViewModelOwner, PageInfoProvider {
    /**
     * Makes the panel setup in showRecordLogic run only once, however many times it is called.
     */
    @JvmField var recordLogicShown: Boolean = false
    @JvmField var panelsReady: Boolean = false
    /**
     * Set the first time showRecordLogic is called with true, so preload and warm-up work starts
     * at most once per fragment.
     */
    @JvmField var deferredTasksStarted: Boolean = false
    /**
     * Baseline in SystemClock.elapsedRealtime terms for the short-stay check in onDestroy, which
     * measures against it.
     */
    @JvmField var enterElapsedTime: Long = 0L
    /**
     * Token returned by CameraManager.acquire in onCreateView; onDestroy passes it back to
     * release.
     */
    @JvmField var cameraSessionToken: Long = 0L
    @JvmField var firstFrameShown: Boolean = false
    /**
     * Looked up in onCreateView; stays null if the inflated layout has no such view.
     */
    @JvmField var overlayContainer: FrameLayout? = null
    @JvmField var enterAnimEnded: Boolean = false
    @JvmField var panelOffset: Float = 0f
    /**
     * The Shared-scope lazies resolve their view models from a store wider than this page, while
     * the Page-scope ones belong to this page. Nothing is created until the first .value read, and
     * the typed accessors below cast that value.
     */
    @JvmField val screenAdapterViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Shared, 223))
    @JvmField val firstFrameViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Shared, 224))
    @JvmField val recordViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 217))
    @JvmField val musicViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 221))
    @JvmField val toolbarViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 222))
    /**
     * Unlike the other lazies, it is built without this fragment, from a static factory.
     */
    @JvmField val cameraManagerLazy = lazy(StaticLambdas.get(210))
    @JvmField val propViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 213))
    @JvmField val duetViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 214))
    @JvmField val filterViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 215))
    @JvmField val beautyViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 216))
    @JvmField val recordUIViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 218))
    @JvmField val flashViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 219))
    @JvmField val musicTrimViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Page, 220))
    @JvmField val globalViewModelLazy = lazy(ScopedViewModelLambda(this, ViewModelStoreScope.Shared, 225))
    /**
     * Set to -1 so the first onResume can tell it has not yet recorded a time; only that first
     * resume writes it.
     */
    @JvmField var firstResumeTime: Long = -1L
    @JvmField val sessionState = RecordSessionState()
    /**
     * The controller is built with this fragment, and the show/hide methods below route their
     * panel work through it.
     */
    @JvmField val panelControllerLazy = lazy(FragmentLambda(this, 241))

    /**
     * Delegates to markEnterAnimEnd so the timestamp and the camera gate are handled in one place.
     */
    override fun onEnterAnimationEnd() {
        markEnterAnimEnd()
    }

    /**
     * While recording has started, the record controller may consume back; true is then returned
     * at once and nothing is logged. Otherwise the exit is logged with the selected filter id and
     * a beauty flag before the result is returned.
     */
    override fun handleBackPressed(): Boolean {
        val recordingStarted = recordViewModel().isRecordingStarted()
        if (recordingStarted && recordViewModel().recordController.onBackPressed()) {
            return true
        }
        val model = recordViewModel()
        // True whenever the beauty state holds any value, whatever that value is.
        val beautyOn = (beautyViewModelLazy.value as RecordBeautyVM).beautyState.getValue() != null
        val filter = filterVM().selectedFilter.getValue() as FilterItemModel?
        RecordMobHelper.logExit(model, "exit_record_page", filter?.filterId, beautyOn)
        return (this as Any) is PublishTcmPageFragment
    }

    override fun onPageEvent() {}

    /**
     * Reads recordContext, so it relies on onActivityCreated having stored the context first.
     */
    override fun pageInfo(): PageInfo {
        val info = recordViewModel().recordContext.creativeInfo
        return PageInfo("video_shoot_page", info)
    }

    /**
     * Each accessor below casts its lazy value, and the first call to any of them creates the
     * underlying object.
     */
    fun cameraManager(): CameraManager {
        return cameraManagerLazy.value as CameraManager
    }

    fun filterVM(): CreativeFilterVM {
        return filterViewModelLazy.value as CreativeFilterVM
    }

    fun firstFrameVM(): RecordFirstFrameViewModel {
        return firstFrameViewModelLazy.value as RecordFirstFrameViewModel
    }

    fun panelController(): RecordPanelController {
        return panelControllerLazy.value as RecordPanelController
    }

    fun recordUIViewModel(): RecordUIViewModel {
        return recordUIViewModelLazy.value as RecordUIViewModel
    }

    fun recordViewModel(): RecordViewModel {
        return recordViewModelLazy.value as RecordViewModel
    }

    /**
     * Reading the beauty lazy before logging makes sure that view model exists. The camera manager
     * and flash view model are handed to the event lambda together with the record model.
     */
    fun logEnterShootPage() {
        val model = recordViewModel()
        beautyViewModelLazy.value
        val manager = cameraManager()
        val flashVM = flashViewModelLazy.value as RecordFlashVM
        EventLogger.logEvent("enter_video_shoot_page", ThreeArgLambda(model, manager, flashVM, 8))
    }

    /**
     * Wall-clock time is used here, to match the click time and the resume time that feed the same
     * first-frame trace. The gate is opened after the time is stored.
     */
    fun markEnterAnimEnd() {
        val currentTimeMillis = System.currentTimeMillis()
        firstFrameVM().enterAnimEndTime.setValue(currentTimeMillis)
        CreativeLog.i("shooting_first_frame",
            "RecordFragment,onCreateAnimation onEnterAnimEnd, TimeMillis=$currentTimeMillis")
        cameraManager().openEnterAnimGate()
    }

    /**
     * Holds two independent once-only parts. The panel part runs on the first call, whatever the
     * argument. The deferred-work part runs only on the first call that passes true. For example,
     * the showRecordLogic(false) call in onActivityCreated shows panels only; a later call with
     * true starts the preload work, and any call after that does nothing.
     */
    fun showRecordLogic(startDeferredTasks: Boolean) {
        if (!recordLogicShown) {
            recordLogicShown = true
            val controller = panelController()
            controller.showPanel(true, "RecordLogic")
            // RecordBtn is shown only when the prop panel key exists and the prop panel experiment
            // is on.
            if (PanelKey.PropPanel != null && PropPanelExperiment.isEnabled()) {
                controller.showPanel(true, "RecordBtn")
            }
            val checker = PermissionServices.provider.checker
            // activity!! throws if the fragment is detached. This path only ever marks the
            // permission as missing and never sets it to granted.
            if (!checker.hasCameraPermission(activity!!)) {
                recordUIViewModel().setCameraPermissionGranted(false)
            }
        }
        if (!deferredTasksStarted && startDeferredTasks) {
            deferredTasksStarted = true
            // With the experiment on, both tasks go to TaskScheduler, and the storage task is
            // queued only when storage permission is held. The return skips the direct preload
            // path below.
            if (DeferredTaskExperiment.isEnabled()) {
                if (PermissionChecker.DEFAULT.hasStoragePermission(AppContextHolder.appContext)) {
                    TaskScheduler.INSTANCE.enqueue(StorageDependentTask())
                }
                TaskScheduler.INSTANCE.enqueue(RecordWarmUpTask())
                return
            }
            // Without the experiment, the storage-dependent preload runs on the background
            // executor, while the resource preload runs in every case.
            if (PermissionChecker.DEFAULT.hasStoragePermission(AppContextHolder.appContext)) {
                BgTask.call(RecordPreloadCallable.INSTANCE, AppExecutors.background(), null)
            }
            RecordResourcePreloader.preload()
        }
    }

    /**
     * Does nothing when no filter panel service is present. The controller's filter view model
     * gets the "record" scene, creative info and mob params before the two panel fragments are
     * added, so those fragments find them set. The show-panel event is logged only when show is
     * true.
     */
    fun showFilterPanel(show: Boolean) {
        val controller = panelController()
        val filterService = FilterPanelServices.get()
        if (filterService != null) {
            PanelTimeline.start(PanelId.RecordFilterPanel)
            val vm = controller.filterViewModel
            vm.scene = "record"
            val context = controller.recordViewModel.recordContext
            vm.creativeInfo = context.creativeInfo
            vm.mobParams = context.mobParams
            val transaction = FragmentPanels.transaction(controller.fragment)
            transaction.addPanel(filterService.provideFilterFragment(), CapturingLambda(controller, 262))
            transaction.addPanel(filterService.provideFilterBoxFragment(), CapturingLambda(controller, 263))
            controller.showPanel(show, "FilterPanel")
            if (show) {
                val context1 = controller.recordViewModel.recordContext
                FilterMobHelper.logShowPanel(context1.creativeInfo, context1.mobParams, "video_shoot_page", null)
            }
        }
    }

    /**
     * Showing needs a current music segment and returns early without one, while hiding goes ahead
     * even when the segment is null. The trim panel flag is cleared first, and the actual show or
     * hide is posted through the panel transaction.
     */
    fun showMusicTrimPanel(show: Boolean) {
        val controller = panelController()
        val info = controller.recordViewModel.currentMusicSegment()
        if (show && info == null) {
            return
        }
        controller.uiViewModel.setPanelVisible(false, PanelKey.RecordMusicTrim)
        FragmentPanels.transaction(controller.fragment).post(MusicTrimPanelRunnable(show, info, controller))
    }

    /**
     * Any argument that is missing is replaced by a default-built object, so every field of the
     * RecordContext is non-null except the title, retake and monitor data. The context is stored
     * on RecordViewModel before any later step reads recordContext.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val args = arguments
        val externalContext = args?.getParcelable<ExternalContext>("key_external_context")
            ?: ExternalContext(null, null, null, null, null, null, null, null, null, false, null, null,
                false, false, false)
        val model = recordViewModel()
        val mobParams = args?.getParcelable<AVBaseMobParams>("key_base_mob_params")
            ?: AVBaseMobParams("", "", "", "", "", System.currentTimeMillis(), false, null, null, "NORMAL", "",
                -1L, "", null)
        val creativeInfo = args?.getParcelable<CreativeInfo>("key_creation_info")
            ?: CreativeInfo(null, 0, null, 0, null, false, null, false, null, null, null, null, null,
                false, null, 0, false, false, false, false, false, null, null, null, false, null, 67108863, null)
        val publishSetting = args?.getParcelable<PublishSetting>("key_publish_setting")
            ?: PublishSetting(0)
        // The title comes from the argument first, then from the duet context, then from the
        // challenge, and may stay null if none of them provides one.
        var titleInfo: PublishTitleInfo? = args?.getParcelable<PublishTitleInfo>("key_publish_title_info")
        if (titleInfo == null) {
            titleInfo = PublishTitleFactory.fromDuet(externalContext.duetContext)
            if (titleInfo == null) {
                titleInfo = PublishTitleFactory.fromChallenge(externalContext.recordChallenge)
            }
        }
        // A missing key gives null, which the nullable cast lets through.
        val retakeContext = args?.getSerializable("key_retake_context") as RetakeContext?
        val delayDownloadMusic = externalContext.delayDownloadMusic
        val monitorData = args?.getParcelable<RecordMonitorData>("key_record_monitor")
        val context = RecordContext(mobParams, creativeInfo, externalContext, publishSetting, titleInfo,
            retakeContext, delayDownloadMusic, monitorData)
        model.editContext = context.externalContext.editContext
        model.recordContext = context
        // Posted rather than set, so the click time reaches observers asynchronously. It is the
        // start point of the first-frame timing.
        LiveDataUtils.postValue(firstFrameVM().clickTime, recordViewModel().recordContext.mobParams.timeMs)
        CreativeLog.i("shooting_first_frame",
            "RecordFragment initData, clickButtonTimeMillis=" + recordViewModel().recordContext.mobParams.timeMs)
        // When effect downloads are not delayed, the prop id comes from the effect, and a null
        // effect sets it to null.
        if (!externalContext.delayDownloadEffectAndPlugin) {
            val info = recordViewModel().recordContext.creativeInfo
            val effect = externalContext.effect
            info.fromPropId = effect?.effectId
        }
        // The stored key names the draft whose leftover files are handled by the background task
        // below. For example, stored "A" with current "B" hands "A" to the task and clears the
        // key. Stored "B" with current "B", or an empty stored value, changes nothing.
        val keva = DraftStorage.keva
        val lastDraftId = keva.getString("key_last_need_delete_draft_id", "")
        val creationId = recordViewModel().recordContext.creativeInfo.creationId
        CreativeLog.d("RecordFragment",
            "Delete uselessFile, lastNeedDeleteDraftId: $lastDraftId, currentDeleteDraftId: $creationId")
        // Clean up files left by a draft from an earlier session.
        if (lastDraftId != creationId && lastDraftId.length > 0) {
            BgTask.callInBackground(StringCallable(lastDraftId, 11))
            keva.storeString("key_last_need_delete_draft_id", "")
        }
        // A fresh session stores its own creation id, so a later entry with a different id queues
        // its files; a draft session leaves the key alone. For drafts, anchorPropPairs is rebuilt
        // by index over the longer of the two lists, with null for a missing side. For example, 2
        // anchors and 3 props give 3 pairs, and the third has a null anchor.
        if (!recordViewModel().isFromDraft()) {
            keva.storeString("key_last_need_delete_draft_id", recordViewModel().recordContext.creativeInfo.creationId)
        } else {
            val model1 = recordViewModel()
            val createAnchorInfo = model1.recordContext.creativeInfo.createAnchorInfo
            val anchorCount = createAnchorInfo?.size ?: 0
            val currentPropFrom = model1.recordContext.creativeInfo.currentPropFrom
            val max = Math.max(anchorCount, currentPropFrom?.size ?: 0)
            for (index in 0 until max) {
                val anchors = model1.recordContext.creativeInfo.createAnchorInfo
                val anchor = if (anchors != null) ListExt.getOrNull(index, anchors) else null
                val props = model1.recordContext.creativeInfo.currentPropFrom
                val prop = if (props != null) ListExt.getOrNull(index, props) else null
                val list = model1.anchorPropPairs
                val pair = Pair(anchor as CreateAnchorInfo?, prop as PropItemModel?)
                @Suppress("UNCHECKED_CAST")
                (list as ArrayList<Pair<CreateAnchorInfo?, PropItemModel?>>).add(pair)
            }
        }
        // For a duet, the duet's local video is used as the music source, with a placeholder
        // AVMusic and the duet's own length.
        if (recordViewModel().isDuet()) {
            val duet = recordViewModel().recordContext.externalContext.duetContext.duet
            val model1 = recordViewModel()
            val videoLocalPath = duet.videoLocalPath
            val videoLength: Long? = duet.videoLength.toLong()
            val trimInfo = MusicTrimInfo(0, 0, 0)
            val music = AVMusic("", "", "", "", 0L, 0L, "", "", "", 0L, 0L, trimInfo, "", 0, "", null, false, false,
                false)
            model1.setMusic(MusicSegmentInfo(videoLocalPath, music, videoLength, null, false), false)
        } else {
            // A music segment outside a draft gets a recomputed title, written through
            // CreativeInfo.copyOf. A segment with a known realDuration resolves at once; without
            // one, the background callable works it out. No segment gives an already-completed
            // task. In each case the continuation runs on the UI executor with the segment, which
            // may be null.
            val musicSegmentInfo = externalContext.musicSegmentInfo
            val task: BgTask<*>
            if (musicSegmentInfo != null) {
                if (!recordViewModel().isFromDraft()) {
                    musicViewModelLazy.value
                    val musicLocked = recordViewModel().recordContext.isMusicLocked()
                    val title = RecordMusicViewModel.musicTitle(musicSegmentInfo, musicLocked)
                    recordViewModel().recordContext.creativeInfo = CreativeInfo.copyOf(
                        recordViewModel().recordContext.creativeInfo, null, 0, title, 0, null, false,
                        null, false, null, null, false, null, false, null, 67108859)
                }
                task = if (musicSegmentInfo.realDuration != null) BgTask.forResult(musicSegmentInfo)
                else BgTask.call(ObjectCallable(musicSegmentInfo, 88), AppExecutors.background(), null)
            } else {
                task = BgTask.COMPLETED
            }
            task.continueWith(TwoArgLambda(this, musicSegmentInfo, 33), BgTask.UI_EXECUTOR, null)
        }
        // The else branch runs for a retake, or for a draft that has saved segments, and restores
        // those segments. Otherwise segments passed in from outside, if there are any, are set and
        // their video tab is selected.
        if (SegmentRestoreConfig.isEnabled()) {
            if (!recordViewModel().isRetake() && (!recordViewModel().isFromDraft() || !recordViewModel().hasSavedSegments())) {
                val videoSegments = externalContext.videoSegments
                if (videoSegments != null) {
                    recordViewModel().videoSegments.setValue(videoSegments)
                    recordViewModel().selectVideoTab(recordViewModel().recordContext.creativeInfo.videoTab, false)
                }
            } else {
                recordViewModel().restoreSegments()
            }
        }
        val filterContext = externalContext.filterContext
        if (filterContext != null) {
            val items = filterContext.items
            if (items != null) {
                // Prefer the first filter with source 0, else the first filter.
                var match: FilterItemModel? = null
                for (item in items) {
                    if (item.from == 0) {
                        match = item
                        break
                    }
                }
                if (match == null) {
                    match = ListExt.firstOrNull(items) as FilterItemModel?
                }
                // A filter is applied only when none is selected yet, so an existing selection is
                // kept. A copy of the match is selected and passed to the filter service.
                if (match != null && filterVM().selectedFilter.getValue() == null) {
                    val selected = FilterItemModel.copyOf(match, 127)
                    filterVM().selectFilter(selected)
                    val filterService = FilterPanelServices.get()
                    filterService?.applyFilterSelection(this, selected)
                }
            }
        }
        (globalViewModelLazy.value as CreativeGlobalViewModel).pendingAction.setValue(null)
        val service = HomePageServiceImpl.getService()
        service?.notifyRecordPageOpened()
        // With no effect, entry is logged at once; with an effect, the logging waits on the
        // effectReady observer instead.
        if (recordViewModel().recordContext.externalContext.effect == null) {
            logEnterShootPage()
        } else {
            LiveDataUtils.observe(recordViewModel().effectReady, this, FragmentObserver(this, 82))
        }
        for (hook in RecordPageHooks.hooks) {
            hook.onRecordPageCreated()
        }
        // Every observer below is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, not when the fragment is.
        recordViewModel().recordState.observe(viewLifecycleOwner, FragmentObserver(this, 295))
        recordUIViewModel().bottomBarVisible.observe(viewLifecycleOwner, FragmentObserver(this, 84))
        recordUIViewModel().recordingUiState.observe(viewLifecycleOwner, FragmentObserver(this, 262))
        recordUIViewModel().countdownState.observe(viewLifecycleOwner, FragmentObserver(this, 263))
        recordUIViewModel().panelState.observe(viewLifecycleOwner, FragmentObserver(this, 265))
        (propViewModelLazy.value as CreativePropVM).selectedProp.observe(viewLifecycleOwner, FragmentObserver(this, 266))
        (duetViewModelLazy.value as CreativeDuetVM).duetLayout.observe(viewLifecycleOwner, FragmentObserver(this, 267))
        (propViewModelLazy.value as CreativePropVM).propApplied.observe(viewLifecycleOwner, FragmentObserver(this, 268))
        filterVM().filterChanged.observe(viewLifecycleOwner, FragmentObserver(this, 269))
        filterVM().intensityChanged.observe(viewLifecycleOwner, FragmentObserver(this, 275))
        recordViewModel().shootMode.observe(viewLifecycleOwner, FragmentObserver(this, 277))
        recordUIViewModel().previewRatio.observe(viewLifecycleOwner, FragmentObserver(this, 279))
        (toolbarViewModelLazy.value as ToolbarViewModel).toolbarItems.observe(viewLifecycleOwner, FragmentObserver(this, 281))
        (beautyViewModelLazy.value as RecordBeautyVM).beautyEvents.observe(viewLifecycleOwner, FragmentObserver(this, 283))
        cameraManager().cameraState().observe(viewLifecycleOwner, FragmentObserver(this, 285))
        (flashViewModelLazy.value as RecordFlashVM).flashState.observe(viewLifecycleOwner, FragmentObserver(this, 287))
        (screenAdapterViewModelLazy.value as ScreenAdapterViewModel).screenSize.observe(viewLifecycleOwner, FragmentObserver(this, 289))
        // Mode 1 maps to DOWN, mode 2 to UP and any other value to null. Only UP adds the panel
        // height and expansion observers.
        if (PropPanelExperiment.isEnabled()) {
            (screenAdapterViewModelLazy.value as ScreenAdapterViewModel).bottomInset.observe(viewLifecycleOwner, FragmentObserver(this, 291))
            val mode = (PropPanelExperiment.modeValue.value as Number).toInt()
            val direction = if (mode != 1) (if (mode != 2) null else PanelDirection.UP) else PanelDirection.DOWN
            if (direction == PanelDirection.UP) {
                (propViewModelLazy.value as CreativePropVM).panelHeight.observe(viewLifecycleOwner, FragmentObserver(this, 293))
                (propViewModelLazy.value as CreativePropVM).panelExpanded.observe(viewLifecycleOwner, FragmentObserver(this, 296))
            }
        }
        firstFrameVM().enterAnimEndTime.observe(viewLifecycleOwner, FragmentObserver(this, 256))
        (musicTrimViewModelLazy.value as MusicTrimViewModel).trimResult.observe(viewLifecycleOwner, FragmentObserver(this, 83))
        // Music selection and clearing are observed only for recordings that support music.
        if (recordViewModel().supportsMusic()) {
            (musicViewModelLazy.value as MusicViewModel).selectedMusic.observe(viewLifecycleOwner, FragmentObserver(this, 258))
            (musicViewModelLazy.value as MusicViewModel).musicCleared.observe(viewLifecycleOwner, FragmentObserver(this, 260))
        }
        val effectService = EffectPanelServices.get()
        if (effectService != null) {
            effectService.observeEffectLifecycle(this, recordViewModel().recordContext)
            effectService.propPanelModelRequestId(this).observe(viewLifecycleOwner, FragmentObserver(this, 261))
        }
        AppEventBus.INSTANCE.channel("VideoRecordStart").post(null)
        FragmentPanels.bindView(this, R.id.b0_, CapturingLambda(this, 259))
        // Marks the page as waiting on the "RecordCamera" module before the panels are shown.
        setWaitingModules(true, "RecordCamera")
        // Passing false shows the panels but leaves the deferred preload work for a later call.
        showRecordLogic(false)
        // The permission flag is set both ways here. Only this step sets it to true, since
        // showRecordLogic only ever clears it.
        val checker = PermissionServices.provider.checker
        if (!checker.hasCameraPermission(activity!!)) {
            val controller = panelController()
            controller.showPanel(true, "RecordLogic")
            if (PanelKey.PropPanel != null && PropPanelExperiment.isEnabled()) {
                controller.showPanel(true, "RecordBtn")
            }
            recordUIViewModel().setCameraPermissionGranted(false)
        } else {
            recordUIViewModel().setCameraPermissionGranted(true)
        }
        PagePerfTracer.trace(pageTracker, "page_creation_record")
    }

    /**
     * For entering, the animation comes from super first. Failing that it is loaded from nextAnim,
     * and R.anim.b9 is used when nextAnim is 0. If loading still gives null, null is returned with
     * no listener. Otherwise a listener built with this fragment is attached. Exit transitions get
     * super's result unchanged.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        CreativeLog.i("shooting_first_frame",
            "RecordFragment,onCreateAnimation, transit=$transit, enter=$enter, nextAnim=$nextAnim")
        if (enter) {
            var animation = super.onCreateAnimation(transit, enter, nextAnim)
            if (animation == null) {
                val animRes = if (nextAnim == 0) R.anim.b9 else nextAnim
                animation = AnimationUtils.loadAnimation(context, animRes)
                CreativeLog.i("shooting_first_frame", "RecordFragment,onCreateAnimation, loadAnimation manually")
                if (animation == null) {
                    return animation
                }
            }
            CreativeLog.i("shooting_first_frame", "RecordFragment,onCreateAnimation, setAnimationListener")
            animation.setAnimationListener(EnterAnimationListener(this))
            return animation
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // The !! throws if the base class inflates no view.
        val view = super.onCreateView(inflater, group, bundle)!!
        val rootLayout = view.findViewById<RecordRootLayout>(R.id.b0_)
        overlayContainer = view.findViewById<FrameLayout>(R.id.cfq)
        // The holder starts at -1 and is shared with the draw listener, so the listener can tell
        // whether a draw time has been recorded yet.
        val drawStartTime = LongHolder()
        drawStartTime.element = -1L
        if (rootLayout != null) {
            val viewTreeObserver = rootLayout.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnDrawListener(FirstDrawListener(drawStartTime, this, rootLayout))
            }
        }
        // The token acquired here is the one onDestroy later releases.
        cameraSessionToken = cameraManager().acquire()
        if (rootLayout != null) {
            rootLayout.firstDrawCallback = TwoArgRunnable(this, rootLayout, 8)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        CreativeLog.i("RecordFragment", "onDestroy")
        // On a retake, the selected filter is copied into a FilterContext and posted to the clip
        // screen, which gets the filter only.
        if (recordViewModel().isRetake()) {
            val model = filterVM().selectedFilter.getValue() as FilterItemModel?
            if (model != null) {
                val list = ListUtils.arrayListOf(arrayOf(FilterItemModel.copyOf(model, 123)))
                val context = FilterContext(list)
                AppEventBus.INSTANCE.channel("ClipVideoFragment_retakeFilterOnly").post(context)
            }
        }
        // The session token is released before the manager is destroyed.
        cameraManager().release(cameraSessionToken)
        cameraManager().destroy()
        val model = recordViewModel()
        val creationId = model.recordContext.creativeInfo.creationId
        // Removes this creation's entry from the global session registry, keyed by creation id.
        @Suppress("UNCHECKED_CAST")
        (CreationRegistry.sessions as HashMap<String?, Any?>).remove(creationId)
        // Leaving within two seconds of entering counts as an accidental touch.
        if (SystemClock.elapsedRealtime() - enterElapsedTime < 2000L) {
            val context = recordViewModel().recordContext
            EventLogger.logEvent("touch_scene_by_mistake", CapturingLambda(context, 163))
        }
    }

    /**
     * Unless a permission request is already in progress, a dialog is shown when any one of
     * camera, audio or storage is missing. Resume work and the record guide run only while the
     * fragment is visible and not hidden, and the guide observer needs both camera and audio
     * permission.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionRequestState.isRequesting()) {
            val hostActivity = requireActivity()
            val provider = PermissionServices.provider
            val hasCamera = provider.checker.hasCameraPermission(hostActivity)
            val hasAudio = provider.checker.hasAudioPermission(hostActivity)
            val hasStorage = provider.checker.hasStoragePermission(hostActivity)
            if (!hasCamera || !hasAudio || !hasStorage) {
                PermissionDialogs.show(requireContext(), R.string.abv, FragmentLambda(this, 239), FragmentLambda(this, 240))
            }
        }
        if (userVisibleHint && !isHidden) {
            TaskScheduler.INSTANCE.trigger(TaskTrigger.RECORD_ON_RESUME)
            if (RecordGuideService.getInstance().isEnabled()) {
                val checker = PermissionServices.provider.checker
                val context = requireContext()
                if (checker.hasCameraPermission(context) && checker.hasAudioPermission(context)) {
                    lifecycle.addObserver(RecordGuideService.getInstance()
                        .createObserver(requireActivity(), R.string.c0z, recordViewModel().recordContext.mobParams.shootWay,
                            recordViewModel().recordContext.mobParams.enterFrom,
                            recordViewModel().recordContext.creativeInfo.creationId))
                }
            }
        }
        // The first resume writes firstResumeTime once; every later resume skips this block
        // because the value is no longer negative.
        if (firstResumeTime < 0L) {
            firstResumeTime = System.currentTimeMillis()
            LiveDataUtils.postValue(firstFrameVM().resumeTime, firstResumeTime)
            CreativeLog.d("shooting_first_frame", "RecordFragment onResume, TimeMillis=" + System.currentTimeMillis())
        }
        if (ForceOpenGateExperiment.isEnabled()) {
            val currentView = view
            if (currentView != null) {
                val rootLayout = currentView.findViewById<RecordRootLayout>(R.id.b0_)
                // The root layout may already be drawn, so its draw callback will not open the gates.
                if (rootLayout != null && rootLayout.firstDrawDoneTimeMs > 0L) {
                    CreativeLog.i("RecordFragment",
                        "onStart: layout already drawn (firstDrawDoneTimeMS=" + rootLayout.firstDrawDoneTimeMs
                            + "), force-open delay gates")
                    cameraManager().openFirstDrawGate()
                    cameraManager().openEnterAnimGate()
                }
            }
        }
    }

    /**
     * Reports the started state to the effect service, if one is present, after super.onStart.
     */
    override fun onStart() {
        CreativeLog.i("RecordFragment", "onStart")
        super.onStart()
        val effectService = EffectPanelServices.get()
        if (effectService != null) {
            effectService.onPageLifecycleChanged(this, recordViewModel().recordContext, PageStartedState.INSTANCE)
        }
    }

    /**
     * The effect pre-download is cancelled before the stopped state is reported.
     */
    override fun onStop() {
        CreativeLog.i("RecordFragment", "onStop")
        super.onStop()
        val effectService = EffectPanelServices.get()
        if (effectService != null) {
            effectService.cancelPreDownload(this)
            effectService.onPageLifecycleChanged(this, recordViewModel().recordContext, PageStoppedState.INSTANCE)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
