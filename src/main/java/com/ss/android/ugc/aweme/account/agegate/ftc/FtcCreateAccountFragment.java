/*
 * Provides the username step of account creation as a fragment that serves as its presenter's
 * view. onCreate builds the presenter once from the sign-up flag, enter-from source and page name.
 * Each onViewCreated starts a new presenter coroutine on the fragment lifecycle and logs a
 * page-show event. It also optionally renders a two-link text line, and wires the input filter,
 * text watcher, submit click and suggestion list. View getters look views up from mView on demand
 * and cache them until clearViews. onNextClicked writes the entered username and the password page
 * id into the arguments and navigates.
 */
package com.ss.android.ugc.aweme.account.agegate.ftc;

import X.AgeGatePage;
import X.AgeGateTracker;
import X.Analytics;
import X.ActionCallback;
import X.ChildAccountProvider;
import X.ClickableHighlightSpan;
import X.ContextColorResolver;
import X.CoroutineDispatchers;
import X.CoroutineLauncher;
import X.DialogKeyHandler;
import X.EnterFromMapper;
import X.ErrorTipView;
import X.AppLogEventLogger;
import X.FtcCreateAccountPresenter;
import X.FtcCreateAccountView;
import X.HighlightSpan;
import X.InputField;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LifecycleBoundScope;
import X.LifecycleScopes;
import X.LinkMovementHelper;
import X.LoadingButton;
import X.PageConfig;
import X.PresenterCollectJob;
import X.PresenterStartJob;
import X.RuleInputFilter;
import X.SignUpModeProvider;
import X.StartLoadingJob;
import X.StringPicker;
import X.SuggestionAdapter;
import X.ThemeAttrResolver;
import X.ToastBuilder;
import X.UsernameRule;
import X.UsernameTextWatcher;

import Y.LoadingClickListener;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.account.login.v2.fragments.BaseI18nLoginFragment;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.JobSupport;

public final class FtcCreateAccountFragment extends BaseI18nLoginFragment implements FtcCreateAccountView {

   /**
    * Decides whether back is allowed, which subtitle and login label getPageConfig uses, and,
    * together with showLinkLazy, whether the link line appears.
    */
   public final Lazy childAccountLazy =
       LazyKt.lazy(new ChildAccountProvider(this));

   public final Lazy showLinkLazy =
       LazyKt.lazy(new SignUpModeProvider(this));

   /**
    * Passed to the presenter. It also sets the tracker flag true when the view is created and
    * false when Next is clicked.
    */
   public final Lazy isSignUpLazy =
       LazyKt.lazy(new DialogKeyHandler((Object) this, 72));

   public final Lazy keyHandlerLazy =
       LazyKt.lazy(new DialogKeyHandler((Object) this, 71));

   /**
    * Handed to RuleInputFilter in this order on every view creation.
    */
   public final UsernameRule[] usernameRules = new UsernameRule[] {
       UsernameRule.CHARSET, UsernameRule.LENGTH, UsernameRule.FORMAT
   };

   public FtcCreateAccountPresenter presenter;
   public RecyclerView suggestionRecycler;
   public SuggestionAdapter suggestionAdapter;
   public TuxTextView linkTextView;
   public InputField usernameInput;
   public ErrorTipView errorTipView;
   public LoadingButton submitButton;

   public FtcCreateAccountFragment() {}

   @Override
   public final void setInputState(boolean isLoading) {
      InputField rw = getUsernameInput();
      if (rw != null) {
         int loadingCode;
         if (isLoading) {
            loadingCode = 2;
         } else {
            InputField rw2 = getUsernameInput();
            boolean hasText =
                rw2 != null && rw2.getText().length() != 0;
            loadingCode = hasText ? 1 : 0;
         }

         if (loadingCode != rw.inputState) {
            rw.inputState = loadingCode;
            rw.refreshState();
         }
      }
   }

   @Override
   public final boolean isBackEnabled() {
      // Child accounts cannot go back from this page.
      return !isChildAccount();
   }

   @Override
   public final PageConfig getPageConfig() {
      // Child accounts get a two-line subtitle joined by "\n" and a login label. Other accounts
      // get a single subtitle and a one-space label. The same child flag fills the boolean slot.
      String subtitle =
          isChildAccount()
              ? getString(R.string.exh) + "\n" + getString(R.string.exi)
              : getString(R.string.aos);

      boolean isLogin = isChildAccount();
      String loginButton = isChildAccount() ? getString(R.string.aw7) : " ";
      String nextButton = getString(R.string.aov);

      return new PageConfig(loginButton, isLogin, nextButton, subtitle, false, null, false, true, 202);
   }

   @Override
   public final int getLayoutRes() {
      return R.layout.pt;
   }

   public final boolean isChildAccount() {
      return (Boolean) this.childAccountLazy.getValue();
   }

   public final InputField getUsernameInput() {
      // Returns the cached field, or looks it up from mView while the cache is null. It yields
      // null before the view exists.
      View mView = this.mView;
      if (usernameInput == null) {
         View rv = mView != null ? mView.findViewById(R.id.bhj) : null;
         usernameInput = (InputField) rv;
      }
      return (InputField) usernameInput;
   }

   public final ErrorTipView getErrorTipView() {
      View mView = this.mView;
      if (errorTipView == null) {
         View sv = mView != null ? mView.findViewById(R.id.bhk) : null;
         errorTipView = (ErrorTipView) sv;
      }
      return (ErrorTipView) errorTipView;
   }

   public final LoadingButton getSubmitButton() {
      View mView = this.mView;
      if (submitButton == null) {
         View rd = mView != null ? mView.findViewById(R.id.bhl) : null;
         submitButton = (LoadingButton) rd;
      }
      return (LoadingButton) submitButton;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The presenter is created once per fragment instance and outlives view recreation. Each
      // onViewCreated reuses it.
      boolean isSignUp = (Boolean) this.isSignUpLazy.getValue();
      String enterFrom = this.getEnterFrom();
      String pageName = this.getPageName();
      presenter = new FtcCreateAccountPresenter(
          this,
          isSignUp,
          enterFrom,
          pageName
      );
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      clearViews();
   }

   @Override
   public final void onStart() {
      super.onStart();
      Analytics.trackInput(getUsernameInput().getEditText());
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      FtcCreateAccountPresenter vn = presenter;

      // A previous job that is not cancelled is passed to LBL(null) before vn.job is overwritten
      // by the new launch.
      JobSupport existingJob = vn.job;
      boolean isJobOpen = existingJob != null && !existingJob.isCancelled();

      if (isJobOpen) {
         JobSupport existingJob2 = vn.job;
         if (existingJob2 != null) {
            existingJob2.LBL(null);
         }
      }

      FtcCreateAccountView fcav = vn.view;
      LifecycleBoundScope scope = null;

      // A lifecycle scope exists only when the presenter's view is this fragment type. Without
      // one, vn.job becomes null and the start job is not launched.
      if (fcav instanceof FtcCreateAccountFragment) {
         Fragment mFtcFragment = (Fragment) fcav;
         if (mFtcFragment != null) {
            scope = LifecycleScopes.of(
               mFtcFragment.getLifecycle()
            );
         }
      }

      vn.job = scope != null ? CoroutineLauncher.launch(
          scope,
          CoroutineDispatchers.MAIN,
          null,
          new PresenterCollectJob(vn, null),
          2) : null;

      // When showLink is set, the field is prefilled from the presenter's data holder before the
      // start job is launched.
      if (vn.showLink) {
         vn.view.setUsername((String) vn.dataHolder.lazyValue.getValue());

         if (scope != null) {
            CoroutineLauncher.launch(scope, null, null, new PresenterStartJob(vn, null), 3);
         }
      }

      String enterFrom = vn.enterFrom;
      HashMap<String, String> map = new HashMap<>();
      // The raw enter-from value is mapped before being logged with show_create_account_page.
      map.put("enter_from", EnterFromMapper.INSTANCE.map(enterFrom));
      AppLogEventLogger.logEvent("show_create_account_page", map);

      // Both lookups return the same view, and it is cached in linkTextView. Any exception while
      // building the text leaves the view visible but with its previous text.
      if (isChildAccount() || (Boolean) showLinkLazy.getValue()) {
         View rv = linkTextView != null ? linkTextView : null;
         if (rv == null) {
            rv = mView != null ? mView.findViewById(R.id.bhm) : null;
         }

         linkTextView = (TuxTextView) rv;
         rv.setVisibility(0);
         Context context = getActivity();
         View rv2 = linkTextView != null ? linkTextView : null;
         if (rv2 == null) {
            rv2 = mView != null ? mView.findViewById(R.id.bhm) : null;
         }
         linkTextView = (TuxTextView) rv2;
         TextView textView = (TextView) rv2;

         try {
            // Both parts are padded with spaces, and the span offsets rely on this. The login span
            // drops the leading and trailing space, and the action span drops only the leading
            // one. For example, if btnText2 is " abc " (length 5) at index 10, the span covers 11
            // to 14.
            String btnText2 = " " + context.getString(R.string.aw6) + " ";
            String buttonStr = context.getString(
                StringPicker.useAltText()
                    ? R.string.aw5
                    : R.string.aw4
            );
            String buttonText = " " + buttonStr;

            String fullMessage = context.getString(
                R.string.av9,
                btnText2,
                buttonText
            );

            SpannableStringBuilder spannable = new SpannableStringBuilder(fullMessage);
            int highlightColor1 = ThemeAttrResolver.resolve(context, R.attr.mf);
            int highlightColor2 = ThemeAttrResolver.resolve(context, R.attr.mf);
            ClickableHighlightSpan loginSpan = new ClickableHighlightSpan(highlightColor1, highlightColor2);
            HighlightSpan actionSpan = new HighlightSpan(highlightColor1, highlightColor2);

            // Matching uses lowercase in the default locale. If a part is not found, indexOf gives
            // -1 and its span starts at 0. Span errors are swallowed per span.
            String textLower = spannable.toString().toLowerCase(Locale.getDefault());
            int loginStart = textLower.indexOf(btnText2.toLowerCase(Locale.getDefault()));
            int actionStart = textLower.indexOf(buttonText.toLowerCase(Locale.getDefault()));

            int loginSpanStart = loginStart + 1;
            int loginSpanEnd = loginStart + btnText2.length() - 1;
            try {
               // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
               spannable.setSpan(loginSpan, loginSpanStart, loginSpanEnd, 34);
            } catch (Throwable ignored) { }

            int actionSpanStart = actionStart + 1;
            int actionSpanEnd = actionStart + buttonText.length();
            try {
               spannable.setSpan(actionSpan, actionSpanStart, actionSpanEnd, 34);
            } catch (Throwable ignored) { }

            textView.setHighlightColor(
                ContextColorResolver.resolve(context, R.color.fe)
            );
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementHelper.get());
            Integer mediumColor = ThemeAttrResolver.resolve(context, R.attr.mm);
            textView.setTextColor(mediumColor != null ? mediumColor.intValue() : 0);
         } catch (Exception ignored) { }
      }

      if ((Boolean) isSignUpLazy.getValue()) {
         AgeGateTracker.setFlag(true);
      }

      InputField input = getUsernameInput();
      // 524288 is InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, set as the entire input type.
      input.getEditText().setInputType(524288);

      TextView et = getUsernameInput().getEditText();
      RuleInputFilter filter = new RuleInputFilter(
          usernameRules,
          new ActionCallback(this, 14)
      );
      // setFilters replaces any filters already on the field with this single rule filter.
      et.setFilters(new RuleInputFilter[] { filter });

      getUsernameInput().getEditText().addTextChangedListener(
          new UsernameTextWatcher(this)
      );

      setClickListener(
          getSubmitButton(),
          new LoadingClickListener(this, 27)
      );

      // The recycler is looked up once and cached, but a new adapter is built on every view
      // creation.
      RecyclerView rl = suggestionRecycler != null
          ? suggestionRecycler
          : null;

      if (rl == null) {
         rl = (RecyclerView) (mView != null ? mView.findViewById(R.id.bhq) : null);
      }

      suggestionRecycler = rl;

      suggestionAdapter = new SuggestionAdapter(
          rl,
          null,
          new ActionCallback(this, 15)
      );

      SuggestionAdapter adapter = suggestionAdapter;
      adapter.stickyHeader = true;
   }

   @Override
   public final void clearViews() {
      // Dropping the cached views lets the getters look up the next view instead of returning
      // views from the destroyed one.
      super.clearViews();
      linkTextView = null;
      usernameInput = null;
      errorTipView = null;
      submitButton = null;
      suggestionRecycler = null;
   }

   @Override
   public final void clearInputState() {
      ErrorTipView ev = getErrorTipView();
      if (ev != null) {
         ev.clear();
      }

      InputField iw = getUsernameInput();
      // Forces state 1 and refreshes only if the field is in another state, after clearing any
      // error tip.
      if (iw != null && 1 != iw.inputState) {
         iw.inputState = 1;
         iw.refreshState();
      }
   }

   @Override
   public final void refreshSubmitState() {
      LoadingButton btn = getSubmitButton();
      if (btn != null) {
         btn.setLoadingAnimated(btn.isEnabled());
      }
   }

   @Override
   public final void resetSubmitButton() {
      LoadingButton btn = getSubmitButton();
      if (btn != null) {
         btn.setLoading(btn.isEnabled());
      }
   }

   @Override
   public final void setSubmitEnabled(boolean enabled) {
      LoadingButton btn = getSubmitButton();
      if (btn != null) {
         btn.setEnabled(enabled);
      }
   }

   @Override
   public final void setUsername(String username) {
      InputField iw = getUsernameInput();
      if (iw != null) {
         iw.setText(username);
      }
   }

   @Override
   public final void showError(String message) {
      // The button is always reset. A null message changes nothing else.
      resetSubmitButton();

      if (message != null) {
         showErrorTip(0, message);
      }
   }

   @Override
   public final void showErrorMessage(Integer toastRes, Integer tipRes) {
      resetSubmitButton();

      // The tip is shown before the toast, and each appears only when its resource id is non-null.
      if (tipRes != null) {
         int resId = tipRes; // unboxed
         showErrorTip(0, getString(resId));
      }

      if (toastRes != null) {
         int resId = toastRes; // unboxed
         ToastBuilder builder = new ToastBuilder(this);
         builder.setText(getString(resId));
         builder.show();
      }
   }

   @Override
   public final void showErrorTip(int code, String message) {
      ErrorTipView view = getErrorTipView();
      if (view != null) {
         view.show(message);
      }
   }

   @Override
   public final void startUsernameCheck() {
      ErrorTipView evv = getErrorTipView();
      if (evv != null) {
         evv.clear();
      }
      // After clearing the tip, StartLoadingJob is launched on the fragment lifecycle scope.
      LifecycleBoundScope scope = LifecycleScopes.of(
          getLifecycle()
      );

      CoroutineLauncher.launch(
          scope,
          null,
          null,
          new StartLoadingJob(null),
          3
      );
   }

   @Override
   public final void updateSuggestions(List<String> names) {
      SuggestionAdapter adapter = suggestionAdapter;
      if (adapter != null) {
         // Non-null names are copied into a new ArrayList before reaching the adapter. null is
         // passed through unchanged.
         List<String> list = names != null ? new ArrayList<>(names) : null;
         adapter.setData(list);
      }
   }

   @Override
   public final void onNextClicked() {
      ErrorTipView ev = getErrorTipView();
      if (ev != null) {
         ev.clear();
      }

      resetSubmitButton();

      if ((Boolean) isSignUpLazy.getValue()) {
         AgeGateTracker.setFlag(false);
      }

      // When arguments exist they are modified in place, so next_page and username are written
      // into the fragment's own arguments. A missing input field gives an empty username.
      Bundle bundle = mArguments != null ? mArguments : new Bundle();
      bundle.putInt("next_page", AgeGatePage.FTC_CREATE_PASSWORD.value);
      InputField input = getUsernameInput();

      String text = "";
      if (input != null) {
         text = input.getText();
      }

      bundle.putString("username", text);
      navigateNext(bundle);
   }
}
