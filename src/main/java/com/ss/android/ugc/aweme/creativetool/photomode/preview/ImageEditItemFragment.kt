/*
 * Shows one image of a photo-mode pager on a SurfaceView, driving the image editor obtained for
 * this item's `position`. onActivityCreated binds the views, registers the surface callback,
 * observes the page-scoped view models and attaches stickers, then either selects the item or only
 * compiles it. surfaceChanged accepts a surface size only when it matches `showAreaInfo`,
 * recomputes the shared PreviewRatio and the black mask, then calls showImageInternal.
 * showImageInternal applies a default crop, hands the surface to the engine and seeks to this
 * index's clip. The flags `isPlaying`, `isPaused` and `hasSetSurface` decide whether showing or
 * pausePlay does anything, so the order of lifecycle, visibility and surface callbacks matters.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.preview

import X.EditOperation
import X.EditOperationBatch
import X.FeatureGate
import X.ImageEditorWrapper
import X.CompileFileType
import X.CompileRequestBuilder
import X.CompileType
import X.CompileInput
import X.ListUtils2
import X.ScopeType
import X.PreviewRatio
import X.MaskView
import X.Logger2
import X.NLEEditCompile
import X.StopEvent
import X.StartEvent
import X.StickerWidget
import X.DpUtils
import X.SeekMode
import X.CropRects
import X.with
import X.show
import X.hide
import X.updateElevation

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.crop.ImageCropViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.indicator.IndicatorViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.record.filter.ImageFilterRenderViewModel
import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.StickerControlViewModel
import com.ss.android.vesdklite.log.LELogcat
import com.ss.android.vesdklite.utils.VEResolution
import com.tiktok.lite.go.R

import java.lang.ref.WeakReference

class ImageEditItemFragment : CreationFragment(R.layout.x5), SurfaceHolder.Callback {

    lateinit var contentView: View

    val editViewModel by fragmentViewModel(scope = ScopeType.Page) { EditViewModel() }

    val previewViewModel: EditPreviewViewModel by fragmentViewModel(scope = ScopeType.Page) { EditPreviewViewModel() }

    val stickerViewModel by fragmentViewModel(scope = ScopeType.Page) { StickerControlViewModel(this@ImageEditItemFragment) }

    /**
     * Cleared by addStickerViews after its first non-empty attach, so sticker views are moved into
     * the container at most once per fragment instance.
     */
    var stickersPending = true

    val filterRenderViewModel by fragmentViewModel(scope = ScopeType.Page) { ImageFilterRenderViewModel() }

    val cropViewModel by fragmentViewModel(scope = ScopeType.Page) { ImageCropViewModel() }

    val indicatorViewModel by fragmentViewModel(scope = ScopeType.Page) { IndicatorViewModel() }

    lateinit var surfaceView: SurfaceView

    lateinit var imageView: ImageView

    lateinit var stickerContainer: ViewGroup

    lateinit var maskView: MaskView

    /**
     * Created on first access with the value of `position` at that moment, so `position` must be
     * set before anything reads `editorWrapper.value`.
     */
    val editorWrapper: Lazy<ImageEditorWrapper> = lazy { PhotoComponentFactory.getVeEditor(position) }

    var imageData: ImageData? = null

    /**
     * Used as the clip index, the compile input and the sticker lookup key; stays -1 until
     * assigned.
     */
    var position: Int = -1

    /**
     * Set at the end of view binding in onActivityCreated; until then setUserVisibleHint only
     * reaches super, because the lateinit views are not yet bound.
     */
    var isActivityCreated = false

    var surface: Surface? = null

    /**
     * Stays 0 until surfaceChanged accepts a size; addBlackMask compares it with `showAreaInfo`
     * before drawing.
     */
    var surfaceWidth = 0

    var surfaceHeight = 0

    /**
     * Set by the first showImageInternal that passes its guard; while false, surfaceChanged runs
     * the full selection path for a visible item.
     */
    var hasSetSurface = false

    /**
     * True from a successful showImageInternal until pausePlay; it blocks a second show and is
     * required for pausePlay to act.
     */
    var isPlaying = false

    /**
     * Written by onPause, onResume and setUserVisibleHintManually; pausePlay returns early unless
     * it is true.
     */
    var isPaused = false

    var lastShowTime = 0L

    var isStopped = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The hook runs first; when it reports intercept, the method returns without reaching
        // super or any of the handling below.
        if (HeliosApiHook().preInvoke(
                10502,
                "com/ss/android/ugc/aweme/creativetool/photomode/preview/ImageEditItemFragment",
                "setUserVisibleHint",
                this,
                arrayOf<Any>(isVisibleToUser),
                "void",
                ExtraInfo(false, "(Z)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWuri7kZmcAncA5CfqHufMcp0I0swKlIGsutyKbEDTFpnCTf9vp2g=")
            ).intercept) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)

        if (!isActivityCreated) {
            return
        }

        Logger2.d("ImageEditItem setUserVisibleHint: " +
            "currentPosition:${previewViewModel.seekPosition}, fragmentPosition:$position, " +
            "isVisibleToUser:$isVisibleToUser, userVisibleHint:$userVisibleHint")

        if (!isVisibleToUser) {
            Logger2.d("ImageEditItem onCurrentItemUnSelected, $position")
            // Hiding compiles this item's image and hands pausePlay to the compile callback
            // instead of calling it here.
            compileImage(::pausePlay)
        } else {
            onCurrentItemSelected()
        }
    }

    /**
     * Sets `isPaused` before delegating: with `isPause` true, a later pausePlay can detach the
     * surface; with false, pausePlay returns early and the engine keeps its surface.
     */
    fun setUserVisibleHintManually(isVisibleToUser: Boolean, isPause: Boolean) {
        Logger2.d("ImageEditItem setUserVisibleHintManually: isVisibleToUser:$isVisibleToUser, " +
            "isPause:$isPause, fragmentPosition:$position")
        isPaused = isPause
        setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Binds the sticker and crop streams to this item's views, shows the surface and tries to
     * start the preview. It then writes the global PreviewRatio from this image, so the item
     * selected last decides it. A wide origin ratio uses `fitRatio`, the last accepted surface
     * width/height; any other origin ratio is used as is.
     */
    fun onCurrentItemSelected() {
        Logger2.d("ImageEditItem onCurrentItemSelected, $position")
        stickerViewModel.stickerLive with stickerContainer
        cropViewModel.cropStateEvent with maskView
        setMaskVisible(true)
        showImageInternal()

        imageData?.run {
            imageOriginInfo?.run {
                PreviewRatio.originRatio = aspectRatio()
                PreviewRatio.currentRatio =
                    if (PreviewRatio.isWide(PreviewRatio.originRatio)) {
                        PreviewRatio.fitRatio
                    } else {
                        PreviewRatio.originRatio
                    }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        contentView = rootView.findViewById(R.id.bm1)
        surfaceView = rootView.findViewById(R.id.cx3)
        imageView = rootView.findViewById(R.id.brz)
        stickerContainer = rootView.findViewById(R.id.cvq)
        maskView = rootView.findViewById(R.id.bz0)

        surfaceView.holder.addCallback(this)

        // A positive width means a size was already accepted; otherwise the mask is drawn after
        // the content view has been laid out.
        if (surfaceWidth > 0) {
            addBlackMask()
        } else {
            HandlerHook.viewPost(contentView, Runnable { addBlackMask() })
        }

        previewViewModel.run {
            indexLive.observeFixed(this@ImageEditItemFragment) {
            }
            maxProgressLive.observeFixed(this@ImageEditItemFragment) {
                // The mask is rebuilt only when the ratio changed, and the flag is cleared so
                // later progress emissions skip the work.
                if (PreviewRatio.hasChangePreviewRatio) {
                    addBlackMask()
                    PreviewRatio.hasChangePreviewRatio = false
                }
            }
            loopLive.observeFixed(this@ImageEditItemFragment) {
            }

            resetLive.observeFixed(this@ImageEditItemFragment) {
            }
        }

        cropViewModel.run {
            // Both crop events carry the boolean that shows or hides the surface.
            closeEventSource.observeFixed(this@ImageEditItemFragment, ::setMaskVisible)
            saveEventSource.observeFixed(this@ImageEditItemFragment, ::setMaskVisible)
        }

        indicatorViewModel.indicatorLive.observeFixed(this@ImageEditItemFragment) {
        }

        // Set before stickers and selection run, so visibility changes from here on are handled.
        isActivityCreated = true
        addStickerViews()

        val filterId: String? = imageData?.imageFilterInfo?.filterId
        // The filter pair of position and info is pushed only when a filter id is present.
        if (!TextUtils.isEmpty(filterId)) {
            filterRenderViewModel.filterLive with (position to imageData?.imageFilterInfo)
        }

        if (userVisibleHint) onCurrentItemSelected()
        else compileImage {}

        Logger2.v("ImageEditItem onActivityCreated: $position")
    }

    /**
     * Builds a one-input request for this position with compile type BOTH and image file type. The
     * activity is held through a WeakReference, so a pending compile does not keep it strongly
     * reachable. Reading `editorWrapper.value` creates the editor if needed.
     */
    fun compileImage(function: () -> Unit) {
        val inputs = ArrayList<CompileInput>()
        inputs.add(CompileInput(position))
        val activityRef = WeakReference(activity)

        val builder = CompileRequestBuilder(CompileType.COMPILE_TYPE_BOTH)
        builder.setInputs(inputs)
        val callback = NLEEditCompile(activityRef, this, function)
        val request = builder.request
        request.options.saveImageCallback = callback
        request.fileType = CompileFileType.COMPILE_FILE_TYPE_IMAGE
        val compileRequest = builder.build()
        if (editorWrapper.value != null) {
            editorWrapper.value.compile(compileRequest)
        }
    }

    fun addStickerViews() {
        // Only enabled widgets are taken. An empty list leaves `stickersPending` true, so a later
        // call can still attach them.
        val list = stickerViewModel.getStickers(position).filter { it.controller.isEnabled }

        if (!stickersPending || list.isEmpty()) return
        stickersPending = false

        // The container is cleared only when a non-empty list is about to be added.
        stickerContainer.removeAllViews()

        ListUtils2.iterableOf(list).forEach {
            it.attach()
            (it as StickerWidget).view.run {
                // An Android View may have only one parent, so each widget view is detached from
                // its previous parent before being added here.
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
                stickerContainer.addView(this)
            }
        }
    }

    fun setPreviewBitmap(bitmap: Bitmap?) {
        (imageView.drawable as? BitmapDrawable)?.bitmap.let {
            imageView.setImageBitmap(bitmap)
            it?.recycle()
            Logger2.w("ImageEditItem", "recycle imageView bitmap: $it, setImageBitmap: $bitmap, position: $position")
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        previewViewModel.showAreaInfo.run {
            Logger2.d("ImageEditItem " +
                "surfaceChanged:surfaceParams: [$w, $h]: " +
                "previewParams [$holder, $width, $height, $scale, $offset], " +
                "hasSetSurface:$hasSetSurface, position:$position")

            // Sizes that differ from the preview area are ignored: with an area of 1080x1920, a
            // callback of 1080x1700 returns here and leaves the stored surface unchanged.
            if (width != w || height != h) return
        }

        surface = holder.surface
        surfaceWidth = w
        surfaceHeight = h

        // The elevation is raised only under flag 1, outside story mode and with a non-empty edit
        // state.
        if (FeatureGate.getFlag() == 1) {
            if (!editViewModel.isStoryMode && !editViewModel.editContext.state.isEmpty()) {
                surfaceView.updateElevation(DpUtils.dpToPx(requireContext(), 16F))
            }
        }

        addBlackMask()

        PreviewRatio.run {
            height = surfaceHeight
            width = surfaceWidth
            // Example: a 1080x1920 surface gives a fitRatio of 0.5625.
            fitRatio = width * 1F / height
            currentRatio =
                if (isWide(originRatio)) fitRatio
                else originRatio
        }

        // Only the first accepted surface of a visible item runs the full selection path; after
        // that, showImageInternal alone runs and returns if already playing.
        if (!hasSetSurface && userVisibleHint) {
            onCurrentItemSelected()
        }
        Logger2.v("ImageEditItem resumePlay: $isPlaying, $userVisibleHint, $position")
        showImageInternal()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger2.v("ImageEditItem " +
            "surfaceDestroyed: $holder, fragmentPosition:$position, " +
            "currentPosition:${previewViewModel.seekPosition}, userVisibleHint:$userVisibleHint")
        // Cleared so showImageInternal does not hand a destroyed surface to the engine.
        surface = null
        pausePlay()
    }

    fun pausePlay() {
        Logger2.v("ImageEditItem " +
            "canPausePlay: ${isPaused && isPlaying}, isPaused:$isPaused, isPlaying:$isPlaying, " +
            "fragmentPosition:$position")
        // Acts only when both paused and playing; otherwise the engine keeps its surface and no
        // stop event is posted.
        if (!isPaused || !isPlaying) return

        isPlaying = false
        editorWrapper.value.apply {
            if (isReady) {
                LELogcat.Log(2, "VEEditorLite", "surfaceDestroyed...")
                // Passing a null surface with -1 sizes detaches the engine, which is done only
                // when the editor reports ready.
                engine.setSurface(null, -1, -1)
            }
        }
        previewViewModel.postSticker(StopEvent(null))
    }

    fun showImageInternal() {
        Logger2.d("ImageEditItem " +
            "showImageInternal: $isPlaying, $userVisibleHint, ${surface != null}")
        // Nothing happens while already playing, while hidden or before a surface has been
        // accepted.
        if (isPlaying || !userVisibleHint || surface == null) return
        hasSetSurface = true
        isPlaying = true
        imageData?.run {
            // A default crop is computed only when none is stored, so a user's crop is kept.
            if (imageEditInfo.cropRect == null) {
                var cropRect: RectF? = null
                val previewImageRatio = imageOriginInfo.aspectRatio()
                val surfaceRatio = surfaceWidth.toFloat() / surfaceHeight
                // Only an image narrower than the surface is cropped, for example 0.5 against
                // 0.5625; otherwise the crop stays null.
                if (previewImageRatio < surfaceRatio) {
                    Logger2.i("ImageEditItem",
                        "image previewImageRatio: $previewImageRatio, < surfaceRatio: $surfaceRatio, " +
                            "orientation: ${imageOriginInfo.orientation}, calculate crop rect")

                    cropRect =
                        if (imageOriginInfo.orientation % 180 == 90) {
                            CropRects.cropRect(
                                imageOriginInfo.previewHeight,
                                imageOriginInfo.previewWidth,
                                1F / surfaceRatio
                            )
                        } else {
                            CropRects.cropRect(
                                imageOriginInfo.previewWidth,
                                imageOriginInfo.previewHeight,
                                surfaceRatio
                            )
                        }
                }

                // The stored value, possibly null, is then sent to the editor as a single Crop
                // operation in a batch for this index.
                imageEditInfo.updateCropRect(cropRect, false)

                imageEditInfo.cropRect?.let {
                    val editor = editorWrapper.value
                    val batch = EditOperationBatch()
                    batch.index = position
                    val crop = EditOperation.Crop
                    crop.cropRect = it
                    batch.operations.add(crop)
                    editor.updateEdit(batch)
                    Logger2.d("ImageEditItem updateCrop $it, ratio: ${it.width() / it.height()}")
                }
            }
        }
        editorWrapper.value.run {
            val currentSurface = surface
            val width = surfaceWidth
            val height = surfaceHeight
            if (isReady) {
                LELogcat.Log(2, "VEEditorLite", "onSurfaceChanged... surface:  $currentSurface, size: $width, $height")
                resolution = VEResolution(width, height)
                updateSurface()
                // The resolution is updated whenever the editor is ready, but a zero width or
                // height skips giving the surface to the engine.
                if (width != 0 && height != 0) {
                    engine.setSurface(currentSurface, width, height)
                    liteEditor.setSurfaceSize(width, height)
                }
            }
            lastShowTime = System.currentTimeMillis()
            val index = position
            if (isReady) {
                LELogcat.Log(2, "VEEditorLite", "showImage index: $index")
                val clip = liteEditor.findVideoClipByIndex(index)
                if (clip == null) {
                    LELogcat.Log(3, "VEEditorLite", "$index clip doesn't exist!")
                } else {
                    // The seek is synchronized on the wrapper, takes the clip's `mSeqIn` divided
                    // by 1000, and refreshes only when the seek returns 0.
                    synchronized(this) {
                        if (engine.seek(clip.mSeqIn / 1000L, SeekMode.TE_ENGINE_LAST_SEEK, true) == 0) {
                            engine.refresh()
                        }
                    }
                }
            }
        }

        // The sticker start event is withheld while the crop close source holds true.
        if (cropViewModel.closeEventSource.value != true) {
            previewViewModel.postSticker(StartEvent(null))
        }
    }

    /**
     * Draws the mask only for a positive image size and a surface that matches the preview area.
     * updateRatio must run first, because updateMaskRect reads the ratio it stores.
     */
    fun addBlackMask() {
        imageData?.run {
            val showAreaInfo = previewViewModel.showAreaInfo
            if (imageOriginInfo.width <= 0 || imageOriginInfo.height <= 0 ||
                showAreaInfo.width != surfaceWidth || showAreaInfo.height != surfaceHeight
            ) {
                Logger2.e("ImageEditItem " +
                    "addBlackMask | imageSize: ${imageOriginInfo.width}x${imageOriginInfo.height}, " +
                    "previewParams: $showAreaInfo, " +
                    "surfaceSize: $surfaceWidth x $surfaceHeight")
                return
            }

            updateRatio()
            updateMaskRect()
        }
    }

    /**
     * Shows or hides surfaceView, returning early when its visibility already matches the request.
     */
    fun setMaskVisible(visible: Boolean) {
        if ((surfaceView.visibility == View.VISIBLE) == visible) return
        if (visible) {
            surfaceView.show()
        } else {
            surfaceView.hide()
        }
    }

    fun updateMaskRect() {
        maskView.mode = -1
        val mask: Rect = run {
            // The `!!` relies on callers such as addBlackMask, which run only inside a non-null
            // `imageData`.
            val previewImageRatio = imageData!!.imageEditInfo.ratio

            val surfaceRatio = surfaceWidth * 1F / surfaceHeight
            // The top inset is (surfaceHeight − surfaceWidth/ratio)/2. Example: a 1080x1920
            // surface and ratio 1.0 give top = 1080·(1.778 − 1)/2 ≈ 420, so the rect is (0, 420,
            // 1080, 1500).
            val top = (if (previewImageRatio == surfaceRatio) {
                0F
            } else {
                (surfaceWidth *
                    (1F / surfaceRatio - 1F / previewImageRatio) / 2)
            }).toInt()
            Logger2.w("ImageEditItem", "getMaskRect | top:$top, right: $surfaceWidth, " +
                "surfaceViewHeight: $surfaceHeight, bottom:${surfaceHeight - top}")
            Rect(
                0,
                top,
                surfaceWidth,
                surfaceHeight - top
            )
        }
        maskView.rect = mask
        // The first call makes the view visible; later calls only invalidate it, catching and
        // printing any exception.
        if (maskView.visibility == View.GONE) {
            maskView.visibility = View.VISIBLE
        } else {
            try {
                maskView.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the scale after crop, then the initial scale, and only then computes one. A non-wide
     * image uses surfaceWidth/previewWidth, so 1080/720 gives 1.5. The result is stored only when
     * no initial scale exists yet.
     */
    fun initScale() {
        imageData?.run {
            val scale = imageEditInfo.scaleAfterCrop ?: imageEditInfo.initializeScaleValue ?: let {
                val previewImageWidth =
                    imageOriginInfo.previewWidth.toFloat()
                val previewImageHeight =
                    imageOriginInfo.previewHeight.toFloat()
                val surfaceWidth = surfaceWidth
                val surfaceHeight = surfaceHeight

                val previewImageRatio = previewImageWidth / previewImageHeight
                if (PreviewRatio.isWide(previewImageRatio)) {
                    if (previewImageRatio >= surfaceWidth / surfaceHeight.toFloat()) {
                        surfaceHeight / previewImageHeight
                    } else {
                        surfaceWidth / previewImageWidth
                    }
                } else {
                    surfaceWidth / previewImageWidth
                }
            }
            if (imageEditInfo.initializeScaleValue == null) {
                imageEditInfo.initializeScaleValue = scale
            }
            updateRatio()
        }
    }

    fun updateRatio() {
        imageData?.run {
            // The ratio is derived only in mode -1. The surface ratio is used when the image is no
            // wider than the surface or than `maxRatio`; otherwise the image's own ratio is kept.
            // Example: a 0.4 image on a 0.5625 surface gets 0.5625.
            if (imageEditInfo.ratioMode == -1) {
                imageEditInfo.ratio = let {
                    val surfaceRatio = surfaceWidth.toFloat() / surfaceHeight

                    val imageRatio = imageOriginInfo.aspectRatio()
                    if (imageRatio <= surfaceRatio || imageRatio <= PreviewRatio.maxRatio.value.toDouble()) {
                        surfaceRatio
                    } else {
                        imageRatio
                    }
                }
                if (PreviewRatio.isWide(imageOriginInfo.aspectRatio())) {
                    // Only set to true here, never cleared.
                    imageEditInfo.isFullScreen = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lateinit check covers a view destroyed before onActivityCreated bound it.
        if (::surfaceView.isInitialized) {
            (surfaceView.parent as ViewGroup).removeView(surfaceView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.v("TAG onDestroy: $position")
        if (::surfaceView.isInitialized) {
            surfaceView.holder.removeCallback(this)
        }
    }

    override fun onStart() {
        Logger2.i("ImageEditItem", "onStart, position: $position")
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        Logger2.i("ImageEditItem", "onStop, position: $position")
        super.onStop()
        isStopped = true
        // Drops and recycles the preview bitmap while the fragment is not visible.
        setPreviewBitmap(null)
    }

    override fun onPause() {
        Logger2.d("ImageEditItem onPause, $position")
        super.onPause()
        isPaused = true
        // If the surface is already gone, the earlier pausePlay in surfaceDestroyed returned early
        // because `isPaused` was still false; calling it now detaches the engine.
        if (surface == null) {
            Logger2.w("ImageEditItem", "onPause, surface is null so invoke pausePlay")
            pausePlay()
        }
    }

    override fun onResume() {
        Logger2.d("ImageEditItem onResume, $position")
        super.onResume()
        // Cleared so that later hides do not release the surface unless setUserVisibleHintManually
        // marks a pause.
        isPaused = false
    }

}
