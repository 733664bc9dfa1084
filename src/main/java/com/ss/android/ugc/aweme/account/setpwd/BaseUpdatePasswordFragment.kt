/*
 * Runs a set-new-password screen: it checks the typed password against rules as it changes and
 * sends one of several server requests when the user submits. onViewCreated fills two ordered rule
 * maps: checklist rules with their item views, and message rules with their error text.
 * updateRules reads both maps to drive the checklist, the error tip and the button's enabled
 * state. submit takes the conditional-login path first (a password check, then a forced reset),
 * then a ticket-based change picked by platform, and otherwise a plain set-password call. View
 * references are cached by lookup helpers and cleared when the view is destroyed.
 */
package com.ss.android.ugc.aweme.account.setpwd

import X.ActionCallback
import X.Analytics
import X.CaseRule
import X.ChangeEmailTask
import X.ChangePasswordEmailRequest
import X.ChangePasswordRequest
import X.ChangePasswordTask
import X.CommonParams
import X.DialogKeyHandler
import X.EmailChangeCallback
import X.Encoder
import X.ErrorTipView
import X.AppLogEventLogger
import X.ChainedEventParams
import X.ForcedResetCallback
import X.ForcedResetRequest
import X.ForcedResetTask
import X.LengthRule
import X.LoadingButton
import X.LoginRequestHelper
import X.NotEmptyRule
import X.PageConfig
import X.PasswordChangeCallback
import X.PasswordFieldView
import X.PasswordRule
import X.PasswordTextWatcher
import X.RequestParams
import X.RuleItemView
import X.RuleState
import X.TicketCallback
import X.TicketRetryFactory

import Y.ACListenerS7S0100000_1

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ss.android.ugc.aweme.account.login.v2.fragments.BaseI18nLoginFragment
import com.tiktok.lite.go.R

/**
 * Declared open so subclasses can override submit and buildPageConfig, while most lifecycle and
 * request hooks are final.
 */
open class BaseUpdatePasswordFragment : BaseI18nLoginFragment() {

    /**
     * Cached child views, filled on first lookup against the current view and reset to null in
     * clearViews so they do not outlive it.
     */
    @JvmField
    var lengthRuleView: RuleItemView? = null

    @JvmField
    var caseRuleView: RuleItemView? = null

    @JvmField
    var passwordField: PasswordFieldView? = null

    @JvmField
    var loadingButton: LoadingButton? = null

    @JvmField
    var errorTipView: ErrorTipView? = null

    // Password that was last sent for the conditional login check
    @JvmField
    var lastPassword: String? = null

    /**
     * These values are resolved once, on first access, through DialogKeyHandler and are untyped,
     * so each caller casts; a value of another type would throw at that cast.
     */
    @JvmField
    val ticketValue: Lazy<*> = lazy(DialogKeyHandler(this, 138))

    @JvmField
    val platformValue: Lazy<*> = lazy(DialogKeyHandler(this, 137))

    @JvmField
    val isResetFlowValue: Lazy<*> = lazy(DialogKeyHandler(this, 135))

    @JvmField
    val conditionalLoginTicketValue: Lazy<*> = lazy(DialogKeyHandler(this, 134))

    @JvmField
    val extraValue: Lazy<*> = lazy(DialogKeyHandler(this, 136))

    /**
     * LinkedHashMap keeps insertion order, so checklist items are evaluated as length rule, then
     * case rule.
     */
    @JvmField
    val ruleViews: MutableMap<PasswordRule, RuleItemView?> = LinkedHashMap()

    /**
     * Order matters here because updateRules stops at the first failing entry and shows only that
     * message.
     */
    @JvmField
    val ruleMessages: MutableMap<PasswordRule, String> = LinkedHashMap()

    /**
     * The code argument is not used. Besides showing the message, this disables the button, so
     * only a later updateRules call can enable it again.
     */
    final override fun showError(code: Int, message: String) {
        var tipView = errorTipView
        if (tipView == null) {
            tipView = this.view?.findViewById(R.id.b1k)
            errorTipView = tipView
        }
        tipView!!.show(message)
        findLoadingButton()!!.hideLoading(true)
        findLoadingButton()!!.isEnabled = false
    }

    /**
     * Re-running the rules after a request restores the button's enabled state to match the
     * current text, which undoes the disable left by showError if the input still passes.
     */
    final override fun onRequestFinished() {
        val button = findLoadingButton()
        if (button != null) {
            button.hideLoading(true)
        }
        updateRules(findPasswordField()!!.getInputText())
    }

    /**
     * After this, the lookup helpers query the next view again instead of returning stale
     * references.
     */
    final override fun clearViews() {
        super.clearViews()
        lengthRuleView = null
        caseRuleView = null
        passwordField = null
        loadingButton = null
        errorTipView = null
    }

    /**
     * The ew7 title is used only in the reset flow when there is no conditional-login ticket. For
     * example, reset flow true with ticket null gives ew7, while a non-null ticket or a non-reset
     * flow gives avr. A null reset flag fails the Boolean cast.
     */
    override fun buildPageConfig(): PageConfig {
        val config = PageConfig()
        config.title = resString(
            if ((isResetFlowValue.value as Boolean) && conditionalLoginTicketValue.value == null) R.string.ew7
            else R.string.avr
        )
        config.subtitle = " "
        config.backEnabled = true
        config.pageName = "reset_password"
        return config
    }

    final override fun getLayoutId(): Int {
        return R.layout.qx
    }

    final override fun onRequestStarted() {
        val button = findLoadingButton()
        if (button != null) {
            button.showLoading(true)
        }
    }

    /**
     * The button ends up enabled only when every checklist rule and every message rule passes. For
     * example, an empty password fails the not-empty rule, so its message shows and the button
     * stays disabled. The showError call also disables the button and hides loading.
     */
    fun updateRules(password: String) {
        var allRulesPassed = true
        for ((rule, ruleView) in ruleViews) {
            if (rule.matches(password)) {
                ruleView!!.setVariant(RuleState.Success)
                continue
            }
            ruleView!!.setVariant(RuleState.None)
            allRulesPassed = false
        }
        // Only the first failing rule shows its message
        var noErrors = true
        for ((rule, message) in ruleMessages) {
            if (!rule.matches(password)) {
                showError(0, message)
                noErrors = false
                break
            }
        }
        if (noErrors) {
            var tipView = errorTipView
            if (tipView == null) {
                tipView = this.view?.findViewById(R.id.b1k)
                errorTipView = tipView
            }
            tipView!!.hide()
        }
        findLoadingButton()!!.isEnabled = allRulesPassed && noErrors
    }

    /**
     * Platform "phone" or "mobile" gives a mobile account; any other value, null included, is
     * treated as email. This choice sets both the endpoint path and task.isMobile.
     */
    fun forcedReset(password: String) {
        val extraParams = LinkedHashMap<String, String>()
        var accountType = "mobile"
        if (platform() != "phone" && platform() != "mobile") {
            accountType = "email"
        }
        // A missing conditional-login ticket is sent as an empty string rather than null.
        val conditionalTicket = conditionalLoginTicketValue.value as String? ?: ""
        val ticket = ticket()
        val onSuccess = TicketRetryFactory(this, accountType, 2)
        val callback = ForcedResetCallback(this, onSuccess)
        val params = LinkedHashMap<String, String>()
        params["rules_version"] = "v2"
        params.putAll(extraParams)
        registerCallback(callback)
        val ctx = getContext()
        // If the fragment has no context, the callback is registered but no request is sent.
        if (ctx != null) {
            val request = ForcedResetRequest(password, conditionalTicket, ticket)
            val path = if (accountType == "email") "/passport/password/forced_reset_by_email_ticket/"
            else "/passport/password/forced_reset_by_mobile_ticket/"
            val isEmail = accountType == "email"
            val body = HashMap<String, String>()
            body["conditional_login_ticket"] = Encoder.encode(request.conditionalLoginTicket)
            body["password"] = Encoder.encode(request.password)
            body["ticket"] = if (!isEmail) Encoder.encode(request.ticket) else request.ticket
            body["mix_mode"] = "1"
            // Entries are added after the body fields, so a same-named key in params overwrites a
            // body value.
            body.putAll(params)
            val requestParams = RequestParams(null, path, "post", body)
            val task = ForcedResetTask(ctx, requestParams, request, callback)
            task.isMobile = accountType != "email"
            task.execute()
        }
    }

    /**
     * Returns the cached button or looks it up and caches it. The result is null when the view is
     * gone, and callers that use !! would throw then.
     */
    fun findLoadingButton(): LoadingButton? {
        var button = loadingButton
        if (button == null) {
            button = this.view?.findViewById(R.id.b1i)
            loadingButton = button
        }
        return button
    }

    fun findPasswordField(): PasswordFieldView? {
        var field = passwordField
        if (field == null) {
            field = this.view?.findViewById(R.id.b1j)
            passwordField = field
        }
        return field
    }

    fun platform(): String? {
        return platformValue.value as String?
    }

    fun resString(resId: Int): String {
        // Falls back to an empty string when the fragment has no activity.
        return activity?.resources?.getString(resId) ?: ""
    }

    fun ticket(): String? {
        return ticketValue.value as String?
    }

    /**
     * Returns true whenever a non-empty conditional-login ticket exists, so submit goes no
     * further. For example, submitting "abc" sends checkPassword; submitting "abc" again calls
     * forcedReset; submitting "abd" next sends a new check.
     */
    fun tryConditionalLogin(password: String): Boolean {
        val conditionalTicket = conditionalLoginTicketValue.value as String?
        if (conditionalTicket != null && conditionalTicket.length != 0) {
            // A new password is checked first; an already checked one goes straight to the reset
            if (lastPassword != password) {
                lastPassword = password
                val ticketParam = conditionalLoginTicketValue.value ?: ""
                val onChecked = TicketRetryFactory(this, password, 3)
                val callback = TicketCallback(this, onChecked)
                val params = LinkedHashMap<String, Any>()
                params["rules_version"] = "v2"
                params["conditional_login_ticket"] = ticketParam
                // The callback is registered before the call so it is tracked before any response
                // can arrive.
                registerCallback(callback)
                getAccountApi().checkPassword(password, params, callback)
                return true
            }
            forcedReset(password)
            return true
        }
        return false
    }

    /**
     * Loading is shown before any branch runs. Branches are tried in order: conditional login,
     * then the ticket-based change, then the plain set-password helper when there is no ticket.
     */
    open fun submit() {
        findLoadingButton()!!.showLoading(true)
        val password = findPasswordField()!!.getInputText()
        if (tryConditionalLogin(password)) {
            return
        }
        // A non-empty ticket selects a change request. Only the exact platform "email" picks the
        // email endpoint; any other value, null included, uses the password change endpoint.
        if (!TextUtils.isEmpty(ticket())) {
            if (TextUtils.equals(platform(), "email")) {
                val ticket = ticket()
                val onDone = ActionCallback(this, 34)
                val emailChangeCallback = EmailChangeCallback(this, onDone)
                registerCallback(emailChangeCallback)
                val ctx = getContext()
                if (ctx != null) {
                    val request = ChangePasswordEmailRequest(ticket, password)
                    val params = HashMap<String, String>()
                    params["ticket"] = Encoder.encode(request.ticket)
                    params["password"] = Encoder.encode(request.password)
                    params["mix_mode"] = "1"
                    params["rules_version"] = "v2"
                    val requestParams = RequestParams(null, "/passport/email/change_password/", "post", params)
                    ChangeEmailTask(ctx, requestParams, request, emailChangeCallback).execute()
                }
            } else {
                val ticket = ticket()
                val onDone = ActionCallback(this, 35)
                val passwordChangeCallback = PasswordChangeCallback(this, onDone)
                registerCallback(passwordChangeCallback)
                val ctx = getContext()
                if (ctx != null) {
                    val request = ChangePasswordRequest(ticket, password)
                    val params = HashMap<String, String>()
                    // Captcha is added only when present, and unlike ticket and password it is not
                    // passed through Encoder.
                    if (!TextUtils.isEmpty(request.captcha)) {
                        params["captcha"] = request.captcha
                    }
                    params["ticket"] = Encoder.encode(request.ticket)
                    params["password"] = Encoder.encode(request.password)
                    params["mix_mode"] = "1"
                    params["rules_version"] = "v2"
                    val requestParams = RequestParams(null, "/passport/password/change/", "post", params)
                    ChangePasswordTask(ctx, requestParams, request, passwordChangeCallback).execute()
                    return
                }
            }
            // Reached after the email branch or when there is no context; either way, the plain
            // set-password fallback is skipped.
            return
        }
        // With no conditional ticket and an empty ticket, the password goes through
        // LoginRequestHelper with its own completion callback.
        LoginRequestHelper.setPassword(this, password, ActionCallback(this, 36))
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The show event carries platform and entry source and method, with common parameters
        // appended after them.
        val params = ChainedEventParams()
        params.put("platform", platform())
        params.put("enter_from", getEnterFrom())
        params.put("enter_method", getEnterMethod())
        for ((key, value) in CommonParams.getParams()) {
            params.append(key, value)
        }
        AppLogEventLogger.log("set_password_show", params.map)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        // Focusing on each resume returns input focus to the password field, for example after the
        // user comes back from another screen.
        Analytics.focusInput(findPasswordField()!!.getEditText())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Both maps are cleared first, so recreating the view leaves no entries bound to an older
        // view's rule items.
        ruleViews.clear()
        val lengthRule = LengthRule()
        var lengthView = lengthRuleView
        if (lengthView == null) {
            lengthView = this.view?.findViewById(R.id.avt)
            lengthRuleView = lengthView
        }
        ruleViews[lengthRule] = lengthView
        val caseRule = CaseRule()
        var caseView = caseRuleView
        if (caseView == null) {
            caseView = this.view?.findViewById(R.id.avs)
            caseRuleView = caseView
        }
        ruleViews[caseRule] = caseView
        ruleMessages.clear()
        // Only the not-empty rule yields an error message; length and case failures show only
        // through their checklist items.
        val notEmptyRule = NotEmptyRule()
        ruleMessages[notEmptyRule] = activity?.resources?.getString(R.string.ayx) ?: ""
        // This lookup reuses the view cached just above, so it does not query the hierarchy again.
        var lengthDescView = lengthRuleView
        if (lengthDescView == null) {
            lengthDescView = this.view?.findViewById(R.id.avt)
            lengthRuleView = lengthDescView
        }
        lengthDescView!!.setDesc(resString(R.string.ayz))
        var caseDescView = caseRuleView
        if (caseDescView == null) {
            caseDescView = this.view?.findViewById(R.id.avs)
            caseRuleView = caseDescView
        }
        caseDescView!!.setDesc(resString(R.string.ayy))
        // Each text change is expected to feed the current text back into rule checking through
        // this watcher.
        findPasswordField()!!.getEditText().addTextChangedListener(PasswordTextWatcher(this))
        bindClick(findLoadingButton(), ACListenerS7S0100000_1(this, 54))
    }
}
