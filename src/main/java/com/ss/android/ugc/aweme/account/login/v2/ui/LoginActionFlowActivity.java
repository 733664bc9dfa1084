/*
 * An activity that hosts an account flow of fragments in the R.id.bgl container. While attaching,
 * it may wrap the base context and install SplitCompat, and it installs SplitCompat again on every
 * configuration change. A back press is first offered to the current fragment; if that fragment
 * does not take it, the fragment is sent to the FINISH page. When saved state is restored, a saved
 * next page of FINISH is replaced by the page resolveNextPage picks after the saved current page,
 * and the flow ends if that page is also FINISH.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui;

import X.ActivityResultHelper;
import common.AgeGatePage;
import common.AgeGatePageCompanion;
import X.ContextWrapperHelper;
import X.DebugFlags;
import common.DialogKeyHandler;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.SavedStateHelper;
import X.SplitCompatSwitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.account.login.v2.base.BaseAccountFlowFragment;
import com.ss.android.ugc.aweme.account.login.v2.base.CommonFlowActivity;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

public final class LoginActionFlowActivity extends CommonFlowActivity {
    /**
     * The DialogKeyHandler built with this activity and 109 creates the value on its first
     * getValue, which happens in resolveNextPage.
     */
    public final Lazy flowState = LazyKt.lazy(new DialogKeyHandler((Object) this, 109));

    @Override
    public final void attachBaseContext(Context context) {
        // When the home page service asks for the original context, it is attached unchanged and
        // the wrapping, SplitCompat and Lego steps are all skipped. Any throwable from that check
        // falls through to the wrapped path.
        try {
            if (HomePageServiceImpl.getInstance().shouldUseOriginalContext(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        Context L = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(L);
        // With the split_compat_leak switch on, the activity-level install is used and its
        // failures are swallowed. Otherwise the plain install runs, and its exceptions are not
        // caught.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(L);
            } catch (Throwable unused2) {
            }
        } else {
            SplitCompat.install(L);
        }
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 19 is handed to ActivityResultHelper, and only its result code; every
        // result still reaches the superclass.
        if (i == 19) {
            ActivityResultHelper.handleResult(i2);
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        BaseAccountFlowFragment baseAccountFlowFragment = (BaseAccountFlowFragment) getSupportFragmentManager().findFragmentById(R.id.bgl);
        // A fragment whose canGoBack returns true stops the back press here, with no further
        // action.
        if (baseAccountFlowFragment != null && baseAccountFlowFragment.canGoBack()) {
            return;
        }
        BaseAccountFlowFragment baseAccountFlowFragment2 = (BaseAccountFlowFragment) getSupportFragmentManager().findFragmentById(R.id.bgl);
        if (baseAccountFlowFragment2 != null) {
            // FINISH is written into the fragment's own arguments, and goToNextPage ends the flow.
            // With no fragment in the container nothing happens, since super.onBackPressed is
            // never called.
            baseAccountFlowFragment2.mArguments.putInt("next_page", AgeGatePage.FINISH.pageId);
            baseAccountFlowFragment2.goToNextPage(baseAccountFlowFragment2.mArguments);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // SplitCompat is installed for this activity before the superclass handles the change, and
        // the wrapped context is refreshed afterwards.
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
        if (DebugFlags.isEnabled()) {
            // In debug builds the saved bundle passes through SavedStateHelper before
            // super.onCreate reads it.
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A pre-draw pass on the decor view is dispatched after stopping only when
        // EnterTransitionCrashOptimizer holds a context, and any failure is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void restoreFlowState(Bundle bundle) {
        if (bundle != null) {
            AgeGatePage finish = AgeGatePage.FINISH;
            // A missing next_page defaults to FINISH, so such a bundle also takes the resolve
            // path; a missing current_page reads as -1.
            int nextPage = bundle.getInt("next_page", finish.pageId);
            // A restored flow that was about to finish continues after the current page instead.
            if (AgeGatePageCompanion.fromValue(nextPage) == finish) {
                AgeGatePage resolveNextPage = resolveNextPage(AgeGatePageCompanion.fromValue(bundle.getInt("current_page", -1)));
                if (resolveNextPage == finish) {
                    // Finishing here returns early, without calling super.restoreFlowState.
                    finishFlow(null);
                    return;
                }
                bundle.putInt("next_page", resolveNextPage.pageId);
            }
        }
        super.restoreFlowState(bundle);
    }

    /**
     * The page is resolved recursively. For example, CREATE_PASSWORD_FOR_PHONE goes to
     * CREATE_USERNAME, then to PRIVATE_ACCOUNT_TIPS, which hits the default and yields FINISH.
     * Each step reads flowState, which creates it on first use; the returned value itself is not
     * used.
     */
    public final AgeGatePage resolveNextPage(AgeGatePage ageGatePage) {
        switch (ageGatePage) {
            case CREATE_PASSWORD_FOR_PHONE:
                flowState.getValue();
                return resolveNextPage(AgeGatePage.CREATE_USERNAME);
            case CREATE_USERNAME:
                flowState.getValue();
                return resolveNextPage(AgeGatePage.PRIVATE_ACCOUNT_TIPS);
            default:
                return AgeGatePage.FINISH;
        }
    }
}
