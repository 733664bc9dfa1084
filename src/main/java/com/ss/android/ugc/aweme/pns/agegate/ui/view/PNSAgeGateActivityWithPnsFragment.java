/*
 * Activity that hosts the age-gate container fragment. It wraps its base context and installs
 * SplitCompat before attaching. It reports each lifecycle callback to ActivityLifecycleTracker
 * ahead of the framework call, forwards one request code's result to ActivityResultHelper, and
 * re-applies the context wrapper after creation and after configuration changes.
 */
package com.ss.android.ugc.aweme.pns.agegate.ui.view;

import X.ActivityLifecycleTracker;
import X.ActivityResultHelper;
import X.SavedStateHelper;
import X.SplitCompatSwitch;
import X.DebugFlags;
import X.ContextWrapperHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.tiktok.lite.go.R;

public final class PNSAgeGateActivityWithPnsFragment extends AppCompatActivity {
    @Override
    public final void attachBaseContext(Context context) {
        try {
            // Any error from the skip check is swallowed, so a failing check falls through to the
            // wrapped path.
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable th) {
        }
        context = ContextWrapperHelper.wrap(context);
        // With the switch on, the activity-scoped install is used and its failures are ignored;
        // otherwise the plain install runs and its errors are not caught.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(context);
            } catch (Throwable th) {
            }
        } else {
            SplitCompat.install(context);
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 19 goes to the helper. Super still runs for every code, so fragments
        // receive their results too.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // SplitCompat is installed again before super, with the same switch choosing between the
        // two install calls. The wrapper is refreshed only after super has applied the new
        // configuration.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable th) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleTracker.onCreate(this, savedInstanceState);
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dq);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and adding it again would duplicate it. The intent extras become
        // the fragment's arguments, and commitNow attaches the fragment synchronously before the
        // wrapper refresh.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment ageGateFragment = new PNSAgeGateContainerFragment();
            ageGateFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.aa2, ageGateFragment);
            transaction.commitNow();
        }
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onDestroy() {
        ActivityLifecycleTracker.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ActivityLifecycleTracker.onPause(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        ActivityLifecycleTracker.onResume(this);
        super.onResume();
    }

    @Override
    public final void onStart() {
        ActivityLifecycleTracker.onStart(this);
        super.onStart();
    }

    @Override
    public final void onStop() {
        ActivityLifecycleTracker.onStop(this);
        super.onStop();
        // Runs after super.onStop. When the optimizer holds a context, a pre-draw pass is forced
        // on the decor view, and any error from it is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable th) {
            }
        }
    }
}
