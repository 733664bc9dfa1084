/*
 * Builds and drives a ban-appeal dialog from an AppealStatusResponse. buildDialogModel turns the
 * response's buttons, accessory and linked message text into an AppealDialogModel.
 * handleButtonClick then sends each button type to one of these: dismissing the dialog, opening a
 * token URL route or a schema, or logging out. buildDialogModel also sets noAppealButton, which a
 * later logout click reads, so the model should be built before clicks are handled. Every token
 * URL route carries verifyTicket, and an empty ticket both allows logout and reports
 * sessionless_ban as 0.
 */
package com.ss.android.ugc.aweme.compliance.business.banappeal.viewmodel

import X.AccessoryAction
import X.AppealAccessory
import X.AppealDialogModel
import X.AppealTaskContinuation
import X.ButtonClickAction
import X.ButtonModel
import X.DismissAction
import X.EventLogger
import X.EventParams
import X.InlineLinkAction
import X.LambdaInstances
import X.LinkClickHandler
import X.LinkSpanBuilder
import X.RouterRegistry
import X.SpanHelper
import X.TaskExecutor

import android.content.Context
import android.content.DialogInterface
import android.text.Spannable

import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.compliance.api.model.AppealStatusResponse
import com.ss.android.ugc.aweme.compliance.api.model.PopButton
import com.ss.android.ugc.aweme.compliance.api.model.PopButtonStyle
import com.ss.android.ugc.aweme.compliance.api.model.PopButtonType
import com.ss.android.ugc.aweme.feed.model.TextWithInlineLink
import com.tiktok.lite.go.R

import java.net.URLEncoder

class NewAppealDialogViewModel(val context: Context, val appealResponse: AppealStatusResponse, val verifyTicket: String) : AppealDialogViewModel(appealResponse) {

    // Lazily resolves the account service on first use
    val accountServiceLazy = lazy(LambdaInstances.get(1069))

    /**
     * Both start as the constructor response. checkAppealThenRun calls the fallback directly only
     * while these two are equal and dialogState holds a value.
     */
    var currentResponse = appealResponse
    var shownResponse = appealResponse

    /**
     * Invoked only by the external web and external appeal branches, and only when a url is
     * present, just before the route opens.
     */
    var onOpenUrlCallback: (() -> Unit)? = null
    /**
     * Set by buildDialogModel when any button in the list is an external or internal appeal web
     * type. It is left unchanged when the list is null or empty.
     */
    var noAppealButton: Boolean = false

    /**
     * In the other case it builds an already-completed task whose result is false for appealType
     * 12 and true otherwise. That task is continued on the main executor with the fallback.
     */
    override fun checkAppealThenRun(fallback: () -> Unit) {
        if (dialogState.currentValue() != null && currentResponse == shownResponse) {
            fallback()
        } else {
            val task = if (appealResponse.appealType == 12) {
                TaskExecutor.forResult(false)
            } else {
                TaskExecutor.forResult(true)
            }
            task.continueWith(AppealTaskContinuation(this, fallback, 45), TaskExecutor.MAIN_EXECUTOR, null)
        }
    }

    /**
     * Returns null for a missing or untyped button. The style comes from the integer btnStyle, and
     * the click action is bound to this view model and the button.
     */
    fun buildButton(popButton: PopButton?): ButtonModel? {
        if (popButton == null) return null

        // Buttons without a type are not shown
        if (popButton.btnType == null) return null

        return ButtonModel(
            text = popButton.btnContent,
            buttonStyle = PopButtonStyle.getFromIntValue(popButton.btnStyle),
            buttonClickAction = ButtonClickAction(this, popButton, 2)
        )
    }

    /**
     * position is used only for the dismiss action.
     */
    fun buildDialogModel(position: Int): AppealDialogModel {
        val buttonList = currentResponse.buttonList

        var primaryBtn: ButtonModel? = null
        var secondBtn: ButtonModel? = null
        var tertiaryBtn: ButtonModel? = null

        // With no server buttons, a single primary logout button with an empty url is shown.
        // Clicking it dismisses the dialog and logs out only when verifyTicket is empty.
        if (buttonList.isNullOrEmpty()) {
            primaryBtn = buildButton(PopButton(
                    context.getString(R.string.logout_button),
                    PopButtonStyle.PRIMARY.value,
                    "",
                    PopButtonType.LOGOUT.type
            ))
        } else {
            // At most three buttons are shown. With four buttons the fourth gets no ButtonModel,
            // but it still counts for noAppealButton, because any() scans the whole list.
            if (buttonList.size >= 1)
                primaryBtn = buildButton(buttonList[0])
            if (buttonList.size >= 2)
                secondBtn = buildButton(buttonList[1])
            if (buttonList.size >= 3)
                tertiaryBtn = buildButton(buttonList[2])

            this.noAppealButton = buttonList.any { button ->
                button.btnType == PopButtonType.EXTERNAL_APPEAL_WEB.type ||
                        button.btnType == PopButtonType.INTERNAL_APPEAL_WEB.type
            }
        }

        var appealAccessory: AppealAccessory? = null
        // The accessory has an empty title, and its text falls back to "" when accessoryText is
        // null.
        if (currentResponse.popupAccessory != null) {
            appealAccessory = AppealAccessory(
                title = "",
                text = currentResponse.popupAccessory?.accessoryText ?: "",
                action = AccessoryAction(this, 696)
            )
        }

        // When linked content exists, each newline becomes "<br />\n" before composing, so "a\nb"
        // becomes "a<br />\nb". Without linked content the message is popContent or "".
        val messageSpan: CharSequence = currentResponse.popContentWithUrl?.let { textInfo ->
            val textWithLink = TextWithInlineLink(
                text = textInfo.text?.replace("\n", "<br />\n"),
                links = textInfo.links
            )
            val spanBuilder = LinkSpanBuilder()
            spanBuilder.setStyle(0)
            spanBuilder.underline = false
            spanBuilder.setColor(43)
            val linkClickHandler = LinkClickHandler(this, 69)
            val linkSpans = ArrayList<Spannable>()
            // One span builder is reused, so text and clickAction are overwritten for each link
            // before build. The spans keep the order of the links list.
            textWithLink.links?.forEach { inlineLink ->
                spanBuilder.text = inlineLink.text
                spanBuilder.clickAction = InlineLinkAction(linkClickHandler, inlineLink, 41)
                linkSpans.add(spanBuilder.build(context))
            }
            SpanHelper.compose(textWithLink.text ?: "", *linkSpans.toTypedArray())
        } ?: (currentResponse.popContent ?: "")

        return AppealDialogModel(
                title = currentResponse.popTitle ?: "",
                message = messageSpan,
                appealAccessory = appealAccessory,
                primaryButton = primaryBtn,
                secondButton = secondBtn,
                tertiaryButton = tertiaryBtn,
                dismissAction = DismissAction(position, this, 4)
        )
    }

    /**
     * A null or unknown type falls into the else branch.
     */
    fun handleButtonClick(type: Int?, url: String?, dialog: DialogInterface?) {
        when (type) {
            PopButtonType.EXTERNAL_WEB.type -> {
                dialog?.dismiss()
                if (url != null) {
                    onOpenUrlCallback?.invoke()
                    RouterRegistry.openRoute(null, null,
                            "//pns/open_url_with_token?url=${URLEncoder.encode(url, "UTF-8")}&enter_from=ultralite" + "&verify_ticket=$verifyTicket")
                }
            }
            PopButtonType.LOGOUT.type -> {
                // The logout is reported as cancel_appeal only when the list also offered an
                // appeal web button.
                if (noAppealButton) {
                    reportAppealClick("cancel_appeal")
                }
                dialog?.dismiss()
                if (verifyTicket.isEmpty())
                    (accountServiceLazy.value as IAccountService).logout(101)
            }
            // This route differs from the external one by "&in_app=1" and by not invoking
            // onOpenUrlCallback.
            PopButtonType.INTERNAL_WEB.type -> {
                dialog?.dismiss()
                if (url != null)
                    RouterRegistry.openRoute(null, null,
                            "//pns/open_url_with_token?url=${URLEncoder.encode(url, "UTF-8")}&enter_from=ultralite" +
                                    "&verify_ticket=$verifyTicket" + "&in_app=1"
                    )
            }
            // The click is reported even when url is null and nothing opens.
            PopButtonType.EXTERNAL_APPEAL_WEB.type -> {
                reportAppealClick("click_appeal")
                dialog?.dismiss()
                if (url != null) {
                    onOpenUrlCallback?.invoke()
                    RouterRegistry.openRoute(null, null,
                            "//pns/open_url_with_token?url=${URLEncoder.encode(url, "UTF-8")}&enter_from=ultralite" +
                                    "&verify_ticket=$verifyTicket"
                    )
                }
            }
            PopButtonType.INTERNAL_APPEAL_WEB.type -> {
                reportAppealClick("click_appeal")
                dialog?.dismiss()
                if (url != null)
                    RouterRegistry.openRoute(null, null,
                            "//pns/open_url_with_token?url=${URLEncoder.encode(url, "UTF-8")}&enter_from=ultralite" +
                                    "&verify_ticket=$verifyTicket" + "&in_app=1")
            }
            PopButtonType.NATIVE.type -> {
                dialog?.dismiss()
                // The url is passed on without any null check.
                RouterRegistry.openSchema(context, url, null, 17, 4)
            }
            else -> {
                dialog?.dismiss()
                if (url != null && url.startsWith("aweme://webview")) {
                    // Take everything after "url=" in the webview schema as the target
                    val urlIndex = url.indexOf("url=")
                    val urlValue = if (urlIndex != -1) url.substring(urlIndex + 4) else null
                    RouterRegistry.openRoute(null, null,
                            "//pns/open_url_with_token?url=$urlValue&enter_from=ultralite" +
                                    "&verify_ticket=$verifyTicket" + "&in_app=1")
                } else {
                    // Any other schema, or a null url, goes to openSchema.
                    RouterRegistry.openSchema(context, url, null, null, 12)
                }
            }
        }
    }

    /**
     * appealType 12 is reported as 1, and other types are reported unchanged. user_id becomes ""
     * when no id is returned, and sessionless_ban is "1" whenever a verify ticket is present.
     */
    fun reportAppealClick(action: String) {
        EventLogger.log(action, EventParams()
            .putInt(
                if (currentResponse.appealType == 12)
                    1 else currentResponse.appealType,
                "ban_appeal_type")
            .put("user_id", (accountServiceLazy.value as IAccountService).currentUserId() ?: "")
            .put("sessionless_ban", if (verifyTicket.isEmpty()) "0" else "1")
            .params
        )
    }

    /**
     * Sends the same parameters as reportAppealClick under the event "pop_appeal", adding the
     * caller's appeal_type string.
     */
    fun reportAppealEvent(appealType: String) {
        EventLogger.log("pop_appeal", EventParams()
            .put("appeal_type", appealType)
            .putInt(
                if (currentResponse.appealType == 12)
                    1 else currentResponse.appealType,
                "ban_appeal_type")
            .put("user_id", (accountServiceLazy.value as IAccountService).currentUserId() ?: "")
            .put("sessionless_ban", if (verifyTicket.isEmpty()) "0" else "1")
            .params
        )
    }
}
