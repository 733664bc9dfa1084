/*
 * Hosts the sticker editing layer drawn over the edit preview. onActivityCreated binds five
 * containers, queues a load task on any pending edit state, builds the sticker list, bottom bar,
 * top bar and border overlay, and fits the containers to the preview's show area. It then
 * subscribes to the preview and sticker-control streams. When the edit view model has the segment
 * flag, stickers are handled per image at the preview seek position, otherwise at index -1;
 * sticker lookups here go through getCurrentIndex. cancelTasks runs on both stop and destroy.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic

import X.BottomBarView
import X.CropParams
import X.DpUtil
import X.FragmentFunction
import X.LoadTask
import X.Logger
import X.OverlayView
import X.PendingStickerTask
import X.PreviewLayoutHelper
import X.ScopeType
import X.ScreenUtil
import X.SharedLambdas
import X.StickerAction
import X.StickerActionHandler
import X.StickerAdapter
import X.StickerCallbacks
import X.StickerConfig
import X.StickerDispatcher
import X.StickerEvent
import X.StickerItem
import X.StickerListCallback
import X.StickerListView
import X.StickerTrayHelper
import X.StickerViewModelProducer
import X.TopBarView
import Y.IndexedRunnable
import Y.ObserverAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.AddToStoryViewModel
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.tiktok.lite.go.R

class StickerControlFragment : CreationFragment(R.layout.xy) {
    /**
     * View models are page-scoped and resolved lazily, and the getters below cast them on each
     * read.
     */
    val stickerViewModelLazy = lazy(StickerViewModelProducer(this, ScopeType.Page, 12))
    val effectViewModelLazy = lazy(StickerViewModelProducer(this, ScopeType.Page, 13))
    val editViewModelLazy = lazy(StickerViewModelProducer(this, ScopeType.Page, 16))
    val stickerControlViewModelLazy = lazy(
        StickerViewModelProducer(this, ScopeType.Page, 17)
    )
    val addToStoryLazy =
        lazy(StickerViewModelProducer(this, ScopeType.Page, 14))
    val editPreviewLazy =
        lazy(StickerViewModelProducer(this, ScopeType.Page, 15))
    val featureDisabledLazy = LazyFactory.createWithMode(LazyThreadSafetyMode.NONE, SharedLambdas.get(214))

    /**
     * These are bound in onActivityCreated, and reading one earlier throws because they are
     * lateinit.
     */
    lateinit var stickerContainer: ViewGroup
    lateinit var toolbarContainer: ViewGroup
    lateinit var borderContainer: ViewGroup
    lateinit var trayContainer: ViewGroup
    lateinit var topBarContainer: ViewGroup

    val editViewModel: EditViewModel
        get() = editViewModelLazy.value as EditViewModel

    val featureDisabled: Boolean
        get() = featureDisabledLazy.value as Boolean

    val editPreviewViewModel: EditPreviewViewModel
        get() = editPreviewLazy.value as EditPreviewViewModel

    val stickerAdapter: StickerAdapter
        get() = stickerAdapterLazy.value as StickerAdapter

    val stickerControlViewModel: StickerControlViewModel
        get() = stickerControlViewModelLazy.value as StickerControlViewModel

    fun applyPreviewLayout(
        galleryLayout: View,
        toolsLayout: View,
        topBar: View,
        borderLayout: View
    ) {
        // All containers share the preview's show area, except that the gallery layout is left
        // alone in segment mode.
        val showAreaInfo = editPreviewViewModel.showAreaInfo

        if (!editViewModel.hasSegmentFlag()) {
            PreviewLayoutHelper.applyShowArea(galleryLayout, showAreaInfo)
        }
        PreviewLayoutHelper.applyShowArea(toolsLayout, showAreaInfo)
        PreviewLayoutHelper.applyShowArea(topBar, showAreaInfo)

        if (featureDisabled) {
            //直接整个功能消失
            borderLayout.visibility = View.GONE
            trayContainer.visibility = View.GONE
        } else {
            // Only the tray's height and top margin follow the show area, so its width and other
            // margins stay as laid out.
            PreviewLayoutHelper.applyShowArea(borderLayout, showAreaInfo)
            trayContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = showAreaInfo.height
                topMargin = showAreaInfo.topMargin
            }
        }
    }

    /**
     * In segment mode the seek position picks the image whose stickers are used; otherwise -1 is
     * passed to the adapter unchanged.
     */
    fun getCurrentIndex() =
        if (editViewModel.hasSegmentFlag()) editPreviewViewModel.seekPosition else -1

    companion object {
        private const val TAG = "StickerControlFragment"

        @JvmStatic
        fun getStickerList(fragment: StickerControlFragment): List<StickerItem> {
            val currentIndex = fragment.getCurrentIndex()
            return fragment.stickerAdapter.getStickers(currentIndex) as List<StickerItem>
        }
    }

    var borderLine: OverlayView? = null
    var stickerListView: StickerListView? = null
    var bottomBarView: BottomBarView? = null
    var topBarView: TopBarView? = null
    /**
     * Returned by shouldSuppressPreview whenever shooting is not enabled.
     */
    var previewSuppressed = false

    val stickerAdapterLazy = lazy(FragmentFunction(this, 283))

    val stickerConfigLazy = lazy(FragmentFunction(this, 284))

    /**
     * cancelTasks skips either of these while it is null.
     */
    var stickerTrayHelper: StickerTrayHelper? = null
    var pendingTask: PendingStickerTask? = null

    val showAction = FragmentFunction(this, 285)

    val hideAction = FragmentFunction(this, 287)

    val panelHandlerLazy = lazy(FragmentFunction(this, 286))

    val panelStateLazy = lazy(FragmentFunction(this, 288))

    val pendingRunnable = IndexedRunnable(this, 45)

    /**
     * Does nothing when the feature is disabled, matching applyPreviewLayout, which then hides the
     * border and tray. The overlay fills its parent (-1 is MATCH_PARENT), is centred horizontally
     * and takes trayContainer, so it must run after the containers are bound.
     */
    fun initBorderLine() {
        if (featureDisabled) {
            Logger.log(TAG, "Skip init border line view")
            return
        }

        val parent = contentView.findViewById<ViewGroup>(R.id.cvp)
        borderLine = OverlayView(context, trayContainer).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            showCircleIndicator = false
        }
        parent.addView(borderLine)
    }

    fun initStickerListView() {
        // Returns silently when there is no context or no parent. The list starts from the
        // stickers at the current index and the shared sticker config.
        val context = this@StickerControlFragment.context ?: return
        val parent = contentView.findViewById<ViewGroup>(R.id.d21) ?: return
        stickerListView = StickerListView(
            context,
            StickerListCallback(this),
            getStickerList(this),
            stickerConfigLazy.value as StickerConfig
        )
        parent.addView(stickerListView)
    }

    fun initBottomBar() {
        // Builds the bar only once; a second call returns early without adding another bar.
        if (bottomBarView != null) return
        val parent = contentView.findViewById<ViewGroup>(R.id.d2w) ?: return
        bottomBarView = BottomBarView(context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        parent.addView(bottomBarView!!)
    }

    fun initTopBar() {
        val context = this@StickerControlFragment.context ?: return
        topBarView = TopBarView(context).apply {
            // The bar has a fixed size of 104 dp by 72 dp, sits at the top centre, and has a top
            // margin equal to the top inset.
            val w = DpUtil.dp2px(context, 104f).toInt()
            val h = DpUtil.dp2px(context, 36f + 36f).toInt()
            val params = FrameLayout.LayoutParams(w, h)
            params.topMargin = ScreenUtil.getTopInset()
            layoutParams = params
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams = params
        }
        // The bar is added only when its parent exists; otherwise it is built but never attached.
        contentView.findViewById<ViewGroup>(R.id.b9m)?.also {
            it.addView(topBarView!!)
        }
    }

    /**
     * Resets the preview: shooting is disabled, every sticker returns to full alpha, loading is
     * posted, and the preview's sticker is cleared with a null event. The crop is posted only when
     * the sticker list view exists, using 208 dp converted and truncated to an int.
     */
    fun recoverPreview() {
        Logger.log(TAG, "handleRecoverPreview")
        editViewModel.shootEnabledEvent.update(false)
        updateStickerAlpha(null)
        editViewModel.postLoading(true)
        editPreviewViewModel.postSticker(StickerEvent(null))
        stickerListView?.let {
            val margin = DpUtil.dp2px(it.context, 208f)
            val cropParams = CropParams(
                true,
                margin.toInt(),
                0
            )
            editPreviewViewModel.postCrop(cropParams)
        }
    }

    fun removeSticker(sticker: StickerItem) {
        // The adapter is updated first, at the same index the list was built with.
        val currentIndex = getCurrentIndex()
        stickerAdapter.remove(sticker, currentIndex)

        // In segment mode the model is also dropped from the current image's stored data: type 0
        // from the info stickers and type 2 from the text stickers. Other types, or a missing
        // image, leave that data untouched.
        if (editViewModel.hasSegmentFlag()) {
            editPreviewViewModel.also {
                val struct = sticker.getStickerModel()
                when (struct.type) {
                    0 -> it.getImageDataAt(currentIndex)?.imageStickerInfo?.infoStickers?.remove(
                        struct
                    )
                    2 -> it.getImageDataAt(currentIndex)?.imageStickerInfo?.textStickers?.remove(
                        struct
                    )
                }
            }
        }

        // The visible sticker is removed according to its own type. Type 0 is sent to the preview
        // as a REMOVE action, type 2 has its text view detached from stickerContainer, and any
        // other type is only removed from the adapter.
        when (sticker.type) {
            0 -> {
                StickerDispatcher.dispatch(
                    editPreviewViewModel,
                    Pair(StickerAction.REMOVE, sticker.getStickerModel()),
                    false
                )
            }
            2 -> {
                val view = sticker.getTextSticker()?.getView()
                stickerContainer.removeView(view)
            }
        }
    }

    fun updateStickerAlpha(selectedSticker: StickerItem?) {
        // A null selection restores every sticker to full opacity. Otherwise only the selected one
        // stays at 1 and the rest drop to 0.5, so with three stickers and one selected, two are
        // dimmed.
        getStickerList(this).forEach {
            if (selectedSticker == null) {
                it.setDisplayAlpha(1f)
            } else {
                if (selectedSticker == it) {
                    it.setDisplayAlpha(1f)
                } else {
                    it.setDisplayAlpha(0.5f)
                }
            }
        }
    }

    var selectedSticker: StickerItem? = null

    fun cancelTasks() {
        // Each step is skipped while its object is null, so this can run before the views exist.
        stickerTrayHelper?.cancel()
        pendingTask?.cancel()
        bottomBarView?.hide()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        stickerContainer = contentView.findViewById(R.id.d2x)
        toolbarContainer = contentView.findViewById(R.id.d2w)
        borderContainer = contentView.findViewById(R.id.cvp)
        trayContainer = contentView.findViewById(R.id.cvt)
        topBarContainer = contentView.findViewById(R.id.b9m)

        // Pending edit state gets a load task wired to this fragment's show, hide and action
        // handlers; without pending state nothing is queued.
        val pending = editViewModel.pendingState
        if (pending != null) {
            val handler = StickerActionHandler(this)
            val callbacks = StickerCallbacks(handler, showAction, hideAction, FragmentFunction(this, 651))
            val asyncTask = LoadTask(1, callbacks)
            pending.enqueue(asyncTask)
        }

        // The containers must be bound before this point, because initBorderLine and
        // applyPreviewLayout both read trayContainer.
        initStickerListView()
        initBottomBar()
        initTopBar()
        initBorderLine()
        applyPreviewLayout(
            stickerContainer,
            toolbarContainer,
            topBarContainer,
            borderContainer
        )

        editPreviewViewModel.panelClosedSource.observe(this, ObserverAdapter(this, 361))
        editPreviewViewModel.durationLive.observe(this, ObserverAdapter(this, 362))
        editPreviewViewModel.stickersSource.observe(this, ObserverAdapter(this, 363))
        editPreviewViewModel.previewStateSource.observe(this, ObserverAdapter(this, 364))
        stickerControlViewModel.editEventSource.observe(this, ObserverAdapter(this, 365))
        stickerControlViewModel.otherEditSource.observe(this, ObserverAdapter(this, 366))
        stickerControlViewModel.illegalStickerSource.observe(this, ObserverAdapter(this, 367))
        stickerControlViewModel.removeStickerSource.observe(this, ObserverAdapter(this, 368))
        stickerControlViewModel.gifCheckSource.observe(this, ObserverAdapter(this, 369))
        stickerControlViewModel.panelOpenSource.observe(this, ObserverAdapter(this, 357))
        stickerControlViewModel.panelCloseSource.observe(this, ObserverAdapter(this, 358))

        // Per-image sticker updates are observed only in segment mode.
        if (editViewModel.hasSegmentFlag()) {
            stickerControlViewModel.segmentStickersSource.observe(this, ObserverAdapter(this, 359))
        }

        //注册添加到故事逻辑
        if (editViewModel.isFeatureEnabled()) {
            (addToStoryLazy.value as AddToStoryViewModel).displayStickerSource.observe(this, ObserverAdapter(this, 360))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stickerListView?.release()
        cancelTasks()
    }

    override fun onStop() {
        super.onStop()
        cancelTasks()
    }

    fun shouldSuppressPreview(): Boolean {
        // Returns true whenever shooting is enabled; otherwise the stored flag decides.
        if (editViewModel.shootEnabledEventRef.current() != true) return previewSuppressed
        return true
    }

    override fun isPublishPage(): Boolean {
        // Only while the page is visible to the user and shooting is enabled is the sticker panel
        // closed and true reported.
        if (mUserVisibleHint && editViewModel.shootEnabledEventRef.current() == true) {
            stickerListView?.closePanel()
            return true
        }
        return false
    }
}
