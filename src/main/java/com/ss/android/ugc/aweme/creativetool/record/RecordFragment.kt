/*
 * Runs the video recording screen. onCreate builds the page's RecordContext from the fragment
 * arguments, using a default for each missing one, and must run first because nearly every other
 * callback reads recordVM.recordContext. It then deletes files left by an earlier unfinished
 * draft, applies a duet or music segment and may restore video segments. onActivityCreated
 * connects the page-scoped and shared view models so that their LiveData feeds one another, most
 * of it flowing into RecordUIViewModel and ToolbarViewModel. It then adds panels in two stages
 * through initPanels, which depend on camera permission and the first-frame signal. The remaining
 * callbacks record first-frame timings, check permissions on resume, tell the prop panel service
 * about start and stop, and release the camera and session on destroy, while the public helpers
 * build tracked animations, compute bottom offsets and show the filter and music trim panels.
 */
package com.ss.android.ugc.aweme.creativetool.record

import X.AnimationHandle
import X.AnimatorHolder
import X.AnimatorStateListener
import X.AppContextHolder
import X.BottomTabConfig
import X.CameraPreloadConfig
import X.CancelAnimatorAction
import X.ComponentPreloader
import X.CreativeEventBus
import X.CreativeKeva
import X.CreativeLog
import X.CreativeMonitor
import X.CreativeTaskDispatcher
import X.DelayDownloadMusicConfig
import X.DraftFileCleaner
import X.ExecutorProvider
import X.FilterEventReporter
import X.FilterImplFactory
import X.FirstFrameDrawListener
import X.FragmentViews
import X.LiveDataExt
import X.MusicSelectListener
import X.MusicSelectService
import X.MusicTrimPanelCallback
import X.PageInfo
import X.PageStarted
import X.PageStopped
import X.PanelType
import X.PermissionCheckConfig
import X.PermissionChecker
import X.PermissionDialog
import X.PermissionManager
import X.PreloadComponent
import X.PreloadJobConfig
import X.PropPanelConfig
import X.PropPanelService
import X.PublishTitleInfoFactory
import X.RecordCameraProvider
import X.RecordEnterAnimationListener
import X.RecordExitReporter
import X.RecordInitTasks
import X.RecordScene
import X.RecordSessions
import X.ResourcePreloadJob
import X.ResourcePreloader
import X.RetakeContext
import X.ScrollDirection
import X.SettingsManager
import X.ShootEventReporter
import X.StoragePreloadJob
import X.StoragePreloadTask
import X.UIUtils
import X.VideoSegmentRestoreConfig
import X.ViewModelScope
import X._1Xf
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import com.ss.android.ugc.aweme.creativetool.common.activity.FirstFrameRootLayout
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.MusicTrimInfo
import com.ss.android.ugc.aweme.creativetool.music.MusicTrimViewModel
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.publish.tcm.PublishTcmPageFragment
import com.ss.android.ugc.aweme.creativetool.record.beauty.RecordBeautyVM
import com.ss.android.ugc.aweme.creativetool.record.camera.CameraManager
import com.ss.android.ugc.aweme.creativetool.record.duet.CreativeDuetVM
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.ss.android.ugc.aweme.creativetool.record.flash.RecordFlashVM
import com.ss.android.ugc.aweme.creativetool.record.music.RecordMusicVM
import com.ss.android.ugc.aweme.creativetool.record.prop.CreativePropVM
import com.tiktok.lite.go.R
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import recordguide.RecordGuide

/**
 * Every view model below is created lazily on first access, so the first callback that reads one
 * creates it for the scope it names.
 */
class RecordFragment : CreationFragment(R.layout.lr) {
    /**
     * Requested with ViewModelScope.Shared, like screenAdapterVM and globalVM, where the rest use
     * Page. onCreate fills its clickButtonTime, the first onResume fills its resumeTime, and its
     * firstFrameShown drives initPanels.
     */
    val firstFrameVM by lazy { provideViewModel(RecordFirstFrameViewModel::class.java, ViewModelScope.Shared) }
    val recordVM by lazy { provideViewModel(RecordViewModel::class.java, ViewModelScope.Page) }
    private val screenAdapterVM by lazy { provideViewModel(ScreenAdapterViewModel::class.java, ViewModelScope.Shared) }
    private val musicVM by lazy { provideViewModel(RecordMusicVM::class.java, ViewModelScope.Page) }
    private val toolbarVM by lazy { provideViewModel(ToolbarViewModel::class.java, ViewModelScope.Page) }
    /**
     * A plain object bound to this fragment rather than a provided view model. Its cameraEvents
     * are forwarded to recordUIVM, and buildEnterPageParams receives it.
     */
    private val cameraManager by lazy { CameraManager(this) }
    private val propVM by lazy { provideViewModel(CreativePropVM::class.java, ViewModelScope.Page) }
    private val duetVM by lazy { provideViewModel(CreativeDuetVM::class.java, ViewModelScope.Page) }
    val filterVM by lazy { provideViewModel(CreativeFilterVM::class.java, ViewModelScope.Page) }
    private val beautyVM by lazy { provideViewModel(RecordBeautyVM::class.java, ViewModelScope.Page) }
    val recordUIVM by lazy { provideViewModel(RecordUIViewModel::class.java, ViewModelScope.Page) }
    private val flashVM by lazy { provideViewModel(RecordFlashVM::class.java, ViewModelScope.Page) }
    private val musicTrimVM by lazy { provideViewModel(MusicTrimViewModel::class.java, ViewModelScope.Page) }
    private val globalVM by lazy { provideViewModel(CreativeGlobalViewModel::class.java, ViewModelScope.Shared) }
    /**
     * Written once, on the first onResume, and never reset afterwards, so resumeTime keeps the
     * first value when the page resumes again.
     */
    private var firstResumeTimeMillis: Long = -1L // -1L means not resume yet

    /**
     * While an MV-mode media replacement is in progress, back is consumed by returning true, and
     * nothing is reported.
     */
    override fun onBackPressed(): Boolean {
        if (recordVM.isMvMode() && recordVM.mvState.isReplacingMedia()) {
            return true
        }
        // True when any beauty item is selected. The filter id passed below is null when no filter
        // is selected.
        val beautySelected = beautyVM.selectedBeauty.value != null
        val filter = filterVM.selectedFilter.value as FilterItemModel?
        RecordExitReporter.report(recordVM, "exit_record_page", filter?.filterId, beautySelected)
        return (this as Any) is PublishTcmPageFragment
    }

    /**
     * Reads recordContext, so it must not be called before onCreate has run initRecordContext.
     */
    override fun createPageInfo(): PageInfo {
        val context = recordVM.recordContext
        return PageInfo("video_shoot_page", context.creativeInfo)
    }

    var filterPanelShown = false
    var panelReady = false
    var propPanelShown = false
    var lastBottomOffset = 0f
    /**
     * onDestroy compares this with SystemClock.elapsedRealtime() to decide whether to log a
     * mistaken-touch event.
     */
    var lastTouchElapsedMs = 0L
    /**
     * Makes sure the RecordLogic and RecordBtn panels are added only once, although initPanels is
     * reached from onActivityCreated, initPanelsEvent and firstFrameShown.
     */
    var logicPanelAdded = false
    /**
     * Set on the first initPanels call with show = true. The preload jobs start at that point, at
     * most once per fragment instance.
     */
    private var hasStartedFlow = false

    /**
     * Observers registered with this live until the fragment is destroyed, while those registered
     * with viewLifecycleOwner stop with the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These tasks run one after another on the calling thread, in list order, before any
        // observer below is attached.
        for (task in RecordInitTasks.tasks) {
            task.run()
        }
        recordVM.bottomButtonState.observe(this) {
            recordUIVM.onBottomButtonStateChanged(it)
        }
        // Only a true event calls initPanels(true). A false event is ignored, so this path can
        // start preloading but never hides anything.
        recordUIVM.initPanelsEvent.observe(this) {
            if (it) {
                initPanels(true)
            }
        }
        recordUIVM.filterPanelVisible.observe(this) {
            showFilterPanel(it)
        }
        recordUIVM.musicTrimPanelVisible.observe(this) {
            showMusicTrimPanel(it)
        }
        recordUIVM.recordStatus.observe(this) {
            screenAdapterVM.onRecordStatusChanged(it)
        }
        propVM.selectedProp.observe(this) {
            toolbarVM.onPropChanged(it)
        }
        duetVM.duetEnabled.observe(this) {
            toolbarVM.onDuetChanged(it)
        }
        // The value is inverted: while the prop panel is showing, the record button panel is
        // passed false, and it is passed true again once the prop panel hides.
        propVM.propPanelShowing.observe(this) {
            setPanelVisible(!it, PanelType.RecordBtn.name)
        }
        filterVM.currentFilter.observe(this) {
            toolbarVM.onFilterChanged(it)
        }
        // Record actions follow the filter panel's hide flag: hide = true disables actions and
        // hide = false enables them.
        filterVM.filterPanelState.observe(this) {
            if (it.hide) {
                recordUIVM.setActionEnabled(false)
            } else {
                recordUIVM.setActionEnabled(true)
            }
        }
        // The toolbar stays disabled for as long as recording is true.
        recordVM.recording.observe(this) {
            toolbarVM.setToolbarEnabled(!it)
        }
        // A toggle can only show a panel, never hide one. The panel key is the name of the event
        // value.
        recordUIVM.panelToggle.observe(this) {
            setPanelVisible(true, it.name)
        }
        toolbarVM.toolbarEvent.observe(this) { event ->
            recordUIVM.onToolbarEvent(event)
        }
        beautyVM.beautyEvent.observe(this) { event ->
            recordUIVM.onBeautyEvent(event)
        }
        cameraManager.cameraEvents().observe(this) { event ->
            recordUIVM.onCameraEvent(event)
        }
        flashVM.flashState.observe(this) { event ->
            toolbarVM.onFlashChanged(event)
        }
        screenAdapterVM.adapterState.observe(this) { newAdapterState ->
            recordUIVM.onScreenAdapterChanged(newAdapterState)
        }
        // These observers are registered only if PropPanelConfig is enabled at this moment. A
        // later change to the config neither adds nor removes them.
        if (PropPanelConfig.isEnabled()) {
            screenAdapterVM.propPanelExposure.observe(this) {
                propVM.onPanelExposed(it)
            }
            // A config value of 1 maps to DOWN, 2 to UP and anything else to null. Only UP
            // registers the sticker-show and prop-click reporters, so a value of 1 or 0 registers
            // neither.
            val direction = when (PropPanelConfig.scrollDirection) {
                1 -> ScrollDirection.DOWN
                2 -> ScrollDirection.UP
                else -> null
            }
            if (direction == ScrollDirection.UP) {
                propVM.stickerExposedEvent.observe(this) { event ->
                    propVM.reportStickerShow(event)
                }
                propVM.propClickEvent.observe(this) { propClickSelect ->
                    propVM.reportPropClick(propClickSelect)
                }
            }
        }
        // Unlike most observers above, this one is bound to viewLifecycleOwner. A false value
        // still calls initPanels, which can then at most add the logic panels.
        firstFrameVM.firstFrameShown.observe(viewLifecycleOwner) { isShown ->
            initPanels(isShown)
        }
        musicTrimVM.trimEvent.observe(this) { event ->
            recordVM.onMusicTrimEvent(event)
        }
        // Music list sync and music events are connected only when music sync is enabled at the
        // time this runs.
        if (recordVM.isMusicSyncEnabled()) {
            musicVM.musicList.observe(viewLifecycleOwner) { musicList ->
                musicVM.syncMusicList(musicList)
            }
            musicVM.musicEvent.observe(viewLifecycleOwner) { event ->
                recordVM.onMusicEvent(event)
            }
        }
        // If get() returns null, the safe calls skip both the effect lifecycle hookup and the
        // request-id observer.
        PropPanelService.get().let { debugService ->
            debugService?.observeEffectLifecycle(this, recordVM.recordContext)
            debugService?.propPanelModelRequestId(this)?.observe(this) { requestId ->
                recordVM.updatePropRequestId(requestId)
            }
        }
        // Posted with a null payload, after every observer above is attached.
        CreativeEventBus.get("VideoRecordStart").postEvent(null)
        // Passes the view with id a13 to recordUIVM once it exists. onCreateView looks up the same
        // id as the FirstFrameRootLayout.
        FragmentViews.doOnViewCreated(this, R.id.a13) {
            recordUIVM.onRootViewReady(it)
        }
        // The camera panel is shown before any permission check. initPanels(false) then adds the
        // logic panels without starting preloads.
        setPanelsVisible(true, *arrayOf(PanelType.RecordCamera.name))
        initPanels(false)
        // Without camera permission, the logic and record button panels are set visible, record
        // actions are disabled, and the method returns before they could be enabled again. With
        // permission, actions are enabled.
        val checker = PermissionManager.holder.checker
        if (!checker.hasCameraPermission(activity!!)) {
            setPanelVisible(true, PanelType.RecordLogic.name)
            if (PanelType.PropPanel != null && PropPanelConfig.isEnabled()) {
                setPanelVisible(true, PanelType.RecordBtn.name)
            }
            recordUIVM.setActionEnabled(false)
            return
        }
        recordUIVM.setActionEnabled(true)
    }

    /**
     * Each bundle key has its own fallback: an ExternalContext with all nine fields null,
     * AVBaseMobParams with blank strings stamped with the current time, a new CreativeInfo and
     * PublishSetting(0).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        val externalContext = bundle?.getParcelable<ExternalContext>("key_external_context")
            ?: ExternalContext(null, null, null, null, null, null, null, null, null)
        // The title info is taken from the bundle, otherwise from the duet context, otherwise from
        // the record challenge. When DelayDownloadMusicConfig is enabled, the delay-download music
        // comes from the external context and the bundle key is ignored; otherwise it comes from
        // the bundle. The retake context is cast from a serializable and is null when absent.
        recordVM.initRecordContext(
            RecordContext(
                bundle?.getParcelable("key_base_mob_params")
                    ?: AVBaseMobParams("", "", "", System.currentTimeMillis(), false, null, null, null, "", -1L, ""),
                bundle?.getParcelable("key_creation_info") ?: CreativeInfo(),
                externalContext,
                bundle?.getParcelable("key_publish_setting") ?: PublishSetting(0),
                bundle?.getParcelable<PublishTitleInfo>("key_publish_title_info")
                    ?: PublishTitleInfoFactory.fromDuet(externalContext.duetContext)
                    ?: PublishTitleInfoFactory.fromChallenge(externalContext.recordChallenge),
                bundle?.getSerializable("key_retake_context") as RetakeContext?,
                if (DelayDownloadMusicConfig.isEnabled()) externalContext.delayDownloadMusic
                else bundle?.getParcelable("key_delay_download_music"),
                bundle?.getParcelable("key_record_monitor")
            )
        )
        // This is the caller's timeMs, or, when no mob params were passed, the
        // System.currentTimeMillis() taken while building the defaults above.
        LiveDataExt.safeSet(firstFrameVM.clickButtonTime, recordVM.recordContext.mobParams.timeMs)
        CreativeLog.d(
            "shooting_first_frame", "RecordFragment initData, clickButtonTimeMillis=${recordVM.recordContext.mobParams.timeMs}"
        )
        // Null when the external context has no effect.
        recordVM.recordContext.creativeInfo.fromPropId = externalContext.effect?.effectId
        val lastNeedDeleteId = "key_last_need_delete_draft_id"
        // Holds the creation id that the last non-edit session stored under this key, or an empty
        // string once that id has been cleared.
        val lastNeedDeleteDraftId = CreativeKeva.repo.getString(lastNeedDeleteId, "")
        val currentDeleteDraftId = recordVM.recordContext.creativeInfo.creationId
        CreativeLog.d(
            "RecordFragment",
            "Delete uselessFile, lastNeedDeleteDraftId: $lastNeedDeleteDraftId, currentDeleteDraftId: $currentDeleteDraftId"
        )
        // For example, if "A" is stored and the current id is "B", A's files are deleted through
        // the Callable and the key is cleared. If the same draft is reopened the ids match and
        // nothing is deleted.
        if (lastNeedDeleteDraftId != currentDeleteDraftId) {
            val draftId = lastNeedDeleteDraftId ?: ""
            if (draftId.isNotEmpty()) {
                _1Xf.LBL(Callable {
                    DraftFileCleaner.deleteDraftFiles(draftId)
                })
                // Cleared on this thread straight after the deletion is handed off, without
                // waiting for it to finish.
                CreativeKeva.repo.storeString(lastNeedDeleteId, "")
            }
        }

        //记录当前正在创作的未完成的草稿id
        if (!recordVM.isEditMode()) {
            // A later session with a different creation id will delete this draft's files, unless
            // the key is overwritten or cleared first.
            CreativeKeva.repo.storeString(lastNeedDeleteId, recordVM.recordContext.creativeInfo.creationId)
        } else {
            //编辑模式恢复编辑状态各自的锚点信息
            val context = recordVM.recordContext
            val first = context.creativeInfo.createAnchorInfo
            val second = context.creativeInfo.currentPropFrom
            // The two lists are paired by index up to the longer length, with null filling in for
            // the shorter list. For example, sizes 3 and 1 give (a0,b0), (a1,null), (a2,null). Two
            // null lists add no pairs.
            val max = (first?.size ?: 0).coerceAtLeast(second?.size ?: 0)
            for (i in 0 until max) {
                val p1 = first?.getOrNull(i)
                val p2 = second?.getOrNull(i)
                recordVM.anchorPropPairs += Pair(p1, p2)
            }
        }
        // For a duet, the segment is built from the duet video's local path and length, with an
        // AVMusic whose strings are empty and whose numbers and trim values are zero. It is
        // applied with false.
        if (recordVM.isDuet()) {
            val duet = recordVM.recordContext.externalContext.duetContext.duet
            recordVM.applyMusicSegment(
                MusicSegmentInfo(
                    duet.videoLocalPath,
                    AVMusic(
                        "", "", "", "", 0L, 0L, "", "", "", 0L, 0L, MusicTrimInfo(0, 0, 0), "", 0, "", null,
                        false, false, false
                    ),
                    duet.videoLength.toLong(),
                    null,
                    false
                ),
                false
            )
        } else {
            // Outside edit mode, a music id is built from the segment and the retake flag, and it
            // is written into a copy of creativeInfo rather than by changing the current one.
            val musicSegmentInfo = externalContext.musicSegmentInfo
            val task = if (musicSegmentInfo != null) {
                if (!recordVM.isEditMode()) {
                    val musicId = musicVM.buildMusicId(musicSegmentInfo, recordVM.recordContext.isRetake())
                    recordVM.recordContext.creativeInfo = recordVM.recordContext.creativeInfo.copy(musicId = musicId)
                }
                // When realDuration is known, the segment goes straight to _1Xf.LFFL. Otherwise a
                // Callable returning it is handed to _1Xf.LB on the io executor. With no segment,
                // _1Xf.LFF is used.
                if (musicSegmentInfo.realDuration != null) {
                    _1Xf.LFFL(musicSegmentInfo)
                } else {
                    _1Xf.LB(Callable {
                        musicSegmentInfo
                    }, ExecutorProvider.io(), null)
                }
            } else {
                _1Xf.LFF
            }
            // The continuation applies musicSegmentInfo, which may be null when no segment was
            // passed, and returns null.
            task.LCC({
                recordVM.applyMusicSegment(musicSegmentInfo, false)
                null
            }, _1Xf.LF, null)
        }
        // Drafts, and edit sessions that already hold segments, restore them through recordVM.
        // Otherwise, segments passed in the external context are set and the video tab is updated
        // with false. If neither applies, nothing changes.
        if (VideoSegmentRestoreConfig.isEnabled()) {
            if (recordVM.isFromDraft() || (recordVM.isEditMode() && recordVM.hasVideoSegments())) {
                recordVM.restoreVideoSegments()
            } else {
                externalContext.videoSegments?.let {
                    recordVM.videoSegments.setValue(it)
                    recordVM.updateVideoTab(recordVM.recordContext.creativeInfo.videoTab, false)
                }
            }
        }
        // Any pending global action is cleared when the record page is entered.
        globalVM.pendingAction.setValue(null)
        HomePageServiceImpl.getInstance()?.onEnterRecordPage()
        // The parameter lambda captures the view model, camera manager and flash model that have
        // already been resolved.
        val recordViewModel = recordVM
        val camera = cameraManager
        val flash = flashVM
        CreativeMonitor.logEvent("enter_video_shoot_page") {
            recordViewModel.buildEnterPageParams(camera, flash)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        CreativeLog.d(
            "shooting_first_frame",
            "RecordFragment,onCreateAnimation, transit=$transit, enter=$enter, nextAnim=$nextAnim"
        )
        // For enter transitions, the superclass animation is used if there is one. Otherwise
        // nextAnim is loaded, with R.anim.aj when nextAnim is 0, and onCreateAnimation returns
        // null if loading gives null. Whichever animation results gets a
        // RecordEnterAnimationListener. Exit transitions pass through unchanged.
        return if (enter) {
            (super.onCreateAnimation(transit, enter, nextAnim) ?: run {
                val anim = if (nextAnim == 0) R.anim.aj else nextAnim
                val tempAnimation = AnimationUtils.loadAnimation(context, anim)
                CreativeLog.d("shooting_first_frame", "RecordFragment,onCreateAnimation, loadAnimation manually")
                tempAnimation ?: return null
            }).apply {
                CreativeLog.d("shooting_first_frame", "RecordFragment,onCreateAnimation, setAnimationListener")
                this.setAnimationListener(RecordEnterAnimationListener(this@RecordFragment))
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    /**
     * Null until onCreateView. After that, its visibility follows the root's hasFirstFrame flag
     * each time firstFrameCallback runs.
     */
    var panelContainer: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if the superclass returns no view.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        val recordFragmentRoot = view.findViewById<FirstFrameRootLayout>(R.id.a13)
        panelContainer = view.findViewById(R.id.b63)
        // shared with the draw listener, -1L until the first draw
        val drawTime = Ref.LongRef()
        drawTime.element = -1L
        // Both hooks are attached only if the layout contains a FirstFrameRootLayout with id a13;
        // otherwise no draw listener is registered.
        recordFragmentRoot?.let { root ->
            root.viewTreeObserver?.addOnDrawListener(FirstFrameDrawListener(drawTime, this, root))
            root.firstFrameCallback = Runnable {
                // The panel container is VISIBLE once a first frame exists and GONE otherwise, so
                // panels stay hidden until the first frame.
                if (root.hasFirstFrame) {
                    panelContainer?.visibility = View.VISIBLE
                } else {
                    panelContainer?.visibility = View.GONE
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        CreativeLog.i("RecordFragment", "onDestroy")
        // The camera is released here only when the camera_open_opt setting is true or a non-zero
        // preload release delay is configured.
        if (SettingsManager.getInstance().getBooleanValue(true, false, "camera_open_opt")
            || CameraPreloadConfig.releaseDelay != 0L
        ) {
            RecordCameraProvider.of(this).releaseCamera()
        }
        // The session is keyed by creation id, so a record session with the same id is removed as
        // well.
        RecordSessions.sessions.remove(recordVM.recordContext.creativeInfo.creationId)
        // For example, a last touch at 10,000 ms and destruction at 11,500 ms gives 1,500 < 2000,
        // so the event is logged. Destruction at 12,000 ms gives exactly 2000 and logs nothing.
        if ((SystemClock.elapsedRealtime() - lastTouchElapsedMs) < 2000L) {
            val context = recordVM.recordContext
            CreativeMonitor.logEvent("touch_scene_by_mistake") {
                context.buildMistakeTouchParams()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Unless the check is skipped, a missing camera, audio or storage permission shows the
        // dialog on every resume. Its first action opens settings and its second finishes the
        // activity.
        if (!PermissionCheckConfig.skipCheck()) {
            val activity = requireActivity()
            val holder = PermissionManager.holder
            val hasCamera = holder.checker.hasCameraPermission(activity)
            val hasAudio = holder.checker.hasAudioPermission(activity)
            val hasStorage = holder.checker.hasStoragePermission(activity)
            if (!hasCamera || !hasAudio || !hasStorage) {
                PermissionDialog.show(
                    requireContext(),
                    R.string.px,
                    { PermissionDialog.openSettings(requireActivity()) },
                    { requireActivity().finish() }
                )
            }
        }
        // Both scene dispatch and the guide need the fragment to be user-visible and not hidden.
        // The guide also needs camera and audio permission, and a new observer is added on each
        // resume that qualifies.
        if (userVisibleHint && !isHidden) {
            CreativeTaskDispatcher.onScene(RecordScene.RECORD_ON_RESUME)
            if (RecordGuide.getInstance().isEnabled()) {
                val checker = PermissionManager.holder.checker
                val context = requireContext()
                if (checker.hasCameraPermission(context) && checker.hasAudioPermission(context)) {
                    lifecycle.addObserver(
                        RecordGuide.getInstance().createGuideObserver(
                            requireActivity(),
                            R.string.aq5,
                            recordVM.recordContext.mobParams.shootWay,
                            recordVM.recordContext.mobParams.enterFrom,
                            recordVM.recordContext.creativeInfo.creationId
                        )
                    )
                }
            }
        }
        // Runs only on the first resume. It fills resumeTime for the first-frame timing that
        // started with clickButtonTime.
        if (firstResumeTimeMillis < 0L) {
            firstResumeTimeMillis = System.currentTimeMillis()
            LiveDataExt.safeSet(firstFrameVM.resumeTime, firstResumeTimeMillis)
            CreativeLog.d(
                "shooting_first_frame",
                "RecordFragment onResume, TimeMillis=${System.currentTimeMillis()}"
            )
        }
    }

    override fun onStart() {
        CreativeLog.i("RecordFragment", "onStart")
        super.onStart()
        // The superclass onStart runs first, then the prop panel service hears PageStarted.
        // Nothing happens when the service is null.
        PropPanelService.get()?.onPageLifecycleChanged(this, recordVM.recordContext, PageStarted)
    }

    override fun onStop() {
        CreativeLog.i("RecordFragment", "onStop")
        super.onStop()
        // Pending pre-downloads are cancelled before PageStopped is reported.
        PropPanelService.get().let { debugService ->
            debugService?.cancelPreDownload(this)
            debugService?.onPageLifecycleChanged(this, recordVM.recordContext, PageStopped)
        }
    }
    /**
     * Receives the handle of every AnimatorSet that createAnimationSet builds.
     */
    private val animatorHolder = AnimatorHolder()

    /**
     * Runs translationY, scaleX and scaleY together over durationMs, with the same scale on both
     * axes. The set is returned without being started. For example, fromY 0, toY -120 and scale 1
     * to 0.8 over 200 ms moves the view up 120 px while it shrinks.
     */
    fun createAnimationSet(
        name: String,
        view: View,
        fromY: Float,
        toY: Float,
        fromScale: Float,
        toScale: Float,
        durationMs: Long,
        onAnimationStart: (() -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null
    ): AnimatorSet {
        CreativeLog.d(
            "RecordFragment",
            "createAnimationSet, name: $name, fromY: $fromY, toY: $toY, fromScale: $fromScale, toScale: $toScale, durationMs: $durationMs"
        )
        val translationAnimator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY)
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale)
        val set = AnimatorSet()
        set.playTogether(translationAnimator, scaleXAnimator, scaleYAnimator)
        set.setDuration(durationMs)
        val handle = AnimationHandle()
        // The listener and the cancel action share one handle, and the cancel action also holds
        // the set.
        set.addListener(AnimatorStateListener(onAnimationStart, onAnimationEnd, this, handle))
        handle.setCancelAction(CancelAnimatorAction(this, handle, set))
        animatorHolder.handles.add(handle)
        return set
    }

    /**
     * Returns null when the view's layout params are not MarginLayoutParams. Any direction other
     * than DOWN takes the second formula.
     */
    fun calculateBottomOffset(view: View, dir: ScrollDirection): Float? {
        var result: Float? = null
        if (dir == ScrollDirection.DOWN) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.let {
                    result = run {
                        val resources = requireContext().resources
                        val keyLineResource = resources.getDimension(R.dimen.ls)
                        val bottomMargin = it.bottomMargin
                        // For example, with a key line of 80 px, a bottom margin of 40 and 60 dp
                        // equal to 180 px: 40 + 40 − 180 = −100.
                        keyLineResource / 2 + bottomMargin - UIUtils.dp2px(60)
                    }
                }
            }
        } else {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.let {
                    result = run {
                        val resources = requireContext().resources
                        // Computes 0.34 × key line + 6 dp + the tab dimension (lp or lq, depending
                        // on BottomTabConfig) + lr − (half the key line + bottom margin).
                        val keyLineResource = resources.getDimension(R.dimen.ls)
                        (keyLineResource * 0.68f / 2) + UIUtils.dp2px(6) +
                                resources.getDimension(if (BottomTabConfig.isEnabled()) R.dimen.lp else R.dimen.lq) +
                                resources.getDimension(R.dimen.lr) - (keyLineResource / 2 + it.bottomMargin)
                    }
                }
            }
        }
        return result
    }

    fun reportShootEvent(behavior: String, eventType: String) {
        // The current music may be null. The last three arguments are passed as null.
        ShootEventReporter.report(
            recordVM.currentMusic(), recordVM.recordContext.creativeInfo,
            recordVM.recordContext.mobParams, "video_shoot_page", behavior, eventType, null, null, null
        )
    }
    /**
     * One listener instance is reused for every music selection.
     */
    private val musicSelectListener = MusicSelectListener(this)
    fun openMusicSelector() {
        // maxDuration() is converted with toInt(), so any fractional part is dropped.
        MusicSelectService.impl.selectMusic(
            this,
            recordVM.selectedMusicId(),
            recordVM.maxDuration().toInt(),
            musicSelectListener
        )
    }
    /**
     * The first call adds the logic panels, whatever show is. The first call with show = true
     * starts preloading.
     */
    fun initPanels(show: Boolean) {
        if (!logicPanelAdded) {
            logicPanelAdded = true
            setPanelVisible(true, PanelType.RecordLogic.name)
            if (PanelType.PropPanel != null && PropPanelConfig.isEnabled()) {
                setPanelVisible(true, PanelType.RecordBtn.name)
            }
            val actionEnable = PermissionManager.holder.checker.hasCameraPermission(activity!!)
            if (!actionEnable) {
                recordUIVM.setActionEnabled(false)
            }
        }
        if (!hasStartedFlow && show) {
            hasStartedFlow = true
            // With PreloadJobConfig enabled, the jobs go through CreativeTaskDispatcher; otherwise
            // the storage task runs on the io executor and resources preload directly. In both
            // branches the storage preload needs storage permission and the resource preload does
            // not.
            if (PreloadJobConfig.isEnabled()) {
                if (PermissionChecker.DEFAULT.hasStoragePermission(AppContextHolder.context)) {
                    CreativeTaskDispatcher.dispatch(StoragePreloadJob())
                }
                CreativeTaskDispatcher.dispatch(ResourcePreloadJob())
            } else {
                if (PermissionChecker.DEFAULT.hasStoragePermission(AppContextHolder.context)) {
                    _1Xf.LB(StoragePreloadTask, ExecutorProvider.io(), null)
                }
                ResourcePreloader.preload()
            }
        }
    }
    fun showFilterPanel(show: Boolean) {
        // Returns before any change when no factory is available, so panel visibility stays as it
        // was.
        val factory = FilterImplFactory.get() ?: return
        ComponentPreloader.preload(PreloadComponent.RecordFilterPanel)
        filterVM.enterFrom = "record"
        // The filter view model receives the entry source, creative info and mob params before the
        // panel fragments are requested.
        filterVM.creativeInfo = recordVM.recordContext.creativeInfo
        filterVM.mobParams = recordVM.recordContext.mobParams
        // Both fragments are requested on every call, even when show is false, and each one's
        // callback hides the FilterPanel.
        panelHost().showPanelFragment(factory.provideFilterFragment()) {
            setPanelVisible(false, PanelType.FilterPanel.name)
        }
        panelHost().showPanelFragment(factory.provideFilterBoxFragment()) {
            setPanelVisible(false, PanelType.FilterPanel.name)
        }
        setPanelVisible(show, PanelType.FilterPanel.name)
        if (show) {
            FilterEventReporter.reportPanelShow(
                recordVM.recordContext.creativeInfo, recordVM.recordContext.mobParams,
                "video_shoot_page", null
            )
        }
    }
    fun showMusicTrimPanel(show: Boolean) {
        val music = recordVM.currentMusic()
        // Showing with no current music does nothing. Hiding goes ahead even when music is null.
        if (show && music == null) {
            return
        }
        // The RecordMusicTrim state is set to false before the dismiss callback receives show and
        // the music.
        recordUIVM.setPanelState(false, PanelType.RecordMusicTrim)
        panelHost().dismissPanel(MusicTrimPanelCallback(show, music, this))
    }
}
