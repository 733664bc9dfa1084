/*
 * Activity for a two-step auth flow that adds no screen logic of its own over CommonFlowActivity
 * and only hooks lifecycle callbacks. attachBaseContext wraps the context and installs
 * split-compat support unless the home page service says to skip wrapping. onConfigurationChanged
 * and onCreate refresh the wrapped context, onActivityResult hands request 19 to a helper, and
 * onStop forces a pre-draw dispatch when the transition optimizer holds a context.
 */
package com.ss.android.ugc.aweme.account.login.twostep;

import X.ActivityResultHelper;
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
import com.ss.android.ugc.aweme.account.login.v2.base.CommonFlowActivity;
import com.ss.android.ugc.aweme.lego.Lego;

public final class TwoStep2046AuthActivity extends CommonFlowActivity {
    @Override
    public final void attachBaseContext(Context context) {
        // An exception from the skip check is swallowed and falls through to the wrapping path.
        try {
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        // The wrapped context, not the original one, is both attached and handed to SplitCompat.
        Context wrap = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrap);
        // With the switch on, installActivity failures are ignored; with it off, install runs
        // unguarded and can throw.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrap);
            } catch (Throwable unused2) {
            }
        } else {
            SplitCompat.install(wrap);
        }
        // Committed last, after the base context is attached.
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 19 goes to the helper in addition to the superclass handling, not instead of it.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        // Runs after super has applied the new configuration.
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (DebugFlags.isEnabled()) {
            // Called before super.onCreate, and only when the debug flag is on.
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Forces pending pre-draw listeners to run after stop; any exception from the window or
        // view tree observer is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }
}
