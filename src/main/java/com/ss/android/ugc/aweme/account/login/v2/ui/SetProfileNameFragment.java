/*
 * A login-flow page where the user enters a profile name of at most 30 characters, with a live
 * counter and a submit button that is enabled only while the count is above zero. onCreate reads
 * the platform from the arguments. onViewCreated logs a show event, binds the views, sets up
 * autofill by mode, prefills the name stored in PlatformState, and binds submit. It also observes
 * the view model's result and status, and caches any User passed in the arguments under the
 * platform. Skipping moves a cached user to the private-account tips page or to FINISH; without a
 * user, it clears the stored name and defers to the base skip.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui;

import common.AgeGatePage;
import common.Analytics;
import common.AutofillCallback;
import common.AutofillConfig;
import common.DeviceUtils;
import common.DialogKeyHandler;
import common.EventLogger2;
import common.EventTracker2;
import common.InputField;
import kotlin.LazyKt;
import kotlin.Lazy;
import common.LoadingButton;
import common.NameTextWatcher;
import common.PageConfig;
import common.PlatformState;
import common.RtlUtils;
import common.ShowEvent;
import common.SkipEvent;
import common.UserCacheHelper;

import Y.ACListenerS7S0100000_1;
import Y.ObserverListener;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.ugc.aweme.account.login.v2.fragments.BaseI18nLoginFragment;
import com.ss.android.ugc.aweme.account.login.viewmodel.SetProfileNameViewModel;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import java.io.Serializable;

import settings.FeatureFlags;

public final class SetProfileNameFragment extends BaseI18nLoginFragment {
    /**
     * Starts true and is returned by canGoBack; onSkip sets it false. In LoginActionFlowActivity a
     * true value makes a back press do nothing, while false sends the page to FINISH.
     */
    public boolean canGoBackEnabled;
    public View contentView;
    public EditText nameInput;
    public TextView nameCountView;
    public LoadingButton submitButton;
    /**
     * Read by updateNameCount. At its starting value of 0 the submit button is disabled.
     */
    public int nameCount;
    /**
     * Never null: it starts as an empty string, and onCreate only ever assigns a non-null string.
     */
    public String platform;
    public User user;
    /**
     * The view model is created on first use by a DialogKeyHandler built with 111 and is cast to
     * SetProfileNameViewModel where it is read.
     */
    public final Lazy viewModel$delegate;
    public final Lazy secondaryLazy;

    public SetProfileNameFragment() {
        this.platform = "";
        this.viewModel$delegate = LazyKt.lazy(new DialogKeyHandler((Object) this, 111));
        this.secondaryLazy = LazyKt.lazy(new DialogKeyHandler((Object) this, 110));
        this.canGoBackEnabled = true;
    }

    @Override
    public final void clearViews() {
        super.clearViews();
        // Only contentView is dropped; onViewCreated looks it up again while it is null.
        this.contentView = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public final void showErrorTip(int i, String str) {
    }

    @Override
    public final boolean canGoBack() {
        return this.canGoBackEnabled;
    }

    @Override
    public final PageConfig getTitleConfig() {
        // The object is built with defaults and then filled field by field; the 1023 is passed
        // through unchanged.
        PageConfig pageConfig = new PageConfig(null, false, null, null, false, null, false, false, 1023);
        pageConfig.title = " ";
        pageConfig.headline = getString(R.string.eth);
        pageConfig.description = getString(R.string.etg);
        pageConfig.skipText = getString(R.string.efx);
        pageConfig.showSkip = true;
        pageConfig.pageKey = "set_profile_name";
        pageConfig.showBack = true;
        return pageConfig;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.r8;
    }

    @Override
    public final void onLoadingStart() {
        // submitButton is assigned in onViewCreated, so this callback and onNextClick need the
        // view to exist.
        this.submitButton.setLoading(true);
    }

    @Override
    public final void onNextClick() {
        this.submitButton.setReady(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle arguments;
        String str = "";
        super.onCreate(bundle);
        // The platform ends as an empty string when there are no arguments or no platform string.
        arguments = this.mArguments;
        if (arguments != null) {
            String string = arguments.getString("platform", "");
            if (string != null) {
                str = string;
            }
        }
        this.platform = str;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When DeviceUtils allows it, the edit text goes to Analytics.showKeyboard; otherwise it
        // only requests focus.
        if (DeviceUtils.shouldShowKeyboard()) {
            Analytics.showKeyboard(this.nameInput);
            return;
        }
        this.nameInput.requestFocus();
    }

    @Override
    public final void onSkip() {
        // From here on canGoBack returns false.
        this.canGoBackEnabled = false;
        String pageName = getPageName();
        String str = this.platform;
        EventTracker2.track(EventLogger2.get(), new SkipEvent(pageName, str, "skip"));
        User user = this.user;
        // A user that came in through the arguments is cached again under the platform. The
        // existing arguments are reused as the navigation bundle, or a new one is made if there
        // are none. The next page is PRIVATE_ACCOUNT_TIPS when the feature flag allows it, and
        // FINISH otherwise.
        if (user != null) {
            UserCacheHelper.cacheUser(this.platform, user);
            Bundle arguments = this.mArguments;
            if (arguments == null) {
                arguments = new Bundle();
            }
            if (FeatureFlags.getInstance().showPrivateAccountTips()) {
                arguments.putInt("next_page", AgeGatePage.PRIVATE_ACCOUNT_TIPS.pageId);
            } else {
                arguments.putInt("next_page", AgeGatePage.FINISH.pageId);
            }
            goToNextPage(arguments);
        } else {
            // Without a user, the shared profile name is cleared before the base skip runs.
            PlatformState.profileName = "";
            super.onSkip();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String pageName = getPageName();
        String str = this.platform;
        // The show event carries 1 or 0 for whether a stored name exists, along with that stored
        // name.
        int hasName = PlatformState.hasProfileName() ? 1 : 0;
        String str2 = PlatformState.profileName;
        Context context = getContext();
        EventTracker2.track(EventLogger2.get(), new ShowEvent(hasName, context, pageName, str, str2));
        if (this.contentView == null) {
            View view2 = this.mView;
            this.contentView = view2 != null ? view2.findViewById(R.id.cpg) : null;
        }
        // The name edit text lives inside an InputField within contentView, while the counter and
        // submit button are looked up in the view passed in.
        this.nameInput = ((InputField) this.contentView.findViewById(R.id.bo9)).getEditText();
        this.nameCountView = (TextView) view.findViewById(R.id.cpf);
        this.submitButton = (LoadingButton) view.findViewById(R.id.cph);
        EditText editText = this.nameInput;
        // The field's focus-down target is itself, so moving focus down stays on this field.
        editText.setNextFocusDownId(editText.getId());
        editText.setHint(getString(R.string.eti));
        // Autofill settings need API 26 or later. Autofill mode 2 marks the field as important for
        // autofill with a name hint and registers an AutofillCallback; any other mode marks it as
        // not important.
        if (Build.VERSION.SDK_INT >= 26) {
            if (((Number) AutofillConfig.autofillMode.getValue()).intValue() == 2) {
                this.nameInput.setAutofillHints("name");
                this.nameInput.setImportantForAutofill(1);
                Context context1 = getContext();
                if (context1 != null) {
                    AutofillManager autofillManager = context1.getSystemService(AutofillManager.class);
                    if (autofillManager != null) {
                        autofillManager.registerCallback(new AutofillCallback(this));
                    }
                }
            } else {
                this.nameInput.setImportantForAutofill(2);
            }
        }
        // setFilters replaces any existing filters with a 30-character cap, so typing or pasting
        // cannot go past the counter's limit.
        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(30)});
        editText.addTextChangedListener(new NameTextWatcher(this));
        // A stored name is prefilled, and the cursor is placed after its last character.
        if (PlatformState.hasProfileName()) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(PlatformState.profileName);
            editText.setText(spannableStringBuilder);
            editText.setSelection(editText.getText().length());
        }
        // This sets the counter text, the button state and the color once, before any text change
        // happens.
        updateNameCount();
        // Submit clicks go to an ACListenerS7S0100000_1 built from this fragment and the value 90.
        bindClick(this.submitButton, new ACListenerS7S0100000_1(this, 90));
        ((SetProfileNameViewModel) this.viewModel$delegate.getValue()).result.observe(this, new ObserverListener(this, 8));
        ((SetProfileNameViewModel) this.viewModel$delegate.getValue()).status.observe(this, new ObserverListener(this, 9));
        Bundle arguments = this.mArguments;
        Serializable serializable;
        if (arguments != null) {
            serializable = arguments.getSerializable("user");
        } else {
            serializable = null;
        }
        User user = null;
        // Anything other than a User, including a missing entry, leaves user null.
        if (serializable instanceof User) {
            user = (User) serializable;
        }
        this.user = user;
        if (user != null) {
            UserCacheHelper.cacheUser(this.platform, user);
        }
    }

    public final void updateNameCount() {
        TextView textView;
        String str = "/30";
        // In right-to-left layouts the order is reversed. For example, a count of 12 shows "30/12"
        // instead of "12/30".
        if (RtlUtils.isRtl()) {
            textView = this.nameCountView;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("30/");
            stringBuilder.append(this.nameCount);
            textView.setText(stringBuilder.toString());
        } else {
            textView = this.nameCountView;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.nameCount);
            stringBuilder2.append(str);
            textView.setText(stringBuilder2.toString());
        }
        // Submit is enabled only for a count above zero.
        this.submitButton.setEnabled(nameCount > 0);
        // At 30 or more the counter uses color qr; below 30 it uses color nq.
        if (this.nameCount >= 30) {
            this.nameCountView.setTextColor(getResources().getColor(R.color.qr));
        } else {
            this.nameCountView.setTextColor(getResources().getColor(R.color.nq));
        }
    }
}
