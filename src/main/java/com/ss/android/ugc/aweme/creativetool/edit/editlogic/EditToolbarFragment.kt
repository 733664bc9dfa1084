/*
 * Builds and maintains the edit screen's toolbar as a list of ToolbarItem entries, each tagged
 * with an integer value that later code uses to find it again. createItems assembles the list from
 * the edit view model's mode and flags, and updateToolbarItems later finds items by value to
 * change their enable flag, icon or text and push them to the adapter. onActivityCreated
 * subscribes to preview, audio, toolbar, download, filter and music live data, but only once the
 * edit view model reports a ready context. The save item and its observers depend on MusicFlags
 * being enabled.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic

import X.ActionHandler3
import X.ActionRef
import X.ConfigFlags
import X.DelayedExecutor
import X.DeviceHelper
import X.DownloadManager2
import X.FragmentLazyFactory
import X.ListUtils
import X.Logger2
import X.MusicFlags
import X.SaveState
import X.ScopeType
import X.StaticLambdas
import X.StringPicker
import X.TextArgs
import X.ToolbarAdapter
import X.ToolbarItem
import Y.ObserverAdapter
import android.os.Bundle
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.toolbar.AbstractToolbarFragment
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.edit.api.SaveDeviceManager
import com.ss.android.ugc.aweme.creativetool.music.musiclogic.MusicViewModel
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.tiktok.lite.go.R

class EditToolbarFragment : AbstractToolbarFragment(null) {
    /**
     * Each view model is created on first read of value; the getters below cast the result to its
     * concrete type.
     */
    @JvmField
    val editViewModelLazy = lazy(FragmentLazyFactory(this, ScopeType.Page, 60))
    @JvmField
    val toolbarViewModelLazy = lazy(FragmentLazyFactory(this, ScopeType.Page, 61))
    @JvmField
    val editPreviewViewModelLazy = lazy(FragmentLazyFactory(this, ScopeType.Page, 62))
    @JvmField
    val creativeFilterViewModel = lazy(FragmentLazyFactory(this, ScopeType.Page, 58))
    @JvmField
    val musicViewModel = lazy(FragmentLazyFactory(this, ScopeType.Page, 59))
    /**
     * Unlike the other lazies, this one is built from a static lambda rather than from the
     * fragment, and is read only through getSaveDeviceManager.
     */
    @JvmField
    val saveDeviceManager = lazy(StaticLambdas.get(182))

    fun getEditPreviewViewModel(): EditPreviewViewModel = editPreviewViewModelLazy.value as EditPreviewViewModel

    fun getToolbarViewModel(): ToolbarViewModel = toolbarViewModelLazy.value as ToolbarViewModel

    fun getEditViewModel(): EditViewModel = editViewModelLazy.value as EditViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the context is not ready, the method logs, posts a delayed action after 300 ms and
        // returns, so no observer is registered on this pass.
        if (!getEditViewModel().checkContextReady(this)) {
            Logger2.error("EditToolbarFragment, edit context not initialized")
            DelayedExecutor.postDelayed(300L, ActionRef(this, 102))
            return
        }

        // Every observer uses this fragment as its lifecycle owner, so callbacks follow the
        // fragment's lifecycle.
        getEditPreviewViewModel().previewUpdateLive.observe(this, ObserverAdapter(this, 184))
        getEditPreviewViewModel().audioChangeLive.observe(this, ObserverAdapter(this, 186))
        getToolbarViewModel().lastIndexAlias.observe(this, ObserverAdapter(this, 189))
        getEditPreviewViewModel().previewStatusLive.observe(this, ObserverAdapter(this, 192))
        DownloadManager2.downloadState.observe(this, ObserverAdapter(this, 143))
        (creativeFilterViewModel.value as CreativeFilterVM).selectedFilterLive.observe(this, ObserverAdapter(this, 146))
        (musicViewModel.value as MusicViewModel).musicChangeLive.observe(this, ObserverAdapter(this, 149))
        // These two observers exist under the same MusicFlags check that decides whether
        // createItems adds the save item.
        if (MusicFlags.isEnabled()) {
            getSaveDeviceManager().getState().observe(this, ObserverAdapter(this, 152))
            getSaveDeviceManager().getToastShow().observe(this, ObserverAdapter(this, 156))
        }
    }

    override fun createItems(): List<ToolbarItem> {
        // Story mode returns early with a fixed list of text, sticker, filter and gear items; it
        // never contains the mic, value 14, value 11 or save items.
        if (getEditViewModel().isStoryMode()) {
            if (getEditViewModel().isFeatureEnabled()) {
                return ListUtils.newMutableList(createTextItem(), createStickerItem(), createFilterItem(), createGearItem())
            }
            // Without the feature, a music item with value 21 sits before gear; passing null to
            // getMusicIconRes acts like false there.
            return ListUtils.newMutableList(createTextItem(), createStickerItem(), createFilterItem(),
                ToolbarItem(value = 21, iconRes = getMusicIconRes(null), textRes = R.string.aoi, enable = true,
                    onClick = ActionHandler3(this, 52)),
                createGearItem())
        }
        val list = ListUtils.newMutableList(createTextItem(), createStickerItem(), createFilterItem())

        val model = getEditViewModel()
        val context = model.editContext
        // A null context or photo mode skips the value 5 item. A video that is not multi-clip
        // always gets it, while a multi-clip one gets it only if it is not clip-edited and did not
        // come from the clip page.
        if (context != null && !context.creativeInfo.isPhotoMode() &&
            (!context.creativeInfo.isMultiClip()
            || !context.creativeInfo.isMultiClip()
            || !context.creativeInfo.isClipEdited() && !context.creativeInfo.fromClipPage2EditPage)) {
            list.add(ToolbarItem(value = 5, iconRes = R.raw.icon_color_track, textRes = R.string.bzl, enable = true,
                onClick = ActionHandler3(this, 55)))
        }
        // The mic item is added only when the voice changer is enabled, so updateToolbarItems
        // finds no value 4 item otherwise.
        if (DeviceHelper.isVoiceChangerEnabled()) {
            applyMicIconAndText(createMicItem())
            list.add(createMicItem())
        }

        // Outside story mode, gear is always added, after the optional mic item and before the
        // value 14 and value 11 items.
        list.add(createGearItem())

        // When this check passes but the item is missing later, updateToolbarItems rebuilds the
        // whole list to add it.
        if (getEditViewModel().isCreationAllowed()) {
            list.add(ToolbarItem(value = 14, iconRes = R.drawable.yd, textRes = R.string.f0p, enable = true,
                onClick = ActionHandler3(this, 53),
                onLongClick = ActionHandler3(this, 54)))
        }

        val musicText = StringPicker.pick(R.string.c0g, R.string.c0h)
        // ConfigFlags.restricted forces this item off; otherwise isMusicEditable decides.
        list.add(ToolbarItem(value = 11, iconRes = R.raw.icon_color_effect, textRes = musicText,
            enable = if (!ConfigFlags.restricted) getEditViewModel().isMusicEditable() else false,
            onClick = ActionHandler3(this, 56)))

        // The save item goes first in mode 1 and last in mode 2
        if (MusicFlags.isEnabled()) {
            // Example: mode 1 inserts the save item at index 0, mode 2 appends it, and any other
            // value adds none.
            val mode = MusicFlags.mode
            if ((mode.value as Number).toInt() == 1) {
                list.add(0, createSaveItem())
            } else if ((mode.value as Number).toInt() == 2) {
                list.add(createSaveItem())
                return list
            }
        }
        return list
    }

    /**
     * True when the preview's audio recorder parameters do not need the original sound.
     */
    fun isOriginalSoundDisabled(): Boolean = !getEditPreviewViewModel().previewInfo.audioRecorderParam.needOriginalSound

    /**
     * Gives the same icon and text as createMicItem, but changes an existing item so the adapter
     * can redraw it in place; the voice changer takes precedence over the original sound state.
     */
    fun applyMicIconAndText(existingItem: ToolbarItem) {
        if (DeviceHelper.isVoiceChangerEnabled()) {
            existingItem.iconRes = R.raw.icon_color_mic_star
            existingItem.textRes = R.string.b0i
        } else {
            if (isOriginalSoundDisabled()) {
                existingItem.iconRes = R.drawable.yq
                existingItem.textRes = R.string.ze
            } else {
                existingItem.iconRes = R.drawable.yp
                existingItem.textRes = R.string.d3i
            }
        }
    }

    /**
     * Example: a shoot duration of 15000 against a video duration of 10000 gives true; a missing
     * preview info or music segment gives false.
     */
    fun isMusicLongerThanEdit(): Boolean {
        if (!getEditPreviewViewModel().hasPreviewInfo()) {
            return false
        }
        val musicSegment: MusicSegmentInfo? = getEditPreviewViewModel().previewInfo.musicSegment
        return musicSegment != null && musicSegment.getShootDuration() > getEditPreviewViewModel().previewInfo.getVideoDuration()
    }

    fun createMicItem(): ToolbarItem {
        val micText = when {
            DeviceHelper.isVoiceChangerEnabled() -> {
                R.string.b0i
            }
            isOriginalSoundDisabled() -> {
                R.string.ze
            }
            else -> {
                R.string.d3i
            }
        }

        val micIcon = when {
            DeviceHelper.isVoiceChangerEnabled() -> {
                R.raw.icon_color_mic_star
            }
            isOriginalSoundDisabled() -> {
                R.drawable.yq
            }
            else -> {
                R.drawable.yp
            }
        }

        // Because && binds tighter than ||, the item is enabled when the voice changer is on, or
        // when the context is ready and has origin sound; the !! runs only after checkContextReady
        // returned true.
        return ToolbarItem(value = 4, iconRes = micIcon, textRes = micText,
            enable = getEditViewModel().checkContextReady(this) && getEditViewModel().editContext!!.creativeInfo.hasOriginSound || DeviceHelper.isVoiceChangerEnabled(),
            onClick = ActionHandler3(this@EditToolbarFragment, 19))
    }

    /**
     * The icon switches to the on variant when a filter is applied; the item is disabled only when
     * filterRestricted and restricted are both set.
     */
    fun createFilterItem(): ToolbarItem {
        return ToolbarItem(value = 9,
            iconRes = if ((creativeFilterViewModel.value as CreativeFilterVM).isFilterApplied()) R.raw.icon_color_filter_on else R.raw.icon_color_filter,
            textRes = R.string.c4g,
            enable = !ConfigFlags.filterRestricted || !ConfigFlags.restricted,
            onClick = ActionHandler3(this@EditToolbarFragment, 9),
            onLongClick = ActionHandler3(this@EditToolbarFragment, 10))
    }

    fun createGearItem(): ToolbarItem {
        return ToolbarItem(value = 17, iconRes = R.raw.icon_color_gear, textRes = R.string.dws,
            enable = true,
            onClick = ActionHandler3(this@EditToolbarFragment, 11),
            onLongClick = ActionHandler3(this@EditToolbarFragment, 12))
    }

    fun createTextItem(): ToolbarItem {
        return ToolbarItem(value = 12, iconRes = R.raw.icon_color_text_latin, textRes = R.string.f2c,
            enable = !ConfigFlags.restricted,
            onClick = ActionHandler3(this@EditToolbarFragment, 17),
            onLongClick = ActionHandler3(this@EditToolbarFragment, 18))
    }

    fun createStickerItem(): ToolbarItem {
        return ToolbarItem(value = 13, iconRes = R.raw.icon_color_sticker_square, textRes = R.string.ehe,
            enable = !ConfigFlags.restricted,
            onClick = ActionHandler3(this@EditToolbarFragment, 15),
            onLongClick = ActionHandler3(this@EditToolbarFragment, 16))
    }

    /**
     * The state and toast flag are read once while the item is built. The item is disabled while
     * saving with or without progress, or while the toast flag is true; null values fall through
     * to enabled.
     */
    fun createSaveItem(): ToolbarItem {
        val state = getSaveDeviceManager().getState().peek()
        val enable = when {
            state == SaveState.SAVING -> false
            state == SaveState.SAVING_WITH_PROGRESS -> false
            getSaveDeviceManager().getToastShow().peek() == true -> {
                false
            }
            else -> true
        }
        val textArgs = TextArgs(R.string.e5t, 2)
        return ToolbarItem(value = 19, iconRes = R.raw.icon_color_arrow_down_to_line, textRes = R.string.vt,
            enable = enable,
            onClick = ActionHandler3(this@EditToolbarFragment, 13),
            onLongClick = ActionHandler3(this@EditToolbarFragment, 14), textArgs = textArgs)
    }

    /**
     * Example: with no music segment, node null or false and no original sound needed, the plain
     * icon is used; any one of those failing gives the on icon.
     */
    fun getMusicIconRes(node: Boolean?): Int {
        return if (getEditPreviewViewModel().previewInfo.musicSegment == null
            && node != true
            && !getEditPreviewViewModel().previewInfo.audioRecorderParam.needOriginalSound) {
            R.raw.icon_color_music
        } else {
            R.raw.icon_color_music_on
        }
    }

    /**
     * Items are found by value, so absent ones are skipped. micChange sets enable on the filter
     * (9), text (12) and sticker (13) items and gates the value 11 item; the mic item (4) only
     * gets a refreshed icon and text.
     */
    fun updateToolbarItems(micChange: Boolean) {
        items.value.find { it.value == 9 }?.also {
            it.enable = micChange

            getAdapter().updateItem(it)
        }

        items.value.find { it.value == 4 }?.let {
            applyMicIconAndText(it)
            getAdapter().updateItem(it)
        }

        // Rebuild the list when item 14 is missing, keeping the selection of existing items
        if (getEditViewModel().isCreationAllowed() &&
            items.value.none { it.value == 14 }
        ) {
            // The old lazy is kept so its selected flags can be copied to new items with the same
            // value; the first read of items.value inside the loop builds the new list.
            val old = items
            items = lazy(ActionRef(this, 103))
            old.value.forEach { existItem ->
                if (existItem.selected) {
                    items.value.find { it.value == existItem.value }?.selected = true
                }
            }
            // New items start with their default enable, so the filter flag is applied again
            // before the adapter's list is replaced and refreshed.
            items.value.find { it.value == 9 }?.enable = micChange
            val adapter: ToolbarAdapter = getAdapter()
            val newItems = items.value
            adapter.itemList.clear()
            adapter.itemList.addAll(newItems)
            adapter.refresh()
        }

        // After a rebuild this lookup hits the new list, so the change reaches what the adapter
        // now shows.
        items.value.find { it.value == 11 }?.also {
            it.enable = if (micChange) getEditViewModel().isMusicEditable() else false
            getAdapter().updateItem(it)
        }

        items.value.find { it.value == 12 }?.also {
            it.enable = micChange
            getAdapter().updateItem(it)
        }

        items.value.find { it.value == 13 }?.also {
            it.enable = micChange
            getAdapter().updateItem(it)
        }
    }

    fun getSaveDeviceManager(): SaveDeviceManager = saveDeviceManager.value as SaveDeviceManager
}
