/*
 * Shows one page of a photo-mode editor. Each fragment draws the clip at fragmentPosition from a
 * shared preview editor onto its own SurfaceView, and adds an ImageView, a sticker container and a
 * black mask that letterboxes the image. Surface callbacks keep the surface and its size only when
 * the size matches the preview area from EditPreviewViewModel. The mask and ratio are then
 * computed, and showImageInternal binds the surface to the editor engine and seeks to the clip.
 * setUserVisibleHint either shows the page or exports its image, and isPlaying, isPaused and
 * surface together decide when pausePlay detaches the surface. ScaleHelper ratios are shared, so
 * the last page selected or resized writes them.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.preview.item

import app.layout.BlackMaskView
import app.layout.CompileClipParam
import app.layout.CompileConfigBuilder
import app.layout.CompileFileType
import app.layout.CompileType
import app.layout.CropRectCalculator
import app.layout.EditOperation
import app.layout.EditRequest
import app.layout.FeatureFlags2
import app.layout.FragmentType
import app.FragmentViewModelLoader
import app.ItemFragmentLambda
import app.layout.LiveDataUtils
import app.layout.AppLog
import app.layout.PageType
import app.layout.PausePlayEvent
import app.layout.ResumePlayEvent
import app.layout.SaveImageCallback
import app.layout.ScaleHelper
import app.layout.SeekMode
import app.SharedLambdas
import app.layout.StickerItem
import app.layout.StickerItemViewHolder
import app.layout.ViewVisibilityUtils
import app.layout.PreviewEditor
import app.layout.ListUtils2

import callbacks.FragmentRunnable
import callbacks.LiveObserver

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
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
import com.ss.android.ugc.aweme.creativetool.photomode.crop.ImageCropViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.indicator.IndicatorViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageOriginInfo
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.record.filter.ImageFilterRenderViewModel
import com.ss.android.ugc.aweme.creativetool.sticker.PreviewShowAreaInfo
import com.ss.android.ugc.aweme.creativetool.sticker.vm.StickerControlViewModel
import com.ss.android.vesdklite.log.LELogcat
import com.ss.android.vesdklite.utils.VEResolution
import com.tiktok.lite.go.R

/**
 * The fragment is its own SurfaceHolder.Callback; onActivityCreated registers it on the
 * SurfaceView's holder and onDestroy removes it.
 */
class ImageEditItemFragment() : CreationFragment(R.layout.l5), SurfaceHolder.Callback {

    /**
     * Each view model is loaded only on first access through its Lazy, and the untyped value is
     * cast at every use.
     */
    val editPreviewLazy : Lazy<*> = lazy(FragmentViewModelLoader(this, PageType.Page, 128))
    val stickerControlLazy : Lazy<*> = lazy(FragmentViewModelLoader(this, PageType.Page, 129))
    val imageCropLazy : Lazy<*> = lazy(FragmentViewModelLoader(this, PageType.Page, 131))
    val imageFilterLazy : Lazy<*> = lazy(FragmentViewModelLoader(this, PageType.Page, 130))
    val indicatorLazy : Lazy<*> = lazy(FragmentViewModelLoader(this, PageType.Page, 132))

    /**
     * Cast to PreviewEditor where used; exportImage checks the value for null first, while the
     * other methods cast it directly.
     */
    val previewEditorLazy : Lazy<*> = lazy(ItemFragmentLambda(this, 85))

    val editPreviewViewModel : EditPreviewViewModel
        get() = this.editPreviewLazy.value as EditPreviewViewModel

    lateinit var hostView : View

    lateinit var surfaceView : SurfaceView

    lateinit var imageView : ImageView

    lateinit var containerView : ViewGroup

    lateinit var maskView : BlackMaskView

    /**
     * When null, addBlackMask, updateRatio, calculateInitialScale and the crop step in
     * showImageInternal do nothing; updateMaskRect asserts it is non-null.
     */
    var imageData : ImageData? = null

    /**
     * Set at the end of onActivityCreated; before that, setUserVisibleHint only stores the hint,
     * and onActivityCreated reads mUserVisibleHint itself to select or export.
     */
    var isViewReady = false

    /**
     * Non-null only from a size-matching surfaceChanged until surfaceDestroyed; showImageInternal
     * requires it, and onPause uses null to call pausePlay directly.
     */
    var surface : Surface? = null

    /**
     * Zero until the first size-matching surfaceChanged; onActivityCreated uses surfaceWidth > 0
     * to tell whether the mask can be drawn at once.
     */
    var surfaceWidth : Int = 0
    var surfaceHeight : Int = 0

    /**
     * Set once showImageInternal passes its guard; while it is false, each matching surfaceChanged
     * on a visible page also runs onCurrentItemSelected.
     */
    var hasSetSurface : Boolean = false

    /**
     * isPlaying stops a second bind in showImageInternal until pausePlay clears it; pausePlay acts
     * only when isPlaying and isPaused are both true.
     */
    var isPlaying = false
    var isPaused = false

    /**
     * Reset to the current time on every showImageInternal call that gets past its guard.
     */
    var showStartTime : Long = 0L

    /**
     * Index of this page's clip in the editor model and of its stickers in
     * StickerControlViewModel.
     */
    var fragmentPosition : Int = -1

    /**
     * Cleared only when at least one visible sticker was added, so the container is rebuilt at
     * most once per fragment.
     */
    var needsRefresh = true

    var isStopped = true


    /**
     * Draws the mask only for an image with a positive original size on a surface that matches the
     * preview area, and otherwise only logs. updateRatio must run first, because updateMaskRect
     * reads imageEditInfo.ratio.
     */
    fun addBlackMask() {
        val data : ImageData? = this.imageData
        if (data != null) {
            val previewParams : PreviewShowAreaInfo = this.editPreviewViewModel.previewShowAreaInfo
            if (data.imageOriginInfo.width <= 0 || data.imageOriginInfo.height <= 0 || previewParams.width != this.surfaceWidth || previewParams.height != this.surfaceHeight) {
                AppLog.warn(TAG + " addBlackMask | imageSize: " + data.imageOriginInfo.width + "x" + data.imageOriginInfo.height + ", previewParams: " + previewParams + ", surfaceSize: " + this.surfaceWidth + " x " + this.surfaceHeight)
            } else {
                updateRatio()
                updateMaskRect()
            }
        }
    }

    /**
     * Compares the current visibility so show or hide is called only on a change; INVISIBLE and
     * GONE both count as hidden.
     */
    fun setSurfaceViewVisible(visible : Boolean) {
        if ((this.surfaceView.visibility == View.VISIBLE) != visible) {
            if (visible) {
                ViewVisibilityUtils.show(this.surfaceView)
            } else {
                ViewVisibilityUtils.hide(this.surfaceView)
            }
        }
    }

    /**
     * Builds a compile request for the single clip at fragmentPosition and sets the image callback
     * and file type on builder.config before build(). The compile type starts as BOTH, but the
     * file type is then set to IMAGE; compile runs only when the editor Lazy gives a non-null
     * value.
     */
    fun exportImage(callback : () -> Unit) {
        val clipParams = ArrayList<CompileClipParam>()
        clipParams.add(CompileClipParam(this.fragmentPosition))
        val builder = CompileConfigBuilder(CompileType.COMPILE_TYPE_BOTH)
        builder.setClipParams(clipParams)
        val config = builder.config
        config.imageParams.saveImageCallback = SaveImageCallback(this, callback)
        config.fileType = CompileFileType.COMPILE_FILE_TYPE_IMAGE
        val builtConfig = builder.build()
        if (this.previewEditorLazy.value != null) {
            (this.previewEditorLazy.value as PreviewEditor).compile(builtConfig)
        }
    }

    /**
     * Hands this page's sticker container and mask to the shared view models so sticker and crop
     * UI act on the visible page, then tries to show the image. Example: a preview ratio of 0.75
     * that is not full-screen sets displayRatio to 0.75; a full-screen ratio makes it take
     * surfaceRatio.
     */
    fun onCurrentItemSelected() {
        AppLog.info(TAG + " onCurrentItemSelected, " + this.fragmentPosition)
        LiveDataUtils.updateValue((this.stickerControlLazy.value as StickerControlViewModel).overlayContainer, this.containerView)
        LiveDataUtils.updateValue((this.imageCropLazy.value as ImageCropViewModel).maskViewData, this.maskView)
        setSurfaceViewVisible(true)
        showImageInternal()
        val originInfo : ImageOriginInfo? = this.imageData?.imageOriginInfo
        if (originInfo != null) {
            ScaleHelper.imageRatio = originInfo.getPreviewRatio()
            ScaleHelper.displayRatio = if (ScaleHelper.isFullScreenRatio(ScaleHelper.imageRatio)) ScaleHelper.surfaceRatio else ScaleHelper.imageRatio
        }
    }

    /**
     * The order is needed: views are found before the surface callback and mask use them,
     * observers are attached before isViewReady opens setUserVisibleHint, and stickers and filter
     * are set up before the page is shown or exported.
     */
    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.hostView = this.contentView.findViewById(R.id.ahx)
        this.surfaceView = this.contentView.findViewById(R.id.bho)
        this.imageView = this.contentView.findViewById(R.id.an0)
        this.containerView = this.contentView.findViewById(R.id.bgl)
        this.maskView = this.contentView.findViewById(R.id.as7)
        this.surfaceView.holder.addCallback(this)
        if (this.surfaceWidth > 0) {
            addBlackMask()
        } else {
            // Without a known surface size the mask step is posted to run later through hostView's
            // message queue.
            HandlerHook.viewPost(this.hostView, FragmentRunnable(this, 127))
        }
        this.editPreviewViewModel.apply {
            this.previewRefreshEvent.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 284))
            this.playStateEvent.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 285))
            this.pageSelectEvent.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 286))
            this.editEvent.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 287))
        }
        (this.imageCropLazy.value as ImageCropViewModel).apply {
            this.cropModeEnabled.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 288))
            this.cropResultEvent.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 289))
        }
        (this.indicatorLazy.value as IndicatorViewModel).apply {
            this.indicatorState.observe(this@ImageEditItemFragment, LiveObserver(this@ImageEditItemFragment, 290))
        }
        this.isViewReady = true
        refreshStickerViews()
        // The filter event fires only for a non-empty filter id and carries fragmentPosition so
        // the renderer can target this clip.
        val imageFilterId : String? = this.imageData?.imageFilterInfo?.filterId
        if (TextUtils.isEmpty(imageFilterId).not()) {
            LiveDataUtils.updateValue((this.imageFilterLazy.value as ImageFilterRenderViewModel).filterApplyEvent, Pair(this.fragmentPosition, this.imageData?.imageFilterInfo))
        }
        // A page that is not visible when created exports its image at once rather than showing
        // it.
        if (this.mUserVisibleHint) {
            onCurrentItemSelected()
        } else {
            exportImage(SharedLambdas.get(711))
        }
        AppLog.debug(TAG + " onActivityCreated: " + this.fragmentPosition)
    }

    /**
     * The isInitialized check covers a fragment destroyed before onActivityCreated assigned
     * surfaceView.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLog.debug("TAG onDestroy: " + this.fragmentPosition)
        if (this::surfaceView.isInitialized) {
            this.surfaceView.holder.removeCallback(this)
        }
    }

    /**
     * Removes surfaceView from its parent layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::surfaceView.isInitialized) {
            (this.surfaceView.parent as ViewGroup).removeView(this.surfaceView)
        }
    }

    /**
     * With a live surface, pausing is left to surfaceDestroyed, which clears the surface and then
     * calls pausePlay. When the surface is already gone no such callback follows, so pausePlay is
     * called here.
     */
    override fun onPause() {
        AppLog.info(TAG + " onPause, " + this.fragmentPosition)
        super.onPause()
        this.isPaused = true
        if (this.surface == null) {
            AppLog.infoWithTag(TAG, "onPause, surface is null so invoke pausePlay")
            pausePlay()
        }
    }

    override fun onResume() {
        AppLog.info(TAG + " onResume, " + this.fragmentPosition)
        super.onResume()
        this.isPaused = false
    }

    override fun onStart() {
        AppLog.debugWithTag(TAG, "onStart, position: " + this.fragmentPosition)
        super.onStart()
        this.isStopped = false
    }

    /**
     * When the feature flag is on, the image view's bitmap is recycled once the page stops.
     */
    override fun onStop() {
        AppLog.debugWithTag(TAG, "onStop, position: " + this.fragmentPosition)
        super.onStop()
        this.isStopped = true
        if (FeatureFlags2.isEnabled()) {
            replaceImageBitmap(null)
        }
    }

    /**
     * Acts only when paused and playing. It detaches the engine surface by passing null with -1
     * sizes and announces PausePlayEvent. Clearing isPlaying lets the next showImageInternal bind
     * again.
     */
    fun pausePlay() {
        val canPausePlay : Boolean = this.isPaused && this.isPlaying
        AppLog.debug(TAG + " canPausePlay: " + canPausePlay + ", isPaused:" + this.isPaused + ", isPlaying:" + this.isPlaying + ", fragmentPosition:" + this.fragmentPosition)
        if (canPausePlay) {
            this.isPlaying = false
            val editor = this.previewEditorLazy.value as PreviewEditor
            if (editor.isInitialized) {
                LELogcat.Log(2, "VEEditorLite", "surfaceDestroyed...")
                editor.engine.setSurface(null, -1, -1)
            }
            this.editPreviewViewModel.sendEvent(PausePlayEvent(null))
        }
    }

    /**
     * Adds only stickers whose info is visible, in the order from ListUtils2.ordered. Each view is
     * removed from any earlier parent first, since an Android View may have only one parent and
     * addView throws otherwise.
     */
    fun refreshStickerViews() {
        val stickers : List<StickerItem> = (this.stickerControlLazy.value as StickerControlViewModel).getStickersAt(this.fragmentPosition)
        val visibleStickers : MutableList<StickerItem> = ArrayList()
        for (item in stickers) {
            if (item.getInfo().isVisible()) {
                visibleStickers.add(item)
            }
        }
        if (this.needsRefresh && visibleStickers.isNotEmpty()) {
            this.needsRefresh = false
            this.containerView.removeAllViews()
            for (item2 in ListUtils2.ordered(visibleStickers)) {
                item2.prepareView()
                val view : View = (item2 as StickerItemViewHolder).view
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                this.containerView.addView(view)
            }
        }
    }

    /**
     * The old bitmap is taken before the swap and recycled only after imageView no longer holds
     * it. A drawable that is not a BitmapDrawable is just replaced.
     */
    fun replaceImageBitmap(newBitmap : Bitmap?) {
        var oldBitmap : Bitmap? = null
        val oldDrawable : Drawable? = this.imageView.drawable
        if (oldDrawable is BitmapDrawable) {
            oldBitmap = oldDrawable.bitmap
        }
        this.imageView.setImageBitmap(newBitmap)
        oldBitmap?.recycle()
        AppLog.infoWithTag(TAG, "recycle imageView bitmap: " + oldBitmap + ", setImageBitmap: " + newBitmap + ", position: " + this.fragmentPosition)
    }

    /**
     * isPaused is set before the hint is dispatched so later pausePlay checks see the caller's
     * pause state.
     */
    fun setUserVisibleHintManually(isVisibleToUser : Boolean, isPause : Boolean) {
        AppLog.info(TAG + " setUserVisibleHintManually: isVisibleToUser:" + isVisibleToUser + ", isPause:" + isPause + ", fragmentPosition:" + this.fragmentPosition)
        this.isPaused = isPause
        setUserVisibleHint(isVisibleToUser)
    }

    /**
     * When the hook intercepts, postInvoke is reported with false and super is skipped. Otherwise,
     * once views are ready, true selects the page and false exports its image, and postInvoke is
     * reported with true.
     */
    override fun setUserVisibleHint(isVisibleToUser : Boolean) {
        // The API hook may intercept the call and skip the default handling
        val hook = HeliosApiHook()
        val args = arrayOf<Any?>(isVisibleToUser)
        val extraInfo = ExtraInfo(false, "(Z)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWuri7kZmcAncA5CfqHufMcp0oy8gA342lsrOtj5EDmYvL+AcJTuKZJfG+cA==")
        if (hook.preInvoke(10502, "com/ss/android/ugc/aweme/creativetool/photomode/preview/item/ImageEditItemFragment",
                        "setUserVisibleHint", this, args, "void", extraInfo).intercept) {
            hook.postInvoke(null, 10502,
                    "com/ss/android/ugc/aweme/creativetool/photomode/preview/item/ImageEditItemFragment",
                    "setUserVisibleHint", this, args, extraInfo, false)
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (this.isViewReady) {
            AppLog.info(TAG + " setUserVisibleHint: currentPosition:" + this.editPreviewViewModel.currentPosition + ", fragmentPosition:" + this.fragmentPosition + ", isVisibleToUser:" + isVisibleToUser + ", userVisibleHint:" + this.mUserVisibleHint)
            if (isVisibleToUser) {
                onCurrentItemSelected()
            } else {
                AppLog.info(TAG + " onCurrentItemUnSelected, " + this.fragmentPosition)
                exportImage(ItemFragmentLambda(this, 395))
            }
        }
        hook.postInvoke(null, 10502,
                "com/ss/android/ugc/aweme/creativetool/photomode/preview/item/ImageEditItemFragment",
                "setUserVisibleHint", this, args, extraInfo, true)
    }

    /**
     * Sizes that differ from the preview area are ignored, so only the final layout size is
     * stored. Example: 1080x1920 gives surfaceRatio 0.5625. Play resumes after showing unless crop
     * mode is on.
     */
    override fun surfaceChanged(holder : SurfaceHolder, format : Int, width : Int, height : Int) {
        val previewParams : PreviewShowAreaInfo = this.editPreviewViewModel.previewShowAreaInfo
        AppLog.info(TAG + " surfaceChanged:surfaceParams: [" + width + ", " + height + "]: previewParams [" + holder + ", " + previewParams.width + ", " + previewParams.height + ", " + previewParams.topMargin + ", " + previewParams.bottomMargin + "], hasSetSurface:" + this.hasSetSurface + ", position:" + this.fragmentPosition)
        if (previewParams.width == width && previewParams.height == height) {
            this.surface = holder.surface
            this.surfaceWidth = width
            this.surfaceHeight = height
            addBlackMask()
            val currentWidth = this.surfaceWidth
            val currentHeight = this.surfaceHeight
            ScaleHelper.surfaceHeight = currentHeight
            ScaleHelper.surfaceWidth = currentWidth
            ScaleHelper.surfaceRatio = currentWidth.toFloat() / currentHeight
            ScaleHelper.displayRatio = if (ScaleHelper.isFullScreenRatio(ScaleHelper.imageRatio)) ScaleHelper.surfaceRatio else ScaleHelper.imageRatio
            if (this.hasSetSurface.not()) {
                if (this.mUserVisibleHint) {
                    onCurrentItemSelected()
                }
            }
            AppLog.debug(TAG + " resumePlay: " + this.isPlaying + ", " + this.mUserVisibleHint + ", " + this.fragmentPosition)
            showImageInternal()
            if ((this.imageCropLazy.value as ImageCropViewModel).cropModeEnabled.currentValue() != true) {
                this.editPreviewViewModel.sendEvent(ResumePlayEvent(null))
            }
        }
    }

    /**
     * Left empty because setup needs the size that only surfaceChanged supplies.
     */
    override fun surfaceCreated(holder : SurfaceHolder) {}

    /**
     * surface is cleared before pausePlay so later showImageInternal calls fail their guard until
     * a new surface arrives.
     */
    override fun surfaceDestroyed(holder : SurfaceHolder) {
        AppLog.debug(TAG + " surfaceDestroyed: " + holder + ", fragmentPosition:" + this.fragmentPosition + ", currentPosition:" + this.editPreviewViewModel.currentPosition + ", userVisibleHint:" + this.mUserVisibleHint)
        this.surface = null
        pausePlay()
    }

    /**
     * Binds only when not already playing, visible and holding a surface. The crop step runs only
     * while no crop is stored: if the image is narrower than the surface (e.g. 0.5 against
     * 0.5625), a crop with the surface ratio is computed, otherwise null is stored.
     */
    fun showImageInternal() {
        val canVisible =
                this.isPlaying.not() && this.mUserVisibleHint && this.surface != null
        AppLog.info(TAG + " showImageInternal: " + this.isPlaying + ", " + this.mUserVisibleHint + ", " + (this.surface != null))
        if (!canVisible) {
            return
        }
        this.hasSetSurface = true
        this.isPlaying = true

        val data : ImageData? = this.imageData
        if (data != null && data.imageEditInfo.cropRect == null) {
            val imageRatio = data.imageOriginInfo.getPreviewRatio()
            val screenRatio = this.surfaceWidth.toFloat() / this.surfaceHeight

            var cropRect : RectF? = null
            if (imageRatio < screenRatio) {
                AppLog.debugWithTag(TAG, "image previewImageRatio: " + imageRatio + ", < surfaceRatio: " + screenRatio + ", orientation: " + data.imageOriginInfo.orientation + ", calculate crop rect")
                // For orientations of 90 or 270, preview width and height are swapped and the
                // inverse ratio is passed, so the crop is computed in the rotated frame.
                cropRect = if (data.imageOriginInfo.orientation % 180 == 90) {
                    CropRectCalculator.calculateCropRect(data.imageOriginInfo.previewHeight, data.imageOriginInfo.previewWidth, 1F / screenRatio)
                } else {
                    CropRectCalculator.calculateCropRect(data.imageOriginInfo.previewWidth, data.imageOriginInfo.previewHeight, screenRatio)
                }
            }

            data.imageEditInfo.updateCropRect(cropRect, false)
            // The stored value, not the local one, decides whether a Crop edit is sent for this
            // index.
            cropRect = data.imageEditInfo.cropRect
            if (cropRect != null) {
                val editor = this.previewEditorLazy.value as PreviewEditor
                val request = EditRequest()
                request.index = this.fragmentPosition
                val operation = EditOperation.Crop
                operation.rect = cropRect
                request.operations.add(operation)
                editor.applyEdit(request)
                AppLog.info(TAG + " updateCrop " + cropRect + ", ratio: " + (cropRect.width() / cropRect.height()))
            }
        }

        // previewResolution is updated whenever the editor is initialized, but the surface and
        // model resolution are set only when both sizes are non-zero.
        val editor = this.previewEditorLazy.value as PreviewEditor
        val targetSurface = this.surface
        val width = this.surfaceWidth
        val height = this.surfaceHeight
        if (editor.isInitialized) {
            LELogcat.Log(2, "VEEditorLite", "onSurfaceChanged... surface:  " + targetSurface + ", size: " + width + ", " + height)
            editor.previewResolution = VEResolution(width, height)
            editor.updatePreviewSize()
            if (width != 0 && height != 0) {
                editor.engine.setSurface(targetSurface, width, height)
                val resolution = editor.editModel.resolution
                resolution.mWidth = width
                resolution.mHeight = height
            }
        }
        // Shows the clip by seeking to its startTime divided by 1000, then refreshing only when
        // seek returns 0. The lock on the editor orders seek and refresh against other code that
        // locks it; the missing-clip log is reached only when getClip gives null.
        this.showStartTime = System.currentTimeMillis()
        val index = this.fragmentPosition
        if (editor.isInitialized) {
            LELogcat.Log(2, "VEEditorLite", "showImage index: " + index)
            val clip = editor.editModel.getClip(index)
            if (clip != null) {
                synchronized(editor) {
                    if (editor.engine.seek(clip.startTime / 1000L, SeekMode.TE_ENGINE_LAST_SEEK, true, false, true) != 0) {
                        return
                    }
                    editor.engine.refresh()
                    return
                }
            }
            LELogcat.Log(3, "VEEditorLite", index.toString() + " clip doesn't exist!")
        }
    }

    /**
     * Each band's height is width*(1/surfaceRatio - 1/imageRatio)/2. Example: a 1080x1920 surface
     * (0.5625) with ratio 0.75 gives 1080*(1.7778-1.3333)/2 = 240, so the mask rect is
     * 0,240,1080,1680, and the 1440 px between equals 1080/0.75.
     */
    fun updateMaskRect() {
        this.maskView.maskState = -1
        val imageRatio: Float = this.imageData!!.imageEditInfo.ratio
        val viewWidth: Float = this.surfaceWidth.toFloat()
        val surfaceRatio: Float = viewWidth / this.surfaceHeight
        val top: Int = if (imageRatio == surfaceRatio) 0 else (viewWidth * (1.0f /
                surfaceRatio - 1.0f / imageRatio) / 2.0f).toInt()
        AppLog.infoWithTag(TAG, "getMaskRect | top:" + top + ", right: " + this.surfaceWidth + ", surfaceViewHeight: " + this.surfaceHeight + ", bottom:" + (this.surfaceHeight - top))
        this.maskView.maskRect = Rect(0, top, this.surfaceWidth, this.surfaceHeight - top)
        // A GONE mask is made VISIBLE; otherwise it is invalidated, and any exception is only
        // printed.
        if (maskView.visibility == View.GONE) {
            this.maskView.visibility = View.VISIBLE
        } else {
            try {
                this.maskView.invalidate()
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The scale comes from scaleAfterCrop, then the stored initializeScaleValue, then the preview
     * size. Example: a 1000x2000 preview (0.5) on 1080x1920 (0.5625) fits width, 1080/1000 = 1.08.
     * A full-screen ratio at or above the surface ratio fits height instead; a non-full-screen
     * ratio always fits width.
     */
    fun calculateInitialScale() {
        val data : ImageData = this.imageData ?: return
        val initializeScaleValue : Float = data.imageEditInfo.scaleAfterCrop
                ?: data.imageEditInfo.initializeScaleValue
                ?: data.imageOriginInfo.let {
                    val rotateWidth = it.previewWidth.toFloat()
                    val rotateHeight = it.previewHeight.toFloat()
                    val screenWidth = surfaceWidth
                    val screenHeight = surfaceHeight

                    val imageSelectRatio = rotateWidth / rotateHeight
                    val initialScaleValue = if (ScaleHelper.isFullScreenRatio(
                                    imageSelectRatio)) {
                        if (imageSelectRatio >= screenWidth / screenHeight.toFloat()) {
                            screenHeight.toFloat() / rotateHeight
                        } else {
                            screenWidth / rotateWidth
                        }
                    } else {
                        screenWidth / rotateWidth
                    }

                    return@let initialScaleValue
                }
        // Stored only when unset, so a scaleAfterCrop value becomes the initial scale if none was
        // stored.
        if (data.imageEditInfo.initializeScaleValue == null) {
            data.imageEditInfo.initializeScaleValue = initializeScaleValue
        }
        updateRatio()
    }

    /**
     * Runs only when ratioMode is -1. An image no wider than the surface, or at or under
     * ratioThreshold, takes the surface ratio (no mask bands); a wider one keeps its own ratio.
     * Example: 0.75 on a 0.5625 surface with a lower threshold keeps 0.75. isFullScreen is only
     * ever set to true here.
     */
    fun updateRatio() {
        val data : ImageData = this.imageData ?: return
        if (data.imageEditInfo.ratioMode == -1) {
            val imageEditInfo = data.imageEditInfo
            val screenRatio = surfaceWidth.toFloat() / surfaceHeight
            val imageRatio = data.imageOriginInfo.getPreviewRatio()

            if (imageRatio <= screenRatio || imageRatio <= (ScaleHelper.ratioThreshold.value as Number).toDouble()) {
                imageEditInfo.ratio = screenRatio
            } else {
                imageEditInfo.ratio = imageRatio
            }
            if (ScaleHelper.isFullScreenRatio(data.imageOriginInfo.getPreviewRatio())) {
                imageEditInfo.isFullScreen = true
            }
        }
    }

    companion object {
        /**
         * The log tag is the name of FragmentType.ImageEditItem.
         */
        val TAG : String = FragmentType.ImageEditItem.name
    }

}
