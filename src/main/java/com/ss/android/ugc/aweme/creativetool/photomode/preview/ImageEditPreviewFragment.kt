/*
 * Shows a photo-mode preview: a view pager pages through the album's images while a PreviewEditor
 * renders them, and per-image filters are applied through the editor's composer. onActivityCreated
 * sets everything up in a fixed order: check the edit context, check the album data, attach the
 * pager and adapter, create and initialise the editor, build and size the scene, set sound, then
 * subscribe to view model events. Filter state lives in two places kept in step by applyFilter and
 * removeFilter: the handle slots on the filter render view model and each ImageData's
 * ImageFilterInfo. The ImagePlaybackCallbacks overrides answer from fields and the editor once
 * previewViewModel.playbackCallbacks points here.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.preview

import X.ActionWrapper
import X.AlbumMediaConverter
import X.AnimatorHolder
import X.AppContextHolder
import X.CompileFileType
import X.CompileInput
import X.CompileRequestBuilder
import X.CompileType
import X.ComposerEditor
import X.DebugInfoFlag
import X.DelayedExecutor
import X.EditExitReason
import X.EditLog
import X.EditStateTracker
import X.EditorPreloader
import X.ErrorEvent
import X.ErrorReporter
import X.ErrorToast
import X.FragmentCallback
import X.FragmentHelper
import X.FragmentStateUtils
import X.FragmentTouchCallback
import X.ImagePagerAdapter
import X.ImagePlaybackCallbacks
import X.ImageSaveCallback
import X.ImageViewPager
import X.LiveDataHelper
import X.PageChangeListener
import X.PhotoModeFlag
import X.PreviewEditor
import X.SaveImageCallbackAdapter
import X.SceneInfo
import X.ScopeType
import X.TaskExecutor
import X.VEEditorListener
import X.ViewModelLazyInitializer
import X.ViewPagerBinder
import Y.ActionCallable
import Y.EditObserverWithModel
import Y.ObserverAdapter
import Y.ViewPostRunnable
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM
import com.ss.android.ugc.aweme.creativetool.photomode.crop.ImageCropViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.indicator.IndicatorViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageFilterInfo
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.record.filter.ImageFilterRenderViewModel
import com.ss.android.vesdklite.editor.model.filterparam.ComposerParam
import com.ss.android.vesdklite.utils.VEResolution
import com.tiktok.lite.go.R
import java.util.ArrayList
import kotlin.Pair
import kotlin.Unit

/**
 * Registered as previewViewModel.playbackCallbacks during setup, so the view model queries
 * duration, progress, size and play state through the overrides below.
 */
class ImageEditPreviewFragment : CreationFragment(R.layout.x8), ImagePlaybackCallbacks {
    /**
     * Set in onActivityCreated only when the album data passes validation.
     */
    var viewPager: ImageViewPager? = null
    var timeTextView: TextView? = null
    var animatorHolder: AnimatorHolder? = null
    var pagerAdapter: ImagePagerAdapter? = null
    /**
     * Null until the editor is created in onActivityCreated; getVideoSize and saveImages
     * dereference it with !!, so calling them earlier throws.
     */
    var veEditor: PreviewEditor? = null
    /**
     * Read by isPlaying and by onPause/onResume to decide whether to toggle the current page's
     * visibility hint.
     */
    var playing = false
    var currentPosition = 0
    var hasVisibleHint = false
    var progress = 0f
    /**
     * Each view model is resolved on first .value access; only sharedEditViewModelLazy uses the
     * Shared scope, the rest are scoped to the page.
     */
    val previewViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 147))
    val sharedEditViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Shared, 151))
    val editViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 149))
    val filterViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 150))
    val recordViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 143))
    val volumeViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 144))
    val exportViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 145))
    val indicatorViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 146))
    val cropViewModelLazy = lazy(ViewModelLazyInitializer(this, ScopeType.Page, 148))
    /**
     * Starts at -1, so currentPage reports -1 with PhotoModeFlag off until this value changes.
     */
    var lastPosition = -1
    /**
     * Reused buffer for the debug text; it is cleared with setLength(0) before each write so old
     * text does not pile up.
     */
    val timeBuilder = StringBuilder()
    /**
     * Lazy so the same listener instance is added in onActivityCreated and removed in
     * onDestroyView; a new instance would not be found by removeOnPageChangeListener.
     */
    val pageChangeListenerLazy = lazy(FragmentCallback(this, 161))

    companion object {
        const val DEFAULT_POSITION = 0

        // Updates an existing composer in place: one node path, one tag and one value, setting the
        // filter's intensity under tag to imageFilterInfo.progress on the given handle.
        @JvmStatic
        fun updateFilterParams(
            editor: ComposerEditor,
            handle: Int,
            imageFilterInfo: ImageFilterInfo,
            tag: String
        ) {
            val param = ComposerParam()
            param.updateComposerNodesValue(
                arrayOf(imageFilterInfo.filterPath),
                arrayOf(tag),
                floatArrayOf(imageFilterInfo.progress)
            )
            editor.updateComposer(handle, param)
        }
    }

    /**
     * Each getter casts the lazily created view model, so a different type from the initializer
     * would throw ClassCastException here.
     */
    val editViewModel: EditViewModel
        get() = editViewModelLazy.value as EditViewModel

    val volumeViewModel: EditVolumeVM
        get() = volumeViewModelLazy.value as EditVolumeVM

    val previewViewModel: EditPreviewViewModel
        get() = previewViewModelLazy.value as EditPreviewViewModel

    /**
     * With PhotoModeFlag on, the page index comes from the view model; otherwise from
     * lastPosition.
     */
    val currentPage: Int
        get() = if (PhotoModeFlag.isEnabled()) previewViewModel.currentIndex else lastPosition

    /**
     * Fixed at 0; playback is always reported as starting at the beginning.
     */
    override fun getPlayStartTime(): Long {
        return 0L
    }

    /**
     * Fixed at -1 for every call.
     */
    override fun getCurrentSegmentIndex(): Int {
        return -1
    }

    /**
     * Builds an upload-only compile request with a single CompileInput(0) and image file type; the
     * caller's callback is wrapped in SaveImageCallbackAdapter and receives the saved bitmaps
     * through the editor's compile.
     */
    override fun saveImages(
        indices: IntArray,
        width: Int,
        height: Int,
        callback: ImageSaveCallback<in Int?, in Bitmap?, in Boolean?, Unit>
    ) {
        val inputList = ArrayList<CompileInput>()
        inputList.add(CompileInput(0))
        val builder = CompileRequestBuilder(CompileType.COMPILE_TYPE_ONLY_UPLOAD)
        builder.setInputs(inputList)
        val request = builder.request
        request.fileType = CompileFileType.COMPILE_FILE_TYPE_IMAGE
        request.callbacks.saveImageCallback = SaveImageCallbackAdapter(callback)
        val compileRequest = builder.build()
        veEditor!!.compile(compileRequest)
    }

    /**
     * Intentionally empty: display rect updates have no effect here.
     */
    override fun setDisplayRect(left: Int, top: Int, right: Int, bottom: Int) {}

    override fun getPlayProgress(): Float {
        return progress
    }

    override fun getCurrentPlayTime(): Long {
        // Returns 0 before the editor exists.
        return veEditor?.currentPlayTime() ?: 0L
    }

    /**
     * Null means no filter composer is registered for that page.
     */
    fun getFilterHandle(position: Int): Int? =
        (filterViewModelLazy.value as ImageFilterRenderViewModel).filterHandles[position]

    // Every image is shown for 2000 ms; music longer than that extends the duration
    fun calcDuration(musicSegmentInfo: MusicSegmentInfo?): Int {
        // Example: 3 images and an 8000 ms track give max(8000, 6000) = 8000; with no music the
        // same album lasts 6000 ms, and no adapter yields 0.
        if (musicSegmentInfo == null) {
            return (pagerAdapter?.count ?: 0) * 2000
        }
        val musicDuration = musicSegmentInfo.durationMs().toInt()
        return Math.max(musicDuration, (pagerAdapter?.count ?: 0) * 2000)
    }

    /**
     * Removes the composer first, then clears the handle slot and resets the page's filter info,
     * so a later applyFilter sees no handle and an empty filterId.
     */
    fun removeFilter(
        filterHandle: Int,
        currentPosition: Int,
        composerEditor: ComposerEditor,
        previewData: List<ImageData>
    ) {
        composerEditor.removeComposers(intArrayOf(filterHandle))
        (filterViewModelLazy.value as ImageFilterRenderViewModel).filterHandles[currentPosition] = null
        previewData[currentPosition].imageFilterInfo.apply {
            filterId = ""
            tag = ""
            filterPath = ""
            progress = -1.0f
            enableProgress = false
        }
    }

    /**
     * Example: page 2 holds filter "a" with a handle; applying "b" removes that composer (ids
     * differ), adds a new one at index 2, stores its handle and copies "b" into the page data.
     * Applying "b" again with another progress keeps the handle and only updates its params.
     * Passing null removes the composer if one exists.
     */
    fun applyFilter(
        position: Int,
        filter: ImageFilterInfo?,
        previewData: List<ImageData>
    ) {
        // Depends on previewViewModel.editor, which onActivityCreated assigns, so filters can only
        // be applied after setup.
        val composer = previewViewModel.editor.getComposer()

        val previousFilterId = previewData[position].imageFilterInfo.filterId
        // Runs only when the filter id changes; the same id keeps the existing composer for the
        // in-place update below.
        if (previousFilterId != filter?.filterId) {
            getFilterHandle(position)?.let {
                removeFilter(it, position, composer, previewData)
            }
        }

        if (filter != null) {
            // A blank or whitespace-only tag falls back to "filterIntensity".
            val tag = filter.tag.trim().ifEmpty {
                "filterIntensity"
            }
            if (getFilterHandle(position) == null) {
                val param = ComposerParam()
                // Node string is "path:tag:progress", for instance "path:filterIntensity:0.8".
                param.setComposerNodesWithTag(
                    arrayOf("${filter.filterPath}:$tag:${filter.progress}"),
                    arrayOf(tag)
                )
                // The page position is used as the composer index, and the returned handle is what
                // later updates and removal address.
                val newHandle = composer.addComposer(position, param)
                (filterViewModelLazy.value as ImageFilterRenderViewModel).filterHandles[position] = newHandle
                // When enableProgress is set, intensity is pushed again through
                // updateComposerNodesValue right after the composer is added.
                if (filter.enableProgress) {
                    getFilterHandle(position)?.let { filterHandle ->
                        updateFilterParams(composer, filterHandle, filter, tag)
                    }
                }
                previewData[position].imageFilterInfo.copyFrom(filter)
            } else {
                // Handle already present (same filter id): only the intensity changes, and the
                // page data is updated to match.
                getFilterHandle(position)?.let {
                    updateFilterParams(composer, it, filter, tag)
                    previewData[position].imageFilterInfo.copyFrom(filter)
                    return
                }
            }
        } else {
            // A null filter only removes an existing composer; with no handle nothing happens.
            getFilterHandle(position)?.let {
                removeFilter(it, position, composer, previewData)
                return
            }
        }
    }

    override fun getDuration(): Long {
        // Derived from the music segment and page count through calcDuration.
        return calcDuration(previewViewModel.previewInfo.musicSegment).toLong()
    }

    override fun getVideoSize(): Pair<Int, Int> {
        // Both dimensions come from the editor's current resolution; veEditor must already be set.
        val width = veEditor!!.getResolution(-1).mWidth
        val height = veEditor!!.getResolution(-1).mHeight
        return Pair(width, height)
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Without an edit context nothing is initialised: a callback is posted after 300 ms and
        // the method returns, leaving veEditor null.
        if (!editViewModel.hasEditContext(this)) {
            EditLog.error("ImageEditPreviewFragment, edit context not initialized")
            DelayedExecutor.postDelayed(300L, FragmentCallback(this, 160))
            return
        }
        val hasEditContext = editViewModel.hasEditContext(this)
        // Requires preview info, album data and a non-empty image list; any missing piece takes
        // the error branch.
        if (hasEditContext &&
            editViewModel.editContext.previewInfo != null &&
            editViewModel.editContext.previewInfo.imageAlbumData != null &&
            !editViewModel.editContext.previewInfo.imageAlbumData?.imageDataList.isNullOrEmpty()
        ) {
            val pager = contentView.findViewById<ImageViewPager>(R.id.bm9)
            viewPager = pager

            // Debug builds show a text view with the current position.
            if (DebugInfoFlag.isEnabled()) {
                val textView = contentView.findViewById<TextView>(R.id.cze)
                timeTextView = textView
                textView?.visibility = View.VISIBLE
                timeBuilder.setLength(0)
                timeBuilder.append("position: $currentPosition \n")
                timeTextView?.text = timeBuilder.toString()
            }

            pager.touchListener = FragmentTouchCallback(this, 426)
            animatorHolder = AnimatorHolder(pager, FragmentCallback(this, 721))
            // Keeps one page on each side of the visible one alive.
            pager.offscreenPageLimit = 1
            // The adapter is created only when the pager has none, so a second run does not
            // replace it.
            if (pager.adapter == null) {
                // Chooses the child fragment manager or the parent's, as useChildFragmentManager
                // decides.
                val fm: FragmentManager = if (useChildFragmentManager()) {
                    childFragmentManager
                } else {
                    requireFragmentManager()
                }
                val imagePagerAdapter = ImagePagerAdapter(
                    editViewModel.editContext.previewInfo.imageAlbumData,
                    fm
                )
                pagerAdapter = imagePagerAdapter
                pager.adapter = imagePagerAdapter
            }
            pager.addOnPageChangeListener(pageChangeListenerLazy.value as PageChangeListener)
            // Registers a binder that connects the pager with the edit and preview view models in
            // the edit action registry.
            editViewModel.actionRegistry.register(
                ActionWrapper(
                    1,
                    ViewPagerBinder(
                        pager,
                        editViewModel,
                        previewViewModel,
                        FragmentCallback(this, 723),
                        FragmentCallback(this, 724)
                    )
                )
            )
        } else {
            // Bad data ends the page: a toast in debug builds, an error log, handleInitError and
            // finishPage, then return before the editor is created.
            if (AppContextHolder.isDebug) {
                ErrorToast(activity, "initViewPager error, data illegal").show()
            }
            EditLog.error("ImageEditPreview initViewPager error, data illegal")
            FragmentHelper.handleInitError(this)
            finishPage()
            return
        }

        HandlerHook.viewPost(contentView, ViewPostRunnable(this, 300))
        EditorPreloader.preload()
        // The editor is initialised and given its listener before it is shared with the view
        // model, so the view model never sees an editor that has not been initialised.
        val editor = PreviewEditor()
        veEditor = editor
        editor.init()

        EditLog.debug("ImageEditPreview , initVEEditor ... ")
        editor.setListener(VEEditorListener(this))

        previewViewModel.editor = editor
        previewViewModel.playbackCallbacks = this

        val model = previewViewModel
        val info: EditPreviewInfo = editViewModel.editContext.previewInfo
        model.previewInfo = info
        (model.videoSegments as ArrayList<VideoSegmentInfo>).clear()
        (model.videoSegments as ArrayList<VideoSegmentInfo>).addAll(info.collectVideoSegments())

        // The scene lists one media info per album entry, converted from the album data.
        val scene = SceneInfo()
        scene.mediaInfos.clear()
        val albumData: ImageAlbumData? = previewViewModel.previewInfo.imageAlbumData
        if (albumData != null) {
            scene.mediaInfos.addAll(AlbumMediaConverter.toMediaInfoList(albumData))
        }
        val result = editor.initScene(scene)
        // A non-zero result marks setup as failed: an error event is posted to initResult, the
        // error is reported and the edit stage is updated. The method still goes on to register
        // observers below.
        if (result != 0) {
            EditLog.error("ImageEditPreview , initScene failed , errorCode : $result")
            val failedModel = previewViewModel
            LiveDataHelper.post(failedModel.initResult, ErrorEvent(false, System.currentTimeMillis()))
            ErrorReporter.reportInitError(editViewModel.editContext, result)
            EditStateTracker.instance.updateStage(EditExitReason.EDIT_ON_NONE)
        } else {
            val previewWidth = previewViewModel.previewInfo.config.previewWidth
            val previewHeight = previewViewModel.previewInfo.config.previewHeight

            // Preview and canvas both take the configured preview size, and prepare runs only
            // after sizing.
            editor.setPreviewSize(previewWidth, previewHeight)

            editor.setCanvasSize(previewWidth, previewHeight)

            editor.engine.setExtendVideoSize()

            editor.prepare()

            val resolution: VEResolution = editor.getResolution(-1)
            EditLog.info("ImageEditPreview initData width: " + resolution.mWidth + ", height: " + resolution.mHeight)

            // Volume and music come from the preview info before the music-disabled check may
            // override them.
            previewViewModel.setVolume(previewViewModel.previewInfo.clipInfo.volume)
            previewViewModel.setMusic(previewViewModel.previewInfo.musicSegment, true)
            // With music disabled, original sound is turned off and music volume is set to 0.
            if (editViewModel.isMusicDisabled()) {
                volumeViewModel.setOriginalSoundEnabled(false)
                volumeViewModel.setMusicVolume(0f)
            } else {
                // With music enabled, original sound is still switched off and the clip volume is
                // zeroed; hasMusic is true only when a segment exists and reports a music volume.
                val musicSegment = previewViewModel.previewInfo.musicSegment
                val isHasMusic = musicSegment?.musicVolume() != null
                previewViewModel.previewInfo.audioRecorderParam.needOriginalSound = false
                volumeViewModel.setOriginalSoundEnabled(false)
                previewViewModel.previewInfo.clipInfo.volume = 0f
                volumeViewModel.setHasMusic(isHasMusic)
            }
        }

        // All observers use this fragment as lifecycle owner, so they are removed when it is
        // destroyed.
        val observedModel = previewViewModel
        observedModel.finishEvent.observe(this, EditObserverWithModel(this, observedModel, 20))
        observedModel.pauseEvent.observe(this, ObserverAdapter(this, 427))
        observedModel.resumeEvent.observe(this, ObserverAdapter(this, 428))
        observedModel.musicEvent.observe(this, ObserverAdapter(this, 429))
        observedModel.nextEvent.observe(this, EditObserverWithModel(this, observedModel, 21))

        val volumeModel = volumeViewModel
        volumeModel.volumeDragStart.observe(this, ObserverAdapter(this, 430))
        volumeModel.volumeDragEnd.observe(this, ObserverAdapter(this, 431))

        val filterModel = filterViewModelLazy.value as ImageFilterRenderViewModel
        filterModel.panelShowEvent.observe(this, ObserverAdapter(this, 432))
        filterModel.panelHideEvent.observe(this, ObserverAdapter(this, 433))
        filterModel.resetEvent.observe(this, ObserverAdapter(this, 414))
        filterModel.paramUpdateEvent.observe(this, ObserverAdapter(this, 415))

        val indicatorModel = indicatorViewModelLazy.value as IndicatorViewModel
        indicatorModel.dragStartEvent.observe(this, ObserverAdapter(this, 417))
        indicatorModel.dragEndEvent.observe(this, ObserverAdapter(this, 419))
        indicatorModel.selectEvent.observe(this, ObserverAdapter(this, 421))

        (cropViewModelLazy.value as ImageCropViewModel).cropEvent.observe(this, ObserverAdapter(this, 423))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A background callable is scheduled only when an editor was created; the edit stage is
        // updated either way.
        if (veEditor != null) {
            EditLog.debug("ImageEditPreview , destroy VEEditor ... ")
            TaskExecutor.callInBackground(ActionCallable(this, 17))
        }
        EditStateTracker.instance.updateStage(EditExitReason.EDIT_ON_DESTROY)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val pager = viewPager
        if (pager != null) {
            // Detaches the listener added in onActivityCreated, using the same lazy instance.
            pager.removeOnPageChangeListener(pageChangeListenerLazy.value as PageChangeListener)

            animatorHolder?.let {
                // Listeners are removed before cancel, so cancelling does not fire the animator's
                // cancel or end callbacks; the reference is then dropped.
                it.animator?.removeAllListeners()
                it.animator?.removeAllUpdateListeners()
                it.animator?.cancel()
                it.animator = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the current page only while playing, when the play state event is active and the
        // fragment is not leaving.
        if (playing) {
            val evt = previewViewModel.playState.peek() as ErrorEvent?
            if (evt != null && evt.active && !FragmentStateUtils.isLeaving(this)) {
                pagerAdapter?.getItemFragment(currentPosition)
                    ?.setUserVisibleHintManually(false, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Restores the current page's visibility hint when the fragment is visible and playback is
        // not running.
        if (mUserVisibleHint && !playing) {
            pagerAdapter?.getItemFragment(currentPosition)
                ?.setUserVisibleHintManually(true, false)
        }
    }
}
