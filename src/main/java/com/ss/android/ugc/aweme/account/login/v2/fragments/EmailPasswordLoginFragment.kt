/*
 * Runs a password login page whose inputs and page configuration depend on the mode that onCreate
 * reads from the page type and arguments: the email-password step (alone or inside a combined
 * flow), username login, or default email login. Views are looked up on first use and cached in
 * nullable fields, which onDestroyView clears. A submit click reads both inputs and hands them to
 * an EmailLoginTask on TaskExecutor2, while showLoading, hideLoading and showError update the
 * submit button and error views. savedAccountName carries the account text across page hides and
 * view-state restoration. When the page resumes or becomes visible, focus goes to whichever input
 * is empty, and pendingFocus defers that step to initViews if the views are not ready yet.
 */
package com.ss.android.ugc.aweme.account.login.v2.fragments

import X.AgeGatePage
import X.AgeHintTextView
import X.ArgsEncoder
import X.Analytics
import X.DeviceUtils
import X.DialogKeyHandler
import X.EmailLoginTask
import X.EmailValidator
import X.ErrorTipView
import X.InputField
import X.InputSanitizer
import X.InputViewUtils
import kotlin.Lazy
import X.LoadingButton
import X.LoginInputWatcher
import X.LoginPageCallback
import X.LoginTipHelper
import X.PageConfig
import X.PasswordFieldView
import X.TaskExecutor2

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.login.viewmodel.LoginViewModel
import com.tiktok.lite.go.R

/**
 * Email/username password login page.
 * Collects account and password input.
 */
class EmailPasswordLoginFragment : BaseI18nLoginFragment(), View.OnClickListener, LoginPageCallback {

    // Views
    @JvmField var containerView: View? = null
    @JvmField var accountFieldView: PasswordFieldView? = null
    @JvmField var submitButton: LoadingButton? = null
    @JvmField var accountInput: AgeHintTextView? = null
    @JvmField var passwordInput: AgeHintTextView? = null
    @JvmField var errorView: ErrorTipView? = null
    @JvmField var loginTipView: View? = null

    // State
    @JvmField var isEmailPasswordLogin = false
    @JvmField var isCombinedFlow = false
    @JvmField var pendingFocus = false
    @JvmField var savedAccountName = ""

    /** Initial account value for fast-track detection */
    @JvmField val initialAccount: String = ""
    /** Initial password value for fast-track detection */
    @JvmField val initialPassword: String = ""

    /**
     * The lazy initializer is a DialogKeyHandler bound to this fragment, and onClick reads the
     * value only to pass its aweme to the login task.
     */
    @JvmField val loginViewModelLazy: Lazy<LoginViewModel> = lazy(DialogKeyHandler(this, 98))

    override fun getLayoutId(): Int = R.layout.qy

    /**
     * The cases are checked in order, so the combined-flow case must come before the plain
     * email-password case. Only those two cases use the enter-password forward scene, and only the
     * combined case shows the agreement hint and blanks the title and input hint.
     */
    override fun buildPageConfig(): PageConfig {
        return when {
            isEmailPasswordLogin && isCombinedFlow -> PageConfig(
                title = " ",
                needBackArrow = false,
                skipText = getString(R.string.auj),
                inputHint = " ",
                isEnterForward = false,
                forwardScene = "email_sign_up_to_login_enter_password_page",
                showAgreementHint = true,
                showPrivacyHint = true
            )
            isEmailPasswordLogin -> PageConfig(
                title = getString(R.string.au1),
                needBackArrow = false,
                skipText = getString(R.string.av8),
                inputHint = getString(R.string.av7),
                isEnterForward = false,
                forwardScene = "email_sign_up_to_login_enter_password_page",
                showAgreementHint = false,
                showPrivacyHint = true
            )
            getPageType() == AgeGatePage.USERNAME_LOGIN -> PageConfig(
                title = getString(R.string.au1),
                needBackArrow = false,
                forwardScene = "email_login_homepage",
                showPrivacyHint = true
            )
            else -> PageConfig(
                forwardScene = "email_login_homepage",
                showPrivacyHint = true
            )
        }
    }

    override fun longerRegister(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews and onResume branch on these flags. If there are no arguments, isCombinedFlow
        // stays false because the safe call yields null, which is not equal to true.
        isEmailPasswordLogin = getPageType() == AgeGatePage.EMAIL_PASSWORD_LOGIN
        isCombinedFlow = mArguments?.getBoolean("is_combined_flow") == true

        if (isEmailPasswordLogin) {
            // The email-password step reads the name through ArgsEncoder, and other modes read
            // "auto_fill_account_name". Both fall back to an empty string.
            savedAccountName = ArgsEncoder.readAccountName(mArguments) ?: ""
        } else {
            savedAccountName = mArguments.getString("auto_fill_account_name", "") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The account edit text comes from the InputField inside the container. The password edit
        // text comes from the PasswordFieldView cached in accountFieldView.
        accountInput = getContainerView()!!.findViewById<InputField>(R.id.bo9).getEditText()

        val fieldView = accountFieldView ?: mView?.findViewById<PasswordFieldView>(R.id.b_1).also {
            accountFieldView = it
        }
        passwordInput = fieldView!!.getEditText()

        // Both inputs share one watcher instance, so a change in either field reaches the same
        // LoginInputWatcher.
        val watcher = LoginInputWatcher(this)
        val isUsernameLogin = getPageType() == AgeGatePage.USERNAME_LOGIN

        accountInput!!.apply {
            // Username login takes plain text, and every other mode uses the email-address input
            // type and hint.
            if (isUsernameLogin) {
                inputType = InputType.TYPE_CLASS_TEXT
                hint = getString(R.string.awc)
            } else {
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                hint = getString(R.string.au0)
            }
            addTextChangedListener(watcher)
            if (!TextUtils.isEmpty(savedAccountName)) {
                setText(savedAccountName)
                setSelection(savedAccountName.length)
            }
            // In the email-password step the account field is disabled, so only the password can
            // be edited.
            if (isEmailPasswordLogin) {
                isEnabled = false
            }
        }

        passwordInput!!.apply {
            hint = getString(R.string.d2w)
            addTextChangedListener(watcher)
        }

        val tipView = loginTipView ?: mView?.findViewById<View>(R.id.b9y).also {
            loginTipView = it
        }
        // The tip view is bound with the forward scene from the page config, or with an empty
        // string when there is no config.
        LoginTipHelper.bind(
            tipView,
            this,
            pageConfig?.forwardScene ?: ""
        )

        bindSubmitButton(getSubmitButton(), this)

        // Combined flow: hide container, change button text
        if (isEmailPasswordLogin && isCombinedFlow) {
            getContainerView()?.visibility = View.GONE
            getSubmitButton()?.text = getString(R.string.av_)
        }

        // If setUserVisibleHint asked for focus before the views were valid, the focus is applied
        // here once both inputs exist.
        if (pendingFocus) {
            focusEmptyInput()
        }
    }

    override fun onClick(v: View) {
        // isFastTrack is true only when both fields are non-empty and equal initialAccount and
        // initialPassword exactly.
        val account = accountInput!!.text.toString()
        val password = passwordInput!!.text.toString()
        InputSanitizer.sanitize(account)
        val isFastTrack = account.isNotEmpty()
            && password.isNotEmpty()
            && account == initialAccount
            && password == initialPassword
        val isEmail = EmailValidator.isEmail(account)

        val aweme = (loginViewModelLazy.value)?.aweme
        val eventType = if (isEmail) "email" else "handle"

        // The login state is updated before the task is queued on TaskExecutor2.
        updateLoginState(1)
        TaskExecutor2.execute(
            EmailLoginTask(
                this,
                aweme,
                eventType,
                account,
                password,
                isFastTrack
            )
        )
    }

    override fun showLoading() {
        getSubmitButton()?.startLoading(true)
    }

    override fun hideLoading() {
        getSubmitButton()?.stopLoading(true)
    }

    /**
     * showError marks the error tip inside the container by showing its background in the error
     * color and hiding its hint. The message then goes to the separate ErrorTipView cached in
     * errorView.
     */
    override fun showError(errorCode: Int, msg: String?) {
        getContainerView()?.findViewById<ErrorTipView>(R.id.bo_)?.let {
            it.errorBackground.setVisibility(View.VISIBLE)
            it.errorBackground.setBackgroundColor(it.errorColor)
            it.hintView.setVisibility(View.GONE)
        }
        val tipView = errorView ?: mView?.findViewById<ErrorTipView>(R.id.b_2).also {
            errorView = it
        }
        tipView?.setErrorText(msg)
    }

    override fun onResume() {
        super.onResume()
        // Default email login does not refocus on resume, and the other two modes do.
        if (isEmailPasswordLogin || getPageType() == AgeGatePage.USERNAME_LOGIN) {
            focusEmptyInput()
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        // Typed text is captured only when nothing is saved yet, so a prefilled name is never
        // overwritten on hide.
        if (TextUtils.isEmpty(savedAccountName)) {
            savedAccountName = accountInput!!.text.toString()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after the framework restores view state, so savedAccountName replaces whatever
        // text the restore put back.
        if (!TextUtils.isEmpty(savedAccountName)) {
            accountInput?.let {
                it.setText(savedAccountName)
                it.setSelection(savedAccountName.length)
            }
        }
    }

    /**
     * Focuses the account input if it is empty, otherwise the password input.
     */
    fun focusEmptyInput() {
        // An empty account field gets focus first. Once an account is entered, focus moves to the
        // password field.
        val target = if (TextUtils.isEmpty(accountInput!!.text))
            accountInput
        else
            passwordInput

        // When DeviceUtils says the keyboard should show, focus goes through Analytics.focusInput.
        // Otherwise requestFocus is called directly.
        if (DeviceUtils.shouldShowKeyboard()) {
            Analytics.focusInput(target)
        } else {
            target!!.requestFocus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden for both inputs before the cached view references are dropped.
        InputViewUtils.hideKeyboard(activity, accountInput)
        InputViewUtils.hideKeyboard(activity, passwordInput)
        clearViewReferences()
    }

    override fun clearViewReferences() {
        super.clearViewReferences()
        containerView = null
        accountFieldView = null
        submitButton = null
        loginTipView = null
        errorView = null
    }

    /**
     * This returns the cached container, or looks it up in mView and caches it. It returns null
     * while mView is absent.
     */
    fun getContainerView(): View? {
        return containerView ?: mView?.findViewById<View>(R.id.b9z)?.also {
            containerView = it
        }
    }

    fun getSubmitButton(): LoadingButton? {
        return (submitButton ?: mView?.findViewById<LoadingButton>(R.id.b_0)?.also {
            submitButton = it
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the hook reports an interception, the method returns at once, so neither the base
        // call nor the focus handling runs.
        if (HeliosApiHook().preInvoke(
                10502,
                "com/ss/android/ugc/aweme/account/login/v2/fragments/EmailPasswordLoginFragment",
                "setUserVisibleHint",
                this,
                arrayOf(isVisibleToUser),
                Void.TYPE.name,
                ExtraInfo(
                    false,
                    "(Z)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOurYJDb0ibECfF1owsk1PEpgI03Fqq3rTwkyX4ty0LZe4p/TT4MGxVl9WqKkdHfd8xJLER6"
                )
            ).intercept
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        // If the page becomes visible before the views are valid, pendingFocus is set for
        // initViews. Otherwise focus is applied at once.
        if (isVisibleToUser) {
            if (!isStatusViewValid) {
                pendingFocus = true
            } else {
                focusEmptyInput()
            }
        }
    }

    /**
     * Get the current account text
     */
    override fun getAccountText(): String {
        // The !! throws if this is called before initViews has set accountInput.
        return accountInput!!.text.toString()
    }
}
