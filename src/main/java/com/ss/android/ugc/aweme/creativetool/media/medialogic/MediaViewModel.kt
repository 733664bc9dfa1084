/*
 * Holds the state of a media selection and preview screen in MutableLiveData fields, most also
 * exposed as a read-only LiveData alias of the same object for observers. The picked items live in
 * the plain list selectedMedia, which updateSelectedMediaList grows and shrinks, while position
 * lookups read the list held in pairSourceFlow instead. config and the feature gates drive the
 * mode checks (story style, 9:16, template, entry source) that other methods consult before
 * acting. Clicks are throttled to one event per 300 ms, and story-mode covers are either cropped
 * or framed by a gradient built from the bitmap's main color.
 */
package com.ss.android.ugc.aweme.creativetool.media.medialogic

import X.BaseViewModel
import X.AbTestManager
import X.BizTypeUtils
import X.ClickEvent
import X.ClickSource
import X.ColorParams
import X.EffectKind
import X.ExperimentGate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import X.MediaConfig
import X.ModeState
import X.PreviewHelper
import X.Ratio
import X.RatioUtils
import X.SourceItem
import X.SourceKind
import X.StoryArchFeature
import X.StringTable2
import X.TemplateGate
import X.ViewEvent
import X.ViewStateWithFlag

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import com.bytedance.fly_main_color.FlyMainColor
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.widget.viewpager.ViewPagerBottomSheetBehavior
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap

class MediaViewModel : BaseViewModel() {

    /**
     * 设置底部弹窗
     */
    var bottomSheet: ViewPagerBottomSheetBehavior<View>? = null
    var timestamp: Long = 0L
    var stateFlag = false
    var selectedIndex = 0
    var config: MediaConfig = MediaConfig()
    var externalContext: ExternalContext = ExternalContext(
        null, null, null, null, null, null, null, null, null, false, null, null, false, false, false
    )

    val lazyHolder: Lazy<*> = lazy(StringTable2.valueAt(186))

    val indexLiveData = MutableLiveData<Int>()
    val indexFlow: LiveData<Int> = indexLiveData

    val countLiveData = MutableLiveData<Int>()

    val refreshLiveData = MutableLiveData<Unit>()
    val refreshFlow: LiveData<Unit> = refreshLiveData

    val modeLiveData = MutableLiveData<ModeState>()
    val modeFlow: LiveData<ModeState> = modeLiveData

    /**
     * 选中的媒体列表
     */
    val selectedMedia = mutableListOf<MediaModelWrap>()
    /**
     * Both views are the same list objects as selectedMedia and mediaList, typed as read-only
     * List, so they see every later add and remove.
     */
    val selectedMediaView: List<MediaModelWrap> = selectedMedia
    val mediaList = mutableListOf<MediaModelWrap>()
    val mediaListView: List<MediaModelWrap> = mediaList

    val selectionLiveData = MutableLiveData<Pair<MediaModelWrap, Boolean>>()
    val selectionFlow: LiveData<Pair<MediaModelWrap, Boolean>> = selectionLiveData

    val visibilityLiveData = MutableLiveData<Boolean>()
    val visibilityFlow: LiveData<Boolean> = visibilityLiveData

    val busyLiveData = MutableLiveData<Boolean>()
    val busyFlow: LiveData<Boolean> = busyLiveData

    val previewHelperLazy: Lazy<*> = lazy(StringTable2.valueAt(185))

    val notifyLiveData = MutableLiveData<Unit>()
    val notifyFlow: LiveData<Unit> = notifyLiveData

    /**
     * 播放帮助类
     */
    fun getPreviewHelper(): PreviewHelper = previewHelperLazy.value as PreviewHelper

    val pairLiveData = MutableLiveData<Pair<MediaModelWrap, Boolean>>()
    val pairFlow: LiveData<Pair<MediaModelWrap, Boolean>> = pairLiveData

    /**
     * 媒体列表
     */
    val mediaListLiveData = MutableLiveData<List<MediaModelWrap>>()
    val mediaFlow: LiveData<List<MediaModelWrap>> = mediaListLiveData

    var pendingMediaList = mutableListOf<MediaModelWrap>()

    val effectLiveData = MutableLiveData<Pair<Boolean, EffectKind>>()
    val effectFlow: LiveData<Pair<Boolean, EffectKind>> = effectLiveData

    val unitLiveData = MutableLiveData<Unit>()
    val unitFlow: LiveData<Unit> = unitLiveData


    val clickLiveData = MutableLiveData<ClickEvent>()
    val clickFlow: LiveData<ClickEvent> = clickLiveData
    /**
     * Starting at -1 lets the first call pass the 300 ms check.
     */
    var lastEmitTime = -1L
    fun postThrottledEvent(src: ClickSource) {
        val curTimestamp = System.currentTimeMillis()
        // 距上次触发超过 300ms 才发送, 并翻转上次事件的状态
        if (curTimestamp - lastEmitTime > 300) {
            lastEmitTime = curTimestamp
            // toggled negates the last posted event, reading no prior event as false. Example:
            // calls at 1000, 1200 and 1400 ms post toggled=true at 1000, drop the 1200 call, and
            // post toggled=false at 1400, because a dropped call leaves lastEmitTime at 1000.
            // Setting value must happen on the main thread.
            clickLiveData.value = ClickEvent(src, !(clickFlow.value?.toggled ?: false))
        }
    }


    val eventLiveData = MutableLiveData<ViewEvent>()
    val eventFlow: LiveData<ViewEvent> = eventLiveData

    val wrapLiveData = MutableLiveData<MediaModelWrap>()
    val wrapFlow: LiveData<MediaModelWrap> = wrapLiveData

    val currentWrapLiveData = MutableLiveData<MediaModelWrap>()
    val currentWrapFlow: LiveData<MediaModelWrap> = currentWrapLiveData

    val enabledLiveData = MutableLiveData<Boolean>()
    val enabledFlow: LiveData<Boolean> = enabledLiveData

    val boolSourceLiveData: LiveData<Boolean> = MutableLiveData(false)
    val boolSourceFlow: LiveData<Boolean> = boolSourceLiveData

    val pairSourceLiveData: LiveData<Pair<SourceKind, List<MediaModelWrap>>> = MutableLiveData()
    val pairSourceFlow: LiveData<Pair<SourceKind, List<MediaModelWrap>>> = pairSourceLiveData

    val wrapSourceLiveData = MutableLiveData<MediaModelWrap>()
    val wrapSourceFlow: LiveData<MediaModelWrap> = wrapSourceLiveData


    val flag2LiveData = MutableLiveData<Boolean>()
    val flag2Flow: LiveData<Boolean> = flag2LiveData

    val flag3LiveData = MutableLiveData<Boolean>()
    val flag3Flow: LiveData<Boolean> = flag3LiveData

    val flag4LiveData = MutableLiveData<Boolean>()
    val flag4Flow: LiveData<Boolean> = flag4LiveData


    val unitLiveData2 = MutableLiveData<Unit>()
    val unitFlow2: LiveData<Unit> = unitLiveData2

    val unitLiveData3 = MutableLiveData<Unit>()
    val unitFlow3: LiveData<Unit> = unitLiveData3

    val unitLiveData4 = MutableLiveData<Unit>()
    val unitFlow4: LiveData<Unit> = unitLiveData4

    val sourceItemsLiveData = MutableLiveData<List<SourceItem>>()
    val sourceItemsFlow: LiveData<List<SourceItem>> = sourceItemsLiveData


    /**
     * 获取媒体列表中第 position 位置上的数据
     * @param position 位置
     */
    fun getMediaModel(position: Int): MediaModelWrap? {
        // Indexes the list carried in pairSourceFlow, not mediaList; a missing pair or list counts
        // as empty.
        val mediaList = pairSourceFlow.value?.second.orEmpty()

        // getOrNull turns a negative or too-large position into null instead of throwing.
        return if (mediaList.isEmpty()) null else mediaList.getOrNull(position)
    }

    /**
     * Counts the same pairSourceFlow list that getMediaModel reads, or 0 when none is posted.
     */
    val mediaListCount: Int
        get() = pairSourceFlow.value?.second?.size ?: 0

    /**
     * 图片模式, 进行居中裁减
     */
    fun applyPosterBackground(view: ImageView, cover: Bitmap) {
        if (!isStoryStyle()) return
        // 处理图片比例 > 16 / 9, 按照 center_crop 填充
        val ratio = cover.height.toFloat() / cover.width.toFloat()
        // ratio is height over width against 16/9 ≈ 1.78: a 1080×1080 cover (1.0) is fitted and
        // framed by a gradient, a 1000×2000 cover (2.0) is center-cropped. A NaN ratio from a 0×0
        // bitmap fails the > test and is fitted.
        if (!(ratio > 16f / 9f)) {
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            // 背景渐变
            // 取图片主色调, 分别调整亮度作为渐变的上下颜色
            val mainColor = FlyMainColor.L.L(ColorParams(cover, null)).LB() ?: Color.BLACK
            // Both arrays start from the same main color, or black when none is found, so hue and
            // saturation match and only brightness differs.
            val topColorHSV = FloatArray(3)
            val bottomColorHSV = FloatArray(3)
            Color.colorToHSV(mainColor, topColorHSV)
            Color.colorToHSV(mainColor, bottomColorHSV)
            // Brightness 0.5 on top and 0.2 below darkens the gradient downward; with the black
            // fallback it runs from mid gray to dark gray.
            topColorHSV[2] = 0.5f
            val topColor = Color.HSVToColor(topColorHSV)
            bottomColorHSV[2] = 0.2f
            val bottomColor = Color.HSVToColor(bottomColorHSV)
            view.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(topColor, bottomColor)
            )
        } else {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * 是否启用模板逻辑且为模板业务类型
     */
    fun templateReady() =
        TemplateGate.templateLogicEnabled() && BizTypeUtils.isTemplateType(config.mode)

    /**
     * 是否从拍摄道具或剪辑调整进入
     */
    fun isFromRecordOrAdjust(): Boolean = config.mobParams?.enterFrom == "record_prop"
            || config.source == "record_prop"
            || config.mobParams?.enterFrom == "adjust_clip"
            || config.source == "adjust_clip"

    /**
     * 故事风格模式
     */
    fun isStoryStyle(): Boolean {
        // Needs both the feature switch and the exact mode string STORY_MODE;
        // applyPosterBackground does nothing when this is false.
        return StoryArchFeature.isEnabled()
                && config.mode == "STORY_MODE"
    }

    /**
     * 是否是9x16
     */
    fun isRatio9X16(): Boolean {
        return RatioUtils.ratioOf(config.mode) == Ratio.RATIO_9_16
    }

    /**
     * 更新选中的媒体列表
     * @param wrapModel 更新的媒体
     * @param selected true 选中， false 未选中
     */
    fun updateSelectedMediaList(wrapModel: MediaModelWrap, selected: Boolean) {
        // add does not check for duplicates, so selecting one item twice stores it twice and one
        // deselect removes only one copy.
        if (selected) {
            selectedMedia.add(wrapModel)
        } else {
            // remove uses MediaModelWrap.equals, so any wrap around the same MediaModel instance
            // removes the stored entry.
            selectedMedia.remove(wrapModel)
        }
    }

    /**
     * Re-read on every access; true only when the AB flag is on and config.displayState is a
     * ViewStateWithFlag.
     */
    val multiSelectPreviewEnabled: Boolean
        get() = AbTestManager.instance.getBoolean(
            31744, "creative_multiple_select_preview_opt", true, false
        ) && config.displayState is ViewStateWithFlag

    public override fun onCleared() {
        super.onCleared()
        // 开关打开时才访问播放帮助类
        if (ExperimentGate.enabled.value as Boolean) {
            // The result is discarded; the call only reads previewHelperLazy.value, initializing
            // it on first access.
            getPreviewHelper()
        }
    }

    fun isTemplatePreviewEnabled(): Boolean = ExperimentGate.enabled.value as Boolean && templateReady()
}
