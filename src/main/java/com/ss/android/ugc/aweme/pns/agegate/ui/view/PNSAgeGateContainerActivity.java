/*
 * Hosts the age gate container fragment in its own activity. PNSAgeGateServiceImpl.launchActivity
 * starts it with AgeGateParams stored under "age_gate_params". On first creation it copies all
 * intent extras into the fragment's arguments, marks them with is_from_container_activity, and
 * commits the fragment at once. The activity publishes itself in activeInstance from onCreate
 * until onDestroy, and dismiss finishes it through that field. Lifecycle callbacks report to
 * ActivityLifecycleTracker before calling super, and SplitCompat install plus context wrapping run
 * in attachBaseContext and again on configuration changes.
 */
package com.ss.android.ugc.aweme.pns.agegate.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import X.ActivityLifecycleTracker;
import X.ActivityResultHelper;
import X.BaseLegacyActivity;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.SavedStateHelper;
import X.SplitCompatSwitch;

import app.layout.AgeGateParams;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.tiktok.lite.go.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PNSAgeGateContainerActivity extends BaseLegacyActivity {

    /**
     * Holds the most recently created instance. onDestroy sets it back to null.
     */
    public static PNSAgeGateContainerActivity activeInstance;

    /**
     * The intent is read on first use. It must carry "age_gate_params", because finish and
     * finishAffinity dereference the value.
     */
    public final Lazy params = LazyKt.lazy(() -> (AgeGateParams) getIntent().getSerializableExtra("age_gate_params"));

    public final Lazy lazyValue = LazyKt.lazy(() -> null);

    @Override
    public final void finish() {
        super.finish();
        // With animations off, passing zero for both the enter and exit animations closes the
        // screen without a transition.
        if (!((AgeGateParams) params.getValue()).animationFlag) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void finishAffinity() {
        super.finishAffinity();
        if (!((AgeGateParams) params.getValue()).animationFlag) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only this request code is forwarded to ActivityResultHelper. Every result still reaches
        // super.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The "split_compat_leak" switch chooses between installActivity, whose failures are
        // swallowed, and a plain install. attachBaseContext follows the same pattern.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityLifecycleTracker.onCreate(this, bundle);
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        activeInstance = this;
        setContentView(R.layout.eq);
        // A saved state means the fragment manager restores the existing fragment, so adding one
        // again would stack a second copy.
        if (bundle == null) {
            Bundle arguments = new Bundle();
            Bundle extras = getIntent().getExtras();
            // This requires the intent to have extras. launchActivity always sets at least the
            // params extra.
            arguments.putAll(extras);
            arguments.putBoolean("is_from_container_activity", true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PNSAgeGateContainerFragment fragment = new PNSAgeGateContainerFragment();
            fragment.setArguments(arguments);
            transaction.replace(R.id.adv, fragment);
            // commitNow attaches the fragment before onCreate returns, instead of leaving it
            // queued.
            transaction.commitNow();
        }
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onDestroy() {
        ActivityLifecycleTracker.onDestroy(this);
        super.onDestroy();
        activeInstance = null;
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
        // While EnterTransitionCrashOptimizer.sContext is set, a pre-draw pass is dispatched after
        // stop, and anything it throws is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // If the home page service asks to skip wrapping, the raw context is attached. If that
            // check throws, the code falls through to wrapping.
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        Context wrappedContext = ContextWrapperHelper.wrap(context);
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedContext);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(wrappedContext);
        }
        super.attachBaseContext(wrappedContext);
    }
}
