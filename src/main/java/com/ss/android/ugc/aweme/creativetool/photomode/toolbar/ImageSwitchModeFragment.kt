/*
 * Shows a pair of photo and video tabs that switch the edit session between image album mode and
 * video mode. The current mode is read fresh from the preview info each time. Tapping the tab of
 * the other mode updates the tab selection, logs the change, and rewrites the preview mode and
 * creation type in the shared edit context. On the first entry into photo mode, a tooltip anchored
 * to the photo tab is shown once, guarded by a persisted flag, and it is dismissed in onDestroy.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.toolbar

import support.Dialog2
import support.EventLogger
import support.KevaStore
import support.TooltipBuilder
import support.TooltipPosition

import android.os.Bundle

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditContext
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel
import com.tiktok.lite.go.R

class ImageSwitchModeFragment : CreationFragment(R.layout.a6i) {

    private val editPreviewViewModel by fragmentViewModel<EditPreviewViewModel>()
    private val editViewModel by fragmentViewModel<EditViewModel>()
    private val imageSwitchState: ImageSwitchState by stringDI()

    private lateinit var photoModeTab: TuxTextView
    private lateinit var videoModeTab: TuxTextView

    private var modeTip: Dialog2? = null
    private var isModeTipShowing = false

    /**
     * Not stored anywhere. It is false when there is no preview info, which leaves the video tab
     * selected.
     */
    val isPhotoMode: Boolean
        get() = if (editPreviewViewModel.hasPreviewInfo()) {
            editPreviewViewModel.previewInfo.isImageAlbumMode
        } else {
            false
        }

    /**
     * Needs the lateinit tabs, so it must only be called after onActivityCreated has assigned
     * them.
     */
    fun setModeSelected(isPhotoMode: Boolean) {
        photoModeTab.isSelected = isPhotoMode
        videoModeTab.isSelected = !isPhotoMode
        EventLogger.post(editViewModel.storyModeEvent, isPhotoMode)
        isModeTipShowing = false
    }

    /**
     * Photo mode sets previewMode 3 and creationType 3. Video mode sets previewMode 2, and
     * creationType becomes 1 when isTakePhoto is true, otherwise 2 (including when it is null).
     * The context's config and creative info are replaced with copied objects, not changed in
     * place.
     */
    fun applyModeConfig(isPhotoMode: Boolean) {
        if (isPhotoMode) {
            val context: EditContext = editViewModel.editContext
            val info: EditPreviewInfo = context.previewInfo
            info.config = info.config.copy(previewMode = 3)
            context.creativeInfo = context.creativeInfo.copy(creationType = 3)
            return
        }
        val context: EditContext = editViewModel.editContext
        val info: EditPreviewInfo = context.previewInfo
        info.config = info.config.copy(previewMode = 2)
        val creativeInfo: CreativeInfo = context.creativeInfo
        context.creativeInfo = creativeInfo.copy(creationType = if (creativeInfo.isTakePhoto == true) 1 else 2)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView.findViewById<TuxTextView>(R.id.c_1).let { tabView ->
            tabView.isSelected = isPhotoMode
            // Tapping the tab of the mode already active does nothing. Only a real switch changes
            // state.
            tabView.setOnClickListener {
                if (!isPhotoMode) {
                    setModeSelected(true)
                    applyModeConfig(true)
                }
            }
            photoModeTab = tabView
        }
        rootView.findViewById<TuxTextView>(R.id.dd0).let { tabView ->
            tabView.isSelected = !isPhotoMode
            tabView.setOnClickListener {
                if (isPhotoMode) {
                    setModeSelected(false)
                    applyModeConfig(false)
                }
            }
            videoModeTab = tabView
        }
        // The photo mode tip is shown once; it waits for layout if the tab has no width yet
        if (isPhotoMode && KevaStore.keva.getBoolean("key_first_in_photo_mode", true)) {
            // The flag is cleared before the tooltip is shown. This means the tip never comes
            // back, even if showModeTip returns early because there is no context.
            KevaStore.keva.storeBoolean("key_first_in_photo_mode", false)
            if (photoModeTab.measuredWidth <= 0) {
                // Posting to the view delays the tooltip until the tab has been laid out and has a
                // width to anchor to.
                HandlerHook.viewPost(photoModeTab) { showModeTip(this) }
            } else {
                showModeTip(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a tooltip that is still showing so it does not outlive the fragment.
        modeTip?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showModeTip(fragment: ImageSwitchModeFragment) {
            fragment.run {
                val context = fragment.context ?: return@run
                modeTip = TooltipBuilder(context).also {
                    it.params.anchor = photoModeTab
                    it.text = context.getString(R.string.dh4)
                    it.setTextColor(resources.getColor(R.color.fc))
                    it.params.position = TooltipPosition.TOP
                }.let {
                    it.build()
                }.also {
                    it.show()
                }
            }
        }
    }
}
