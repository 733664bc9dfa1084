/*
 * Runs an email sign-up page with a fixed page config, a submit button wired to SignUpCallback,
 * and an email field wired to SignUpTextWatcher. When FeatureSwitch is on, onCreateView shows a
 * terms checkbox that starts checked only for some regions and API levels, and
 * AgreementCheckListener takes later toggles. onViewCreated binds clickable terms text using a
 * region-dependent string and links the suggestion list to the email field through FocusHelper.
 * Views are found in mView on first use and cached, cleared in onDestroyView. The account listener
 * is removed in onDestroy under the same switch.
 */
package com.ss.android.ugc.aweme.account.login.v2.fragments

import X.AgreementCheckListener
import X.ClickableSpanBinder
import X.ErrorTipView
import X.FeatureSwitch
import X.FocusHelper
import X.InputField
import X.ListUtils
import X.LoadingButton
import X.PageConfig
import X.RegionProvider
import X.SignUpCallback
import X.SignUpTextWatcher
import X.TextLinkParams
import X.AccountStateListener

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.tiktok.lite.go.R

import java.util.Locale

class EmailSignUpFragment : BaseI18nLoginFragment() {

    @JvmField var submitButton: LoadingButton? = null
    @JvmField var errorView: ErrorTipView? = null
    @JvmField var termsTextView: TuxTextView? = null
    @JvmField var emailInputView: InputField? = null
    @JvmField var suggestionList: RecyclerView? = null
    /**
     * This mirrors the checkbox's initial state and stays false when the switch is off or the
     * checkbox is missing.
     */
    @JvmField var suggestionsEnabled = false
    /**
     * unregisterAccountListener acts only while this is true and clears it first, so repeated
     * calls are no-ops.
     */
    @JvmField var listenerRegistered = false
    @JvmField val createdAtMillis = System.currentTimeMillis()
    @JvmField val accountListener = AccountStateListener(this)

    override fun getLayoutId(): Int = R.layout.qz

    override fun buildPageConfig(): PageConfig {
        return PageConfig(
            needBackArrow = false,
            isEnterForward = true,
            showAgreementHint = false,
            showPrivacyHint = true
        )
    }

    override fun showLoading() {
        // The !! throws if the submit button cannot be found in mView.
        getSubmitButton()!!.startLoading(true)
    }

    override fun hideLoading() {
        getSubmitButton()!!.stopLoading(true)
    }

    override fun showError(errorCode: Int, msg: String?) {
        getErrorView()!!.setErrorText(msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The switch gates both the terms row and the checkbox setup.
        if (FeatureSwitch.isEnabled()) {
            val termCheckView = root!!.findViewById<View>(R.id.b9u)
            termCheckView?.visibility = View.VISIBLE
            val checkbox = root.findViewById<CompoundButton>(R.id.b9s)
            if (checkbox != null) {
                // The check is case-insensitive because the region is uppercased with Locale.ROOT.
                // Region "pk" on API 28 starts checked, while "PK" on API 21 or "US" on any API
                // starts unchecked.
                val supported = ListUtils.of("MY", "PK", "BD")
                    .contains(RegionProvider.getRegion().uppercase(Locale.ROOT))
                val shouldCheck = supported && Build.VERSION.SDK_INT >= 23
                checkbox.isChecked = shouldCheck
                suggestionsEnabled = checkbox.isChecked
                checkbox.setOnCheckedChangeListener(AgreementCheckListener(this))
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Submit clicks go to SignUpCallback rather than to the fragment itself.
        bindSubmitButton(getSubmitButton(), SignUpCallback(this))
        getEmailInput()!!.setTextWatcher(SignUpTextWatcher(this))

        val tvTerms = termsTextView ?: mView?.findViewById<TuxTextView>(R.id.b_5)?.also {
            termsTextView = it
        }
        val region = RegionProvider.getRegion().uppercase(Locale.ROOT)
        // Region "TR" selects R.string.esm for the terms text, and any other region selects
        // R.string.av9.
        val tosResId = if (region == "TR") R.string.esm else R.string.av9
        ClickableSpanBinder.bind(
            tvTerms,
            context,
            TextLinkParams.getArray(25),
            TextLinkParams.getArray(26),
            tosResId
        )

        // The suggestion list, the email edit text and the base class's focus host and listener
        // are wired together here. The next line then points the edit text's next-down focus at
        // itself.
        FocusHelper.setup(
            getSuggestionList(),
            (getEmailInput() as InputField).getEditText(),
            getFocusHost(),
            getFocusListener()
        )
        (getEmailInput() as InputField).getEditText().nextFocusDownId = (getEmailInput() as InputField).getEditText().id
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering uses the same switch check as the checkbox setup in onCreateView.
        if (FeatureSwitch.isEnabled()) {
            unregisterAccountListener()
        }
    }

    /**
     * The same cache-or-find pattern is used for the error view, suggestion list and email input
     * below, and each returns null while mView is absent.
     */
    fun getSubmitButton(): LoadingButton? {
        return submitButton ?: mView?.findViewById<LoadingButton>(R.id.b_4)?.also {
            submitButton = it
        }
    }

    fun getErrorView(): ErrorTipView? {
        return errorView ?: mView?.findViewById<ErrorTipView>(R.id.b_8)?.also {
            errorView = it
        }
    }

    override fun showSuggestions() {
        // The !! throws if the suggestion list is missing, so this must run only while the view
        // exists.
        getSuggestionList()!!.visibility = View.VISIBLE
    }

    override fun hideSuggestions() {
        getSuggestionList()!!.visibility = View.GONE
    }

    fun getSuggestionList(): RecyclerView? {
        return suggestionList ?: mView?.findViewById<RecyclerView>(R.id.b_6)?.also {
            suggestionList = it
        }
    }

    fun getEmailInput(): InputField? {
        return emailInputView ?: mView?.findViewById<InputField>(R.id.b_7)?.also {
            emailInputView = it
        }
    }

    fun unregisterAccountListener() {
        if (!listenerRegistered) return
        listenerRegistered = false
        // The same accountListener instance is passed to removeLoginListener.
        AccountManager.getInstance().removeLoginListener(accountListener)
    }

    override fun clearViewReferences() {
        super.clearViewReferences()
        submitButton = null
        emailInputView = null
        errorView = null
        termsTextView = null
        suggestionList = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
