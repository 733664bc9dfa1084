/*
 * Age-gate activity that wraps its base context and installs SplitCompat before the parent sees
 * the context, and reinstalls SplitCompat on configuration changes. It reports each lifecycle step
 * to ActivityLifecycleDispatcher before delegating to super. The "split_compat_leak" flag picks
 * between installActivity, whose failures are swallowed, and install, whose failures propagate.
 * Results for request code 19 go to ActivityResultHelper before the parent handles them.
 */
package com.ss.android.ugc.aweme.pns.agegate.ui.view;

import X.ActivityContextHelper;
import X.ActivityLifecycleDispatcher;
import X.ActivityResultHelper;
import X.SavedStateHelper;
import X.FeatureFlags;
import X.RuntimeSwitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;

public final class PNSAgeGateTranslucentActivity extends PNSAgeGateActivity {
   @Override
   public final void attachBaseContext(Context context) {
      try {
         // If the home service says to skip SplitCompat, the raw context goes straight to the
         // parent; any Throwable from this check falls through to the wrapping path below.
         if (HomePageServiceImpl.getInstance(false).shouldSkipSplitCompat(this)) {
            super.attachBaseContext(context);
            return;
         }
      } catch (Throwable ignored) {
         ;
      }

      // The wrapped context, not the original, is what SplitCompat installs into and what the
      // parent receives.
      Context wrappedContext = ActivityContextHelper.wrap(context);
      if (FeatureFlags.isEnabled("split_compat_leak")) {
         try {
            SplitCompat.installActivity(wrappedContext);
         } catch (Throwable ignored) {
            ;
         }
      } else {
         SplitCompat.install(wrappedContext);
      }

      super.attachBaseContext(wrappedContext);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == 19) {
         ActivityResultHelper.handleResult(resultCode);
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      if (FeatureFlags.isEnabled("split_compat_leak")) {
         try {
            SplitCompat.installActivity(this);
         } catch (Throwable ignored) {
            ;
         }
      } else {
         SplitCompat.install(this);
      }

      super.onConfigurationChanged(configuration);
      // Runs after the parent has processed the new configuration, in the same order as in
      // onCreate.
      ActivityContextHelper.apply(this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      ActivityLifecycleDispatcher.onCreate(this, savedInstanceState);
      // Saved state is restored only when RuntimeSwitch is on, and always before super.onCreate
      // receives the bundle.
      if (RuntimeSwitch.isEnabled()) {
         SavedStateHelper.restore(savedInstanceState);
      }

      super.onCreate(savedInstanceState);
      ActivityContextHelper.apply(this);
   }

   @Override
   public final void onDestroy() {
      ActivityLifecycleDispatcher.onDestroy(this);
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      ActivityLifecycleDispatcher.onPause(this);
      super.onPause();
   }

   @Override
   public final void onResume() {
      ActivityLifecycleDispatcher.onResume(this);
      super.onResume();
   }

   @Override
   public final void onStart() {
      ActivityLifecycleDispatcher.onStart(this);
      super.onStart();
   }

   @Override
   public final void onStop() {
      ActivityLifecycleDispatcher.onStop(this);
      super.onStop();
      // After the parent stops, a pre-draw pass is forced on the decor view only when
      // EnterTransitionCrashOptimizer has a context set; any error from it is ignored.
      if (EnterTransitionCrashOptimizer.sContext != null) {
         try {
            this.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
         } catch (Throwable ignored) {
            ;
         }
      }

   }
}
