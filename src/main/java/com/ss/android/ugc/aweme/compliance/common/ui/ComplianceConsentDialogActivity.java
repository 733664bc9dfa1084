/*
 * Hosts the compliance consent dialog in an otherwise empty activity: each resume either shows the
 * dialog through ConsentStore or finishes once consent has passed. The other overrides wrap the
 * base context, install SplitCompat when the context is attached and when the configuration
 * changes, and suppress the exit animation.
 */
package com.ss.android.ugc.aweme.compliance.common.ui;

import X.ActivityResultHelper;
import X.ConsentManager;
import X.ConsentStore;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.BaseLegacyActivity;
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

public final class ComplianceConsentDialogActivity extends BaseLegacyActivity {
    @Override
    public final void attachBaseContext(Context base) {
        // If the skip check itself throws, the exception is swallowed and the context is wrapped
        // as usual.
        try {
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(base);
                return;
            }
        } catch (Throwable ignored) {
        }
        Context wrapContext = ContextWrapperHelper.wrap(base);
        super.attachBaseContext(wrapContext);
        // With the switch on, installActivity failures are ignored; otherwise SplitCompat.install
        // runs unguarded, so its exceptions leave attachBaseContext.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrapContext);
            } catch (Throwable ignored) {
            }
        } else {
            SplitCompat.install(wrapContext);
        }
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 19 is forwarded, and the helper sees the result code before the
        // superclass does.
        if (requestCode == 19) {
            ActivityResultHelper.INSTANCE.getClass();
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable ignored) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(newConfig);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saved state is restored only when the debug flag is on; otherwise the bundle goes to
        // super untouched.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show the consent dialog while it is still needed, otherwise close this host activity
        if (!ConsentManager.hasPassedConsent()) {
            ConsentManager.getInstance().getClass();
            // Because this runs in onResume, the dialog is shown again each time the activity
            // returns to the foreground until consent has passed.
            ConsentStore.show(this, null);
        } else {
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pre-draw listeners are dispatched by hand only while the optimizer holds a context, and
        // any failure is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }
}
