/*
 * Holds the state behind a media selection screen: the lists of chosen and pending MediaModelWrap
 * items, plus many FilterLiveData streams that carry events such as selection changes, loading,
 * confirm, back and dismiss. Each stream has a second property bound to the same instance, so
 * observers and writers share one object. Mode checks combine chooseConfig with global checkers,
 * and these drive the grid's span count and the cover styling. A toggle event is rate-limited by a
 * stored timestamp, and when the view model is cleared the creative config is updated if the
 * feature toggle is on.
 */
package com.ss.android.ugc.aweme.creativetool.media

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bytedance.fly_main_color.FlyMainColor
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext
import com.ss.android.ugc.aweme.creativetool.common.widget.viewpager.ViewPagerBottomSheetBehavior
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap
import app.layout.BaseViewModel
import shared.BitmapSource
import app.layout.BizTypeChecker
import shared.ClickType
import shared.CreativeConfig
import shared.FeatureToggle
import app.layout.FilterLiveData
import shared.MediaChooseConfig
import shared.MediaConfigResult
import shared.MediaEvent
import shared.MediaType
import shared.PublishEnabledChecker
import shared.SelectionAction
import shared.StoryModeChecker
import shared.ToggleEvent

class MediaViewModel : BaseViewModel() {
    val lazyTarget = LazyFactory.create { CreativeManager.sMedulaCreator() }
    val mediaEventLiveData = FilterLiveData<MediaEvent>()
    val mediaEvent = mediaEventLiveData

    /**
     * selectedMedia refers to this same list, so changes made through either name are seen through
     * both.
     */
    val selectedMediaList = mutableListOf<MediaModelWrap>()
    val selectedMedia = selectedMediaList

    val pendingList = mutableListOf<MediaModelWrap>()
    val pending = pendingList

    val previewSelectionLiveData =
        FilterLiveData<Pair<MediaModelWrap, Boolean>>()
    val previewSelection = previewSelectionLiveData

    val previewEnabledLiveData = FilterLiveData<Boolean>()
    val previewEnabled = previewEnabledLiveData

    val loadingLiveData = FilterLiveData<Boolean>()
    val loading = loadingLiveData

    val lazyConfig = LazyFactory.create {
        CreativeConfig()
    }

    private val resultLiveData = FilterLiveData<Unit>()
    val result = resultLiveData

    val dismissLiveData = FilterLiveData<Pair<MediaModelWrap, Boolean>>()
    val dismiss = dismissLiveData

    private val mediaListLiveData = FilterLiveData<MutableList<MediaModelWrap>>()
    val mediaList = mediaListLiveData

    var mediaItems = mutableListOf<MediaModelWrap>()

    private val clickLiveData = FilterLiveData<Pair<Boolean, ClickType>>()
    val click = clickLiveData

    private val backLiveData = FilterLiveData<Unit>()
    val back = backLiveData

    private val eventLiveData = FilterLiveData<ToggleEvent>()
    val event = eventLiveData

    /**
     * Starts at -1 so the first dispatchDebouncedEvent call always passes the 300 ms check.
     */
    private var lastClickTime = -1L

    var timestamp = 0L

    var isSyncing = false

    private val configLiveData = FilterLiveData<MediaConfigResult>()
    val config = configLiveData

    private val currentMediaLiveData = FilterLiveData<MediaModelWrap>()
    val currentMedia = currentMediaLiveData

    val visibleLiveData = FilterLiveData<Boolean>()
    val visible = visibleLiveData

    val syncingLiveData = FilterLiveData(false)
    val syncing = syncingLiveData

    private val selectionLiveData = FilterLiveData<Pair<SelectionAction, MutableList<MediaModelWrap>?>>()
    val selection = selectionLiveData

    val spanCount: Int
        get() = if (isStoryMode() || isEditMode()) {
            3
        } else {
            4
        }

    var chooseConfig = MediaChooseConfig()
    var externalContext = ExternalContext()

    var pageIndex = 0

    val confirmEnabledLiveData = FilterLiveData<Boolean>()
    val confirmEnabled = confirmEnabledLiveData

    private val toggleLiveData = FilterLiveData<Boolean>()
    val toggle = toggleLiveData

    private val actionEnabledLiveData =  FilterLiveData<Boolean>()
    val action = actionEnabledLiveData

    val doneLiveData = FilterLiveData<Unit>()
    val done = doneLiveData

    val cancelLiveData = FilterLiveData<Unit>()
    val cancel = cancelLiveData

    private val confirmLiveData = FilterLiveData<Unit>()
    val confirm = confirmLiveData

    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null

    /**
     * Reads from the list held in selection, not from selectedMediaList; returns null when there
     * is no value, a null list, an empty list, or an index outside the list, such as index 2 on a
     * list of two.
     */
    fun getMediaAt(index: Int): MediaModelWrap? {
        if (selection.value?.second.orEmpty().isEmpty()) return null
        return if (index in 0 until selection.value?.second.orEmpty().size) {
            selection.value?.second.orEmpty()[index]
        } else {
            null
        }
    }

    fun getMediaCount() = selection.value?.second?.size ?: 0

    fun isEditMode() = PublishEnabledChecker.isEnabled() && BizTypeChecker.isSupported(chooseConfig.bizType)

    /**
     * True if either enterFrom or enterFromAlt equals record_prop or adjust_clip; a null mobParams
     * counts as no match.
     */
    fun isRecordOrAdjust() =
        (chooseConfig.mobParams?.enterFrom == "record_prop" ||
                chooseConfig.enterFromAlt == "record_prop" ||
                chooseConfig.mobParams?.enterFrom == "adjust_clip")
                || chooseConfig.enterFromAlt == "adjust_clip"

    fun isStoryMode() = StoryModeChecker.isEnabled() && chooseConfig.bizType == "STORY_MODE"

    /**
     * Adding does not check for duplicates, so the same item can appear twice; removing drops only
     * the first equal entry.
     */
    fun updateSelection(item: MediaModelWrap, select: Boolean) {
        if (select) {
            selectedMediaList.add(item)
        } else {
            selectedMediaList.remove(item)
        }
    }

    val creativeConfig: CreativeConfig
        get() = lazyConfig.value as CreativeConfig

    override fun onCleared() {
        super.onCleared()
        // The config update runs only when the feature toggle is on at the moment the view model
        // is cleared.
        if (FeatureToggle.enabled.value) {
            creativeConfig.update()
        }
    }

    fun isMultiEditEnabled(): Boolean {
        return FeatureToggle.enabled.value && isEditMode()
    }

    /**
     * Only accepted calls move lastClickTime: with calls at 1000, 1200 and 1400 ms, the second is
     * dropped (200 ≤ 300) and the third passes (400 > 300). Each accepted call flips enabled
     * relative to the last event, with a missing event counting as false, so the first call emits
     * true; mediaType does not affect the flip.
     */
    fun dispatchDebouncedEvent(mediaType: MediaType) {
        val now = System.currentTimeMillis()
        // ignore calls that come within 300 ms of the previous one
        if (now - lastClickTime > 300L) {
            lastClickTime = now
            val currentEnabled = event.value?.enabled ?: false
            eventLiveData.value = ToggleEvent(
                mediaType, !currentEnabled
            )
        }
    }

    /**
     * Does nothing outside story mode. Images taller than 16:9, such as 1080x2400 (ratio about
     * 2.22), are cropped to fill. Others, such as 1080x1080, are fitted inside a top-to-bottom
     * gradient from the same color at HSV value 0.5 down to 0.2.
     */
    fun applyCoverStyle(view: ImageView, bitmap: Bitmap) {
        if (isStoryMode()) {
            val ratio = bitmap.height / bitmap.width.toFloat()
            if (ratio > 16 / 9f) {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                val color = FlyMainColor.L.L(BitmapSource(bitmap)).L()
                // A null FlyMainColor result falls back to black, whose zero saturation gives a
                // gray gradient.
                val topColor = (color ?: Color.BLACK).let {
                    it.adjustVibrantColor(0.5f)
                }
                val bottomColor = (color ?: Color.BLACK).let {
                    it.adjustVibrantColor(0.2f)
                }
                view.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(topColor, bottomColor)
                )
            }
        }
    }

    // same hue and saturation, with the HSV value set to factor
    private fun Int.adjustVibrantColor(factor: Float): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(this, hsvColor)
        hsvColor[2] = factor
        // HSVToColor without an alpha argument returns an opaque color, so any alpha in the input
        // is dropped.
        return Color.HSVToColor(hsvColor)
    }
}
