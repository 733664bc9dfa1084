/*
 * Runs the video edit screen. onActivityCreated reads an EditContext from the arguments and seeds
 * EditViewModel with it. It then either stops at an upload permission check or calls observeAll,
 * which ties the view-model events and event-bus channels to fragment callbacks. Publishing runs
 * onPublishClick, then launchPublish (login), then checkPublishPrivacy, then doPublish; doPublish
 * may stop at a TCM disclosure prompt before it marks the fragment as publishing and launches the
 * publish task. hasContentChanged and hasFilterOrEffect compare the live preview state with the
 * baseline copied from the context at startup, and resetForEdit clears that work and reopens the
 * multi-clip chunk.
 */
package com.ss.android.ugc.aweme.creativetool.edit

import shared.ActionSheetItem
import shared.ActionSheetStyle
import app.layout.ApiConfig
import app.layout.AppLog
import shared.BackgroundTask
import shared.BoundFunction
import shared.ChunkLoader
import app.layout.ContentSourceUtils
import shared.CoverCallback
import shared.CreationTools
import shared.EditExperiment
import shared.EditHelper
import shared.EditPermissionCallback
import shared.EditSourceStore
import shared.EffectService
import shared.EventBusProvider
import shared.EventParamsBuilder
import shared.EventReporter
import shared.ExitReporter
import app.layout.ExperimentUtils
import shared.FilterIds
import shared.FilterService
import shared.FragmentAction
import shared.FragmentContinuation
import shared.FragmentProvider
import app.layout.FragmentType
import shared.LambdaArray
import androidx.lifecycle.DefaultLifecycleObserver
import shared.LiteModeGate
import app.layout.MobEventHelper
import shared.MobLogger
import shared.MultiClipResetAction
import shared.MusicSyncService
import shared.OpenMultiClipAction
import shared.PageEventParams
import shared.PageType
import shared.PerfEvent
import shared.PerfTimeline
import app.layout.PropUsageReporter
import shared.PublishContextStore
import shared.PublishContextUtils
import shared.PublishEventHelper
import app.layout.PublishExperiment
import shared.PublishLoginCallback
import shared.PublishMention
import shared.PublishMonitor
import shared.PublishNavigator
import shared.PublishPermission
import shared.PublishPermissionCallback
import app.layout.PublishRecoveryStore
import app.layout.PublishSettingsStore
import shared.PublishStarter
import app.layout.ResourceArray
import shared.Router
import shared.SaveDeviceCache
import shared.SaveOnDestroyGate
import shared.SaveOnPublishGate
import shared.SegmentUtils
import shared.ShootParams
import shared.TaskCompletion
import shared.TcmDisclosure
import shared.TcmPromptCallback
import shared.TcmPromptSettings
import shared.TcmSettings
import shared.UploadChecker
import shared.UploadManager
import shared.ViewBinder
import shared.ViewModelScope
import lambdas.FragmentObserver
import lambdas.FragmentRunnable
import lambdas.TaskCallable
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.ss.android.ugc.aweme.creativetool.aigc.AIGCViewModel
import com.ss.android.ugc.aweme.creativetool.clips.config.MultiClipConfig
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo
import com.ss.android.ugc.aweme.creativetool.edit.savelocal.SaveDeviceManager
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel
import com.ss.android.ugc.aweme.creativetool.integration.config.PublishServiceConfig
import com.ss.android.ugc.aweme.creativetool.music.MusicTrimViewModel
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.publish.PublishMobParams
import com.ss.android.ugc.aweme.creativetool.publish.PublishServiceParams
import com.ss.android.ugc.aweme.creativetool.publishopti.vm.EditPublishSettingsVM
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.ss.android.ugc.aweme.creativetool.sticker.vm.StickerControlViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData
import com.ss.android.ugc.aweme.utils.GsonHolder
import com.tiktok.lite.go.R
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import locator.ServiceLocator

/**
 * View models are held in lazy delegates and reached through accessor methods that cast them to
 * their concrete types. Most of the fields below are read and written by callers and callbacks,
 * not only inside this class.
 */
class EditFragment : CreationFragment(R.layout.e3) {
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Reverts the edits made on the page. It always clears filters, stickers, effects and any
         * voice recording, hides the logic panel, reopens multi-clip in reset mode and dispatches
         * a multi-clip reset. With volumeRelated it also resets volume and progress to 1, closes
         * the volume and voice-over panels and restores the publish title baseline. It hides the
         * sticker control panel only when volumeRelated is false.
         */
        fun resetForEdit(
            fragment: EditFragment,
            volumeRelated: Boolean = false,
            hasDuetAndMulti: Boolean = false
        ) {
            // The reset does nothing when the fragment is not active, so no view model or panel is
            // touched.
            if (!fragment.isActive()) {
                return
            }
            if (volumeRelated) {
                fragment.volumeState().setVolume(1f)
                fragment.volumeState().setProgress(1f)
                if (fragment.hasFragmentOpen(FragmentType.EditVolume.name)) {
                    fragment.closeFragment(FragmentType.EditVolume.name)
                }
                if (fragment.hasFragmentOpen(FragmentType.EditVoiceOver.name)) {
                    fragment.closeFragment(FragmentType.EditVoiceOver.name)
                }
                // Taking a fresh copy makes publishTitleInfo equal to the context's publishInfo
                // again, so hasContentChanged stops reporting a title change after this reset.
                fragment.editVM().publishTitleInfo = fragment.editVM().editContext.publishInfo.copy()
            }

            // If no filter service is available, the safe call skips clearing and the reset goes
            // on.
            FilterService.get()?.clearFilter(fragment)

            // Writing Unit emits a one-off clear event to whatever observes clearAllEvent.
            fragment.stickerVM().clearAllEvent.value = Unit

            EffectService.get()?.resetEffects(fragment)

            val audioRecorderParam = fragment.editPreviewVM().editPreviewInfo.audioRecorderParam
            val recordIndex = audioRecorderParam.audioRecordIndex
            // Only a non-negative index points at a recorded track. For example, index 3 removes
            // record 3 and then stores -2, so a second reset skips the removal.
            if (recordIndex >= 0) {
                fragment.editPreviewVM().editor.removeRecord(recordIndex)
                audioRecorderParam.audioRecordIndex = -2
            }
            // The URL and the undo stack are cleared even when no record index was set.
            audioRecorderParam.audioUrl = ""
            audioRecorderParam.mStack.clear()

            if (fragment.hasFragmentOpen(FragmentType.EditEffects.name)) {
                fragment.closeFragment(FragmentType.EditEffects.name)
            }

            // Passing false hides the logic panel without animation.
            fragment.closeLogicPanel(false)

            // isReset is true here, so the multi-clip chunk is reopened as a reset and not as a
            // first open.
            fragment.openMultiClip(true, hasDuetAndMulti)

            fragment.chunkNavigator()
                .dispatch(MultiClipResetAction(false))
            // Volume-only resets leave the sticker control panel as it is.
            if (!volumeRelated) {
                fragment.hideFragment(false, FragmentType.EditStickerControl.name)
            }
        }
    }

    @JvmField
    var checkedContentChange = false

    @JvmField
    var hasSettingsUpdate = false

    /**
     * Set to true by doPublish just before it launches the task. While it is true, any later
     * doPublish call returns at once, which stops a second publish from a repeated click.
     */
    @JvmField
    var publishing = false

    /**
     * Records that the TCM disclosure prompt was shown once. Unless TcmPromptSettings.alwaysShow()
     * is true, doPublish skips the prompt on later clicks.
     */
    @JvmField
    var tcmPromptShown = false

    /**
     * Each delegate resolves its value on first .value access and uses the scope passed to
     * BoundFunction. The default lazy mode is synchronized.
     */
    private val tcmViewModel = lazy(BoundFunction(this, ViewModelScope.Shared, 24))
    private val editViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 19))
    private val editPreviewViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 20))
    private val filterViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 21))
    private val volumeViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 22))
    private val publishSettingsViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 23))
    private val stickerViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 15))
    private val commerceViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 16))
    private val musicTrimViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 17))
    private val saveDeviceManager = lazy(LambdaArray.get(138))
    private val aigcViewModel = lazy(BoundFunction(this, ViewModelScope.Shared, 25))
    private val marketplaceViewModel = lazy(BoundFunction(this, ViewModelScope.Page, 18))
    /**
     * LazyThreadSafetyMode.NONE has no locking, so the chunk loader must only be first accessed
     * from one thread. observeAll reads it on the main thread.
     */
    private val chunkLoader = lazy(LazyThreadSafetyMode.NONE, FragmentProvider(this, 28))

    /**
     * Builds a MultiClipConfig from the edit context and the preview clip count, then dispatches
     * it to the chunk navigator. isReset is forwarded to OpenMultiClipAction unchanged.
     */
    fun openMultiClip(isReset: Boolean, hasDuetAndMulti: Boolean) {
        val clipConfig = editVM().editContext.clipConfig
        val isUpload = editVM().editContext.editInfo.isUpload()
        val singleClip = editPreviewVM().clips.size == 1
        // The cases are checked in order. For example, a config that is both multi-clip and story
        // gets 2, and hasDuetAndMulti only matters when neither flag is set.
        val status = when {
            clipConfig.isMultiClip -> 2
            clipConfig.isStory -> 3
            hasDuetAndMulti -> 1
            else -> 0
        }
        // Music sync for story multi-clip needs both experiments on and no duet context.
        val isStoryMultiClipForMusicSyncEnabled = ExperimentUtils.isMusicSyncEnabled() &&
            EditExperiment.isEnabled() && !clipConfig.hasDuetContext
        // Volume editing is enabled only for non-upload content whose clip count is not exactly
        // one and whose biz type is not valid.
        val enableVolume = !isUpload && !singleClip && !editVM().editContext.isBizTypeValid()
        val editMultiClipConfig = MultiClipConfig(
            singleClip,
            isUpload,
            enableVolume,
            isUpload,
            isStoryMultiClipForMusicSyncEnabled,
            !singleClip,
            true,
            clipConfig.hasDuetContext,
            status,
            hasDuetAndMulti,
            computeReplacingMusic(hasDuetAndMulti)
        )
        // Only a positive start time is passed on. For example, a startTime of 0 becomes null.
        editMultiClipConfig.startTime = clipConfig.startTime.let { if (it > 0) it else null }
        chunkNavigator().dispatch(OpenMultiClipAction(isReset, editMultiClipConfig, this))
    }

    // True when the current music is (or may be) synced with the video segments.
    private fun computeReplacingMusic(hasDuetAndMulti: Boolean): Boolean {
        // Without current music, or without duet-and-multi, nothing can be synced, so the result
        // is false.
        val music = editPreviewVM().editPreviewInfo.musicSegment?.music
        if (music == null || !hasDuetAndMulti) {
            return false
        }
        // If the service is missing or answers false, the check falls through to the sync info
        // already stored on the preview.
        if (MusicSyncService.get()?.enableMusicSync(editVM(), music) == true) {
            return true
        }
        val info = editPreviewVM().editPreviewInfo
        return info.musicSyncOriginClipInfo != null ||
            info.videoSegments.any { video -> video.musicSyncClipInfo != null }
    }

    fun closeLogicPanel(anim: Boolean) {
        hideFragment(anim, FragmentType.EditLogic.name)
    }

    /**
     * @return true if this fragment will handle onBackPressed
     * event and consume it, otherwise return false.
     */
    override fun onBackPressed(): Boolean {
        // While a panel is open, the back press goes to EditViewModel and is consumed. Otherwise
        // false lets the host handle it.
        return if (editPreviewVM().isPanelOpen()) {
            editVM().onBackPressed()
            true
        } else false
    }

    fun showEffects(anim: Boolean) {
        // Without an effect service the method returns before reporting anything.
        val effectService = EffectService.get() ?: return
        // The page event is reported before the experiment check, so it is sent even when no
        // effects fragment is opened.
        EventReporter.report(PageType.EditEffectPanel)
        if (EditExperiment.isEnabled()) {
            chunkNavigator().open(
                effectService.provideEffectsFragment(),
                ResourceArray.get(19)
            )
            hideFragment(anim, FragmentType.EditEffects.name)
        }
    }

    /**
     * Asks the user before leaving the editor and runs the callback only if they confirm. Story
     * mode is checked first, so a story upload gets the action sheet and not the upload dialog.
     * Upload and non-upload content get confirm dialogs with different strings.
     */
    fun confirmExit(f: () -> Unit) {
        if (editVM().isStoryMode()) {
            TuxActionSheet().apply {
                actionGroups.add(
                    listOf(
                        ActionSheetItem().apply {
                            title(R.string.cv0)
                            action(FragmentAction(this@EditFragment, 26))
                        },
                        ActionSheetItem().apply {
                            title(R.string.cuz)
                            // Only the second sheet item runs the exit callback. The first item's
                            // action is bound to the fragment.
                            action(FragmentAction(f, 27))
                        }
                    )
                )
                dismissListener = ActionSheetStyle.DEFAULT
                cancelable = true
                outside = false
            }.show(childFragmentManager, "STORY_EXIT_EDIT", false)
        } else if (editVM().editContext.editInfo.isUpload()) {
            EditHelper.showConfirmDialog(
                activity, R.string.ah_,
                R.string.ah7, R.string.ah6, f
            )
        } else {
            EditHelper.showConfirmDialog(
                activity, R.string.aan,
                R.string.aak, R.string.arg,
                f
            )
        }
    }

    /**
     * Returns true when effects are selected, any sticker or text sticker exists, or a voice
     * recording exists. The filter is not checked here; hasContentChanged checks it separately.
     */
    fun hasFilterOrEffect(): Boolean {
        // A non-null result counts as having effects, whatever its contents.
        val hasEffects = EffectService.get()?.getSelectedEffects(this) != null
        val stickerVM = stickerVM()
        val hasStickers = !(stickerVM.getStickers(-1).isEmpty() && stickerVM.getTextStickers(-1).isEmpty())
        val hasRecord = editPreviewVM().editPreviewInfo.audioRecorderParam
            .hasRecord()
        return hasStickers || hasEffects || hasRecord
    }

    /**
     * Only when the permission value is 0 and the privacy service wants to show does the method
     * report the event and open the dialog. It then returns, so doPublish is not called from this
     * path. In every other case it publishes directly.
     */
    fun checkPublishPrivacy(context: PublishContext) {
        val isPublic = context.editPublishInfo.permission == 0
        val shouldShow = ServiceLocator.privacy().shouldShow(activity)
        if (isPublic && shouldShow) {
            PublishEventHelper.report(
                "click_publish_show_privacy",
                context,
                PageEventParams("video_edit_page", 9)
            )

            ServiceLocator.privacy().showDialog(
                activity,
                BoundFunction(this, context, 14)
            )
            return
        }
        doPublish(context)
    }

    /**
     * Builds a PublishContext from the page's view models and routes it through the permission and
     * login steps before publishing. The flag is taken from params and is null when params is
     * null.
     */
    fun onPublishClick(params: ShootParams?) {
        val context = EditHelper.createPublishContext(
            this, stickerVM(), editVM(), filterVM(),
            editPreviewVM(), tcmVM(), false, params?.flag
        )

        PublishEventHelper.report(
            "click_publish",
            context,
            PageEventParams("video_edit_page", 5)
        )

        // An empty caption input clears the context's title, so an earlier title is not published
        // by accident.
        if ((publishSettingsViewModel.value as EditPublishSettingsVM).inputText.isEmpty()) {
            context.editPublishInfo.title = ""
        }

        if (context.editPublishInfo.isNeedLogin) {
            // The permission-show event is logged only when this is not the first show and upload
            // permission is missing. Logging happens before the branch below, whichever way it
            // goes.
            if (!PublishPermission.isFirstShow() && !UploadChecker.checkPermission(
                    requireActivity()
                )
            ) {
                MobLogger.onEvent("post_page_permission_show", null)
            }
            // If the publish permission is already checked, publishing goes on now. Otherwise
            // PublishPermissionCallback receives the result of the permission request.
            if (PublishPermission.isChecked()) {
                launchPublish(context)
            } else {
                UploadChecker.requestPermission(
                    requireActivity(), PublishPermissionCallback(this, context), "publish"
                )
            }
        } else {
            launchPublish(context)
        }
    }

    /**
     * Regenerates the cover at the current cover index, passed as a single-element array, with the
     * shared cover width and height.
     */
    fun updateCoverInfo() {
        editPreviewVM().coveredit.updateCover(
            intArrayOf(editPreviewVM().coveredit.currentIndex().toInt()),
            CoverInfo.coverWidth, CoverInfo.coverHeight,
            CoverCallback(this, 1)
        )
    }

    fun filterVM(): CreativeFilterVM = filterViewModel.value as CreativeFilterVM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        // The binder is set before the context check, so it exists even when the fragment finishes
        // right after.
        val group = hostActivity.findViewById<ViewGroup>(R.id.a7y)
        editVM().binder = ViewBinder(context, group)

        val editContext = args?.getParcelable<EditContext>("key_edit_context")
        // Without an edit context the page cannot run, so the fragment finishes and no observers
        // are registered.
        if (editContext == null) {
            CreationFragment.finish(this)
            return
        }

        // Serializing the whole context to JSON happens only in debug builds.
        if (ApiConfig.isDebug) {
            AppLog.log("EditFragment, received edit context, data: " + GsonHolder.get().gson.toJson(editContext))
        }

        editVM().editContext = editContext
        editVM().extraInfo = editContext.extraInfo

        // currentMusic is the baseline that hasContentChanged compares with the preview's music.
        // When the flag is set it keeps whatever value it already had.
        if (!editVM().editContext.creativeInfo.config.flag) {
            editVM().currentMusic = editContext.creativeInfo.musicSegment?.toMusic()
        }

        // A copy, so that later title edits on publishTitleInfo leave editContext.publishInfo as
        // the unchanged baseline.
        editVM().publishTitleInfo = editContext.publishInfo.copy()

        editVM().refreshState()
        editVM().loadState()

        PublishMention.atText = "@" + resources.getString(R.string.bbk)

        // When music is being replaced the flag is forced to false. Otherwise it follows
        // isMultiClip. observeAll reads it to decide whether to report entering the edit page.
        editVM().editContext.let {
            it.editInfo.fromClipPage2EditPage =
                if (editVM().isReplacingMusic()) false else it.clipConfig.isMultiClip
        }

        editVM().tag = toString()

        (aigcViewModel.value as AIGCViewModel).start(
            editVM().editContext.creativeInfo,
            editVM().editContext.recordInfo.duetContext
        )

        editVM().editContext
            .editInfo
            .currentPropFrom?.let { propList ->
                PropUsageReporter(
                    "EditFragment",
                    propList.map {
                        it.propId
                    }
                ).report()
            }

        // When upload permission is missing for a fresh upload with no replace-music context, the
        // permission check is started and the method returns. On that path observeAll is not
        // called from here.
        if (!UploadManager.instance.checker.checkPermission(context)) {
            val ec = editVM().editContext
            if (!ec.editInfo.isFromDraft && ec.editInfo.isUpload() &&
                ec.recordInfo.replaceMusicContext == null
            ) {
                UploadChecker.check(
                    requireActivity(),
                    EditPermissionCallback(this),
                    "editpage",
                    true
                )
                return
            }
        }

        observeAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancellation runs only when the gate is enabled. It cancels the manager's current work,
        // cancels every cached task and drops the cached callbacks.
        if (SaveOnDestroyGate.isEnabled()) {
            (saveDeviceManager.value as SaveDeviceManager).cancel(9)
            SaveDeviceCache.tasks.cancelAll()
            SaveDeviceCache.callbacks.clear()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The page counts as visible only when the user-visible hint is set and the fragment is
        // not hidden. Every other combination writes false.
        if (userVisibleHint && !hidden) {
            editVM().visibleState.value = true
        } else {
            editVM().visibleState.value = false
        }
    }

    fun editPreviewVM(): EditPreviewViewModel = editPreviewViewModel.value as EditPreviewViewModel

    fun editVM(): EditViewModel = editViewModel.value as EditViewModel

    fun volumeState(): EditVolumeVM = volumeViewModel.value as EditVolumeVM

    fun stickerVM(): StickerControlViewModel = stickerViewModel.value as StickerControlViewModel

    fun tcmVM(): CreationTcmViewModel = tcmViewModel.value as CreationTcmViewModel

    /**
     * Checks each kind of edit in turn and returns true at the first one found, so the cheap
     * filter check runs first. checkDuration adds two more checks: the clip is shorter than the
     * segments' total duration, or a change is still pending.
     */
    fun hasContentChanged(checkDuration: Boolean): Boolean {
        val filterModel = filterVM().selectedFilter.value as FilterItemModel?
        if (filterModel != null) {
            val filterId = filterModel.filterId
            if (filterId != null && FilterIds.isApplied(filterId)) {
                return true
            }
        }
        if (hasFilterOrEffect()) {
            return true
        }
        val originMusicId = editVM().currentMusic?.music?.musicId
        val currentMusicId = editPreviewVM().editPreviewInfo.musicSegment?.music?.musicId
        // Two null ids compare equal, so having no music before and none now is not a change. For
        // example, no original music and a preview music id of "x" counts as a change.
        if (originMusicId != currentMusicId) {
            return true
        }
        val trimInfo = editPreviewVM().editPreviewInfo.musicSegment?._trimInfo
        // Any music trim that starts after 0 counts as a change, even if the same track is used.
        if (trimInfo != null && trimInfo.start > 0L) {
            return true
        }
        if (editPreviewVM().hasVideoEdit()) {
            return true
        }
        val originTitle = editVM().editContext.publishInfo.title
        // A null publishTitleInfo makes the right side null, so this reports a change whenever the
        // original title is non-null.
        if (originTitle != editVM().publishTitleInfo?.title) {
            return true
        }
        if (editPreviewVM().hasSegmentEdit()) {
            return true
        }
        if (checkDuration) {
            if (editPreviewVM().editPreviewInfo.clipInfo.duration() <
                SegmentUtils.totalDuration(editPreviewVM().editPreviewInfo.videoSegments)
            ) {
                return true
            }
            if (editPreviewVM().pendingChange.value != null) {
                return true
            }
        }
        return false
    }

    /**
     * Registers the page's observers and loaders. Call it only once the edit context is set,
     * because several steps read editVM().editContext.
     */
    fun observeAll() {
        activity?.window?.decorView?.post(FragmentRunnable(this, 135))

        hostActivity.findViewById<View>(R.id.ac4).apply {
            setBackgroundColor(context.resources.getColor(R.color.bc))
        }
        DefaultLifecycleObserver.callbackOnLifeCycle(this, null, FragmentAction(this, 89))
        // toString forces the chunk navigator to resolve. If that throws IllegalStateException,
        // the error is logged and the method returns before any dispatch or observer is
        // registered.
        try {
            chunkNavigator().toString()
        } catch (e: IllegalStateException) {
            AppLog.error(e)
            return
        }
        chunkNavigator().dispatch(ResourceArray.get(114))

        editVM().shootStateLd.observe(this, FragmentObserver(this, 213))
        (aigcViewModel.value as AIGCViewModel).statusLv.observe(
            this,
            FragmentObserver(this, 194)
        )

        editPreviewVM()
            .infoState
            .observe(
                this,
                FragmentObserver(this, 198)
            )

        editVM().panelVisibility
            .observe(this, FragmentObserver(this, 200))
        editVM().toolbarEvent
            .observe(this, FragmentObserver(this, 201))
        editVM().effectPanelEvent
            .observe(this, FragmentObserver(this, 202))
        editVM().refreshEvent
            .observe(this, FragmentObserver(this, 204))
        editVM().previewEvent
            .observe(
                this,
                FragmentObserver(this, 206)
            )
        editVM().exitEvent
            .observe(
                this,
                FragmentObserver(this, 208)
            )

        editVM().backEvent
            .observe(
                this,
                FragmentObserver(this, 195)
            )

        // In lite mode the music, voice-over and volume panel events are not observed, so those
        // panels are not opened from these events.
        if (LiteModeGate.isEnabled().not()) {
            editVM().musicPanelEvent
                .observe(
                    this,
                    FragmentObserver(this, 197)
                )
            editVM().voiceOverEvent
                .observe(
                    this,
                    FragmentObserver(this, 199)
                )
            editVM().volumePanelEvent
                .observe(
                    this,
                    FragmentObserver(this, 203)
                )
        }

        editVM().stickerEvent
            .observe(
                this,
                FragmentObserver(this, 205)
            )

        editVM().coverEvent
            .observe(
                this,
                FragmentObserver(this, 207)
            )

        editVM().titleEvent
            .observe(
                this,
                FragmentObserver(this, 209)
            )

        editVM().publishEvent
            .observe(this, FragmentObserver(this, 210))
        editVM().draftEvent
            .observe(this, FragmentObserver(this, 211))

        // The filter's applied flag is reset before its observer is attached.
        filterVM().applied = false
        filterVM().ldCurrentFilter
            .observe(
                this,
                FragmentObserver(this, 212)
            )

        volumeState().volumeChangeLive
            .observe(
                this,
                FragmentObserver(this, 214)
            )

        editVM().resetEvent.observe(
            this,
            FragmentObserver(this, 215)
        )

        editPreviewVM().playState.observe(
            this,
            FragmentObserver(this, 216)
        )

        editPreviewVM().segmentState.observe(
            this,
            FragmentObserver(this, 217)
        )

        editPreviewVM().clipState.observe(
            this,
            FragmentObserver(this, 218)
        )

        editVM().loadingEvent.observe(
            this,
            FragmentObserver(this, 219)
        )

        editVM().toastEvent.observe(
            this,
            FragmentObserver(this, 220)
        )

        editVM().multiClipEvent.observe(
            this,
            FragmentObserver(this, 221)
        )

        val bus = EventBusProvider.instance
        bus.get("cover_info_update").observe(
            this,
            FragmentObserver(this, 192)
        )

        bus.get("publish_data_event").observe(
            this,
            FragmentObserver(this, 193)
        )

        (musicTrimViewModel.value as MusicTrimViewModel).lvDataWhenTrimming.observe(
            this,
            FragmentObserver(this, 196)
        )

        (chunkLoader.value as ChunkLoader).load()

        // The callable runs on a background task, and its continuation is posted to the UI
        // executor so the fragment callback runs on the main thread.
        val taskCompletion = TaskCompletion<Any>()
        BackgroundTask.call(TaskCallable(taskCompletion, 38))
        taskCompletion.task.continueWith(FragmentContinuation(this, 31), BackgroundTask.UI_EXECUTOR, null)

        val hasReported = editVM().editContext.editInfo.fromClipPage2EditPage
        // When the user came from the clip page the enter event is not reported here, which avoids
        // a second report for the same entry.
        if (hasReported.not()) {
            MobEventHelper.report(
                "enter_video_edit_page",
                EventParamsBuilder(
                    editVM().editContext,
                    filterVM(), 15
                )
            )
            // The entry source is stored only for non-draft entries whose shoot way the store
            // accepts.
            if (!editVM().editContext.editInfo.isFromDraft &&
                EditSourceStore.shouldRecord(editVM().editContext.mobParams.shootWay)
            ) {
                EditSourceStore.put(
                    "key_enter_edit_source", ContentSourceUtils.get(editVM().editContext.editInfo)
                )
            }
        }
    }

    fun exitEdit() {
        Router.track(editVM(), editPreviewVM().coveredit, "exit_edit")
        // Upload content reports the "upload" stage; everything else reports "shoot_page".
        val stage = if (editVM().editContext.editInfo.isUpload()) "upload" else "shoot_page"
        ExitReporter.report(editVM().editContext, stage)
    }

    /**
     * Publishes the context unless a publish is already running or the TCM disclosure prompt has
     * to be shown first. Any save-to-device work is cancelled first when the gate allows it, even
     * if the call then returns early.
     */
    fun doPublish(publishContext: PublishContext) {
        if (SaveOnPublishGate.isEnabled()) {
            (saveDeviceManager.value as SaveDeviceManager).cancel(2)
        }
        if (publishing) {
            return
        }
        if (TcmSettings.isEnabled()) {
            val publishInfo = editVM().editContext.publishInfo
            val tcmData = tcmVM().receivedData.value as TCMReceivedData?
            val mobParams = editVM().editContext.mobParams
            // The prompt shows only while disclosure is not handled, and then only once unless
            // alwaysShow is set. For example, with alwaysShow false, the first click shows the
            // prompt and returns, and a second click publishes even if disclosure is still not
            // handled.
            if (!TcmDisclosure.isHandled(publishInfo, tcmData) &&
                (TcmPromptSettings.alwaysShow() || !tcmPromptShown)
            ) {
                TcmDisclosure.showPrompt(
                    requireActivity(), publishInfo, tcmData,
                    TcmPromptCallback(this, mobParams, 0)
                )
                val options = TcmDisclosure.getOptions(publishInfo)
                MobEventHelper.report(
                    "ttcm_turnon_disclosure_setting_show_prompt",
                    EventParamsBuilder(
                        mobParams,
                        options,
                        33
                    )
                )
                tcmPromptShown = true
                PublishEventHelper.report(
                    "click_publish_show_tcm",
                    publishContext,
                    PageEventParams("video_edit_page", 10)
                )
                return
            }
        }

        // Set before any launch work, so a second call during this publish returns at the guard
        // above.
        publishing = true

        val startTime = System.currentTimeMillis()
        // Passes 2 for upload content and 1 otherwise, with the same start time that goes into the
        // publish params below.
        PublishMonitor().onStart(
            publishContext,
            if (PublishContextUtils.isUpload(publishContext)) 2 else 1,
            startTime, "video_edit_page", false
        )

        PublishStarter()

        val hasClip = editPreviewVM().editor.recorder.hasClip(-1)
        val draftCount = PublishRecoveryStore.snapshot().size

        // The duration is read from the old params before they are replaced. It is kept only when
        // the recorder has no clip; otherwise 0 is passed.
        publishContext.publishParams = PublishServiceParams(
            0,
            startTime,
            if (!hasClip) publishContext.publishParams.duration else 0
        )

        // The number of entries in the recovery store snapshot is passed as postAlgorithmFlag.
        publishContext.mobParams = PublishMobParams(
            "video_edit_page",
            postAlgorithmFlag = draftCount
        )

        val task = PublishServiceConfig(publishContext, false)
        // Settings and the context are saved before the task is launched.
        PublishSettingsStore.save(publishContext.publishInfo())
        PublishContextStore.save(publishContext, null)

        CreationTools.instance().launch(task, ResourceArray.get(164))

        // Navigation and the start bookkeeping run only when the params' status reads 0 after the
        // launch.
        if (publishContext.publishParams.status == 0) {
            PublishStarter.onStart(publishContext)
            val now = System.currentTimeMillis()

            PerfTimeline.record(PerfEvent(now, null, "startPulish"))

            activity?.let {
                // If the navigator does not take over, creation is finished here. The request id
                // is the creative id for uploads, "1" when that id is null, and "-1" for
                // non-upload content.
                if (PublishNavigator.tryNavigate(it, publishContext, true).not()) {
                    val requestId = if (PublishContextUtils.isUpload(publishContext)) {
                        publishContext.editInfo.creativeId ?: "1"
                    } else {
                        "-1"
                    }
                    PublishNavigator.finishCreation(
                        it, true, false,
                        requestId, 4
                    )
                }
            }
        }
    }

    /**
     * Login comes before the privacy check. A logged-out user is sent to login with
     * PublishLoginCallback and nothing is published from this call. A logged-in user goes straight
     * to checkPublishPrivacy.
     */
    fun launchPublish(publishContext: PublishContext) {
        if (!PublishExperiment.instance().isLogin) {
            // The callback receives the fragment both directly and through this weak reference.
            val weakContext = WeakReference(this)
            PublishEventHelper.report(
                "click_publish_need_login",
                publishContext,
                PageEventParams("video_edit_page", 7)
            )
            PublishExperiment.instance().login(
                "click_post",
                PublishLoginCallback(this, publishContext, weakContext)
            )
        } else {
            checkPublishPrivacy(publishContext)
        }
    }
}
