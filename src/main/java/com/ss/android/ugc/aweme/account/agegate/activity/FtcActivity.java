/*
 * Runs the age-gate account-creation flow as one activity that moves between pages. onCreate
 * requires a next_page argument other than AgeGatePage.NONE. On a fresh launch it posts the intent
 * extras, plus that page id, to the actionResult live data of ActionResultModel. onNextPage turns
 * a bundle's current and next page ids into a routed page launch, or finishes on FINISH.
 * onSignUpSuccess records the sign-up in a key-value repository, may show a long toast, then
 * finishes each activity on the stack that is not already finishing. Context attachment and
 * configuration changes wrap the context and install split-compat support.
 */
package com.ss.android.ugc.aweme.account.agegate.activity;

import X.AgeGateBaseActivity;
import X.AgeGatePage;
import X.AgeGatePageCompanion;
import X.ActivityResultHelper;
import X.AppContextHolder;
import X.BundleLiveData;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.LaunchState;
import kotlin.Lazy;
import X.PageRouter;
import X.ActivityRegistry;
import X.SavedStateHelper;
import X.SetFactory;
import X.SplitCompatSwitch;
import X.TextLinkParams;
import X.ToastBuilder;
import X.Toaster;
import X.ViewModelLookup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.bytedance.keva.KevaImpl;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.account.agegate.util.RouterExt;
import com.ss.android.ugc.aweme.account.login.v2.base.ActionResultModel;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FtcActivity extends AgeGateBaseActivity {

   // Used to bind typed values to intent fields (int, boolean).
   public final Lazy nextPage =
       RouterExt.INSTANCE.optionalArgNotNull(
           this,
           TextLinkParams.getArgKey(23),
           "next_page",
           Integer.TYPE
       );

   /**
    * Read twice in onSignUpSuccess: once to copy the flag into the bundle, and once to decide
    * whether the toast is shown.
    */
   public final Lazy childAccountNotExpected =
       RouterExt.INSTANCE.optionalArgNotNull(
           this,
           TextLinkParams.getArgKey(22),
           "child_account_not_expected_upon_signup_success",
           Boolean.TYPE
       );

   public FtcActivity() {
      super();
   }

   @Override
   public final void onNextPage(Bundle bundle) {
      // A null bundle becomes an empty one, so the reads below fall back to current_page -1 and
      // next_page FTC_CREATE_ACCOUNT.
      Bundle bundle2 = bundle != null ? bundle : new Bundle();

      int val = bundle2.getInt("current_page", -1);
      AgeGatePage ageGateVal = AgeGatePageCompanion.fromValue(
          bundle2.getInt("next_page", AgeGatePage.FTC_CREATE_ACCOUNT.value)
      );

      if (ageGateVal == AgeGatePage.FINISH) {
         this.finish();
      } else {
         // The ids shift forward. For example, current_page 3 and next_page 5 become previous_page
         // 3 and current_page 5. next_page is removed, so a later call with this bundle defaults
         // to FTC_CREATE_ACCOUNT unless a page sets it again.
         bundle2.putInt("previous_page", val);
         bundle2.putInt("current_page", ageGateVal.value);
         bundle2.remove("next_page");
         launchPage(this, PageRouter.getIntent(ageGateVal, null), bundle2);
      }
   }

   @Override
   public final void onSignUpSuccess(Bundle bundle) {
      Bundle bundle2 = bundle != null ? bundle : new Bundle();

      boolean notExpected =
          (Boolean) this.childAccountNotExpected.getValue();

      if (notExpected) {
         bundle2.putBoolean(
             "child_account_not_expected_upon_signup_success",
             true
         );
      }

      bundle2.putString("platform", "account");
      // Stores is_sign_up = true in the "kids_login_keva" repository on every successful sign-up,
      // whether or not the toast is shown.
      KevaImpl.getRepo("kids_login_keva", 1).storeBoolean("is_sign_up", true);

      boolean notExpected2 =
          (Boolean) this.childAccountNotExpected.getValue();

      if (notExpected2) {
         Application application = AppContextHolder.application;
         Toaster toaster = new Toaster(application);
         toaster.setText(R.string.ac6);
         ToastBuilder builder = toaster.builder;
         // The 5000 ms duration is applied only when the toaster exposes a builder; otherwise the
         // toast shows with its default duration.
         if (builder != null) {
            builder.setDuration(5000L);
         }
         toaster.show();
      }

      // Walks the registered entries without acting on them.
      for (Object entry : (CopyOnWriteArrayList) ActivityRegistry.pendingActivities) {
      }

      // Finishes activities from the stack list. The inner loop skips activities already
      // finishing, the outer loop finishes the rest, and the method returns once the iterator is
      // exhausted.
      List lst = SetFactory.toList(ActivityStack.getActivityStack());
      Iterator iterator = lst.iterator();

      do {
         Activity activity;
         do {
            if (!iterator.hasNext()) {
               return;
            }

            activity = (Activity) iterator.next();
         } while (activity.isFinishing());

         activity.finish();
      } while (true);
   }

   @Override
   public final void attachBaseContext(Context context) {
      Context cwrapper = null;

      // If the service asks to bypass wrapping, the raw context is attached and split-compat
      // installation and the transaction commit are skipped. Any exception from this check falls
      // through to the wrapped path.
      try {
         HomePageServiceImpl homePageService = HomePageServiceImpl.getInstance();
         if (homePageService.shouldBypassWrapping(this)) {
            super.attachBaseContext(context);
            return;
         }
      } catch (Throwable e) {

      }

      cwrapper = ContextWrapperHelper.wrap(context);

      super.attachBaseContext(cwrapper);

      // With the "split_compat_leak" switch on, installActivity is used and its failures are
      // swallowed. Otherwise install is called without a guard.
      boolean leakEnabled = SplitCompatSwitch.isEnabled("split_compat_leak");

      if (leakEnabled) {
         try {
            SplitCompat.installActivity(cwrapper);
         } catch (Throwable e) {
         }
      } else {
         SplitCompat.install(cwrapper);
      }

      // Reached only on the wrapped path, after split-compat installation.
      Lego.DelayTransaction.INSTANCE.commit();
   }

   @Override
   public final boolean isDarkModeSupported() {
      return false;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request code 19 is forwarded to the helper, with just the result code. super always
      // receives the full result.
      if (requestCode == 19) {
         ActivityResultHelper.handleResult(resultCode);
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      boolean leakEnabled = SplitCompatSwitch.isEnabled("split_compat_leak");

      if (leakEnabled) {
         try {
            SplitCompat.installActivity(this);
         } catch (Throwable e) {
         }
      } else {
         SplitCompat.install(this);
      }

      // Split-compat is reinstalled before super handles the change, and the context wrapper is
      // refreshed afterwards.
      super.onConfigurationChanged(newConfig);
      ContextWrapperHelper.refresh(this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {

      // Saved state is restored only when debug flags are on, and before super.onCreate reads it.
      if (DebugFlags.isEnabled()) {
         SavedStateHelper.restore(savedInstanceState);
      }

      activityConfiguration(TextLinkParams.getArgKey(24));
      super.onCreate(savedInstanceState);
      LaunchState.current = createLaunchState();

      // Skipped when recreating from saved state, so the first page request is posted only on a
      // fresh launch.
      if (savedInstanceState == null) {
         if (((Number) this.nextPage.getValue()).intValue() == AgeGatePage.NONE.value) {
            throw new IllegalArgumentException("");
         }

         ActionResultModel v =
             ViewModelLookup.get(this, null).get(ActionResultModel.class);

         BundleLiveData resultLiveData = v.actionResult;

         // Prepare & Post Next Page
         Bundle bundle = getIntent().getExtras();
         Bundle bundle2 = bundle != null ? bundle : new Bundle();
         bundle2.putInt("next_page", ((Number) nextPage.getValue()).intValue());
         resultLiveData.setValue(bundle2);
      }
      ContextWrapperHelper.refresh(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Dispatches a pre-draw pass on stop only when the optimizer context is set. Any failure is
      // ignored.
      if (EnterTransitionCrashOptimizer.sContext != null) {
         try {
            getWindow().getDecorView().getViewTreeObserver()
                .dispatchOnPreDraw();
         } catch (Throwable e) {
         }
      }
   }
}
