/*
 * Collects a title, a header image, text content and up to three buttons into a
 * NoticeDialogConfig, then showPopup passes that config to a new NoticeDialog, shows it and
 * reports a show event. The config is a lateinit created in onAttach, so every setter and
 * showPopup need the fragment to be attached first. The setters fill the config, and showPopup
 * reads it when it builds the dialog. The fragment's own view is an empty placeholder, and the
 * dialog it shows is dismissed in onDestroy.
 */
package com.ss.android.ugc.aweme.compliance.business.policynotice.ui

import app.layout.ActionHandler
import app.layout.DialogActionCallback
import app.layout.DialogButtonClickListener
import app.layout.EventParamsBuilder
import app.layout.EventReporter
import app.layout.ImageLocation
import app.layout.NoticeDialog
import app.layout.NoticeDialogConfig
import app.layout.PopupAction

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI

/**
 * Popup UI that renders its content in a standalone notice dialog.
 */
class MTUniversalPopupDialog : UniversalPopupUI() {

    /**
     * Assigned in onAttach, so any setter or showPopup call before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popupConfig: NoticeDialogConfig
    /**
     * Holds the dialog from the latest showPopup so onDestroy can dismiss it, and stays null until
     * showPopup runs.
     */
    private var popupController: NoticeDialog? = null

    // Business scene reported with the show event
    private var businessType = ""
    // Style reported with the show event
    private var styleType = ""

    /**
     * Shows the dialog and reports the show event with the business and style keys.
     */
    override fun showPopup(businessModel: Map<String, String>, extra: StyleExtra?) {
        // A missing key becomes an empty string, so the event still carries both params; for
        // example, a model holding only "business" to "x" reports style as "".
        businessType = businessModel["business"].orEmpty()
        styleType = businessModel["style"].orEmpty()
        // 显示
        popupController = NoticeDialog(popupConfig).apply {
            show()
        }
        // The event is sent after show() and reuses the two values stored just above.
        val eventParams = EventParamsBuilder()
        eventParams.appendParam("business", businessType)
        eventParams.appendParam("style", styleType)
        EventReporter.report("tns_general_dialog_show", eventParams.params)
    }
    override fun setContent(text: SpannableStringBuilder?, imageLocation: MutableList<ImageLocation>?, bgColor: String?) {
        // The text goes into a TuxTextView with LinkMovementMethod so that clickable spans in the
        // SpannableStringBuilder react to taps.
        popupConfig.contentView = TuxTextView(context).apply {
            setText(text)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    override fun setActions(
        actions: MutableList<*>?,
        CLOSE_WHEN_CLICK_BUTTON: Boolean?,
        CLOSE_WHEN_CLICK_OUTSIDE: ActionHandler?
    ) {
        // Only an explicit true turns on dismissOnClick and vertical buttons, while null and false
        // leave the config as it was.
        if (CLOSE_WHEN_CLICK_BUTTON == true) {
            popupConfig.dismissOnClick = true
            popupConfig.verticalButtons = true
        }
        // A single callback wraps CLOSE_WHEN_CLICK_OUTSIDE and this popup, and each button
        // listener below is built around it together with its own action.
        val wrapper = DialogActionCallback(CLOSE_WHEN_CLICK_OUTSIDE, this, 108)
        (actions?.getOrNull(0) as PopupAction?)?.let {
            // Index 0 fills the left button, index 1 the right and index 2 a bottom button, so two
            // actions give left and right only, and getOrNull skips any missing index; an element
            // that is not a PopupAction throws ClassCastException at the cast.
            val clickAction = DialogButtonClickListener(wrapper, it, 7)
            popupConfig.setLeftButton(
                it.text,
                clickAction,
                true
            )
        }
        (actions?.getOrNull(1) as PopupAction?)?.let {
            val clickAction = DialogButtonClickListener(wrapper, it, 8)
            popupConfig.setRightButton(
                it.text,
                clickAction,
                true
            )
        }
        (actions?.getOrNull(2) as PopupAction?)?.let {
            val clickAction = DialogButtonClickListener(wrapper, it, 9)
            // A third action forces vertical buttons even when CLOSE_WHEN_CLICK_BUTTON was not
            // true.
            popupConfig.verticalButtons = true
            popupConfig.bottomButtonText = it.text
            popupConfig.bottomButtonClick = clickAction
            popupConfig.showBottomButton = true
        }
    }

    override fun setImage(image: String?, bgColor: String?) {
        // A null or empty URL leaves the header image unset.
        if (!TextUtils.isEmpty(image)){
            RemoteImageView(context).apply {
                setImageURI(image)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.let { imageView ->
                popupConfig.headerImageView = imageView
                // The header is fixed at 48 by 48, and CENTER_CROP fills that box by cropping the
                // image.
                popupConfig.headerImageWidth = Integer.valueOf(48)
                popupConfig.headerImageHeight = Integer.valueOf(48)
            }
        }
    }

    override fun setTitle(dialogType: String?) {
        popupConfig.title = dialogType
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh config is built on each attach, with cancelable turned off.
        popupConfig = NoticeDialogConfig(context).apply {
            cancelable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog renders its own content, so only an empty placeholder view is returned here.
        return LinearLayout(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call skips the dismiss when showPopup never ran.
        popupController?.dismiss()
    }
}
