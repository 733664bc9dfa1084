/*
 * Shows the popup as a StandardDialog built from a StandardDialogConfig that onAttach creates and
 * the setters fill with the title, message, header image and buttons. showPopup makes the status
 * bar transparent and shows the dialog only once, keeping the controller so onDestroy can dismiss
 * it. The config is a lateinit, so the setters need the fragment to be attached.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.uiextension.defaultui

import app.layout.ActionClickCallback
import app.layout.ActionHandler
import app.layout.ImageHeader
import app.layout.ImageLoader
import app.layout.ImageLocation
import app.layout.ImageScaleMode
import app.layout.ImmersionBars
import app.layout.InlineButtons
import app.layout.PopupRootBinding
import app.layout.StackedButtons
import app.layout.StandardDialog
import app.layout.StandardDialogConfig

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI

/**
 * 展示 Dialog 样式的弹窗。
 */
class UniversalPopupDialogUI : UniversalPopupUI() {

    private var dialogController: StandardDialog? = null

    private lateinit var dialogConfig: StandardDialogConfig

    override fun showPopup(businessModel: Map<String, String>, extra: StyleExtra?) {
        // Once a dialog exists, later showPopup calls do nothing.
        if (dialogController == null) {
            ImmersionBars.of(this@UniversalPopupDialogUI).apply {
                transparentStatusBar()
                commit()
            }
            dialogController = StandardDialog(dialogConfig).apply {
                show()
            }
        }
    }

    override fun setContent(
        text: SpannableStringBuilder?,
        imageLocation: MutableList<ImageLocation>?,
        bgColor: String?
    ) {
        dialogConfig.setMessage(text)
    }

    override fun setActions(
        actions: MutableList<*>?,
        CLOSE_WHEN_CLICK_BUTTON: Boolean?,
        CLOSE_WHEN_CLICK_OUTSIDE: ActionHandler?
    ) {
        // true selects StackedButtons, and false or null selects InlineButtons; both receive the
        // whole action list together with CLOSE_WHEN_CLICK_OUTSIDE.
        if (CLOSE_WHEN_CLICK_BUTTON == true) {
            StackedButtons.attach(
                dialogConfig,
                ActionClickCallback(actions, CLOSE_WHEN_CLICK_OUTSIDE, 53)
            )
        } else {
            InlineButtons.attach(
                dialogConfig,
                ActionClickCallback(actions, CLOSE_WHEN_CLICK_OUTSIDE, 56)
            )
        }
    }


    override fun setImage(image: String?, imageLocation: String?) {
        // A null, empty or whitespace-only URL skips the header.
        image?.takeUnless { it.isBlank() }?.let { linkUrl ->
            ImageView(requireContext()).let { view ->
                resolveImage(linkUrl, imageLocation).let { resolvedImage ->
                    ImageLoader.loadInto(view, resolvedImage, ImageScaleMode.FILL, null)
                }
                // The header wraps the ImageView that the loader fills, using the config's
                // context.
                dialogConfig.headerView = ImageHeader(dialogConfig.context, view)
            }
       }
    }

    override fun setTitle(title: String?) {
        dialogConfig.setTitle(title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // cancelable and cancelOnTouchOutside are both false, and buttonOrientation is set to 1.
        dialogConfig = StandardDialogConfig(context).apply {
            cancelable = false
            cancelOnTouchOutside = false
            buttonOrientation = 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        PopupRootBinding.inflate(inflater, container).root

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if showPopup created a dialog.
        dialogController?.dismiss(null)
    }
}
