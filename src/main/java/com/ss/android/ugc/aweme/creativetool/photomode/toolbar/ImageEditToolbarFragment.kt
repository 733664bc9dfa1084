/*
 * Builds the side toolbar of the image edit screen from lazily created ToolbarItem entries, whose
 * click handlers mostly pass the item to toolbarViewModel.navigateTo. createItems chooses which
 * entries appear and in what order, based on story mode, creation permission and the music flags.
 * Once the activity is created, LiveData observers from the preview, filter, music and save-device
 * models write progress, state, icon and toast values into the filter and music items, then call
 * refresh so the toolbar redraws. Every item uses an unsynchronized lazy, so the items should only
 * be read from one thread.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.toolbar

import support.Logger2
import support.MusicFlags
import support.StringChecker
import support.ToolbarItem
import support.ToolbarItemState

import android.os.Bundle

import com.ss.android.ugc.aweme.creativetool.common.toolbar.AbstractToolbarFragment
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.edit.api.SaveDeviceManager
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel
import com.ss.android.ugc.aweme.creativetool.music.musiclogic.MusicViewModel
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageFilterInfo
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.record.filter.ImageFilterRenderViewModel
import com.tiktok.lite.go.R

class ImageEditToolbarFragment : AbstractToolbarFragment(null) {
    val toolbarViewModel: ToolbarViewModel by fragmentViewModel<ToolbarViewModel>()
    private val editViewModel by fragmentViewModel<EditViewModel>()
    private val imageFilterRenderViewModel by fragmentViewModel<ImageFilterRenderViewModel>()
    val editPreviewViewModel: EditPreviewViewModel by fragmentViewModel<EditPreviewViewModel>()
    private val musicViewModel: MusicViewModel by fragmentViewModel<MusicViewModel>()
    val saveDeviceManager: SaveDeviceManager by stringDI<SaveDeviceManager>()

    /**
     * The icon follows story mode as it is at first access and is not rebuilt later. The enabled
     * and selected looks share one full-alpha state, and the disabled and unselected looks share
     * one half-alpha state.
     */
    private val itemFirst: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        val enabledState: ToolbarItemState = ToolbarItemState()
        val disabledState: ToolbarItemState = ToolbarItemState(alpha = 0.5f)
        ToolbarItem(
            enabledState = enabledState,
            disabledState = disabledState,
            selectedState = enabledState,
            unselectedState = disabledState,
            iconRes = if ((editViewModel.isStoryMode())) R.raw.icon_color_text else R.raw.icon_color_caption,
            title = getString(R.string.android_creation_right_side_tool_bar_subtitle_v2),
            tabIndex = 8
        ) {
            toolbarViewModel.navigateTo(it)
        }
    }

    private val itemSecond: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        val enabledState: ToolbarItemState = ToolbarItemState()
        val disabledState: ToolbarItemState = ToolbarItemState(alpha = 0.5f)
        ToolbarItem(
            enabledState = enabledState,
            disabledState = disabledState,
            selectedState = enabledState,
            unselectedState = disabledState,
            iconRes = R.raw.icon_color_sticker,
            title = getString(R.string.android_creation_right_side_tool_bar_overlay_record),
            tabIndex = 2
        ) {
            toolbarViewModel.navigateTo(it)
        }
    }

    /**
     * Only the unselected look is overridden, and it is dimmed to half alpha. A tap on an image
     * that already has a filter opens the confirm dialog instead of navigating.
     */
    private val itemThird: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        val disabledState: ToolbarItemState =
            ToolbarItemState(selectedAlpha = 0.5f, unselectedAlpha = 0.5f, alpha = 0.5f)
        ToolbarItem(
            unselectedState = disabledState,
            iconRes = R.raw.icon_color_filter,
            title = getString(R.string.android_creation_image_right_side_filter_title),
            tabIndex = 3
        ) {
            if (isImageFilterApplied(imageFilterRenderViewModel.currentImageIndex)) {
                imageFilterRenderViewModel.showConfirmDialog()
                return@ToolbarItem
            }
            toolbarViewModel.navigateTo(it)
        }
    }

    private val itemFourth: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarItem(
            iconRes = R.raw.icon_color_retouch,
            title = getString(R.string.android_creation_image_right_side_touch_up_title),
            tabIndex = 4
        ) {
            toolbarViewModel.navigateTo(it)
        }
    }

    private val itemFifth: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarItem(
            iconRes = R.raw.icon_color_crop,
            title = getString(R.string.android_creation_image_right_side_crop_title),
            tabIndex = 5
        ) {
            toolbarViewModel.navigateTo(it)
        }
    }

    private val itemSixth: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarItem(
            iconRes = R.raw.icon_color_voice,
            title = getString(R.string.android_creation_right_side_tool_bar_voice_over_v2),
            tabIndex = 1
        ) {
            toolbarViewModel.navigateTo(it)
        }
    }

    /**
     * All four looks share one half-alpha state, so this item looks dimmed whatever its state. Its
     * click handler is empty, so a tap does nothing.
     */
    private val itemSeventh: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        val enabledState: ToolbarItemState = ToolbarItemState(alpha = 0.5f)
        ToolbarItem(
            enabledState = enabledState,
            disabledState = enabledState,
            selectedState = enabledState,
            unselectedState = enabledState,
            iconRes = R.raw.icon_color_timer,
            title = getString(R.string.bef_record_timer),
            tabIndex = 9
        ) {
        }
    }

    /**
     * Caches a single result of musicItem. The observers in onActivityCreated mutate this cached
     * instance, so it must be the same object that createItems puts in the list.
     */
    private val itemEighth: ToolbarItem by lazy(LazyThreadSafetyMode.NONE) {
        musicItem
    }

    /**
     * A getter that builds a new ToolbarItem on every read. Only itemEighth should use it, because
     * a fresh copy would not receive progress, state or toast updates.
     */
    private val musicItem get() = ToolbarItem(
        unselectedState = ToolbarItemState(loadingRes = R.raw.humans_syncloading_24px),
        iconRes = R.raw.icon_color_music,
        title = getString(R.string.android_creation_right_side_music),
        tabIndex = 6
    ) {
        toolbarViewModel.navigateTo(it)
    }

    /**
     * Story mode returns six fixed entries with no timer or music. Otherwise the base order is
     * first, second, third, sixth, fifth, and itemFourth is left out. The timer is appended only
     * when creation is allowed, and the music entry may then be inserted.
     */
    override fun createItems(): List<ToolbarItem> {
        val result: MutableList<ToolbarItem>
        if (editViewModel.isStoryMode()) {
            result = arrayOf(
                itemFirst,
                itemSecond,
                itemThird,
                itemFourth,
                itemFifth,
                itemSixth
            ).toMutableList()
            return result
        }
        result = arrayOf(
            itemFirst,
            itemSecond,
            itemThird,
            itemSixth,
            itemFifth
        ).toMutableList()
        if (editViewModel.isCreationAllowed()) {
            result.add(itemSeventh)
        }
        // Music only joins the non-story list. A flag value other than 1 or 2 leaves it out
        // entirely.
        if (MusicFlags.isEnabled()) {
            // 1 puts the music entry first, 2 puts it last
            when (MusicFlags.flag.value.toInt()) {
                1 -> result.add(0, itemEighth)
                2 -> result.add(itemEighth)
            }
        }
        return result
    }

    /**
     * Chooses the "on" icon when the preview has a music segment, the caller passes true, or the
     * recorder parameters ask for original sound. A null argument counts as false.
     */
    fun getMusicIconRes(needOriginalSound: Boolean?): Int =
        if (editPreviewViewModel.previewInfo.musicSegment != null || needOriginalSound == true || editPreviewViewModel.previewInfo.audioRecorderParam.needOriginalSound) {
            R.raw.icon_color_music_on
        } else {
            R.raw.icon_color_music
        }

    /**
     * Returns true only if preview info exists, the image at imageIndex has filter info, and the
     * filter is active. A filter is active when progress is disabled and filterId is non-empty, or
     * when progress is enabled and above zero. Example: enableProgress true with progress 0 gives
     * false even when filterId is set.
     */
    fun isImageFilterApplied(imageIndex: Int): Boolean {
        if (editPreviewViewModel.hasPreviewInfo()) {
            val filterInfo: ImageFilterInfo? =
                editPreviewViewModel.previewInfo.imageAlbumData?.imageDataList?.get(imageIndex)?.imageFilterInfo
            if (filterInfo == null || !(!filterInfo.enableProgress && StringChecker.isNotEmpty(filterInfo.filterId) || filterInfo.enableProgress && filterInfo.progress > 0)) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the edit context is not ready, the page is popped and the method returns before any
        // observer is registered, so the items receive no updates.
        if (!editViewModel.checkContextReady(this)) {
            Logger2.warn("ImageEditToolbarFragment", "edit context not initialized")
            popPage()
            return
        }
        // A change of the last index only triggers a redraw.
        toolbarViewModel.lastIndexAlias.observe(this, {
            refresh()
        })
        editPreviewViewModel.progressLive.observe(this, {
            // Reading itemEighth here creates the music item even when createItems left it out,
            // such as in story mode or with the flag off.
            itemEighth.progress = it
            refresh()
        })
        // Filter state and progress from the render model are copied into the filter item.
        imageFilterRenderViewModel.filterState.observe(this, {
            itemThird.state = it
            refresh()
        })
        imageFilterRenderViewModel.filterProgress.observe(this, {
            itemThird.progress = it
            refresh()
        })
        // When the selection is null, null is passed on, so the icon then depends only on the
        // preview info.
        musicViewModel.selectedMusic.observe(this, { info ->
            itemEighth.icon = getMusicIconRes(info?.musicSegment?.originalSound)
            refresh()
        })
        // These observers exist only while the music flag is on, which matches when the music
        // entry can be listed outside story mode.
        if (MusicFlags.isEnabled()) {
            saveDeviceManager.state.observe(this, {
                // Only the second component of the state pair is used as the item state.
                itemEighth.state = it.second
                refresh()
            })
            saveDeviceManager.toastShow.observe(this, {
                // The toast text and the showToast flag are set together before the redraw.
                itemEighth.toast = it
                itemEighth.showToast = true
                refresh()
            })
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
