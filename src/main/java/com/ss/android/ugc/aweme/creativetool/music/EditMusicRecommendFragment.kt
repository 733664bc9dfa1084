/*
 * Shows the music recommendation panel on the edit page and keeps it in step with the music chosen
 * in the preview. On activity creation it leaves the creation flow if there is no edit context.
 * Otherwise it fills the recommendation view model's config from that context, binds the panel
 * with a player factory and a callback, shows the preview's current music, and then follows the
 * preview's music change events. The TCM state is set to true when the panel is set up, and back
 * presses set it to false and clear the edit state.
 */
package com.ss.android.ugc.aweme.creativetool.music

import app.layout.MusicRecommendPanel
import app.layout.PageType
import app.layout.lazyVM

import android.os.Bundle
import android.view.ViewGroup

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel
import com.ss.android.ugc.aweme.creativetool.edit.music.EditMusicViewModel
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.music.recommend.MusicRecommendViewModel
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.tiktok.lite.go.R

class EditMusicRecommendFragment : CreationFragment(R.layout.lj) {

    private lateinit var recommendContainer: ViewGroup
    private lateinit var recommendPanel: MusicRecommendPanel

    private val previewLazy = lazyVM<EditPreviewViewModel>(PageType.Page)
    private val editLazy = lazyVM<EditViewModel>(PageType.Page)
    private val musicLazy = lazyVM<EditMusicViewModel>(PageType.Page)
    private val volumeLazy = lazyVM<EditVolumeVM>(PageType.Page)

    private val recommendViewModel = lazyVM<MusicRecommendViewModel>(PageType.Page)

    private val musicTagsMap = mutableMapOf<String, List<String>>()
    /**
     * Last music handed to the panel; only its musicId is compared, so repeated events for the
     * same track do not redraw the panel.
     */
    private var currentMusic: AVMusic? = null

    /**
     * Returning true consumes the back press here, after undoing the TCM state set at the end of
     * onActivityCreated.
     */
    override fun onBackPressed(): Boolean {
        editViewModel.setTcmStateValue(false)
        editViewModel.clearEditState()
        return true
    }

    private val previewViewModel get() = previewLazy.value
    private val musicViewModel get() = musicLazy.value
    private val editViewModel get() = editLazy.value
    private val volumeViewModel get() = volumeLazy.value

    private fun updateMusic(music: AVMusic?) {
        // A null current and a null new music count as equal and return early. A null current and
        // a non-null new music differ, so the panel is updated.
        if (currentMusic?.musicId == music?.musicId) {
            return
        }

        currentMusic = music
        if (music == null) {
            recommendPanel.clearMusic()
            return

        }
        recommendPanel.showMusic(music)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Returns before the container and panel lateinit fields are assigned, so nothing below
        // may run in this case.
        if (!editViewModel.hasEditContext) {
            exitCreation()
            return
        }

        recommendContainer = rootView.findViewById(R.id.avf)
        recommendPanel = MusicRecommendPanel(requireContext())
        // Filled before bind, so the view model already holds the creative info, mob params and
        // page name when the panel attaches.
        recommendViewModel.value.run {
            config.creativeInfo = editViewModel.editContext.creativeInfo
            config.mobParams = editViewModel.editContext.mobParams
            config.pageName = "video_edit_page"
        }

        // The player is built from the fragment and view model it is given, and each callback is
        // created with this fragment.
        recommendPanel.bind(
            recommendContainer,
            this,
            recommendViewModel.value,
            { f, vm -> RecommendPlayer(f, vm) },
            { EditRecommendCallback(this) }
        )

        rootView.setOnClickListener {
        }

        //同步预览页音乐至编辑页推荐音乐
        if (previewViewModel.state.musicSegment != null) {
            // Shows the music already present before the observer below starts. If that event
            // later delivers the same music, updateMusic returns without redrawing.
            updateMusic(previewViewModel.state.musicSegment?.music)
        }
        previewViewModel.musicChangeEvent.observe2(this) {
            updateMusic(it)
        }
        volumeViewModel.volumeEvent.observe2(this) {
        }
        editViewModel.setTcmStateValue(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
