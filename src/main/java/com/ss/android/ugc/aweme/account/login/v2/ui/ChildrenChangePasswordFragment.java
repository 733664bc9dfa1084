/*
 * A login-flow fragment that shows a password-change form with three input fields, an error tip
 * and a submit button. Each view getter finds its view by id in the fragment's root view on first
 * use and caches it in a field. clearViews nulls those fields when the view is destroyed, so a
 * recreated view is looked up afresh. onViewCreated attaches a text watcher to every field, each
 * sharing one helper, and binds the submit click. The loading and next callbacks switch the submit
 * button's loading and ready states.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui;

import common.AgeHintTextView;
import common.Analytics;
import common.ErrorTipView;
import common.InputField;
import common.KeyboardUtils;
import common.LoadingButton;
import common.PageConfig;
import common.TextChangeWatcher;
import common.TextWatcherHelper;

import Y.ACListenerS7S0100000_1;

import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.account.login.v2.fragments.BaseI18nLoginFragment;
import com.tiktok.lite.go.R;

public final class ChildrenChangePasswordFragment extends BaseI18nLoginFragment {
    public InputField confirmPasswordInputView;
    public InputField newPasswordInput;
    public InputField newPasswordInputView;
    public LoadingButton submitButton;
    public ErrorTipView tipView;
    /**
     * One helper is shared by the watchers on all three edit texts, so it receives changes from
     * every field.
     */
    public final TextWatcherHelper textWatcherHelper = new TextWatcherHelper(this);

    @Override
    public final void clearViews() {
        super.clearViews();
        this.newPasswordInputView = null;
        this.confirmPasswordInputView = null;
        this.newPasswordInput = null;
        this.submitButton = null;
        this.tipView = null;
    }

    @Override
    public final PageConfig getTitleConfig() {
        String string = getString(R.string.d2e);
        // The headline and description come from two string resources; the leading single space
        // and the trailing 650 are passed to PageConfig as they are.
        return new PageConfig(" ", true, string, getString(R.string.d2f), true, null, false, false, 650);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.pr;
    }

    public final InputField getNewPasswordInput() {
        // The cached field is returned when set. Otherwise the view is found by id in mView and
        // cached. With no root view the result is null and the field stays null, so a later call
        // tries again; the other getters below follow the same pattern.
        InputField inputField = this.newPasswordInput;
        if (inputField == null) {
            View view = this.mView;
            inputField = (InputField) (view != null ? view.findViewById(R.id.avx) : null);
            this.newPasswordInput = inputField;
        }
        return inputField;
    }

    public final ErrorTipView getTipView() {
        ErrorTipView errorTipView = this.tipView;
        if (errorTipView == null) {
            View view = this.mView;
            errorTipView = (ErrorTipView) (view != null ? view.findViewById(R.id.avy) : null);
            this.tipView = errorTipView;
        }
        return errorTipView;
    }

    public final InputField getConfirmPasswordInput() {
        InputField inputField = this.confirmPasswordInputView;
        if (inputField == null) {
            View view = this.mView;
            inputField = (InputField) (view != null ? view.findViewById(R.id.avz) : null);
            this.confirmPasswordInputView = inputField;
        }
        return inputField;
    }

    public final LoadingButton getSubmitButton() {
        LoadingButton loadingButton = this.submitButton;
        if (loadingButton == null) {
            View view = this.mView;
            loadingButton = (LoadingButton) (view != null ? view.findViewById(R.id.aw0) : null);
            this.submitButton = loadingButton;
        }
        return loadingButton;
    }

    @Override
    public final void onLoadingStart() {
        // A request start puts the submit button into its loading state.
        getSubmitButton().setLoading(true);
    }

    @Override
    public final void onPreLoad() {
    }

    @Override
    public final void onPostLoad() {
    }

    @Override
    public final void showErrorTip(int i, String str) {
        ErrorTipView tipView = getTipView();
        if (tipView != null) {
            tipView.showError(str);
        }
    }

    public final InputField getNewPasswordInputView() {
        InputField inputField = this.newPasswordInputView;
        if (inputField == null) {
            View view = this.mView;
            inputField = (InputField) (view != null ? view.findViewById(R.id.aw1) : null);
            this.newPasswordInputView = inputField;
        }
        return inputField;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached view fields are cleared after the base teardown, so none outlive the
        // destroyed view.
        clearViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden each time the page leaves the foreground.
        KeyboardUtils.hideKeyboard(getContext());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each time the fragment starts, the new-password edit text is passed to
        // Analytics.showKeyboard.
        Analytics.showKeyboard(getNewPasswordInputView().getEditText());
    }

    @Override
    public final void onNextClick() {
        // A next click marks the submit button as ready.
        getSubmitButton().setReady(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This relies on mView already being set, which holds once onViewCreated runs; each
        // field's edit text gets its own TextChangeWatcher around the shared helper.
        AgeHintTextView newPasswordEditText = getNewPasswordInputView().getEditText();
        newPasswordEditText.addTextChangedListener(new TextChangeWatcher(newPasswordEditText, this.textWatcherHelper));
        AgeHintTextView confirmPasswordEditText = getConfirmPasswordInput().getEditText();
        confirmPasswordEditText.addTextChangedListener(new TextChangeWatcher(confirmPasswordEditText, this.textWatcherHelper));
        AgeHintTextView newPasswordEditText2 = getNewPasswordInput().getEditText();
        newPasswordEditText2.addTextChangedListener(new TextChangeWatcher(newPasswordEditText2, this.textWatcherHelper));
        // Submit clicks go to an ACListenerS7S0100000_1 built from this fragment and the value 45.
        bindClick(getSubmitButton(), new ACListenerS7S0100000_1(this, 45));
    }
}
