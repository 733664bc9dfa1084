/*
 * Builds the edit page's bottom toolbar as a list of ToolbarItem entries and keeps those entries
 * in step with edit state. Lazily resolved view models feed the item factories, which choose each
 * entry's icon, label, enabled flag and actions. getItems picks one of three layouts: story mode,
 * the pro switch, or the default. onActivityCreated closes the page when there is no edit context,
 * and otherwise registers observers on preview, toolbar, filter, music and, when export is
 * enabled, save state. updateItemStates later finds entries by id, mutates them in place and
 * pushes each change to the toolbar adapter.
 */
package com.ss.android.ugc.aweme.creativetool.edit.toolbar

import android.os.Bundle
import app.layout.ArrayGetter
import app.layout.ColorIconSwitch
import app.layout.ComponentSupplier
import app.layout.DependencyFactory
import app.layout.ExperimentUtils
import app.layout.ExportState
import app.layout.ExportStateChecker
import app.layout.FeatureFlags
import app.layout.FeatureGate3
import app.layout.FragmentIntAction
import app.layout.PageType
import app.layout.ProFeatureSwitch
import app.layout.ReplayEventHub
import app.layout.ToolbarCallbacks
import app.layout.ToolbarItem
import app.observer.LiveObserver
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo
import com.ss.android.ugc.aweme.creativetool.common.toolbar.AbstractToolbarFragment
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel
import com.ss.android.ugc.aweme.creativetool.edit.savelocal.SaveDeviceManager
import com.ss.android.ugc.aweme.creativetool.music.MusicViewModel
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.tiktok.lite.go.R

/**
 * Its item list comes from getItems, and its entries are later changed in place by id through
 * updateItemStates.
 */
class EditToolbarFragment : AbstractToolbarFragment() {
    /**
     * Each view model below is resolved only when its typed getter is first read. The getters cast
     * the lazy value, so a supplier that returns another type fails with ClassCastException at
     * that read.
     */
    val editViewModelLazy = lazy(ComponentSupplier(this, PageType.Page, 49))

    val toolbarViewModelLazy = lazy(ComponentSupplier(this, PageType.Page, 50))

    val editPreviewViewModelLazy = lazy(ComponentSupplier(this, PageType.Page, 51))

    val creativeFilterViewModelLazy = lazy(ComponentSupplier(this, PageType.Page, 52))

    val musicViewModelLazy = lazy(ComponentSupplier(this, PageType.Page, 53))

    /**
     * Resolved lazily like the view models; it is read only by the export item and the export
     * observers, and both exist only when export is enabled.
     */
    val saveDeviceManagerLazy = lazy(ArrayGetter.get(142))

    val editViewModel: EditViewModel
        get() = editViewModelLazy.value as EditViewModel

    val toolbarViewModel: ToolbarViewModel
        get() = toolbarViewModelLazy.value as ToolbarViewModel

    val editPreviewViewModel: EditPreviewViewModel
        get() = editPreviewViewModelLazy.value as EditPreviewViewModel

    val creativeFilterViewModel: CreativeFilterVM
        get() = creativeFilterViewModelLazy.value as CreativeFilterVM

    val musicViewModel: MusicViewModel
        get() = musicViewModelLazy.value as MusicViewModel

    val saveDeviceManager: SaveDeviceManager
        get() = saveDeviceManagerLazy.value as SaveDeviceManager

    /**
     * The sticker and text entries are enabled only while the voice comment toolbar flag is off,
     * and both carry a close action besides the open action.
     */
    fun createStickerItem() = ToolbarItem(
        id = 13,
        icon = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_sticker_square else R.drawable.rg,
        stringId = R.string.cmv,
        enable = !FeatureFlags.VOICE_COMMENT_TOOLBAR,
        action = FragmentIntAction(this, 12),
        closeAction = FragmentIntAction(this, 13),
    )


    fun createLatinTextItem() = ToolbarItem(
        id = 12,
        icon = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_text_latin else R.drawable.rh,
        stringId = R.string.d58,
        enable = !FeatureFlags.VOICE_COMMENT_TOOLBAR,
        action = FragmentIntAction(this, 14),
        closeAction = FragmentIntAction(this, 15),
    )

    /**
     * Enabled only when the voice comment flag is off and the edit view model allows the
     * marketplace; unlike sticker and text, it has no close action.
     */
    fun createEffectItem() = ToolbarItem(
        id = 11,
        icon = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_effect else R.drawable.r1,
        stringId = R.string.apo,
        enable = !FeatureFlags.VOICE_COMMENT_TOOLBAR && editViewModel.canShowMarketplace(),
        action = FragmentIntAction(this, 5),
    )

    /**
     * In both icon sets the icon follows the current filter state; for example, color icons with
     * the filter enabled give icon_color_filter_on. The item stays enabled unless both
     * DISABLE_FILTER and VOICE_COMMENT_TOOLBAR are set.
     */
    fun createFilterItem() = ToolbarItem(
        id = 9,
        icon = if (ColorIconSwitch.isEnabled()) {
            if (creativeFilterViewModel.isFilterEnabled()) R.raw.icon_color_filter_on else R.raw.icon_color_filter
        } else {
            if (creativeFilterViewModel.isFilterEnabled()) R.drawable.r4 else R.drawable.r3
        },
        stringId = R.string.asr,
        enable = !FeatureFlags.DISABLE_FILTER || !FeatureFlags.VOICE_COMMENT_TOOLBAR,
        action = FragmentIntAction(this, 6),
        closeAction = FragmentIntAction(this, 7),
    )

    /**
     * Always enabled, with one drawable whatever the color icon switch says; getItems adds it only
     * when canShowDuet is true.
     */
    fun createVoiceoverItem() = ToolbarItem(
        id = 14,
        icon = R.drawable.rk,
        stringId = R.string.d47,
        enable = true,
        action = FragmentIntAction(this, 17),
        closeAction = FragmentIntAction(this, 18),
    )

    /**
     * Returns the negation of needOriginalSound, so it is true when the recorder does not need
     * original sound; the music item uses it to pick its icon and label.
     */
    fun isOriginalSoundEnabled() = !editPreviewViewModel.params.audioRecorderParam.needOriginalSound

    // True when the selected music segment lasts longer than the video
    fun isMusicLongerThanVideo(): Boolean {
        // No music returns false before the segment is read, and a null segment also gives false.
        // For example, a segment duration of 30000 against a video duration of 15000 gives true.
        if (!editPreviewViewModel.hasMusic()) {
            return false
        }
        val musicSegment: MusicSegmentInfo? = editPreviewViewModel.params.musicSegment
        return musicSegment != null && musicSegment.getDuration() > editPreviewViewModel.params.getVideoDuration()
    }

    /**
     * The album experiment overrides the sound state for both icon and label. Otherwise
     * isOriginalSoundEnabled picks rx with fe, or rw with bgq. The item is enabled when the edit
     * context reports origin sound, or under the album experiment alone.
     */
    fun createMusicItem() = ToolbarItem(
        id = 4,
        icon = if (ColorIconSwitch.isEnabled()) {
            if (ExperimentUtils.isAlbum()) R.raw.icon_color_mic_star else if (!isOriginalSoundEnabled()) R.drawable.rw else R.drawable.rx
        } else {
            if (ExperimentUtils.isAlbum()) R.drawable.ra else if (!isOriginalSoundEnabled()) R.drawable.rw else R.drawable.rx
        },
        stringId = if (ExperimentUtils.isAlbum()) R.string.a_k else if (isOriginalSoundEnabled()) R.string.fe else R.string.bgq,
        enable = (editViewModel.hasEditContext() && editViewModel.editContext.types.hasOriginSound) || ExperimentUtils.isAlbum(),
        action = FragmentIntAction(this, 16),
    )

    /**
     * Mutates the given item in place, using the same album-first choice as createMusicItem.
     * Outside the album experiment it sets the rx or rw drawable directly.
     */
    fun updateMusicItemIcon(item: ToolbarItem) {
        if (ExperimentUtils.isAlbum()) {
            item.icon = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_mic_star else R.drawable.ra
            item.stringId = R.string.a_k
        } else {
            if (isOriginalSoundEnabled()) {
                item.icon = R.drawable.rx
                item.stringId = R.string.fe
            } else {
                item.icon = R.drawable.rw
                item.stringId = R.string.bgq
            }
        }
    }

    /**
     * Returns the off icon only when there is no music segment, isHomeTab is not true and original
     * sound is not needed; if any one of those changes, the on icon is returned. A null isHomeTab
     * counts as false.
     */
    fun getMusicIcon(isHomeTab: Boolean? = null): Int {
        if (ColorIconSwitch.isEnabled()) {
            return if (editPreviewViewModel.params.musicSegment == null &&
                isHomeTab != true &&
                !editPreviewViewModel.params.audioRecorderParam.needOriginalSound) {
                R.raw.icon_color_music
            } else {
                R.raw.icon_color_music_on
            }
        }
        return if (editPreviewViewModel.params.musicSegment == null &&
            isHomeTab != true &&
            !editPreviewViewModel.params.audioRecorderParam.needOriginalSound) {
            R.drawable.t5
        } else {
            R.drawable.t6
        }
    }

    /**
     * Always enabled and has an open action only; getItems adds it only when shouldShowExitConfirm
     * is true.
     */
    fun createTrackItem() = ToolbarItem(
        id = 5,
        icon = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_track else R.drawable.qy,
        stringId = R.string.aot,
        enable = true,
        action = FragmentIntAction(this, 4),
    )

    /**
     * Every layout that getItems builds includes this entry.
     */
    fun createSettingsItem() = ToolbarItem(
        id = 17,
        icon = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_gear else R.drawable.tg,
        stringId = R.string.c6j,
        enable = true,
        action = FragmentIntAction(this, 8),
        closeAction = FragmentIntAction(this, 9),
    )

    /**
     * Enabled only once the save state counts as store done and no toast is showing; a null
     * toastShow value counts as not showing, because of the != true test.
     */
    fun createExportItem() = ToolbarItem(
        id = 19,
        icon = getCollapseIcon(),
        stringId = R.string.c2,
        enable = ExportStateChecker.isStoreDone(saveDeviceManager.state.value as ExportState?) && saveDeviceManager.toastShow.value != true,
        action = FragmentIntAction(this, 10),
        closeAction = FragmentIntAction(this, 11),
        clickFilter = ToolbarCallbacks.exportClickFilter(),
    )

    override fun getItems(): List<ToolbarItem> {
        // Story mode returns a fixed five-entry layout and skips the pro switch and the track,
        // voiceover, effect and export checks.
        if (editViewModel.isStoryMode()) {
            return mutableListOf<ToolbarItem>().apply {
                // 故事模式特殊的底栏布局
                add(createLatinTextItem())
                add(createStickerItem())
                add(createFilterItem())
                // This story-only music entry uses id 21, which updateItemStates never looks up,
                // so its icon is set from getMusicIcon at build time only.
                add(
                    ToolbarItem(
                    id = 21,
                    icon = getMusicIcon(null),
                    stringId = R.string.zb,
                    enable = true,
                    action = FragmentIntAction(this@EditToolbarFragment, 0),
                ))

                add(createSettingsItem())
            }
        }

        if (ProFeatureSwitch.isEnabled()) {
            return mutableListOf<ToolbarItem>().apply {
                // In the pro layout, text, sticker and filter come first, and effect is appended
                // after settings and voiceover.
                addAll(listOf(createLatinTextItem(), createStickerItem(), createFilterItem()))

                if (editViewModel.shouldShowExitConfirm()) {
                    add(createTrackItem())
                }

                // The music entry needs an edit context whose types.original is not 2 with TCM
                // off, or else the album experiment on its own.
                if ((editViewModel.hasEditContext() && editViewModel.editContext.types.original != 2 && !editViewModel.isTcmEnabled()) || ExperimentUtils.isAlbum()) {
                    updateMusicItemIcon(createMusicItem())
                    add(createMusicItem())
                }

                add(createSettingsItem())

                if (editViewModel.canShowDuet()) {
                    add(createVoiceoverItem())
                }

                add(createEffectItem())

                if (FeatureGate3.enableExport()) {
                    // A position value other than 1 or 2 leaves export out entirely. Inserting at
                    // index 0 shifts every other entry one place to the right.
                    val exportPosition = FeatureGate3.exportPosition
                    // Position 1 puts the export entry first, 2 puts it last
                    if ((exportPosition.value as Number).toInt() == 1) {
                        add(0, createExportItem())
                    } else if ((exportPosition.value as Number).toInt() == 2) {
                        add(createExportItem())
                    }
                }
            }
        } else {
            return mutableListOf<ToolbarItem>().apply {
                // The default layout differs from the pro one only in putting effect first.
                addAll(listOf(createEffectItem(), createLatinTextItem(), createStickerItem(), createFilterItem()))


                if (editViewModel.shouldShowExitConfirm()) {
                    add(createTrackItem())
                }

                if ((editViewModel.hasEditContext() && editViewModel.editContext.types.original != 2 && !editViewModel.isTcmEnabled()) || ExperimentUtils.isAlbum()) {
                    updateMusicItemIcon(createMusicItem())
                    add(createMusicItem())
                }

                add(createSettingsItem())

                if (editViewModel.canShowDuet()) {
                    add(createVoiceoverItem())
                }

                if (FeatureGate3.enableExport()) {
                    val exportPosition = FeatureGate3.exportPosition
                    // Position 1 puts the export entry first, 2 puts it last
                    if ((exportPosition.value as Number).toInt() == 1) {
                        add(0, createExportItem())
                    } else if ((exportPosition.value as Number).toInt() == 2) {
                        add(createExportItem())
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an edit context the page is closed and none of the observers below are
        // registered.
        if (!editViewModel.hasEditContext()) {
            CreationFragment.closeWithProcess(this)
            return
        }

        // Each observer is bound through observe(this, ...), so it follows this fragment's
        // lifecycle.
        editPreviewViewModel.requestToolbarUpdate.observe(this, LiveObserver(this, 6))
        editPreviewViewModel.pause.observe(this, LiveObserver(this, 7))
        toolbarViewModel.updateItemState.observe(this, LiveObserver(this, 8))
        editPreviewViewModel.bottomPanelShowChange.observe(this, LiveObserver(this, 9))
        ReplayEventHub.soundDurationChangeEvent.observe(this, LiveObserver(this, 10))
        creativeFilterViewModel.enableState.observe(this, LiveObserver(this, 11))
        musicViewModel.freshPreviewPanelUI.observe(this, LiveObserver(this, 12))

        // The save state observers are registered under the same export gate as the only code that
        // builds the export item.
        if (FeatureGate3.enableExport()) {
            saveDeviceManager.state.observe(this, LiveObserver(this, 13))
            saveDeviceManager.toastShow.observe(this, LiveObserver(this, 14))
        }
    }

    /**
     * Each step looks up an entry by id and skips it if that entry is not in the current list; for
     * example, voiceover id 14 is absent until the duet branch rebuilds. showMusicItem drives the
     * enabled flag of filter (9), effect (11), text (12) and sticker (13), while the music entry
     * (4) only gets its icon and label refreshed.
     */
    fun updateItemStates(showMusicItem: Boolean) {
        items.value.firstOrNull { item -> item.id == 9 }?.let { item ->
            item.enable = showMusicItem
            toolbarAdapter().updateItem(item)
        }

        items.value.firstOrNull { item -> item.id == 4 }?.let { item ->
            updateMusicItemIcon(item)
            toolbarAdapter().updateItem(item)
        }

        if (editViewModel.canShowDuet()) {
            // Rebuild the list so the voiceover entry shows up, keeping the red dots already shown
            if (items.value.none { item -> item.id == 14 }) {
                // The old list is captured before the lazy is replaced, so each red dot can be
                // copied by id onto the matching new item.
                val items = items.value
                this.items = lazy(DependencyFactory(this, 38))
                items.forEach { oldItem ->
                    if (oldItem.showRedDot) {
                        this.items.value.firstOrNull { item -> item.id == oldItem.id }?.showRedDot =
                            true
                    }
                }
                // The filter enablement set earlier applied to the old list, so it is set again
                // here on the new list before the adapter receives the whole list.
                this.items.value.firstOrNull { item -> item.id == 9 }?.enable = showMusicItem
                toolbarAdapter().update(this.items.value)
            }
        }

        // Effect needs both showMusicItem and marketplace permission; for example, showMusicItem
        // true with no marketplace leaves it disabled.
        items.value.firstOrNull { item -> item.id == 11 }?.let { item ->
            item.enable = if (showMusicItem) {
                editViewModel.canShowMarketplace()
            } else {
                false
            }
            toolbarAdapter().updateItem(item)
        }

        items.value.firstOrNull { item -> item.id == 12 }?.let { item ->
            item.enable = showMusicItem
            toolbarAdapter().updateItem(item)
        }

        items.value.firstOrNull { item -> item.id == 13 }?.let { item ->
            item.enable = showMusicItem
            toolbarAdapter().updateItem(item)
        }
    }

    /**
     * Used as the export entry's icon, with separate choices for color and plain icon sets.
     */
    fun getCollapseIcon(): Int = if (ColorIconSwitch.isEnabled()) R.raw.icon_color_arrow_down_to_line else R.drawable.rb

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
