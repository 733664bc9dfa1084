/*
 * Hosts a page on top of BaseAgeGateActivity and hooks four lifecycle points. When the base
 * context is attached, the activity either passes it through unchanged or wraps it with
 * ContextWrapperHelper, installs SplitCompat and commits Lego.DelayTransaction. Configuration
 * changes repeat the SplitCompat install before the superclass runs, then call
 * ContextWrapperHelper.refresh, and onCreate ends with the same refresh. The split_compat_leak
 * switch chooses between SplitCompat.installActivity, whose failures are swallowed, and
 * SplitCompat.install.
 */
package com.ss.android.ugc.aweme.activity;

import X.ActivityResultHelper;
import X.BaseAgeGateActivity;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.SavedStateHelper;
import X.SplitCompatSwitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.lego.Lego;

public class PowerPageHostActivity extends BaseAgeGateActivity {
   @Override
   public final void attachBaseContext(Context context) {
      try {
         // Any throwable from the skip check is swallowed and falls through to the wrapping path;
         // the return ensures super.attachBaseContext runs exactly once on either path.
         if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
            super.attachBaseContext(context);
            return;
         }
      } catch (Throwable ignored) {
      }

      // The wrapped context, not the original, is what both the superclass and SplitCompat
      // receive.
      context = ContextWrapperHelper.wrap(context);
      super.attachBaseContext(context);
      if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
         try {
            SplitCompat.installActivity(context);
         } catch (Throwable ignored) {
         }
      } else {
         SplitCompat.install(context);
      }

      // Runs only on the wrapping path, because the early return above skips both SplitCompat and
      // this commit.
      Lego.DelayTransaction.INSTANCE.commit();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // For request code 19 the result code goes to ActivityResultHelper first; every request code
      // still reaches the superclass afterwards.
      if (requestCode == 19) {
         ActivityResultHelper.handleResult(resultCode);
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      // Same switch and SplitCompat choice as in attachBaseContext, applied to the activity itself
      // before the superclass handles the new configuration.
      if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
         try {
            SplitCompat.installActivity(this);
         } catch (Throwable ignored) {
         }
      } else {
         SplitCompat.install(this);
      }

      super.onConfigurationChanged(configuration);
      ContextWrapperHelper.refresh(this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Saved state goes to SavedStateHelper only while DebugFlags is on, and before
      // super.onCreate reads it.
      if (DebugFlags.isEnabled()) {
         SavedStateHelper.restore(savedInstanceState);
      }

      super.onCreate(savedInstanceState);
      ContextWrapperHelper.refresh(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Only when EnterTransitionCrashOptimizer.sContext is set is a pre-draw pass forced on the
      // decor view after the superclass stops; any throwable from it is swallowed.
      if (EnterTransitionCrashOptimizer.sContext != null) {
         try {
            this.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
         } catch (Throwable ignored) {
         }
      }

   }
}
