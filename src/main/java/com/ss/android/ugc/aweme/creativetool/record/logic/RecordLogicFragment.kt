/*
 * Runs the camera recording page. Once the activity exists, it binds the page's views, wires up
 * click, touch and gesture handling, and observes a set of lazily created view models for
 * duration, progress, camera, speed, countdown and install state. A finished recording goes
 * through endRecord. That method either passes segments and extracted frames back to a result
 * callback or builds an EditContext from the record view model and opens the edit page. Back
 * presses go to showExitConfirm, which chooses between a draft dialog, an action popup anchored to
 * the close button and a plain three-button dialog. Prop, speed and filter entry points fall back
 * to startDownloading when their service cannot be found, and that method starts a dynamic feature
 * install and remembers which feature asked for it.
 */
package com.ss.android.ugc.aweme.creativetool.record.logic

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import callbacks.FragmentCallables
import callbacks.FragmentClickListeners
import callbacks.FragmentRunnables
import callbacks.RecordObservers
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.CreativeGlobalViewModel
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewConfig
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo
import com.ss.android.ugc.aweme.creativetool.common.model.FrameItemInfo
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.edit.EditContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext
import com.ss.android.ugc.aweme.creativetool.prop.PropContext
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.ugc.aweme.creativetool.record.RecordUIViewModel
import com.ss.android.ugc.aweme.creativetool.record.RecordViewModel
import com.ss.android.ugc.aweme.creativetool.record.beauty.RecordBeautyVM
import com.ss.android.ugc.aweme.creativetool.record.camera.CameraManager
import com.ss.android.ugc.aweme.creativetool.record.camera.frame.extraction.RecordCameraFrameExtractorVM
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.ss.android.ugc.aweme.creativetool.record.render.RecordBundleInstallVM
import com.ss.android.ugc.aweme.creativetool.record.speed.RecordSpeedVM
import com.ss.android.ugc.aweme.creativetool.record.tab.RecordTabViewModel
import com.ss.android.ugc.aweme.creativetool.record.widget.progress.RecordProgressVM
import com.tiktok.lite.go.R
import common.ActionPopup
import common.ActionPopupBuilder
import common.AlbumViewsPreInflateTask
import common.AppHost
import common.BeautyConfigs
import common.BeautyServiceProvider
import common.ClickActions
import common.ContentSources
import common.CreationPage
import common.CreativeLog
import common.CreativeModule
import common.DialogBuilder
import common.DimenUtils
import common.Dimens
import common.DownloadFeature
import common.DownloadWidgets
import common.DraftDialogCancelListener
import common.DraftDialogConfirmListener
import common.DynamicFeatures
import common.EditViewsPreInflateTask
import common.EventHolder
import common.EventParams
import common.ExitDialogNegativeListener
import common.ExitDialogNeutralListener
import common.ExitDialogPositiveListener
import common.ExitPopupSettings
import common.FeatureDownloadMob
import common.FeatureInstallProgress
import common.FeatureInstallState
import common.FilterServiceProvider
import common.FlashBackStorage
import common.GestureLayer
import common.GestureListenerEntry
import common.GestureSettings
import common.IconButtonView
import common.InstallMobObserver
import common.InstallMode
import common.InstallRequest
import common.LifecycleLaunchers
import common.Locales
import common.MobEvents
import common.MobParamsFiller
import common.ModuleLog
import common.PopupDismissListener
import common.PopupMenuItem
import common.PreInflateSettings
import common.PreInflateTasks
import common.PropIds
import common.PropServiceProvider
import common.PropViewsPreInflateTask
import common.PublishPreloadSettings
import common.PublishViewsPreInflateTask
import common.RecordActions
import common.RecordButtonStateUpdate
import common.RecordButtonTouchListener
import common.RecordButtonView
import common.RecordCallbacks
import common.RecordClickListener
import common.RecordContinuation
import common.RecordGestureListener
import common.RecordResult
import common.RecordSettings
import common.RecordUiVisibilityUpdate
import common.RecordViewsPreInflateTask
import common.RecordWidgets
import common.ScopedViewModelProviders
import common.SegmentUtils
import common.ServiceLookup
import common.ServiceManagers
import common.SharedInitializers
import common.SpeedMob
import common.SpeedOption
import common.SpeedPanelState
import common.SpeedPanelUpdate
import common.SpeedService
import common.TaskExecutors
import common.TaskRegistry
import common.Tasks
import common.ThreadPools
import common.TipsServiceProvider
import common.TitleInfos
import common.Toasts
import common.TouchDelegates
import common.ViewModelScope
import common.WidgetFactories
import common.WidgetRegistry
import java.util.Collections
import kotlin.math.roundToInt

/**
 * Recording page fragment. The lateinit views below are bound in onActivityCreated, so touching
 * them before that call, or after it bailed out because the record view model was not ready,
 * throws UninitializedPropertyAccessException.
 */
class RecordLogicFragment : CreationFragment(R.layout.lv) {

    /**
     * Close button. It gets an enlarged touch area and serves as the anchor for the exit popup.
     */
    lateinit var closeButton: IconButtonView

    /**
     * Wraps the record button. It receives the touch and click listeners, and its alpha is dimmed
     * to 0.15 while a feature download is pending.
     */
    lateinit var recordButtonContainer: View

    lateinit var hintText: TextView

    lateinit var sideButton: View

    /**
     * The button view itself. The container's touch listener is handed this view.
     */
    lateinit var recordButton: RecordButtonView

    lateinit var nextButton: View

    /**
     * Shows the elapsed time as mm:ss. It is hidden by updateDurationText when nothing is recorded
     * and recording is not running.
     */
    lateinit var durationText: TextView

    lateinit var overlayContainer: FrameLayout

    lateinit var toolbarContainer: FrameLayout

    lateinit var bottomContainer: FrameLayout

    lateinit var sidePanelContainer: FrameLayout

    /**
     * Created in onActivityCreated just before initEffectComponents. It is nullable because
     * initEffectComponents skips gesture, render-view and filter-indicator setup when it is null.
     */
    var gestureLayer: GestureLayer? = null

    lateinit var panelDivider: View

    lateinit var tabContainer: FrameLayout

    /**
     * Gate for endRecord, which only does work while this is true and clears it first. The one
     * path that sets it back to true is when the recorder has no output media yet, so a later call
     * can try again.
     */
    var endRecordFlag = false

    /**
     * Last state passed to showSpeedUI. A repeat call with the same state returns early, so the
     * speed widget is not attached and updated twice.
     */
    var speedPanelState: SpeedPanelState? = null

    /**
     * Exit popup currently shown, if any. While it is set, showExitConfirm dismisses it instead of
     * building a second popup.
     */
    var exitPopup: ActionPopup? = null

    /**
     * Set once a prop service is found in initEffectComponents, so later calls do not register the
     * prop observers again. It stays false when no prop service exists, and then the rest of
     * initEffectComponents runs again on each call.
     */
    var propInitialized = false

    /**
     * Shared-scope view models start here. Each lazy resolves its view model on first read of
     * value, and callers cast the result to the concrete type they expect.
     */
    val screenAdapterViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Shared, 195))

    val creativeGlobalViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Shared, 196))

    val sharedStateViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Shared, 197))

    /**
     * Page-scoped view models follow. recordViewModel() reads this one and is used by almost every
     * method, so it must resolve before any of them run.
     */
    val recordViewModelLazy = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 203))

    /**
     * Resolved lazily through RecordActions. endRecord casts it to CameraManager to read the
     * camera facing.
     */
    val cameraManager = lazy(RecordActions(this, 130))

    val recordUIViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 191))

    val toolbarViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 192))

    val recordProgressVM = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 193))

    val pageStateViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 194))

    val filterVMLazy = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 198))

    val pageExtraViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 199))

    val beautyVM = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 200))

    val speedVMLazy = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 201))

    val pageAuxViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 202))

    val frameExtractorVM = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 204))

    val recordTabViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 205))

    val bundleInstallVM = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 206))

    val pageToolbarViewModel = lazy(ScopedViewModelProviders(this, ViewModelScope.Page, 190))

    // Horizontal offset of the exit popup relative to the close button
    val popupOffset = DimenUtils.dpToPx(12.0f, AppHost.context).toInt()

    /**
     * Callback objects built once with this fragment, so the same instances are reused rather than
     * recreated on each use.
     */
    val primaryRecordCallback = RecordCallbacks(this, 42)

    val secondaryRecordCallback = RecordCallbacks(this, 41)

    val eventHolder = EventHolder()

    /**
     * Held as a field and reused as the action of the "save draft" item each time the exit popup
     * is built.
     */
    val saveDraftAction = RecordActions(this, 131)

    /**
     * Lazily created TaskRegistry. onDestroyView cancels every entry in it when the new toolbar is
     * enabled.
     */
    val timerRegistry = lazy(SharedInitializers.instance(165))

    /**
     * Feature whose download was started most recently. It keeps PROP until startDownloading
     * launches a fresh install for another feature.
     */
    var pendingDownloadFeature = DownloadFeature.PROP

    /**
     * Single observer instance, so every startDownloading call attaches the same object to the
     * installer's install state with this fragment as lifecycle owner.
     */
    val downloadStateObserver = RecordObservers(this, 93)

    /**
     * Dims or restores the record button while a feature install is pending. It does nothing when
     * the fragment is inactive or when dimming is turned off in FeatureInstallState. After setting
     * alpha it forwards the same flag to the record widgets once the widget host is ready.
     */
    fun updateRecordButtonAlpha(enabled: Boolean) {
        if (!isActive()) {
            return
        }
        if (!FeatureInstallState.dimRecordButton) {
            return
        }
        recordButtonContainer.alpha = if (enabled) 1.0f else 0.15f
        widgetHost().whenReady(RecordButtonStateUpdate(this, enabled))
    }

    fun updateDurationText(durationMs: Long) {
        // Hides the text only when there is no positive duration and recording is not running. At
        // the very start of a recording it therefore shows 00:00 instead of disappearing.
        if (durationMs <= 0L && !recordViewModel().recorder.isRecording()) {
            durationText.visibility = View.GONE
            return
        }
        durationText.visibility = View.VISIBLE
        // 100 ms is added before integer division, so a value within 100 ms of the next second
        // rounds up. For example, 59950 becomes 60050 / 1000 = 60, which is 0 seconds and 1
        // minute, giving "01:00". 1850 becomes 1950 / 1000 = 1, giving "00:01".
        val totalSeconds = ((durationMs + 100) / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds - seconds) / 60
        val text = String.format(Locales.current(), "%02d", minutes) + ":" +
            String.format(Locales.current(), "%02d", seconds)
        durationText.text = text
    }

    /**
     * Returning true consumes the back press. The order matters. A page that is not ready falls
     * through to default handling. A running recording swallows the press so it cannot be
     * interrupted. Recorded segments open the exit confirmation. Only an empty page logs the exit
     * event and lets default back handling close it.
     */
    override fun handleBackPressed(): Boolean {
        if (!recordViewModel().isReady()) {
            return false
        }
        if (recordViewModel().recorder.isRecording()) {
            return true
        }
        if (recordViewModel().recorder.segmentCount() > 0) {
            showExitConfirm()
            return true
        }
        mobExitShoot(false)
        return false
    }

    override fun pageType(): CreationPage {
        return CreationPage.Record
    }

    /**
     * Hidden for result requests and full-screen mode. Otherwise the setting check amounts to
     * "mode is neither 3 nor 4". For example, mode 0 or 2 shows the tab, and mode 3 or 4 hides it.
     */
    fun shouldShowBottomTab(): Boolean {
        return !recordViewModel().isRecordForResult() && !recordViewModel().isFullScreenMode() &&
            (RecordSettings.bottomTabMode() == 0 ||
                RecordSettings.bottomTabMode() != 3 && RecordSettings.bottomTabMode() != 4)
    }

    /**
     * Finishes a recording and hands it on. It only runs when endRecordFlag is set, and it clears
     * the flag first so a second trigger does nothing. A result request returns segments and
     * frames to its caller. A normal recording of at least 1000 duration units opens the edit
     * page. A shorter one shows a toast and may discard its segments.
     */
    fun endRecord() {
        CreativeLog.i(
            "RecordLogicFragment",
            "endRecord, recordStage: " + recordViewModel().recordStage.currentValue() + ", endRecordFlag: " +
                endRecordFlag + ", outputMediaInfoSize: " + recordViewModel().recorder.outputMediaInfos().size
        )
        if (!endRecordFlag) {
            return
        }
        endRecordFlag = false
        if (recordViewModel().isRecordForResult()) {
            // The result path requires minDuration. When the recording is shorter, it toasts and
            // returns with the flag already cleared, so another end event is needed to retry.
            if (recordViewModel().recorder.duration < recordViewModel().minDuration()) {
                Toasts.make(activity, R.string.ap1).show()
                return
            }
            // Takes a snapshot of the extracted frames at this moment for the result callback. The
            // edit path below reads the live frame info instead and deep-copies its frames.
            val frameInfo = (frameExtractorVM.value as RecordCameraFrameExtractorVM).extractFrameInfo().snapshot()
            val request = recordViewModel().recordContext.resultRequest
            if (request != null) {
                val callback = request.callback
                if (callback != null) {
                    // requestCode is read again through recordContext rather than from the request
                    // checked above, which works because both refer to resultRequest. The page
                    // exits even when no request or callback is present.
                    val requestCode = recordViewModel().recordContext.resultRequest.requestCode
                    val segments = recordViewModel().videoSegments()
                    callback.invoke(RecordResult(requestCode, segments, frameInfo))
                }
            }
            (recordUIViewModel.value as RecordUIViewModel).exitRecordPage()
        } else if (recordViewModel().recorder.duration >= 1000L) {
            // An edit page needs recorder output. Without it, the flag is restored and the method
            // returns, so a later endRecord call can proceed once output exists.
            if (recordViewModel().recorder.outputMediaInfos().isEmpty()) {
                CreativeLog.e("RecordLogicFragment", "Output media info is empty")
                endRecordFlag = true
                return
            }
            val filterContext: FilterContext?
            if (filterVM().currentFilter.currentValue() != null) {
                // Only the currently selected filter goes into the FilterContext, and none at all
                // when no filter is selected.
                val model = filterVM().currentFilter.currentValue() as FilterItemModel
                // This writes to the model object that currentFilter holds, not to a copy.
                model.from = 0
                filterContext = FilterContext(arrayListOf(model))
            } else {
                filterContext = null
            }
            val activity = activity
            if (activity != null) {
                val router = AppHost.services.editRouter
                val model = recordViewModel()
                val camera = cameraManager.value as CameraManager
                val frameInfo = (frameExtractorVM.value as RecordCameraFrameExtractorVM).extractFrameInfo()
                val musicSegment = model.musicSegment()
                val clippedMusic: MusicSegmentInfo?
                if (musicSegment != null) {
                    // The music is deep-copied so clipping does not change the view model's
                    // segment. The clip covers the recorded length from the music's start point.
                    // For example, start 5000 with recorder duration 12000 gives a clip of 5000 to
                    // 17000.
                    clippedMusic = musicSegment.deepCopy()
                    val start = clippedMusic.startTime()
                    val end = clippedMusic.startTime() + model.recorder.duration
                    clippedMusic.setClipInfo(SegmentClipInfo(start, end, 1.0f, 1.0f, 0))
                } else {
                    clippedMusic = null
                }
                // Each frame list is copied item by item, so the edit page gets FrameItemInfo
                // objects that are separate from the extractor's.
                val frames = HashMap<Int, ArrayList<FrameItemInfo>>()
                if (frameInfo != null) {
                    for ((key, value) in frameInfo.frames) {
                        frames[key] = ArrayList(value.map { FrameItemInfo.copyOf(it) })
                    }
                }
                // propAnchors holds nullable pairs. Only pairs with a non-null second element
                // count as used props, and they feed the title info merged below.
                val usedProps = model.propAnchors
                    .filter { it?.second != null }
                    .mapNotNull { it?.second }
                var titleInfo = model.recordContext.titleInfo
                val propTitleInfo = TitleInfos.fromProps(PropContext(usedProps))
                if (propTitleInfo != null) {
                    titleInfo = TitleInfos.merge(titleInfo, propTitleInfo)
                }
                // Compares the summed segment durations against minDuration. The result feeds
                // canEdit further down.
                val reachedMinDuration = model.minDuration() <= SegmentUtils.totalDuration(model.videoSegments())
                val creativeInfo = model.recordContext.creativeInfo
                val cameraFacing = camera.cameraFacing()
                // The max duration is passed on only when the view model says one was set, and
                // null otherwise.
                val maxDuration: Int? = if (model.isMaxDurationSet) model.maxDuration() else null
                val propList = model.propAnchors.map { it?.second }.filterNotNull()
                val noMusic = model.musicSegment() == null
                val anchorList = model.propAnchors.map { it?.first }.filterNotNull()
                val fromDraft = model.isFromDraft()
                val draftId = model.draftId()
                val newCreativeInfo = CreativeInfo.copyOf(
                    creativeInfo, null, 1, null, cameraFacing, maxDuration, noMusic, null, false, anchorList,
                    propList, false, false, fromDraft, draftId, 4111557
                )
                // The mob params are copied with the shoot page name and the current wall-clock
                // time, so edit-page events carry their origin.
                val mobParams = AVBaseMobParams.copyOf(
                    model.recordContext.mobParams, "video_shoot_page",
                    System.currentTimeMillis(), null, null, 0L, 2037
                )
                val segments = model.videoSegments()
                val width = (model.recorder.videoSize().first as Number).toInt()
                val height = (model.recorder.videoSize().second as Number).toInt()
                val previewConfig = EditPreviewConfig(1, width, height, false)
                // Sums each segment's clip duration as an Int. For example, clips of 2000, 3500
                // and 1500 give 7000, and the clip info below spans 0 to 7000.
                var totalDuration = 0
                for (segment in segments) {
                    totalDuration += segment.clipDuration().toInt()
                }
                val clipInfo = SegmentClipInfo(0L, totalDuration.toLong(), 1.0f, 1.0f, 0)
                val audioParam = AudioRecorderParam()
                val previewInfo = EditPreviewInfo(segments, previewConfig, clippedMusic, clipInfo, null, audioParam, null, null)
                val externalContext = model.recordContext.externalContext
                // The duet settings and prop context are written into the record context's own
                // externalContext object, which is then passed to the edit page.
                if (externalContext.duetContext != null) {
                    externalContext.duetContext.switch_ = model.duetSwitch
                    externalContext.duetContext.layout = model.duetLayout
                    externalContext.duetContext.enableMic = model.duetMicEnabled.currentValue() as Boolean?
                }
                externalContext.propContext = PropContext(
                    model.propAnchors
                        .filter { it?.second != null }
                        .mapNotNull { it?.second }
                )
                val permission = model.recordContext.publishSetting.permission
                val setting = PublishSetting(permission)
                setting.enableMarketplace = model.recordContext.publishSetting.enableMarketplace
                setting.allowMarketplace = model.recordContext.publishSetting.allowMarketplace
                val frameInfoCopy = if (frameInfo != null) ExtractFrameInfo.withFrames(frameInfo, frames) else null
                // Editing is allowed when there is no duration limit, when the limit is ignored,
                // or when the minimum is reached. For example, a limited, non-ignoring recording
                // below minimum gives false.
                val canEdit = !model.hasDurationLimit() || model.ignoresDurationLimit() || reachedMinDuration
                val extraContext = ExtraCreationContext(canEdit, null, false, 6, null)
                val editContext = EditContext(
                    newCreativeInfo, mobParams, previewInfo, externalContext, setting, null, null, filterContext,
                    null, frameInfoCopy, titleInfo, null, extraContext, null, 22880
                )
                // Carry over the state of a previous edit session when re-recording
                val previousContext = model.previousEditContext
                if (previousContext != null) {
                    editContext.stickerState = previousContext.stickerState
                    editContext.textState = previousContext.textState
                    editContext.effectState = previousContext.effectState
                    editContext.trimState = previousContext.trimState
                    previewInfo.audioRecorderParam = previousContext.previewInfo.audioRecorderParam
                    previewInfo.timeEffect = previousContext.previewInfo.timeEffect
                    previewInfo.musicSegment = previousContext.previewInfo.musicSegment
                    val creationContext = editContext.extraContext
                    // When a previous edit context exists, the new extra context is marked as
                    // having come back from editing. The safe call skips this if no extra context
                    // is present.
                    creationContext?.markReturnedFromEdit()
                    editContext.sessionState = previousContext.sessionState
                }
                // Editing opens only when an activity is attached. With no activity the method
                // ends without opening anything, and the flag stays cleared.
                router.openEdit(activity, editContext, false)
                return
            }
        } else {
            // This is the short-recording branch. Segments are cleared when a duration limit
            // applies or saving drafts is disabled. Otherwise they are kept, so the user can keep
            // recording or save a draft.
            Toasts.make(context, R.string.d2x).show()
            if (recordViewModel().hasDurationLimit() || !DynamicFeatures.isSaveDraftEnabled()) {
                recordViewModel().clearSegments()
                return
            }
        }
    }

    /**
     * Casting accessors like this one fail with ClassCastException if the provider returns a
     * different type.
     */
    fun filterVM(): CreativeFilterVM {
        return filterVMLazy.value as CreativeFilterVM
    }

    fun speedVM(): RecordSpeedVM {
        return speedVMLazy.value as RecordSpeedVM
    }

    fun recordViewModel(): RecordViewModel {
        return recordViewModelLazy.value as RecordViewModel
    }

    /**
     * Binds views, listeners and observers. When the record view model is not ready, the page is
     * finished before any lateinit view is assigned, so later methods must check isReady before
     * using those views.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        if (!recordViewModel().isReady()) {
            finishPage()
            return
        }
        overlayContainer = contentRoot.findViewById(R.id.b92)
        toolbarContainer = contentRoot.findViewById(R.id.b90)
        bottomContainer = contentRoot.findViewById(R.id.b4i)
        sidePanelContainer = contentRoot.findViewById(R.id.b_1)
        panelDivider = contentRoot.findViewById(R.id.b93)
        tabContainer = contentRoot.findViewById(R.id.b6c)
        durationText = contentRoot.findViewById(R.id.bs7)
        closeButton = contentRoot.findViewById(R.id.ana)
        closeButton.setOnClickListener(FragmentClickListeners(this, 20))
        nextButton = contentRoot.findViewById(R.id.v5)
        nextButton.setOnClickListener(RecordClickListener(this, 8, 42))
        TouchDelegates.expand(closeButton)
        recordButtonContainer = contentRoot.findViewById(R.id.a8g)
        hintText = contentRoot.findViewById(R.id.b66)
        // The initial alpha matches the dimmed state when a download was already requested before
        // this page was created.
        recordButtonContainer.alpha =
            if (FeatureInstallState.downloadRequested && FeatureInstallState.dimRecordButton) 0.15f else 1.0f
        recordButton = contentRoot.findViewById(R.id.anj)
        sideButton = contentRoot.findViewById(R.id.b4g)
        sideButton.setOnClickListener(FragmentClickListeners(this, 21))
        // The touch listener wraps the record button view, while clicks on the same container go
        // to a separate click listener.
        recordButtonContainer.setOnTouchListener(RecordButtonTouchListener(recordButton))
        recordButtonContainer.setOnClickListener(RecordClickListener(this, 7, 42))
        val context: Context = requireContext()
        // The gesture layer is attached to a group found two parents above the content root. This
        // assumes the view hierarchy has at least that depth.
        val parent = contentRoot.parent.parent as View
        val group = parent.findViewById<ViewGroup>(R.id.b6_)
        gestureLayer = GestureLayer(context, group)
        // This must run after gestureLayer is assigned, because initEffectComponents adds gesture
        // listeners and attaches the render view to it.
        initEffectComponents()
        val activity = activity
        if (activity != null) {
            // Views for the record, edit and, when enabled, publish and album pages are queued for
            // pre-inflation. Album views are skipped when the album is hidden.
            val queue = PreInflateTasks.queue
            queue.enqueue(RecordViewsPreInflateTask(activity))
            queue.enqueue(EditViewsPreInflateTask(activity))
            if (PublishPreloadSettings.isEnabled()) {
                queue.enqueue(PublishViewsPreInflateTask(activity))
            }
            if (!recordViewModel().recordContext.creativeInfo.albumHidden) {
                CreativeLog.i("RecordLogicFragment", "Pre inflate media album views")
                queue.enqueue(AlbumViewsPreInflateTask(activity))
            }
        }
        LifecycleLaunchers.launch(this, null, RecordCallbacks(this, 19))
        widgetHost().whenReady(RecordCallbacks(this, 20))
        (screenAdapterViewModel.value as ScreenAdapterViewModel).topInset.observe(this, RecordObservers(this, 47))
        (screenAdapterViewModel.value as ScreenAdapterViewModel).bottomInset.observe(this, RecordObservers(this, 48))
        (toolbarViewModel.value as ToolbarViewModel).toolbarItems.observe(this, RecordObservers(this, 49))
        (toolbarViewModel.value as ToolbarViewModel).toolbarVisibility.observe(this, RecordObservers(this, 50))
        // The same kind of observer is attached to both the total duration and the segment
        // progress sources, so either change triggers it.
        for (data in listOf(recordViewModel().totalDuration, (recordProgressVM.value as RecordProgressVM).segmentProgress)) {
            data.observe(this, RecordObservers(this, 51))
        }
        recordViewModel().cameraState.observe(this, RecordObservers(this, 52))
        (recordProgressVM.value as RecordProgressVM).recordProgress.observe(this, RecordObservers(this, 53))
        // Install progress is observed only while the dynamic module is missing.
        if (!DynamicFeatures.isModuleInstalled()) {
            FeatureInstallProgress.progress.observe(this, RecordObservers(this, 54))
        }
        recordViewModel().recordStage.observe(this, RecordObservers(this, 55))
        recordViewModel().totalDuration.observe(this, RecordObservers(this, 39))
        speedVM().speedPanelEvent.observe(this, RecordObservers(this, 40))
        // The speed panel starts visible only when speed is enabled and the device supports it,
        // and that first showing is reported once here.
        if (speedVM().speedEnabled && AppHost.services.speedSupport.isSupported(requireContext())) {
            showSpeedUI(SpeedPanelState.SHOW)
            SpeedMob.reportShow(true, recordViewModel().recordContext)
        }
        speedVM().currentSpeed.observe(this, RecordObservers(this, 41))
        recordViewModel().countdownState().observe(this, RecordObservers(this, 42))
        (bundleInstallVM.value as RecordBundleInstallVM).installState.observe(this, RecordObservers(this, 43))
        // These observers use viewLifecycleOwner instead of the fragment, so they stop when the
        // view is destroyed rather than when the fragment is.
        if (ExitPopupSettings.isEnabled()) {
            (creativeGlobalViewModel.value as CreativeGlobalViewModel).globalEvent
                .observe(viewLifecycleOwner, RecordObservers(this, 44))
            recordViewModel().popupEvent.observe(viewLifecycleOwner, RecordObservers(this, 45))
        }
        if (RecordSettings.isNewToolbarEnabled()) {
            (pageToolbarViewModel.value as ToolbarViewModel).toolbarClickEvent
                .observe(viewLifecycleOwner, RecordObservers(this, 46))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = super.onCreateView(inflater, group, bundle)
        CreativeLog.i("shooting_first_frame", "RecordLogicFragment onCreateView, TimeMillis=" + System.currentTimeMillis())
        // A runnable is posted to the created view, so it runs after the view is attached to a
        // message queue, not during onCreateView.
        HandlerHook.viewPost(view, FragmentRunnables(this, 75))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (RecordSettings.isNewToolbarEnabled()) {
            val registry = timerRegistry.value as TaskRegistry
            // The keys are copied to a list first, so cancelling, which may remove entries, does
            // not change the collection being iterated.
            for (key in registry.entries.keys.toList()) {
                TaskRegistry.cancel(registry, key, false)
            }
        }
    }

    /**
     * Sends the exit-shoot event, or "exit_shoot_popup_result" when it comes from the popup. Draft
     * sessions send nothing. Prop and effect ids are null when no prop is selected.
     */
    fun mobExitShoot(fromPopup: Boolean) {
        if (recordViewModel().isFromDraft()) {
            CreativeLog.i("RecordLogicFragment", "Skip mob exit shoot as it is from draft")
            return
        }
        val context = recordViewModel().recordContext
        val model = recordViewModel().currentProp.currentValue() as PropItemModel?
        val eventName = if (fromPopup) "exit_shoot_popup_result" else "shoot_exit"
        val params = EventParams()
        params.append("creation_id", context.creativeInfo.creationId)
        params.append("shoot_way", context.mobParams.shootWay)
        params.append("enter_from", context.mobParams.enterFrom)
        params.append("content_source", ContentSources.of(context.creativeInfo))
        params.append("prop_id", model?.propId)
        val propId = model?.propId
        val effectId = if (propId != null) PropIds.toEffectId(propId) else null
        params.append("effect_id", effectId)
        params.append("prop_resource_id", model?.resourceId)
        val lastPropClickTime = context.creativeInfo.lastPropClickTime
        // Reports the time elapsed since the last prop click, using the elapsed-realtime clock.
        // This is added only when a click time was recorded.
        if (lastPropClickTime != null) {
            params.putDuration(SystemClock.elapsedRealtime() - lastPropClickTime, "last_prop_click_exit_duration")
        }
        MobEvents.send(eventName, params.params)
    }

    /**
     * Reports which exit-dialog button was chosen. Beauty counts as on whenever its state value is
     * non-null, and speed is null when no speed option is set.
     */
    fun mobExitDialogClick(clickType: String) {
        val creationId = recordViewModel().recordContext.creativeInfo.creationId
        val shootWay = recordViewModel().recordContext.mobParams.shootWay
        val enterFrom = recordViewModel().recordContext.mobParams.enterFrom
        val model = recordViewModel().currentProp.currentValue() as PropItemModel?
        val propId = model?.propId
        val beautyOn: Boolean = (beautyVM.value as RecordBeautyVM).beautyState.currentValue() != null
        val filter = filterVM().currentFilter.currentValue() as FilterItemModel?
        val filterId = filter?.filterId
        val musicSegment = recordViewModel().musicSegmentData.currentValue() as MusicSegmentInfo?
        val musicId = musicSegment?.music?.musicId
        val speedOption = speedVM().currentSpeed.currentValue() as SpeedOption?
        val speed: Double? = speedOption?.speedValue()
        val params = EventParams()
        params.add("click_type", clickType)
        params.add("page_name", "video_shoot_page")
        MobParamsFiller.fill(params, creationId, shootWay, enterFrom, propId, beautyOn, filterId, musicId, speed)
        MobEvents.send("record_exit_dialog_click", params.params)
    }

    /**
     * Collects the same fields as mobExitDialogClick, but with no click type, and sends the show
     * event.
     */
    fun mobExitDialogShow() {
        val creationId = recordViewModel().recordContext.creativeInfo.creationId
        val shootWay = recordViewModel().recordContext.mobParams.shootWay
        val enterFrom = recordViewModel().recordContext.mobParams.enterFrom
        val model = recordViewModel().currentProp.currentValue() as PropItemModel?
        val propId = model?.propId
        val beautyOn: Boolean = (beautyVM.value as RecordBeautyVM).beautyState.currentValue() != null
        val filter = filterVM().currentFilter.currentValue() as FilterItemModel?
        val filterId = filter?.filterId
        val musicSegment = recordViewModel().musicSegmentData.currentValue() as MusicSegmentInfo?
        val musicId = musicSegment?.music?.musicId
        val speedOption = speedVM().currentSpeed.currentValue() as SpeedOption?
        val speed: Double? = speedOption?.speedValue()
        val params = EventParams()
        MobParamsFiller.fill(params, creationId, shootWay, enterFrom, propId, beautyOn, filterId, musicId, speed)
        params.add("page_name", "video_shoot_page")
        MobEvents.send("record_exit_dialog_show", params.params)
    }

    /**
     * When the speed service is available, this toggles the speed flag and pushes the new value to
     * the view model. Otherwise it starts downloading the speed feature.
     */
    fun onSpeedClick() {
        CreativeModule.ensureLoaded(true)
        val manager = ServiceManagers.DEFAULT
        if (ServiceLookup.find(manager, SpeedService::class.java, false, false) != null) {
            speedVM().speedEnabled = !speedVM().speedEnabled
            speedVM().setSpeedEnabled(speedVM().speedEnabled)
            return
        }
        startDownloading(DownloadFeature.SPEED)
    }

    /**
     * Sets up the prop, tips, gesture, filter-indicator and beauty components. It does nothing
     * when the record view model is not ready or props are already initialized. Activity state is
     * checked again after SplitCompat installs the split into the activity, because the fragment
     * may have gone inactive in between.
     */
    fun initEffectComponents() {
        if (recordViewModel().isReady() && !propInitialized) {
            if (!isActive()) {
                return
            }
            val activity = activity
            if (activity != null) {
                PreInflateTasks.queue.enqueue(PropViewsPreInflateTask(activity))
            }
            val propService = PropServiceProvider.get()
            if (propService != null) {
                val hostActivity = getActivity()
                if (hostActivity != null) {
                    // SplitCompat makes the installed split's code and resources usable from the
                    // host activity before the prop service touches them.
                    SplitCompat.installActivity(hostActivity)
                }
                propInitialized = true
                if (!isActive()) {
                    return
                }
                val owner = pageScene().lifecycleOwner()
                recordViewModel().propPanelVisible.observe(owner, RecordObservers(this, 37))
                propService.firstEffectIcon(owner).observe(this, RecordObservers(this, 38))
                propService.tipsParent(this, contentRoot.parent as ViewGroup)
                propService.currentEffect(owner).observe(owner, RecordObservers(this, 92))
                val effect = recordViewModel().recordContext.externalContext.effect
                // An effect passed in from outside is reused, except when the shoot way is
                // "single_song".
                if (effect != null && recordViewModel().recordContext.mobParams.shootWay != "single_song") {
                    propService.reuse(owner, effect.effectId, recordViewModel().recordContext)
                }
            }
            val tipsService = TipsServiceProvider.get()
            if (tipsService != null) {
                val owner = pageScene().lifecycleOwner()
                tipsService.tipsParent(owner, contentRoot.parent as ViewGroup)
            }
            val layer = gestureLayer
            if (layer != null) {
                layer.addGestureListener(GestureListenerEntry(0, RecordGestureListener(this)))
                if (PropServiceProvider.get() != null) {
                    // With async init, the background call runs on a background pool and its
                    // continuation runs on the UI thread. Otherwise the render view is attached
                    // right away on this thread.
                    if (GestureSettings.asyncInit.value as Boolean) {
                        Tasks.continueWith(
                            Tasks.call(FragmentCallables(this, 45), ThreadPools.background()),
                            RecordContinuation(this, 13),
                            TaskExecutors.UI_THREAD
                        )
                    } else {
                        layer.attachRenderView(recordViewModel().recorder.renderView())
                    }
                }
                val filterService = FilterServiceProvider.get()
                if (filterService != null) {
                    val owner = pageScene().lifecycleOwner()
                    // The filter indicator needs a lifecycle owner and is skipped on the story
                    // camera. The pre-inflate queue is handed over only when pre-inflation is
                    // enabled.
                    if (owner != null && !recordViewModel().isStoryCamera()) {
                        filterService.initFilterIndicator(
                            owner, gestureLayer, "record", null,
                            if (PreInflateSettings.isEnabled()) PreInflateTasks.queue else null, true
                        )
                    }
                }
            }
            // Beauty configs are applied to the camera config even when no beauty service exists.
            BeautyConfigs.apply(recordViewModel().cameraConfig)
            val beautyService = BeautyServiceProvider.get()
            if (beautyService != null) {
                beautyService.initBeautyEnv(pageScene().lifecycleOwner())
                return
            }
        }
    }

    /**
     * Shows or hides the close button, bottom tab, record tabs and record button together, then
     * forwards the flag to the widgets. A result request or full-screen mode hides the tabs again
     * after that. Hiding marks the speed panel as temporarily hidden, while showing restores it
     * only when speed is enabled and supported.
     */
    fun updateRecordUiVisibility(visible: Boolean) {
        if (!isActive()) {
            return
        }
        if (!recordViewModel().isReady()) {
            return
        }
        if (visible) {
            closeButton.visibility = View.VISIBLE
            if (shouldShowBottomTab()) {
                // A draft that already has segments keeps the bottom tab hidden even while the
                // rest of the UI is visible.
                if (recordViewModel().isFromDraft() && recordViewModel().recorder.segmentCount() > 0) {
                    hideWidgets(false, RecordWidgets.RecordBottomTab.name)
                } else {
                    showWidgets(true, RecordWidgets.RecordBottomTab.name)
                }
            }
            if (recordViewModel().showsRecordTabs()) {
                (recordTabViewModel.value as RecordTabViewModel).setTabVisibility(0)
                (creativeGlobalViewModel.value as CreativeGlobalViewModel).tabVisible.update(true)
            }
            recordButtonContainer.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
            (recordTabViewModel.value as RecordTabViewModel).setTabVisibility(4)
            hideWidgets(false, RecordWidgets.RecordBottomTab.name)
            recordButtonContainer.visibility = View.GONE
        }
        widgetHost().whenReady(RecordUiVisibilityUpdate(this, visible))
        if (recordViewModel().isRecordForResult() || recordViewModel().isFullScreenMode()) {
            (recordTabViewModel.value as RecordTabViewModel).setTabVisibility(4)
            hideWidgets(false, RecordWidgets.RecordBottomTab.name)
        }
        if (!visible) {
            showSpeedUI(SpeedPanelState.HIDE_TEMPORARY)
            return
        }
        showSpeedUI(
            if (speedVM().speedEnabled && AppHost.services.speedSupport.isSupported(requireContext()))
                SpeedPanelState.SHOW else SpeedPanelState.HIDE
        )
    }

    /**
     * Returns true whenever the page is ready and a confirmation path was taken, even if building
     * the dialog threw and was only logged. It returns false when not ready or, outside drafts,
     * when there are no segments. Draft sessions with draft saving on get a two-button draft
     * dialog. Otherwise the settings choose between the popup and a three-button dialog.
     */
    fun showExitConfirm(): Boolean {
        val ready = recordViewModel().isReady()
        var shown = false
        if (ready) {
            if (recordViewModel().isFromDraft() && DynamicFeatures.isSaveDraftEnabled()) {
                try {
                    val context = requireContext()
                    val builder = DialogBuilder(context, R.style.r9)
                    builder.params.title = builder.params.context.getText(R.string.c6p)
                    val cancelListener = DraftDialogCancelListener.INSTANCE
                    builder.params.negativeButtonText = builder.params.context.getText(R.string.wj)
                    builder.params.negativeButtonListener = cancelListener
                    val confirmListener = DraftDialogConfirmListener(this)
                    builder.params.positiveButtonText = builder.params.context.getText(R.string.awo)
                    builder.params.positiveButtonListener = confirmListener
                    builder.show()
                } catch (e: Exception) {
                    CreativeLog.exception(e)
                }
            } else {
                if (recordViewModel().recorder.segmentCount() <= 0) {
                    return shown
                }
                // Calling this again while the popup is open dismisses it instead of stacking a
                // new one. The show event is logged only when a popup is actually built.
                if (ExitPopupSettings.isEnabled()) {
                    val popup = exitPopup
                    if (popup != null) {
                        popup.dismiss()
                    } else {
                        mobExitDialogShow()
                        val resources = resources
                        val forResult = recordViewModel().isRecordForResult()
                        val discardAction = RecordActions(this, 15)
                        val retakeAction = RecordActions(this, 16)
                        val draftAction = saveDraftAction
                        val discardItem = PopupMenuItem(
                            resources.getString(R.string.rc),
                            ClickActions.wrap(RecordActions(discardAction, 484)), 2131689732, 1, 440
                        )
                        // The variant changes the retake text and icon. It also changes the order:
                        // variant 3 lists draft, retake, discard, and every other variant lists
                        // discard, retake, draft. A result request leaves out the draft item in
                        // both cases.
                        val variant = ExitPopupSettings.variant
                        val retakeItem = PopupMenuItem(
                            if ((variant.value as Number).toInt() == 1) resources.getString(R.string.r7)
                            else resources.getString(R.string.aak),
                            ClickActions.wrap(RecordActions(retakeAction, 486)),
                            if ((variant.value as Number).toInt() == 1) 2131689490 else 2131689482, 0, 504
                        )
                        val draftItem = PopupMenuItem(
                            resources.getString(R.string.buo),
                            ClickActions.wrap(RecordActions(draftAction, 485)), R.raw.icon_draft, 0, 504
                        )
                        val items = if ((variant.value as Number).toInt() == 3) {
                            buildList {
                                if (!forResult) {
                                    add(draftItem)
                                }
                                add(retakeItem)
                                add(discardItem)
                            }
                        } else {
                            buildList {
                                add(discardItem)
                                add(retakeItem)
                                if (!forResult) {
                                    add(draftItem)
                                }
                            }
                        }
                        val context = requireContext()
                        val popupBuilder = ActionPopupBuilder(context)
                        popupBuilder.width = Dimens.dp(180).roundToInt()
                        popupBuilder.setItemGroups(Collections.singletonList(items))
                        val config = popupBuilder.config
                        config.anchor = closeButton
                        config.offset = popupOffset
                        config.showMask = false
                        // Popup dismissal is routed to a callback on this fragment.
                        config.dismissListener = PopupDismissListener(RecordCallbacks(this, 18))
                        val newPopup = popupBuilder.build()
                        newPopup.show()
                        exitPopup = newPopup
                    }
                } else {
                    // The fallback dialog uses negative, positive and neutral buttons, each with
                    // its own listener that holds this fragment.
                    try {
                        mobExitDialogShow()
                        val builder = DialogBuilder(requireActivity(), R.style.r9)
                        builder.params.title = builder.params.context.getText(R.string.awp)
                        val negativeListener = ExitDialogNegativeListener(this)
                        builder.params.negativeButtonText = builder.params.context.getText(R.string.wj)
                        builder.params.negativeButtonListener = negativeListener
                        val positiveListener = ExitDialogPositiveListener(this)
                        builder.params.positiveButtonText = builder.params.context.getText(R.string.rc)
                        builder.params.positiveButtonListener = positiveListener
                        val neutralListener = ExitDialogNeutralListener(this)
                        builder.params.neutralButtonText = builder.params.context.getText(R.string.r7)
                        builder.params.neutralButtonListener = neutralListener
                        builder.show()
                    } catch (e: Exception) {
                        CreativeLog.exception(e)
                    }
                }
            }
            shown = true
        }
        return shown
    }

    /**
     * Updates the speed panel and skips the story camera. The state is stored before the service
     * lookup, and the speed fragment is attached to the widget host before the state is pushed to
     * it.
     */
    fun showSpeedUI(state: SpeedPanelState) {
        if (recordViewModel().isStoryCamera()) {
            ModuleLog.log("record", "RecordLogicFragment, showSpeedUI -> do not show speed panel, because is story camera")
            return
        }
        if (speedPanelState == state) {
            return
        }
        speedPanelState = state
        CreativeModule.ensureLoaded(true)
        val manager = ServiceManagers.DEFAULT
        val service = ServiceLookup.find(manager, SpeedService::class.java, false, false) ?: return
        widgetHost().attachWidget(service.provideRecordSpeedFragment(), WidgetFactories.instance(28))
        widgetHost().whenReady(SpeedPanelUpdate(state, this, 8))
    }

    /**
     * Two cases depend on whether a download was already requested. If it was, the first stored
     * feature is kept, the user is told, the UI is shown with a dimmed button and a direct install
     * is requested. If it was not, the button is undimmed, the feature is stored, the install
     * starts, and both the install-mob observer and this page's observer are hooked to the install
     * state.
     */
    fun startDownloading(feature: DownloadFeature) {
        CreativeLog.d("RecordLogicFragment, startDownloading type: " + feature.key)
        if (FeatureInstallState.downloadRequested) {
            val keva = FlashBackStorage.keva
            // getInt returns 0 when nothing is stored, so a feature is saved here only when no
            // earlier value exists.
            if (keva.getInt("key_flash_back_support", 0) == 0) {
                keva.storeInt("key_flash_back_support", feature.ordinal)
            }
            Toasts.make(context, R.string.w4).show()
            FeatureInstallState.setDownloadRequested(true)
            FeatureDownloadMob.report(0, "video_shoot_page", feature.key)
            updateRecordUiVisibility(true)
            updateRecordButtonAlpha(false)
            if (activity == null) {
                return
            }
            val installer = DynamicFeatures.installer()
            if (installer != null) {
                val request = InstallRequest()
                request.mode = InstallMode.DIRECT
                installer.requestInstall(request)
                return
            }
        } else {
            updateRecordButtonAlpha(true)
            FeatureInstallState.setDownloadRequested(true)
            val ordinal = feature.ordinal
            FlashBackStorage.keva.storeInt("key_flash_back_support", ordinal)
            if (activity == null) {
                return
            }
            CreativeLog.d("RecordLogicFragment, download aab use newAab")
            val installer = DynamicFeatures.installer()
            if (installer != null) {
                installer.startInstall(activity, null)
                // The pending feature and the observer's feature, params and page name are updated
                // on every fresh install, so logging refers to the latest request.
                pendingDownloadFeature = feature
                val observer = InstallMobObserver.INSTANCE
                val params = recordViewModel().recordContext.mobParams
                InstallMobObserver.feature = feature
                InstallMobObserver.mobParams = params
                InstallMobObserver.pageName = "video_shoot_page"
                // The registered flag ensures the forever observer is attached only once across
                // calls. The fragment-scoped observer below is attached on each call.
                if (!InstallMobObserver.registered) {
                    InstallMobObserver.registered = true
                    val stateInstaller = DynamicFeatures.installer()
                    if (stateInstaller != null) {
                        val installState = stateInstaller.installState()
                        installState?.observeForever(observer)
                    }
                }
                val stateInstaller = DynamicFeatures.installer()
                if (stateInstaller != null) {
                    val installState = stateInstaller.installState()
                    installState?.observe(this, downloadStateObserver)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun onFilterEntryClick(fragment: RecordLogicFragment) {
            if (FilterServiceProvider.get() != null) {
                fragment.filterVM().showPanel(true)
                return
            }
            fragment.startDownloading(DownloadFeature.RECORD_FILTER)
        }

        @JvmStatic
        fun registerDownloadingWidget(registry: WidgetRegistry) {
            registry.register(DownloadWidgets.BundleDownloadingWidget.name, null, WidgetFactories.instance(27))
        }
    }
}
